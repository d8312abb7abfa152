/*
 * Binds the validity form, an all-days toggle, one toggle per weekday and two date fields, to a
 * CreateOfferViewModel through the offer it exposes as bindableOffer. Setting the model and
 * notices from the model or offer set bits in mDirtyFlags and request a rebind. executeBindings
 * clears the bits, re-observes the current offer and passes it to a static binder for each view.
 * Any of the three bits triggers the whole pass, so all ten views are rewritten together.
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

public class FragmentValidityBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, every view the constructor reads is one that carries a binding.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ToggleButton toggleAll;
    public final ToggleButton toggleFriday;
    public final ToggleButton toggleMonday;
    public final ToggleButton toggleSaturday;
    public final ToggleButton toggleSunday;
    public final ToggleButton toggleThursday;
    public final ToggleButton toggleTuesday;
    public final ToggleButton toggleWednesday;
    public final EditText firstEditText;
    public final EditText secondEditText;
    private final LinearLayout rootLayout;
    // variables
    private CreateOfferViewModel viewModel;
    private long mDirtyFlags = -1L;

    public FragmentValidityBinding(View rootView) {
        super(rootView, 2);
        // Eleven slots: 0 is the root, 1 and 2 the date fields, 3 the all-days toggle and 4 to 10
        // the days from Monday to Sunday.
        Object[] bindings = mapBindings(
                rootView, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleAll = (ToggleButton) bindings[3];
        this.toggleAll.setTag(null);
        this.toggleFriday = (ToggleButton) bindings[8];
        this.toggleFriday.setTag(null);
        this.toggleMonday = (ToggleButton) bindings[4];
        this.toggleMonday.setTag(null);
        this.toggleSaturday = (ToggleButton) bindings[9];
        this.toggleSaturday.setTag(null);
        this.toggleSunday = (ToggleButton) bindings[10];
        this.toggleSunday.setTag(null);
        this.toggleThursday = (ToggleButton) bindings[7];
        this.toggleThursday.setTag(null);
        this.toggleTuesday = (ToggleButton) bindings[5];
        this.toggleTuesday.setTag(null);
        this.toggleWednesday = (ToggleButton) bindings[6];
        this.toggleWednesday.setTag(null);
        this.firstEditText = (EditText) bindings[2];
        this.firstEditText.setTag(null);
        // Slot 1 is secondEditText and slot 2 firstEditText; executeBindings gives the second the
        // start date and the first the end date.
        this.secondEditText = (EditText) bindings[1];
        this.secondEditText.setTag(null);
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
        // Unlike a notice, this call also swaps the slot-0 registration, so the previous model's
        // notices no longer mark this binding dirty.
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
                    // Example: a whole-object notice on the offer sets 0x2; 0x2 & 0x7 is nonzero,
                    // so all eight toggles and both dates are rebound.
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
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                offer = viewModel.bindableOffer;
            }
            // Keeps slot 1 on the offer of the current model, or clears it when there is none,
            // before any binder runs.
            updateRegistration(1, offer);


        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each toggle gets the same binder and the same offer; the only argument that differs
            // between these eight calls is the toggle itself.
            CreateOfferViewModel.bindDayToggle(this.toggleAll, offer);
            CreateOfferViewModel.bindDayToggle(this.toggleFriday, offer);
            CreateOfferViewModel.bindDayToggle(this.toggleMonday, offer);
            CreateOfferViewModel.bindDayToggle(this.toggleSaturday, offer);
            CreateOfferViewModel.bindDayToggle(this.toggleSunday, offer);
            CreateOfferViewModel.bindDayToggle(this.toggleThursday, offer);
            CreateOfferViewModel.bindDayToggle(this.toggleTuesday, offer);
            CreateOfferViewModel.bindDayToggle(this.toggleWednesday, offer);
            CreateOfferViewModel.bindEndDate(this.firstEditText, offer);
            CreateOfferViewModel.bindStartDate(this.secondEditText, offer);
        }
    }
    public static FragmentValidityBinding bind(View view) {
        // Throws a RuntimeException naming the found tag when the root was not inflated from the
        // validity layout.
        if (!"layout/fragment_validity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentValidityBinding(view);
    }
}
