/*
 * Fills the offer preview card, an image and five text views, from a CreateOfferViewModel through
 * the offer it exposes as bindableOffer. setViewModel and notices from the model or the offer set
 * bits in mDirtyFlags and request a rebind. executeBindings clears the bits, re-observes the
 * current offer and calls one static binder per view. All three dirty bits lead to the same full
 * pass, so every preview view is rewritten whenever anything changes.
 */
package com.dravevan.prime.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravevan.prime.R;
import com.dravevan.prime.offers.binding.BindableOffer;
import com.dravevan.prime.offers.viewmodels.CreateOfferViewModel;
import com.dravevan.prime.widgets.CustomTextView;

public class FragmentPreviewBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The card is the one view found by id alone; it sits in slot 7, keeps its tag and gets no
        // binding.
        sViewsWithIds.put(R.id.card_view, 7);
    }
    // views
    public final CardView cardView;
    public final ImageView restaurantImage;
    public final CustomTextView restaurantNamesText;
    public final CustomTextView validityText;
    public final CustomTextView paymentModeText;
    public final CustomTextView termsText;
    private final LinearLayout rootLayout;
    public final CustomTextView titleText;
    // variables
    private CreateOfferViewModel viewModel;
    private long mDirtyFlags = -1L;

    public FragmentPreviewBinding(View rootView) {
        super(rootView, 2);
        // Eight slots: 0 is the root, 1 to 6 are the bound image and texts, and 7 is the card
        // listed above.
        Object[] bindings = mapBindings(
                rootView, 8, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[7];
        this.restaurantImage = (ImageView) bindings[1];
        this.restaurantImage.setTag(null);
        this.restaurantNamesText = (CustomTextView) bindings[3];
        this.restaurantNamesText.setTag(null);
        this.validityText = (CustomTextView) bindings[4];
        this.validityText.setTag(null);
        this.paymentModeText = (CustomTextView) bindings[5];
        this.paymentModeText.setTag(null);
        this.termsText = (CustomTextView) bindings[6];
        this.termsText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (CustomTextView) bindings[2];
        this.titleText.setTag(null);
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
        // Only bit 0 is set here, yet executeBindings still rereads bindableOffer, because its 0x7
        // mask includes that bit.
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
                    // A notice with field id 0 on the offer sets 0x2, which also passes the 0x7
                    // mask, so all six views are refreshed from the same offer.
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
            // Snapshot and reset happen under one lock, so a notice during the pass leaves new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                offer = viewModel.bindableOffer;
            }
            // Registers slot 1 to the offer of the current model; with no model it registers null,
            // and the binders then receive a null offer.
            updateRegistration(1, offer);


        }
        if ((dirtyFlags & 0x7L) != 0) {

            CreateOfferViewModel.bindRestaurantImage(this.restaurantImage, offer);
            CreateOfferViewModel.bindRestaurantNames(this.restaurantNamesText, offer);
            // The texts are paired with binders by role rather than by field name: validityText
            // takes the subtitle, paymentModeText the detail and termsText the footer.
            CreateOfferViewModel.bindPreviewSubtitle(this.validityText, offer);
            CreateOfferViewModel.bindPreviewDetail(this.paymentModeText, offer);
            CreateOfferViewModel.bindPreviewFooter(this.termsText, offer);
            CreateOfferViewModel.bindPreviewTitle(this.titleText, offer);
        }
    }
    public static FragmentPreviewBinding bind(View view) {
        // Rejects a root whose tag belongs to another layout, reporting the tag that was found.
        if (!"layout/fragment_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPreviewBinding(view);
    }
}
