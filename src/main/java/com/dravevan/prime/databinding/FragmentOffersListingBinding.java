/*
 * Data-binding class for the offers listing layout that only maps its three views (root, error
 * layout and recycler) into fields; executeBindings writes nothing to them. It can be created from
 * an existing view with bind or by inflating the layout with inflate. setViewModel ignores its
 * argument, so this class neither stores nor observes a view model.
 */
package com.dravevan.prime.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravevan.prime.R;
import com.dravevan.prime.offers.viewmodels.OfferListingViewModel;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

public class FragmentOffersListingBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Only the error layout and the recycler are listed by id; the root at slot 0 is not listed.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  public final ErrorRelativeLayout errorLayout;
  public final RecyclerView offersRecycler;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;
  
  static
  {
    viewsWithIds.put(R.id.error_layout, 1);
    viewsWithIds.put(R.id.offersList, 2);
  }
  
  public FragmentOffersListingBinding(View view)
  {
    super(view, 1);
    // Three slots: 0 root, 1 error layout, 2 recycler.
    Object[] bindings = mapBindings(view, 3, includedLayouts, viewsWithIds);
    this.errorLayout = ((ErrorRelativeLayout)bindings[1]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.offersRecycler = ((RecyclerView)bindings[2]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentOffersListingBinding bind(View view)
  {
    // A view tagged for any other layout is rejected with a RuntimeException.
    if (!"layout/fragment_offers_listing_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentOffersListingBinding(view);
  }
  
  /**
   * Inflates R.layout.fragment_offers_listing through DataBindingUtil, attaching it to parent only
   * when attachToParent is true.
   */
  public static FragmentOffersListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // This holds only if this layout resource maps to this binding class; otherwise it throws
    // ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_offers_listing, parent, attachToParent);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Clearing the flags is the whole pass, so hasPendingBindings turns false after the first
      // rebind.
      this.dirtyFlags = 0L;
      return;
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 4 only marks work as pending; no view depends on it here.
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
      return onChangeViewModel((OfferListingViewModel)object, fieldId);
    default: 
      return false;
    }
  }
  
  private boolean onChangeViewModel(OfferListingViewModel viewModel, int fieldId)
  {
    switch (fieldId)
    {
    // Field id 0 sets bit 1, though executeBindings reads no bits.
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
  
  /**
   * Empty body: the argument is neither stored nor observed, so calls change nothing in this
   * binding.
   */
  public void setViewModel(OfferListingViewModel viewModel) {}
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
