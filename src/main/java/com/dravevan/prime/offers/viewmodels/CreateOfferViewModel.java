/*
 * Holds the create-offer draft as a process-wide singleton that the wizard's layouts read and
 * write through data binding. On creation the offer gets one condition (a minimum order and the
 * payment methods) and one reward, and every adapter later assumes both sit at index 0. Text
 * fields write back through an InputWatcher kept in the view's tag. Radios and toggles write
 * through listeners that compare before changing, so a rebind does not loop. Each write calls
 * notifyChange on the BindableOffer, which re-runs the adapters. buildPreview refreshes titles and
 * descriptions for the last page. submitOffer adds the user's restaurant ids and posts the offer
 * as JSON.
 */
package com.dravevan.prime.offers.viewmodels;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dravevan.prime.R;
import com.dravevan.prime.apiclients.CreateOfferApi;
import com.dravevan.prime.apiclients.RestaurantImageApi;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.offers.binding.BindableOffer;
import com.dravevan.prime.offers.models.Condition;
import com.dravevan.prime.offers.models.ConditionGroup;
import com.dravevan.prime.offers.models.Constraint;
import com.dravevan.prime.offers.models.Offer;
import com.dravevan.prime.offers.models.OfferTiming;
import com.dravevan.prime.offers.models.PayableAmountConstraint;
import com.dravevan.prime.offers.models.PaymentMethodConstraint;
import com.dravevan.prime.offers.models.Reward;
import com.dravevan.prime.offers.models.RewardGroup;
import com.dravevan.prime.offers.view.ApiResponseInterface;
import com.dravevan.prime.offers.view.TemplateBuyWorthGetOff;
import com.dravevan.prime.webservice.RawResponse;
import com.dravevan.prime.webservice.WebServiceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Shared model of the create-offer wizard. Every page binds to the one instance and edits its
 * offer in place, so the draft saved on pause and the offer sent at the end are the same object.
 * The static methods are the binding adapters the wizard's binding classes call.
 */
public class CreateOfferViewModel extends BaseObservable {

    /**
     * Property names that findConstraint matches against Constraint.getProperty with an exact,
     * case-sensitive equals.
     */
    private static final String PAYABLE_AMOUNT = "PAYABLE_AMOUNT";
    private static final String PAYMENT_METHOD = "PAYMENT_METHOD";
    /**
     * Reward type strings that setPercentage writes alongside the boolean percentage flag.
     */
    private static final String DISCOUNT = "DISCOUNT";
    private static final String PERCENTAGE = "PERCENTAGE";
    /**
     * Day value for an offer that runs every day. getDay falls back to it for any toggle id that
     * is not a weekday, and setDay treats it as exclusive of single days.
     */
    private static final String ALL_DAYS = "ALL";

    // Text inputs bound to the offer: the description page's amounts and the other-details page
    private static final int FIELD_PAYABLE_AMOUNT = 0;
    private static final int FIELD_DISCOUNT = 1;
    /**
     * This id falls into the default branches of readAmount and writeAmount, so any id not listed
     * there is handled as the maximum discount.
     */
    private static final int FIELD_MAX_DISCOUNT = 2;
    private static final int FIELD_REWARD_LIMIT = 3;
    private static final int FIELD_REWARD_QUANTITY = 4;
    /**
     * The only text field. isShown and bindInput check for it before any amount parsing happens.
     */
    private static final int FIELD_OFFER_NAME = 5;

    /**
     * The description binding reacts to this field id by showing or hiding the maximum-discount hint.
     */
    private static final int PROPERTY_PERCENTAGE_DISCOUNT = 5;

    /**
     * Null until getOrCreate runs, and null again after clearInstance. bindRewardSummary reads it
     * and leaves its text untouched while it is null.
     */
    private static CreateOfferViewModel instance;

    /**
     * The observable wrapper the layouts bind to. Its offer is the draft, edited in place, and
     * only buildPreview sets its title and subtitle.
     */
    public BindableOffer bindableOffer;

    /**
     * Formats the summary line. getRewardSummary changes its trim flag on each call with a minimum
     * order, so the flag carries over from one call to the next.
     */
    private TemplateBuyWorthGetOff template;

    /**
     * Index of the wizard page on screen, kept in step by changeFragmentPosition.
     */
    private int position;

    private CreateOfferViewModel(TemplateBuyWorthGetOff template, Offer offer) {
        this.template = template;
        // addMissingParts runs before setOffer, so the bindings never see an offer without its
        // condition and reward.
        addMissingParts(offer);
        bindableOffer = new BindableOffer();
        bindableOffer.setOffer(offer);
    }

    /**
     * Returns the wizard's model, creating it on the first call: from the draft when there is one,
     * otherwise around a new offer. Later calls return the same model until clearInstance.
     */
    public static CreateOfferViewModel getOrCreate(TemplateBuyWorthGetOff template, Offer draft) {
        // Once the model exists, both arguments are ignored: a different template or draft passed
        // later does not replace the current one.
        if (instance == null) {
            instance = new CreateOfferViewModel(template, draft != null ? draft : new Offer());
        }
        return instance;
    }

    public static CreateOfferViewModel getInstance() {
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * The pages read and write the minimum order, the payment methods and the discount in place, so
     * a new offer (or an older draft without them) gets one condition and one reward to hold them.
     */
    private static void addMissingParts(Offer offer) {
        // Both constraints are needed. If either is missing, every condition group is discarded
        // and replaced by a minimum order of 0 with the every-method preset 2, so a draft's other
        // conditions do not survive.
        if (findConstraint(offer, PAYABLE_AMOUNT) == null || findConstraint(offer, PAYMENT_METHOD) == null) {
            offer.getConditionGroups().clear();
            offer.getConditionGroups().add(buildConditionGroup(0, 2));
        }
        // Only the first reward of the first group is ever read. When it is missing, the groups
        // are replaced by a flat discount of 0 with a maximum of 0.
        if (offer.getRewardGroups().isEmpty() || offer.getRewardGroups().get(0).getRewards().isEmpty()) {
            offer.getRewardGroups().clear();
            offer.getRewardGroups().add(buildRewardGroup(false, 0, 0));
        }
    }

    /**
     * One condition holding a minimum order constraint and a payment method constraint.
     */
    private static ConditionGroup buildConditionGroup(int amount, int paymentPreset) {
        PayableAmountConstraint payableAmount = new PayableAmountConstraint();
        payableAmount.build();
        payableAmount.setAmount(amount);

        PaymentMethodConstraint paymentMethod = new PaymentMethodConstraint();
        paymentMethod.build();
        paymentMethod.setPreset(paymentPreset);

        Condition condition = new Condition();
        // The condition holds the wrapped constraint objects themselves. writeAmount and the
        // payment listener later wrap those same objects with setConstraint to edit them in place.
        condition.getConstraints().add(payableAmount.getConstraint());
        condition.getConstraints().add(paymentMethod.getConstraint());
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.getConditions().add(condition);
        return conditionGroup;
    }

    private static RewardGroup buildRewardGroup(boolean percentage, int value, int maxValue) {
        Reward reward = new Reward();
        setPercentage(reward, percentage);
        reward.setValue(value);
        reward.setMaxValue(maxValue);
        RewardGroup rewardGroup = new RewardGroup();
        rewardGroup.getRewards().add(reward);
        return rewardGroup;
    }

    private static void setPercentage(Reward reward, boolean percentage) {
        reward.setType(percentage ? PERCENTAGE : DISCOUNT);
        // Keeps the type string and the flag in step. The bindings and the summary read only
        // isPercentage.
        reward.setPercentage(percentage);
    }

    /**
     * Returns the first constraint with that property across all groups and conditions, or null.
     * Every caller except addMissingParts dereferences the result, relying on addMissingParts
     * having added it.
     */
    private static Constraint findConstraint(Offer offer, String property) {
        for (ConditionGroup conditionGroup : offer.getConditionGroups()) {
            for (Condition condition : conditionGroup.getConditions()) {
                for (Constraint constraint : condition.getConstraints()) {
                    if (property.equals(constraint.getProperty())) {
                        return constraint;
                    }
                }
            }
        }
        return null;
    }

    private static Reward getReward(Offer offer) {
        // Relies on addMissingParts having left a reward in the first group. Without one, this
        // throws IndexOutOfBoundsException.
        return offer.getRewardGroups().get(0).getRewards().get(0);
    }

    private static int getPayableAmount(Offer offer) {
        List<String> values = findConstraint(offer, PAYABLE_AMOUNT).getPropertyValues();
        // Only the first property value counts. No value gives 0, and so does a value that is not
        // an integer.
        return values.isEmpty() ? 0 : parseAmount(values.get(0));
    }

    /**
     * 0 is cash only, 1 online only and 2 every method, the presets of PaymentMethodConstraint.
     */
    private static int getPaymentPreset(Offer offer) {
        String paymentMode = getPaymentMode(offer);
        // Anything classify returns other than exactly "Cash" or "Online" maps to 2, every method.
        return paymentMode.equals("Cash") ? 0 : paymentMode.equals("Online") ? 1 : 2;
    }

    private static String getPaymentMode(Offer offer) {
        // The new PaymentMethodConstraint is used only for classify; the offer's own constraint is
        // not attached to it.
        return new PaymentMethodConstraint().classify(findConstraint(offer, PAYMENT_METHOD).getPropertyValues());
    }

    /**
     * Blank or unreadable input counts as 0, as an empty field means no amount yet.
     */
    private static int parseAmount(String text) {
        try {
            // " 120 " gives 120, while "", "12.5" and numbers beyond int range throw and give 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int readAmount(Offer offer, int field) {
        switch (field) {
            case FIELD_PAYABLE_AMOUNT:
                return getPayableAmount(offer);
            case FIELD_DISCOUNT:
                return getReward(offer).getValue();
            case FIELD_REWARD_LIMIT:
                return offer.getRedeemableCount();
            case FIELD_REWARD_QUANTITY:
                return offer.getPerDeviceRedeemableCount();
            default:
                // -1 means no maximum, which the field shows as empty
                return Math.max(getReward(offer).getMaxValue(), 0);
        }
    }

    private static void writeAmount(Offer offer, int field, int value) {
        switch (field) {
            case FIELD_PAYABLE_AMOUNT:
                PayableAmountConstraint payableAmount = new PayableAmountConstraint();
                // The minimum order lives in the constraint's property values, so it is written
                // through a wrapper around the offer's own constraint.
                payableAmount.setConstraint(findConstraint(offer, PAYABLE_AMOUNT));
                payableAmount.setAmount(value);
                break;
            case FIELD_DISCOUNT:
                getReward(offer).setValue(value);
                break;
            case FIELD_REWARD_LIMIT:
                offer.setRedeemableCount(value);
                break;
            case FIELD_REWARD_QUANTITY:
                offer.setPerDeviceRedeemableCount(value);
                break;
            default:
                // An empty field writes 0 here, not the -1 that readAmount treats as no maximum.
                getReward(offer).setMaxValue(value);
                break;
        }
    }

    /**
     * True when the text already stands for the offer's value: amounts compare as numbers, so "07"
     * and "7" are the same and an empty field is 0.
     */
    private static boolean isShown(String text, Offer offer, int field) {
        if (field == FIELD_OFFER_NAME) {
            // Titles compare as exact text, and a null title matches only an empty field.
            return text.equals(offer.getTitle() == null ? "" : offer.getTitle());
        }
        return parseAmount(text) == readAmount(offer, field);
    }

    /**
     * Puts the offer's value into the field and, once per field, a watcher that writes what the
     * user types back into whichever offer the field is bound to. Text that already shows the value
     * is left alone, so typing does not loop back through a rebind or move the cursor.
     */
    private static void bindInput(EditText editText, BindableOffer offer, int field) {
        InputWatcher watcher;
        // The watcher is kept in the view's tag, so a rebind reuses it instead of stacking another
        // listener. Its field id is fixed when it is created, so a given EditText must always be
        // bound to the same field.
        if (editText.getTag() instanceof InputWatcher) {
            watcher = (InputWatcher) editText.getTag();
        } else {
            watcher = new InputWatcher(field);
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
        }
        // Set before the early return, so typing reaches the current offer even when the text
        // needs no change. A null offer leaves the watcher attached but idle.
        watcher.offer = offer;
        if (offer == null || isShown(editText.getText().toString(), offer.getOffer(), field)) {
            return;
        }
        if (field == FIELD_OFFER_NAME) {
            editText.setText(offer.getOffer().getTitle());
        } else {
            int amount = readAmount(offer.getOffer(), field);
            // A value of 0 shows as an empty field. isShown counts empty as 0, so later rebinds
            // leave the field empty instead of writing "0".
            editText.setText(amount > 0 ? String.valueOf(amount) : "");
        }
    }

    /**
     * Writes typed input into the bound offer and tells the bindings, so the summary header
     * follows the typing.
     */
    private static class InputWatcher implements TextWatcher {
        private final int field;
        /**
         * Reassigned by bindInput on every rebind; package-private so bindInput can set it.
         */
        BindableOffer offer;

        InputWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (offer == null) {
                return;
            }
            // Text that bindInput just set already matches the offer, so its setText stops here
            // without writing back or notifying.
            if (isShown(s.toString(), offer.getOffer(), field)) {
                return;
            }
            if (field == FIELD_OFFER_NAME) {
                offer.getOffer().setTitle(s.toString());
            } else {
                // Text that is not a plain integer, including an empty field, is stored as 0.
                writeAmount(offer.getOffer(), field, parseAmount(s.toString()));
            }
            // This re-runs every adapter bound to the offer. bindInput then finds the text already
            // shown and leaves the field and its cursor alone.
            offer.notifyChange();
        }
    }

    public static void bindRewardSummary(AutofitTextView textView, BindableOffer offer) {
        // Goes through the singleton because the template belongs to the model, not to the offer.
        if (offer == null || instance == null) {
            return;
        }
        textView.setText(instance.getRewardSummary(offer.getOffer()));
    }

    /**
     * "Buy worth Rs450 get 20% off" once a minimum order is set, otherwise the single-value form
     * with the discount alone.
     */
    private SpannedString getRewardSummary(Offer offer) {
        Reward reward = getReward(offer);
        // A percentage reads "20%". A flat discount is the bare number, and its currency symbol
        // comes from the template or from the prefix below.
        String discount = reward.isPercentage() ? reward.getValue() + "%" : String.valueOf(reward.getValue());
        int amount = getPayableAmount(offer);
        // A minimum order of 0 picks the single-value form: a flat 50 is passed as the currency
        // symbol followed by 50, and a 20% stays "20%".
        if (amount > 0) {
            // The template puts the currency symbol before both values; a percentage drops the
            // second one.
            template.setTrimSymbol(reward.isPercentage());
            return template.format(String.valueOf(amount), discount);
        }
        return template.formatSingle(reward.isPercentage() ? discount : Utility.getCurrencySymbol() + discount);
    }

    public static void bindDiscountTypeGroup(RadioGroup radioGroup, BindableOffer offer) {
        if (offer == null) {
            return;
        }
        // Only reflects the reward's type. The user's click is handled by the listener from
        // createDiscountTypeClickListener, and checking only on a difference avoids a redundant
        // check during rebinds.
        int checkedId = getReward(offer.getOffer()).isPercentage() ? R.id.radioPercentage : R.id.radioAmount;
        if (radioGroup.getCheckedRadioButtonId() != checkedId) {
            radioGroup.check(checkedId);
        }
    }

    public static void bindDiscountAmount(EditText editText, BindableOffer offer) {
        bindInput(editText, offer, FIELD_DISCOUNT);
    }

    public static void bindMaxDiscount(EditText editText, BindableOffer offer) {
        bindInput(editText, offer, FIELD_MAX_DISCOUNT);
    }

    public static void bindPayableAmount(EditText editText, BindableOffer offer) {
        bindInput(editText, offer, FIELD_PAYABLE_AMOUNT);
    }

    /**
     * Checks the radio of the offer's payment methods (all, cash or online) and applies the preset
     * of the radio the user picks.
     */
    public static void bindPaymentMethodGroup(RadioGroup radioGroup, final BindableOffer offer) {
        if (offer == null) {
            return;
        }
        // Replaces any earlier listener on each rebind. It is set before the check below, so that
        // programmatic check reaches it, finds the preset unchanged and does nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than cash or online, radioAll included, means every method, preset
                // 2.
                int preset = checkedId == R.id.radioCash ? 0 : checkedId == R.id.radioOnline ? 1 : 2;
                if (preset != getPaymentPreset(offer.getOffer())) {
                    PaymentMethodConstraint paymentMethod = new PaymentMethodConstraint();
                    paymentMethod.setConstraint(findConstraint(offer.getOffer(), PAYMENT_METHOD));
                    // setPreset writes into the offer's own constraint through setConstraint, so
                    // the offer changes without the constraint being replaced.
                    paymentMethod.setPreset(preset);
                    offer.notifyChange();
                }
            }
        });
        int preset = getPaymentPreset(offer.getOffer());
        int checkedId = preset == 0 ? R.id.radioCash : preset == 1 ? R.id.radioOnline : R.id.radioAll;
        if (radioGroup.getCheckedRadioButtonId() != checkedId) {
            radioGroup.check(checkedId);
        }
    }

    /**
     * An exclusive offer is not combined with other offers.
     */
    public static void bindExclusiveToggle(ToggleButton toggleButton, final BindableOffer offer) {
        if (offer == null) {
            return;
        }
        // As in bindDayToggle, the listener goes first, and setChecked then finds the offer
        // already matching, so it does not notify.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked != offer.getOffer().isExclusive()) {
                    offer.getOffer().setExclusive(isChecked);
                    offer.notifyChange();
                }
            }
        });
        toggleButton.setChecked(offer.getOffer().isExclusive());
    }

    public static void bindOfferName(EditText editText, BindableOffer offer) {
        bindInput(editText, offer, FIELD_OFFER_NAME);
    }

    /**
     * How many times the offer can be redeemed in all.
     */
    public static void bindRewardLimit(EditText editText, BindableOffer offer) {
        bindInput(editText, offer, FIELD_REWARD_LIMIT);
    }

    /**
     * How many times one device can redeem the offer.
     */
    public static void bindRewardQuantity(EditText editText, BindableOffer offer) {
        bindInput(editText, offer, FIELD_REWARD_QUANTITY);
    }

    /**
     * Checks the toggle when the offer runs on its day and, when the user flips it, adds or
     * removes that day. The day comes from the toggle's id.
     */
    public static void bindDayToggle(ToggleButton toggleButton, final BindableOffer offer) {
        if (offer == null) {
            return;
        }
        // The day is fixed for each toggle. An id that is not a weekday maps to ALL_DAYS, so any
        // other toggle bound here stands for every day.
        final String day = getDay(toggleButton.getId());
        // The listener goes first: setChecked below then finds the offer already in that state
        // and changes nothing.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked != hasDay(offer.getOffer(), day)) {
                    setDay(offer.getOffer(), day, isChecked);
                    offer.notifyChange();
                }
            }
        });
        toggleButton.setChecked(hasDay(offer.getOffer(), day));
    }

    private static String getDay(int toggleId) {
        switch (toggleId) {
            case R.id.toggleMonday:
                return OfferTiming.WEEKDAYS.MONDAY.name();
            case R.id.toggleTuesday:
                return OfferTiming.WEEKDAYS.TUESDAY.name();
            case R.id.toggleWednesday:
                return OfferTiming.WEEKDAYS.WEDNESDAY.name();
            case R.id.toggleThursday:
                return OfferTiming.WEEKDAYS.THURSDAY.name();
            case R.id.toggleFriday:
                return OfferTiming.WEEKDAYS.FRIDAY.name();
            case R.id.toggleSaturday:
                return OfferTiming.WEEKDAYS.SATURDAY.name();
            case R.id.toggleSunday:
                return OfferTiming.WEEKDAYS.SUNDAY.name();
            default:
                return ALL_DAYS;
        }
    }

    private static boolean hasDay(Offer offer, String day) {
        for (OfferTiming timing : offer.getOfferTimings()) {
            // Matching ignores case, so "Monday" and "MONDAY" count as the same day.
            if (timing.getDay().equalsIgnoreCase(day)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "All" and single days exclude each other: choosing All replaces the days, choosing a day
     * drops All. Days are kept in week order, which Offer's description of the timings expects.
     */
    private static void setDay(Offer offer, String day, boolean selected) {
        List<OfferTiming> timings = offer.getOfferTimings();
        // Walks backwards so that removing an entry does not skip the next one. Selecting or
        // deselecting a day first removes that same day, so it is never stored twice. Selecting
        // also removes every entry when the day is All, and removes the All entry when a single
        // day is chosen.
        for (int i = timings.size() - 1; i >= 0; i--) {
            String existing = timings.get(i).getDay();
            if (existing.equalsIgnoreCase(day) || (selected && (day.equals(ALL_DAYS) || existing.equalsIgnoreCase(ALL_DAYS)))) {
                timings.remove(i);
            }
        }
        if (selected) {
            OfferTiming timing = new OfferTiming();
            timing.setDay(day);
            // There is no time-of-day input: a chosen day runs from midnight to its last second.
            timing.setStart(0);
            // 86399 is 24 × 3600 − 1, the last second of the day counted from midnight.
            timing.setEnd(86399);
            int index = 0;
            if (!day.equals(ALL_DAYS)) {
                int ordinal = OfferTiming.WEEKDAYS.valueOf(day).ordinal();
                // Moves index past entries whose WEEKDAYS ordinal is smaller, so the new day goes
                // before the first later day. The All entry never reaches valueOf here, because
                // choosing a single day removed it above.
                while (index < timings.size() && OfferTiming.WEEKDAYS.valueOf(timings.get(index).getDay().toUpperCase()).ordinal() < ordinal) {
                    index++;
                }
            }
            // All goes in at index 0, and after the removal above it is the only entry.
            timings.add(index, timing);
        }
    }

    public static void bindStartDate(EditText editText, BindableOffer offer) {
        if (offer != null) {
            // Comparing before setting keeps a rebind from touching a field whose date is
            // unchanged.
            setTextIfChanged(editText, formatDate(offer.getOffer().getStartsOn()));
        }
    }

    public static void bindEndDate(EditText editText, BindableOffer offer) {
        if (offer != null) {
            setTextIfChanged(editText, formatDate(offer.getOffer().getExpiresOn()));
        }
    }

    /**
     * Seconds to the "MMM dd, yyyy" text the validity page shows; 0 (no date yet) gives "".
     */
    private static String formatDate(long seconds) {
        // Dates are stored in seconds, and any value of 0 or below counts as unset.
        if (seconds <= 0) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // The seconds are turned back into device-local calendar fields, so the day shown follows
        // the device time zone.
        calendar.setTimeInMillis(seconds * 1000L);
        return Utility.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static void setTextIfChanged(TextView textView, CharSequence text) {
        // Equal text is left alone, so rebinds do not reset the cursor or fire text watchers.
        // TextUtils.equals compares characters, so a Spanned and a String with the same text count
        // as equal.
        if (!TextUtils.equals(textView.getText(), text)) {
            textView.setText(text);
        }
    }

    /**
     * Shows the first logo of the user's restaurants. It is fetched once per view: rebinds for
     * other changes keep the image already requested.
     */
    public static void bindRestaurantImage(final ImageView imageView, BindableOffer offer) {
        String imageUrls = RestaurantAppUser.getInstance().getImageUrls();
        // The tag is set before the request, so a view that already started a fetch never starts
        // another, even if the download failed. A null bitmap leaves the view's current image in
        // place.
        if (offer == null || TextUtils.isEmpty(imageUrls) || imageView.getTag() != null) {
            return;
        }
        // The URLs are joined by " : ", and only the first one is fetched.
        String imageUrl = imageUrls.split(" : ")[0];
        imageView.setTag(imageUrl);
        WebServiceHelper.sendImageRequest(new RestaurantImageApi(imageUrl), new WebServiceHelper.ImageDownload<Bitmap>() {
            @Override
            public void onImageDownloaded(Bitmap bitmap) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    public static void bindRestaurantNames(TextView textView, BindableOffer offer) {
        if (offer != null) {
            // Names are stored joined by " : " and shown separated by commas, so "A : B" becomes
            // "A, B".
            setTextIfChanged(textView, RestaurantAppUser.getInstance().getRestaurantNames().replace(" : ", ", "));
        }
    }

    public static void bindPreviewTitle(TextView textView, BindableOffer offer) {
        if (offer != null) {
            // The title shown here is the one buildPreview set on the wrapper, which is the
            // summary line.
            setTextIfChanged(textView, offer.getTitle());
        }
    }

    public static void bindPreviewSubtitle(TextView textView, BindableOffer offer) {
        if (offer != null) {
            setTextIfChanged(textView, offer.getSubtitle());
        }
    }

    public static void bindPreviewDetail(TextView textView, BindableOffer offer) {
        if (offer == null) {
            return;
        }
        // The payment mode in the line is whatever classify returns for the offer's payment
        // constraint.
        setTextIfChanged(textView, textView.getResources().getString(R.string.offers_preview_payment_mode, getPaymentMode(offer.getOffer())));
    }

    /**
     * The terms are the descriptions buildPreview refreshed (minimum order, payment methods and
     * the reward), joined as an offer's card and detail show them.
     */
    public static void bindPreviewFooter(TextView textView, BindableOffer offer) {
        if (offer == null) {
            return;
        }
        // A temporary OfferItemViewModel with a null second argument is built only to reuse its
        // text, and trim removes whitespace around the joined result.
        setTextIfChanged(textView, new OfferItemViewModel(offer.getOffer(), null).getConditionsAndRewardsText().trim());
    }

    /**
     * Prepares the last page: the offer is named after its summary line, and the validity line and
     * the terms are built. The pages edited the condition and the reward in place, so their
     * descriptions are refreshed from the entered values.
     */
    public void buildPreview(Resources resources) {
        Offer offer = bindableOffer.getOffer();
        // Only the first condition of the first group is refreshed, the one that addMissingParts
        // guarantees and the pages edit.
        for (Constraint constraint : offer.getConditionGroups().get(0).getConditions().get(0).getConstraints()) {
            constraint.refreshDescription();
        }
        getReward(offer).refreshDescription();

        // The title is the plain text of the summary, so the template's spans are dropped. It
        // overwrites any title typed into the offer-name field.
        offer.setTitle(getRewardSummary(offer).toString());
        bindableOffer.setTitle(offer.getTitle());
        // The validity string takes three arguments: the formatted start date, the formatted end
        // date and the days text. An unset date gives an empty string.
        bindableOffer.setSubtitle(resources.getString(R.string.offers_preview_validity,
                formatDate(offer.getStartsOn()), formatDate(offer.getExpiresOn()), getDaysText(resources, offer)));
        // A single notifyChange after both setters lets the preview adapters read the new title
        // and subtitle together.
        bindableOffer.notifyChange();
    }

    private static String getDaysText(Resources resources, Offer offer) {
        // All takes precedence over any single days also stored. Otherwise the days are listed in
        // stored order, so MONDAY and FRIDAY give "Monday, Friday", and no timings give an empty
        // string.
        if (hasDay(offer, ALL_DAYS)) {
            return resources.getString(R.string.offers_all_days);
        }
        List<String> days = new ArrayList<String>();
        for (OfferTiming timing : offer.getOfferTimings()) {
            days.add(Utility.capitalize(timing.getDay()));
        }
        return TextUtils.join(", ", days);
    }

    /**
     * Called after the wizard moved one page. The pages share this model, so the bindings re-read
     * the offer as it was edited on the page that was left.
     */
    public void changeFragmentPosition(boolean forward) {
        // position is never clamped; it stays right only if there is exactly one call per page
        // move.
        position += forward ? 1 : -1;
        LogHelper.logEvent("CreateOfferVM", "Page " + position);
        // Notifies observers of this model, not of the offer, so bindings to the model re-read its
        // values.
        notifyChange();
    }

    /**
     * Sends the offer for every restaurant of the user.
     */
    public void submitOffer(final ApiResponseInterface callback) {
        Offer offer = bindableOffer.getOffer();
        // The ids are stored joined by " : ". Copying the fixed-size Arrays.asList result into an
        // ArrayList gives the offer a list that can grow or shrink.
        offer.setRestaurantIds(new ArrayList<String>(Arrays.asList(RestaurantAppUser.getInstance().getRestaurantIds().split(" : "))));

        CreateOfferApi createOfferApi = new CreateOfferApi();
        createOfferApi.sendOffer(offer);
        // Without it the form params are sent instead of the JSON body.
        createOfferApi.setContentType("application/json");

        WebServiceHelper.sendRequest(createOfferApi, new WebServiceHelper.Callback<RawResponse, DraveVanErrorResponse>() {
            @Override
            public void onSuccess(RawResponse response) {
                // Both outcomes log the raw body before the caller's callback runs.
                LogHelper.logEvent("CreateOfferVM", response.getBody());
                callback.onSuccess();
            }

            @Override
            public void onError(DraveVanErrorResponse response) {
                LogHelper.logEvent("CreateOfferVM", response.getResponseBody());
                callback.onError(response.getErrorType());
            }
        });
    }

    /**
     * Only an offer with a discount is worth keeping as a draft.
     */
    public boolean hasDiscount() {
        // A value of 0, the default from addMissingParts, means no discount, whether the reward is
        // a percentage or flat.
        return getReward(bindableOffer.getOffer()).getValue() > 0;
    }

    public void setStartDate(long millis) {
        // The offer stores seconds, so the picker's milliseconds are divided and the remainder
        // dropped: 1,700,000,000,123 ms becomes 1,700,000,000 s.
        bindableOffer.getOffer().setStartsOn(millis / 1000L);
        bindableOffer.notifyChange();
    }

    /**
     * 0 clears the end date.
     */
    public void setEndDate(long millis) {
        // 0 ms becomes 0 s, which formatDate shows as an empty field.
        bindableOffer.getOffer().setExpiresOn(millis / 1000L);
        bindableOffer.notifyChange();
    }

    public boolean hasOfferTimings() {
        // True once any day is selected, All included.
        return !bindableOffer.getOffer().getOfferTimings().isEmpty();
    }

    /**
     * Set on both discount-type radios: the percentage radio makes the reward a percentage, the
     * amount radio a flat discount.
     */
    public View.OnClickListener createDiscountTypeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type follows the clicked view's id, so any view other than radioPercentage
                // makes the discount flat. The value is kept, so a 20% discount becomes a flat 20.
                setPercentage(getReward(bindableOffer.getOffer()), v.getId() == R.id.radioPercentage);
                // Tells the model's own observers that the discount type changed, apart from the
                // offer bindings notified on the next line.
                notifyPropertyChanged(PROPERTY_PERCENTAGE_DISCOUNT);
                bindableOffer.notifyChange();
            }
        };
    }

    public boolean isPercentageDiscount() {
        // Read from the reward on every call, so it follows both the click listener and the type
        // saved in a draft.
        return getReward(bindableOffer.getOffer()).isPercentage();
    }
}
