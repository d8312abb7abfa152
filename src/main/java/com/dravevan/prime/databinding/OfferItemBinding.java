/*
 * Binds one offer card in a list to an OfferItemViewModel: titles, dates, counts, click listeners,
 * the card's alpha and the status toggle's checked state and visibility. Each kind of notice from
 * the model sets its own bit in mDirtyFlags, and executeBindings reads and writes only the values
 * that the set bits cover. Bit 0 (a new model or a whole-model notice) and bit 6 (markAllDirty)
 * refresh everything, while bits 2 to 5 each refresh one property. Only the model itself is
 * observed; this binding holds no nested observable.
 */
package com.dravevan.prime.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.dravevan.prime.R;
import com.dravevan.prime.offers.view.OffersHandler;
import com.dravevan.prime.offers.viewmodels.OfferItemViewModel;
import com.dravevan.prime.widgets.CustomTextView;

public class OfferItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bindings, in slots 12 to 16; they keep their tags and nothing in
     * executeBindings writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.offerDescription, 12);
        sViewsWithIds.put(R.id.offerDurationText, 13);
        sViewsWithIds.put(R.id.offerHorizontalDivider, 14);
        sViewsWithIds.put(R.id.offerUsedText, 15);
        sViewsWithIds.put(R.id.offerVerticalDivider, 16);
    }
    // views
    private final CardView cardView;
    public final CustomTextView expiryDateText;
    public final CustomTextView startDateText;
    public final CustomTextView dayCountText;
    public final CustomTextView daysLabelText;
    public final RelativeLayout offerDescription;
    public final LinearLayout container;
    public final CustomTextView offerDurationText;
    public final View offerHorizontalDivider;
    public final CustomTextView offersItemCode;
    public final CustomTextView cityText;
    public final CustomTextView offersItemTitle;
    public final CustomTextView usageCountText;
    public final CustomTextView offerUsedText;
    public final View offerVerticalDivider;
    public final ToggleButton statusToggle;
    private final RelativeLayout rootLayout;
    // variables
    private OfferItemViewModel viewModel;
    private long mDirtyFlags = -1L;

    public OfferItemBinding(View rootView) {
        // One observable slot, holding the view model; onFieldChange handles only slot 0.
        super(rootView, 1);
        // Seventeen slots: 0 is the root, 1 to 11 the views written in executeBindings, and 12 to
        // 16 the id-only views.
        Object[] bindings = mapBindings(
                rootView, 17, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.expiryDateText = (CustomTextView) bindings[7];
        this.expiryDateText.setTag(null);
        this.startDateText = (CustomTextView) bindings[6];
        this.startDateText.setTag(null);
        this.dayCountText = (CustomTextView) bindings[10];
        this.dayCountText.setTag(null);
        this.daysLabelText = (CustomTextView) bindings[11];
        this.daysLabelText.setTag(null);
        this.offerDescription = (RelativeLayout) bindings[12];
        this.container = (LinearLayout) bindings[8];
        this.container.setTag(null);
        this.offerDurationText = (CustomTextView) bindings[13];
        this.offerHorizontalDivider = (View) bindings[14];
        this.offersItemCode = (CustomTextView) bindings[2];
        this.offersItemCode.setTag(null);
        this.cityText = (CustomTextView) bindings[5];
        this.cityText.setTag(null);
        this.offersItemTitle = (CustomTextView) bindings[4];
        this.offersItemTitle.setTag(null);
        this.usageCountText = (CustomTextView) bindings[9];
        this.usageCountText.setTag(null);
        this.offerUsedText = (CustomTextView) bindings[15];
        this.offerVerticalDivider = (View) bindings[16];
        this.statusToggle = (ToggleButton) bindings[3];
        this.statusToggle.setTag(null);
        setRootTag(rootView);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // 64 is bit 6, which every mask in executeBindings includes, so this forces a full
            // read and write of all properties.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setHandler(OffersHandler handler) {
    }


    public void setViewModel(OfferItemViewModel viewModel) {
        // Registering the new model here replaces the old one in slot 0; setting bit 0 then makes
        // every mask match on the next pass.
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
                return onChangeViewModel((OfferItemViewModel) variable, variableId);
        }
        return false;
    }

    private boolean onChangeViewModel(OfferItemViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0, a whole-model notice, sets the same bit as setViewModel, so every value
            // is read again.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            // Field id 1 sets bit 5 (0x20), which appears only in the 0x61 and 0x7d masks.
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 1L << 5;
                    return true;
                }
            // Field id 2 sets bit 4 (0x10), caught by the 0x51 mask that drives the toggle's
            // visibility.
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 1L << 4;
                    return true;
                }
            // Field id 3 sets bit 2 (0x4), caught by the 0x45 mask that drives the card's alpha.
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 1L << 2;
                    return true;
                }
            // Field id 4 sets bit 3 (0x8), caught by the 0x49 mask that drives the toggle's
            // checked state.
            case 4:
                synchronized (this) {
                    mDirtyFlags |= 1L << 3;
                    return true;
                }
        }
        // Any other field id is ignored and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        OfferItemViewModel viewModel = this.viewModel;
        boolean viewModelEditable = false;
        String stringFormatIdPrependViewModelCodeSuffix = null;
        View.OnClickListener viewModelOfferClickListener = null;
        View.OnClickListener viewModelActivateClickListener = null;
        String viewModelUsageCount = null;
        int viewModelActiveVisibility = 0;
        float viewModelToggleEnabledAlpha = 0.0f;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDaysLabel = null;
        java.lang.String viewModelStartDateText = null;
        java.lang.String viewModelDayCount = null;
        View.OnClickListener viewModelDateClickListener = null;
        java.lang.String viewModelExpiryDateText = null;
        java.lang.String viewModelDetail = null;
        synchronized(this) {
            // Snapshot and reset under one lock, so a notice that lands mid-pass leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0x7d joins bits 0, 2, 3, 4, 5 and 6, every bit the change handlers and markAllDirty set,
        // so this check only guards the reads as a group.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x49 is 0x41 plus bit 3, so editable is reread on a new model, a full refresh or a
            // field-4 notice.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read boolean viewModel.editable
                        viewModelEditable = viewModel.isEditable();
                    }
            }


            // 0x41 holds just bits 0 and 6, so every value read under it changes only with a new
            // model or a full refresh, never with a single-field notice. With a null model the
            // code text becomes "id null", since Java string concatenation writes null as that
            // word.
            if ((dirtyFlags & 0x41L) != 0) {


                    // read "id " + viewModel.codeSuffix
                    stringFormatIdPrependViewModelCodeSuffix = "id " + ((viewModel) != null ? viewModel.getCodeSuffix() : null);


                    if (viewModel != null) {
                        // read viewModel.offerClickListener
                        viewModelOfferClickListener = viewModel.getOfferClickListener();


                        // read viewModel.activateClickListener
                        viewModelActivateClickListener = viewModel.getActivateClickListener();


                        // read viewModel.usageCount
                        viewModelUsageCount = viewModel.getUsageCount();
                    }
            }

            // 0x45 is 0x41 plus bit 2, so a field-3 notice rereads toggleEnabled; for example
            // false gives an alpha of 0.6 and true gives 1.0.
            if ((dirtyFlags & 0x45L) != 0) {
                boolean viewModelToggleEnabled = false;

                    if (viewModel != null) {
                        // read boolean viewModel.toggleEnabled
                        viewModelToggleEnabled = viewModel.isToggleEnabled();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelToggleEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // the card is dimmed while the toggle is disabled
                    viewModelToggleEnabledAlpha = ((viewModelToggleEnabled) ? 1.0f : 0.6f);
            }


            if ((dirtyFlags & 0x41L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();


                        // read viewModel.daysLabel
                        viewModelDaysLabel = viewModel.getDaysLabel();


                        // read viewModel.startDateText
                        viewModelStartDateText = viewModel.getStartDateText();


                        // read viewModel.dayCount
                        viewModelDayCount = viewModel.getDayCount();
                    }
            }

            // 0x51 is 0x41 plus bit 4, so a field-2 notice rereads active; false yields INVISIBLE,
            // which hides the toggle but keeps its space in the layout.
            if ((dirtyFlags & 0x51L) != 0) {
                boolean viewModelActive = false;

                    if (viewModel != null) {
                        // read boolean viewModel.active
                        viewModelActive = viewModel.isActive();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelActive) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.active ? View.VISIBLE : View.INVISIBLE
                    viewModelActiveVisibility = ((viewModelActive) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            }


            if ((dirtyFlags & 0x41L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.dateClickListener
                        viewModelDateClickListener = viewModel.getDateClickListener();
                    }
            }

            // 0x61 adds field 1, so an expiry change re-reads only that text.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expiryDateText
                        viewModelExpiryDateText = viewModel.getExpiryDateText();
                    }
            }


            if ((dirtyFlags & 0x41L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.getDetail();
                    }
            }
        }
        // Each write below uses the same mask as the read that produced its value, so a view never
        // receives a local default left by a skipped read. Example: a field-3 notice sets 0x4,
        // which passes 0x45 but not 0x41, 0x49, 0x51 or 0x61, so the card alpha is the only view
        // change.
        if ((dirtyFlags & 0x45L) != 0) {

                this.cardView.setAlpha(viewModelToggleEnabledAlpha);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                this.expiryDateText.setOnClickListener(viewModelDateClickListener);
        }
        // The expiry date text takes its listener under 0x41 but its text under 0x61. A field-1
        // change therefore resets only the text.
        if ((dirtyFlags & 0x61L) != 0) {

                this.expiryDateText.setText(viewModelExpiryDateText);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                this.startDateText.setText(viewModelStartDateText);
                this.dayCountText.setText(viewModelDayCount);
                this.daysLabelText.setText(viewModelDaysLabel);
                // Taps on the whole container go to the offer listener, separate from the status
                // toggle's own listener below.
                this.container.setOnClickListener(viewModelOfferClickListener);
                this.offersItemCode.setText(stringFormatIdPrependViewModelCodeSuffix);
                this.cityText.setText(viewModelDetail);
                this.offersItemTitle.setText(viewModelTitle);
                this.usageCountText.setText(viewModelUsageCount);
        }
        // The status toggle has three masks: 0x49 for its checked state, 0x41 for its listener and
        // 0x51 for its visibility, so each property refreshes on its own notice.
        if ((dirtyFlags & 0x49L) != 0) {

                this.statusToggle.setChecked(viewModelEditable);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                this.statusToggle.setOnClickListener(viewModelActivateClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                this.statusToggle.setVisibility(viewModelActiveVisibility);
        }
    }
    public static OfferItemBinding bind(View view) {
        // Throws when the root tag is not the offer-item layout tag, naming the tag found.
        if (!"layout/offer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OfferItemBinding(view);
    }
}
