/*
 * Ties the other-details form, an exclusive toggle and three text fields, to a
 * CreateOfferViewModel by way of the offer that model exposes as bindableOffer. setViewModel and
 * change notices only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits, re-observes the current offer and passes it to one static binder per
 * view. Bit 0 stands for the view model, bit 1 for its offer and bit 2 for a full refresh, and any
 * of the three triggers the same full pass over all four views.
 */
package com.dravevan.prime.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.dravevan.prime.offers.binding.BindableOffer;
import com.dravevan.prime.offers.viewmodels.CreateOfferViewModel;

public class FragmentOtherDetailsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ToggleButton exclusiveToggle;
    public final EditText offerNameEdit;
    public final EditText rewardLimitEdit;
    public final EditText rewardQuantityEdit;
    private final LinearLayout rootLayout;
    // variables
    private CreateOfferViewModel viewModel;
    /**
     * Starts with every bit set; markAllDirty in the constructor replaces that with 4, the
     * full-refresh bit, before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentOtherDetailsBinding(View rootView) {
        // Two observable slots: slot 0 holds the view model and slot 1 its offer, matching the
        // cases in onFieldChange.
        super(rootView, 2);
        Object[] bindings = mapBindings(
                rootView, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.exclusiveToggle = (ToggleButton) bindings[2];
        this.exclusiveToggle.setTag(null);
        this.offerNameEdit = (EditText) bindings[1];
        this.offerNameEdit.setTag(null);
        this.rewardLimitEdit = (EditText) bindings[4];
        this.rewardLimitEdit.setTag(null);
        this.rewardQuantityEdit = (EditText) bindings[3];
        this.rewardQuantityEdit.setTag(null);
        setRootTag(rootView);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(CreateOfferViewModel viewModel) {
        // Registration comes before the field is stored, so changes on the new model are observed
        // from here on.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CreateOfferViewModel) variable, variableId);
            case 1 :
                return onChangeOffer((BindableOffer) variable, variableId);
        }
        return false;
    }

    private boolean onChangeViewModel(CreateOfferViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeOffer(BindableOffer offer, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-object notice, marks the offer dirty; a notice about one
            // named property returns false and no rebind follows.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L << 1;
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        BindableOffer offer = null;
        CreateOfferViewModel viewModel = this.viewModel;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a change arriving
            // mid-pass sets fresh bits and brings another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                offer = viewModel.bindableOffer;
            }
            // Moves slot 1 onto whatever offer the model holds now, so a new model also redirects
            // offer notices; with no model, offer stays null and is passed on as null.
            updateRegistration(1, offer);


        }
        if ((dirtyFlags & 0x7L) != 0) {

            CreateOfferViewModel.bindExclusiveToggle(this.exclusiveToggle, offer);
            CreateOfferViewModel.bindOfferName(this.offerNameEdit, offer);
            CreateOfferViewModel.bindRewardLimit(this.rewardLimitEdit, offer);
            CreateOfferViewModel.bindRewardQuantity(this.rewardQuantityEdit, offer);
        }
    }
    public static FragmentOtherDetailsBinding bind(View view) {
        // Throws when the root tag names another layout, so a view inflated from a different
        // layout file cannot be bound here.
        if (!"layout/fragment_other_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOtherDetailsBinding(view);
    }
}
