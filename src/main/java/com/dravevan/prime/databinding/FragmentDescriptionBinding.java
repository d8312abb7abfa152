/*
 * Data-binding class for the description form: it holds the eight views of the layout, records
 * changes from the view model (slot 0) and its bindable offer (slot 1) as bits, and in
 * executeBindings pushes click listeners, offer values and the question-mark visibility into the
 * views. Bit 1 stands for a new or changed view model, bit 2 for an offer change, bit 8 for
 * view-model property 5 and bit 16 for a full refresh. Bits 32 and 64 are set during a pass to
 * record which branch of the percentage test was taken.
 */
package com.dravevan.prime.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dravevan.prime.offers.binding.BindableOffer;
import com.dravevan.prime.offers.viewmodels.CreateOfferViewModel;

/**
 * Binds the description form: discount-type radios, amount inputs, and a question mark (the
 * maximum-discount hint) shown only for percentage discounts.
 */
public class FragmentDescriptionBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * No view is looked up by id; all eight slots are views with expressions and have their tags
   * cleared below.
   */
  private static final SparseIntArray viewsWithIds = null;
  private CreateOfferViewModel viewModel;
  private final LinearLayout contentLayout;
  public final EditText maxDiscountEdit;
  public final RadioButton radioAmount;
  public final ImageView questionMarkDetail;
  public final RadioGroup discountTypeGroup;
  public final RadioButton radioPercentage;
  public final EditText discountEdit;
  public final EditText payableAmountEdit;
  private long dirtyFlags = -1L;
  
  public FragmentDescriptionBinding(View view)
  {
    super(view, 2);
    // Slots: 0 root layout, 1 payable amount, 2 discount-type group, 3 and 4 the two radios, 5
    // discount, 6 maximum discount, 7 question mark.
    Object[] bindings = mapBindings(view, 8, includedLayouts, viewsWithIds);
    this.questionMarkDetail = ((ImageView)bindings[7]);
    this.questionMarkDetail.setTag(null);
    this.contentLayout = ((LinearLayout)bindings[0]);
    this.contentLayout.setTag(null);
    this.radioAmount = ((RadioButton)bindings[3]);
    this.radioAmount.setTag(null);
    this.discountTypeGroup = ((RadioGroup)bindings[2]);
    this.discountTypeGroup.setTag(null);
    this.radioPercentage = ((RadioButton)bindings[4]);
    this.radioPercentage.setTag(null);
    this.discountEdit = ((EditText)bindings[5]);
    this.discountEdit.setTag(null);
    this.maxDiscountEdit = ((EditText)bindings[6]);
    this.maxDiscountEdit.setTag(null);
    this.payableAmountEdit = ((EditText)bindings[1]);
    this.payableAmountEdit.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentDescriptionBinding bind(View view)
  {
    // A view whose tag names any other layout is rejected here with a RuntimeException.
    if (!"layout/fragment_description_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentDescriptionBinding(view);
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
    CreateOfferViewModel viewModel = this.viewModel;
    View.OnClickListener discountTypeClickListener = null;
    BindableOffer offer = null;
    int questionMarkVisibility;
    // 0x1B = 1|2|8|16: view-model values are read only when one of these bits is set; otherwise
    // the listener and offer stay null and the visibility stays 0.
    if ((0x1BL & flags) != 0L)
    {
      // 0x11 = 1|16: the click listener is rebuilt only for a new view model or a full refresh,
      // not for offer or property-5 changes.
      if (((0x11L & flags) != 0L) && (viewModel != null)) {
        discountTypeClickListener = viewModel.createDiscountTypeClickListener();
      } else {
        discountTypeClickListener = null;
      }
      // 0x13 = 1|2|16: the offer is read again and slot 1 re-registered, so the binding follows
      // whichever offer the view model now holds.
      if ((0x13L & flags) != 0L)
      {
        if (viewModel != null) {
          offer = viewModel.bindableOffer;
        }
        updateRegistration(1, offer);
      }
      else
      {
        offer = null;
      }
      // 0x19 = 1|8|16, so view-model property 5 drives only the question mark visibility.
      if ((0x19L & flags) != 0L)
      {
        boolean percentageDiscount;
        if (viewModel != null) {
          percentageDiscount = viewModel.isPercentageDiscount();
        } else {
          percentageDiscount = false;
        }
        if (percentageDiscount) {
          // Bits 64 and 32 record the branch taken; no later check in this method reads them.
          flags |= 64L;
        } else {
          flags |= 32L;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so a null view model hides the question mark.
        questionMarkVisibility = percentageDiscount ? View.VISIBLE : View.GONE;
      }
      else
      {
        // This value is never applied, because the visibility is written only under the same 0x19
        // mask.
        questionMarkVisibility = 0;
      }
    }
    else
    {
      offer = null;
      questionMarkVisibility = 0;
    }
    if ((0x19L & flags) != 0L) {
      this.questionMarkDetail.setVisibility(questionMarkVisibility);
    }
    if ((0x11L & flags) != 0L)
    {
      // Both radios share one listener; under bit 1 with a null view model, null is set, which
      // removes any earlier listener.
      this.radioAmount.setOnClickListener(discountTypeClickListener);
      this.radioPercentage.setOnClickListener(discountTypeClickListener);
    }
    if ((0x13L & flags) != 0L)
    {
      // The four static binders all receive the same offer, which is null when no view model is
      // set.
      CreateOfferViewModel.bindDiscountTypeGroup(this.discountTypeGroup, offer);
      CreateOfferViewModel.bindDiscountAmount(this.discountEdit, offer);
      CreateOfferViewModel.bindMaxDiscount(this.maxDiscountEdit, offer);
      CreateOfferViewModel.bindPayableAmount(this.payableAmountEdit, offer);
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 16 is part of every mask in executeBindings, so the first pass binds every view.
      this.dirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onChangeViewModel((CreateOfferViewModel)object, fieldId);
    case 1: 
      return onChangeOffer((BindableOffer)object, fieldId);
    default: 
      return false;
    }
  }
  
  private boolean onChangeOffer(BindableOffer offer, int fieldId)
  {
    switch (fieldId)
    {
    // Field id 0 of the offer sets bit 2, which only 0x13 contains: the radio group and the three
    // amount fields refresh, but not the listeners or the question mark.
    case 0: 
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
      }
      return true;
    default: 
      return false;
    }
  }
  
  private boolean onChangeViewModel(CreateOfferViewModel viewModel, int fieldId)
  {
    switch (fieldId)
    {
    // Field id 0 sets bit 1, which every mask includes, so the whole form is rebound.
    case 0: 
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
      }
      return true;
    // Property 5 sets only bit 8, which refreshes the question mark without rebinding the inputs.
    case 5: 
      synchronized (this)
      {
        this.dirtyFlags |= 8L;
      }
      return true;
    default: 
      return false;
    }
  }
  
  public void setViewModel(CreateOfferViewModel viewModel)
  {
    // The new view model becomes observed slot 0 before bit 1 asks for every view to be rebound.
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
      // Pending while any bit is set, including bits left by changes that arrived after the last
      // pass.
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
