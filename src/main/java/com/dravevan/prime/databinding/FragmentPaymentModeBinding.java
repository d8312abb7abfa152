/*
 * Ties the payment-mode radio group to a CreateOfferViewModel through the offer it exposes as
 * bindableOffer. Setting the model or an offer notice sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then clears the bits, re-observes the current offer and hands it with
 * the group to a single static binder. The three radio buttons are reachable as fields but are
 * never bound one by one.
 */
package com.dravevan.prime.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dravevan.prime.R;
import com.dravevan.prime.offers.binding.BindableOffer;
import com.dravevan.prime.offers.viewmodels.CreateOfferViewModel;

public class FragmentPaymentModeBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no binding expressions; the numbers are their slots in the
     * array mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.radioAll, 2);
        sViewsWithIds.put(R.id.radioCash, 3);
        sViewsWithIds.put(R.id.radioOnline, 4);
    }
    // views
    public final RadioButton radioAll;
    public final RadioButton radioCash;
    public final RadioButton radioOnline;
    public final RadioGroup radioGroup;
    private final LinearLayout rootLayout;
    // variables
    private CreateOfferViewModel viewModel;
    private long mDirtyFlags = -1L;

    public FragmentPaymentModeBinding(View rootView) {
        super(rootView, 2);
        Object[] bindings = mapBindings(
                rootView, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioAll = (RadioButton) bindings[2];
        // The radio buttons come from those id slots and keep their tags; only the root and the
        // group below have their tags cleared.
        this.radioCash = (RadioButton) bindings[3];
        this.radioOnline = (RadioButton) bindings[4];
        this.radioGroup = (RadioGroup) bindings[1];
        this.radioGroup.setTag(null);
        setRootTag(rootView);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // 4 sets bit 2 alone; it marks a full refresh that sits outside the view-model and
            // offer bits but is still inside the 0x7 mask.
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
            // Reading and zeroing the bits in one locked step keeps a notice that arrives during
            // binding for the next pass instead of dropping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                offer = viewModel.bindableOffer;
            }
            // Passing null when the model is null drops any earlier offer from slot 1, so a stale
            // offer stops causing rebinds.
            updateRegistration(1, offer);


        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: an offer notice sets 0x2, 0x2 & 0x7 is nonzero, and the group is rebound
            // from the same offer it was already watching.
            CreateOfferViewModel.bindPaymentMethodGroup(this.radioGroup, offer);
        }
    }
    public static FragmentPaymentModeBinding bind(View view) {
        // Throws a RuntimeException naming the found tag when the root was not inflated from the
        // payment-mode layout.
        if (!"layout/fragment_payment_mode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaymentModeBinding(view);
    }
}
