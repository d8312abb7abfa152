/*
 * Data-binding class for the offer detail layout, driven by an OfferItemViewModel: the constructor
 * maps 21 views, setViewModel observes the model as slot 0, and executeBindings reads the model's
 * getters and writes texts, click listeners, the toggle's checked state and its visibility.
 * Property changes on the model reach onChangeViewModel and set one dirty bit each, so only the
 * dependent views are rewritten. Bit 1 stands for the model as a whole, 4 for property 4, 8 for
 * property 2, 16 for property 1 and 32 for a full refresh, while bits 64 and 128 record the active
 * branch during a pass.
 */
package com.dravevan.prime.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.dravevan.prime.R;
import com.dravevan.prime.offers.viewmodels.OfferItemViewModel;
import com.dravevan.prime.widgets.CustomTextView;

public class FragmentOfferDetailBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Views at slots 12 to 20 carry no expressions and are listed by id here; slots 0 to 11 are the
   * bound views whose tags are cleared in the constructor.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  private OfferItemViewModel viewModel;
  public final CustomTextView expiryDateText;
  public final CustomTextView termsText;
  public final CustomTextView offerDurationText;
  public final RelativeLayout offerTermsConditionsLayout;
  public final CustomTextView daysLabelText;
  public final View offerVerticalDivider;
  public final View offerTermsDivider;
  public final View offerDescriptionDivider;
  public final CustomTextView offerTermsConditionsTitle;
  public final CustomTextView offerActiveText;
  public final CustomTextView usageCountText;
  public final RelativeLayout offerDescription;
  public final CustomTextView idText;
  public final CustomTextView nameText;
  private final LinearLayout rootLayout;
  public final CustomTextView validityText;
  public final CustomTextView dayCountText;
  public final CustomTextView startDateText;
  public final CustomTextView cityText;
  public final CustomTextView offerUsedText;
  public final ToggleButton statusToggle;
  private long dirtyFlags = -1L;
  
  static
  {
    viewsWithIds.put(R.id.offerDescription, 12);
    viewsWithIds.put(R.id.offerDurationText, 13);
    viewsWithIds.put(R.id.offerActiveText, 14);
    viewsWithIds.put(R.id.offerDescriptionDivider, 15);
    viewsWithIds.put(R.id.offerTermsConditionsLayout, 16);
    viewsWithIds.put(R.id.offerTermsConditionsTitle, 17);
    viewsWithIds.put(R.id.offerTermsDivider, 18);
    viewsWithIds.put(R.id.offerUsedText, 19);
    viewsWithIds.put(R.id.offerVerticalDivider, 20);
  }
  
  public FragmentOfferDetailBinding(View view)
  {
    super(view, 1);
    // 21 slots: 0 is the root, 1 to 11 are the bound texts and the toggle, and 12 to 20 match the
    // id table.
    Object[] bindings = mapBindings(view, 21, includedLayouts, viewsWithIds);
    this.expiryDateText = ((CustomTextView)bindings[6]);
    this.expiryDateText.setTag(null);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.termsText = ((CustomTextView)bindings[8]);
    this.termsText.setTag(null);
    this.offerTermsConditionsLayout = ((RelativeLayout)bindings[16]);
    this.offerDurationText = ((CustomTextView)bindings[13]);
    this.daysLabelText = ((CustomTextView)bindings[11]);
    this.daysLabelText.setTag(null);
    this.offerVerticalDivider = ((View)bindings[20]);
    this.offerTermsDivider = ((View)bindings[18]);
    this.offerDescriptionDivider = ((View)bindings[15]);
    this.offerTermsConditionsTitle = ((CustomTextView)bindings[17]);
    this.offerActiveText = ((CustomTextView)bindings[14]);
    this.usageCountText = ((CustomTextView)bindings[9]);
    this.usageCountText.setTag(null);
    this.offerDescription = ((RelativeLayout)bindings[12]);
    this.statusToggle = ((ToggleButton)bindings[2]);
    this.statusToggle.setTag(null);
    this.idText = ((CustomTextView)bindings[1]);
    this.idText.setTag(null);
    this.nameText = ((CustomTextView)bindings[3]);
    this.nameText.setTag(null);
    this.offerUsedText = ((CustomTextView)bindings[19]);
    this.dayCountText = ((CustomTextView)bindings[10]);
    this.dayCountText.setTag(null);
    this.cityText = ((CustomTextView)bindings[4]);
    this.cityText.setTag(null);
    this.startDateText = ((CustomTextView)bindings[5]);
    this.startDateText.setTag(null);
    this.validityText = ((CustomTextView)bindings[7]);
    this.validityText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentOfferDetailBinding bind(View view)
  {
    if (!"layout/fragment_offer_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentOfferDetailBinding(view);
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Most locals keep these defaults when a mask matches but no view model is set, so the views
    // then receive false, null or 0.
    boolean editable = false;
    String codeSuffix = null;
    String validityText = null;
    View.OnClickListener activateClickListener = null;
    String usageCount = null;
    int toggleVisibility = 0;
    String title = null;
    String idLabel = null;
    String daysLabel = null;
    String startDateText = null;
    String dayCount = null;
    OfferItemViewModel viewModel = this.viewModel;
    View.OnClickListener dateClickListener = null;
    String expiryDateText = null;
    String detail = null;
    String conditionsAndRewardsText = null;
    // Each bit mask selects the expressions that depend on the changed properties.
    if ((0x3DL & flags) != 0L)
    {
      // 0x25 = 1|4|32: property 4 re-reads only the editable state that checks the toggle.
      if (((0x25L & flags) != 0L) && (viewModel != null)) {
        editable = viewModel.isEditable();
      }
      if ((0x21L & flags) != 0L) {
        // With no view model the label becomes "ID null", since codeSuffix is still null and
        // string concatenation writes null as text.
        idLabel = "ID " + (viewModel != null ? viewModel.getCodeSuffix() : codeSuffix);
      }
      // 0x21 = 1|32: the remaining texts and both click listeners refresh only for a new model, a
      // model-wide change or a full refresh.
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        validityText = viewModel.getValidityText();
      }
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        activateClickListener = viewModel.getActivateClickListener();
      }
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        usageCount = viewModel.getUsageCount();
      }
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        title = viewModel.getTitle();
      }
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        daysLabel = viewModel.getDaysLabel();
      }
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        startDateText = viewModel.getStartDateText();
      }
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        dayCount = viewModel.getDayCount();
      }
      // 0x29 = 1|8|32: property 2 drives the toggle visibility through isActive.
      if ((0x29L & flags) != 0L)
      {
        boolean active;
        if (viewModel != null) {
          active = viewModel.isActive();
        } else {
          active = false;
        }
        if (active) {
          flags |= 128L;
        } else {
          flags |= 64L;
        }
        // View.INVISIBLE keeps the toggle's space in the layout, unlike View.GONE; a null model
        // counts as inactive and hides it.
        toggleVisibility = active ? View.VISIBLE : View.INVISIBLE;
      }
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        dateClickListener = viewModel.getDateClickListener();
      }
      // 0x31 = 1|16|32, so property 1 re-reads only the expiry date text.
      if (((0x31L & flags) != 0L) && (viewModel != null)) {
        expiryDateText = viewModel.getExpiryDateText();
      }
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        detail = viewModel.getDetail();
      }
      if (((0x21L & flags) != 0L) && (viewModel != null)) {
        conditionsAndRewardsText = viewModel.getConditionsAndRewardsText();
      }
    }
    if ((0x21L & flags) != 0L) {
      this.validityText.setText(validityText);
    }
    if ((0x21L & flags) != 0L) {
      // The date click listener is attached to the expiry date text, so tapping that text reaches
      // the model's handler.
      this.expiryDateText.setOnClickListener(dateClickListener);
    }
    if ((0x31L & flags) != 0L) {
      this.expiryDateText.setText(expiryDateText);
    }
    if ((0x21L & flags) != 0L) {
      this.startDateText.setText(startDateText);
    }
    if ((0x21L & flags) != 0L) {
      this.dayCountText.setText(dayCount);
    }
    if ((0x21L & flags) != 0L) {
      this.daysLabelText.setText(daysLabel);
    }
    if ((0x21L & flags) != 0L) {
      this.idText.setText(idLabel);
    }
    if ((0x21L & flags) != 0L) {
      // cityText is filled from getDetail.
      this.cityText.setText(detail);
    }
    if ((0x21L & flags) != 0L) {
      this.termsText.setText(conditionsAndRewardsText);
    }
    if ((0x21L & flags) != 0L) {
      this.nameText.setText(title);
    }
    if ((0x21L & flags) != 0L) {
      this.usageCountText.setText(usageCount);
    }
    if ((0x25L & flags) != 0L) {
      // Property 4 alone updates the checked state without touching the toggle's listener or
      // visibility.
      this.statusToggle.setChecked(editable);
    }
    if ((0x21L & flags) != 0L) {
      this.statusToggle.setOnClickListener(activateClickListener);
    }
    if ((0x29L & flags) != 0L) {
      this.statusToggle.setVisibility(toggleVisibility);
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 32 is part of every mask, so the first pass after construction writes every bound view.
      this.dirtyFlags = 32L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onChangeViewModel((OfferItemViewModel)object, fieldId);
    default: 
      return false;
    }
  }
  
  private boolean onChangeViewModel(OfferItemViewModel viewModel, int fieldId)
  {
    switch (fieldId)
    {
    // Field id 0 sets bit 1, which every mask includes, so all model-dependent views are
    // rewritten.
    case 0: 
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
      }
      return true;
    case 1: 
      synchronized (this)
      {
        this.dirtyFlags |= 16L;
      }
      return true;
    // Property 2 maps to bit 8, which only 0x29 and 0x3D contain, so only the toggle visibility
    // refreshes.
    case 2: 
      synchronized (this)
      {
        this.dirtyFlags |= 8L;
      }
      return true;
    // Property 4 maps to bit 4, found only in 0x25 and 0x3D; property 3 and any other unlisted id
    // return false and cause no rebind.
    case 4: 
      synchronized (this)
      {
        this.dirtyFlags |= 4L;
      }
      return true;
    default: 
      return false;
    }
  }
  
  public void setViewModel(OfferItemViewModel viewModel)
  {
    // The model is observed as slot 0 before being stored, and bit 1 then requests a rebind of
    // every model-dependent view.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    super.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // True while any dirty bit remains set since the last pass.
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
