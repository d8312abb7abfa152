/*
 * Data-binding class for the create-offer screen: it maps the inflated view tree into typed
 * fields, tracks changed inputs as bits in a dirty mask, and in executeBindings pushes the view
 * model's bindable offer into the title text. setViewModel makes the view model observed slot 0,
 * and executeBindings makes its offer slot 1, so change notifications from either reach
 * onFieldChange and set a bit for the next rebind. Bit 1 stands for the view model, bit 2 for the
 * offer and bit 4 for a full refresh.
 */
package com.dravevan.prime.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dravevan.prime.R;
import com.dravevan.prime.offers.binding.BindableOffer;
import com.dravevan.prime.offers.viewmodels.CreateOfferViewModel;

import me.grantland.widget.AutofitTextView;

public class FragmentCreateOfferBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Maps the ids of views that have no binding expression to their slots in the bindings array;
   * the root, header and title at slots 0 to 2 are not listed here.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  private CreateOfferViewModel viewModel;
  public final LinearLayout bottomBar;
  public final Button btnBack;
  public final FrameLayout offerChildFragmentContainer;
  public final LinearLayout layPreviewContainer;
  public final RelativeLayout rootLayout;
  public final Button btnNext;
  public final ScrollView layOfferChildContainerScroll;
  public final AutofitTextView titleText;
  private final RelativeLayout headerLayout;
  /**
   * Starts with every bit set, so everything counts as pending until the constructor's
   * invalidateAll narrows the mask to bit 4.
   */
  private long dirtyFlags = -1L;
  
  static
  {
    viewsWithIds.put(R.id.layPreviewContainer, 3);
    viewsWithIds.put(R.id.layOfferChildContainerScroll, 4);
    viewsWithIds.put(R.id.offerChildFragmentContainer, 5);
    viewsWithIds.put(R.id.bottomBar, 6);
    viewsWithIds.put(R.id.btnBack, 7);
    viewsWithIds.put(R.id.btnNext, 8);
  }
  
  public FragmentCreateOfferBinding(View view)
  {
    super(view, 2);
    // Nine slots: index 0 is the root, 1 the header, 2 the title, and 3 to 8 the ids in the table
    // above.
    Object[] bindings = mapBindings(view, 9, includedLayouts, viewsWithIds);
    this.bottomBar = ((LinearLayout)bindings[6]);
    this.btnBack = ((Button)bindings[7]);
    this.btnNext = ((Button)bindings[8]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    // Tags on the views that carry expressions are cleared once those views are mapped.
    this.rootLayout.setTag(null);
    this.layOfferChildContainerScroll = ((ScrollView)bindings[4]);
    this.layPreviewContainer = ((LinearLayout)bindings[3]);
    this.titleText = ((AutofitTextView)bindings[2]);
    this.titleText.setTag(null);
    this.headerLayout = ((RelativeLayout)bindings[1]);
    this.headerLayout.setTag(null);
    this.offerChildFragmentContainer = ((FrameLayout)bindings[5]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentCreateOfferBinding bind(View view)
  {
    // The tag check rejects a view inflated from any other layout before the casts into the fields
    // could fail.
    if (!"layout/fragment_create_offer_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentCreateOfferBinding(view);
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      // Flags are copied and cleared under the lock, so a change that arrives during the rebind
      // sets a fresh bit for the next pass instead of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CreateOfferViewModel viewModel = this.viewModel;
    BindableOffer offer = null;
    // 7 = 1|2|4: a new view model, an offer change or a full refresh each cause the offer to be
    // read again.
    if ((flags & 7L) != 0L)
    {
      if (viewModel != null) {
        offer = viewModel.bindableOffer;
      }
      // Re-registering slot 1 moves the observer to whatever offer the view model holds now, so a
      // replaced offer no longer marks this binding dirty.
      updateRegistration(1, offer);
    }
    if ((flags & 7L) != 0L) {
      CreateOfferViewModel.bindRewardSummary(this.titleText, offer);
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 4 marks a full refresh, which the mask 7 in executeBindings matches.
      this.dirtyFlags = 4L;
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
    // Only field id 0 of the offer marks it dirty; any other id returns false and causes no
    // rebind.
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
    case 0: 
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
      }
      return true;
    default: 
      return false;
    }
  }
  
  public void setViewModel(CreateOfferViewModel viewModel)
  {
    // The new view model is registered as slot 0 before being stored, so its later changes set bit
    // 1.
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
      // Any set bit, including the initial all-ones value, counts as pending.
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
