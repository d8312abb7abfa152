/*
 * Helpers shared by the Offers tests: the trip from the drawer, lookup of the two tab listings
 * through the ViewPager's fragment tags, binding of cards and wizard pages, date picking, dialog
 * tapping and the formatting used to predict on-screen dates. Every helper reads the activity
 * field, so tests must set it after logIn or a rebuild before calling them. Most steps click a
 * view and then wait on a condition, because their effects only become visible once that condition
 * holds.
 */
package com.dravevan.prime.offers;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevan.prime.AppTestCase;
import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.databinding.FragmentCreateOfferBinding;
import com.dravevan.prime.databinding.FragmentDescriptionBinding;
import com.dravevan.prime.databinding.FragmentValidityBinding;
import com.dravevan.prime.databinding.OfferItemBinding;
import com.dravevan.prime.offers.fragments.CreateOfferFragment;
import com.dravevan.prime.offers.fragments.OffersFragment;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/**
 * Drives the Offers screens as the user does, from the drawer of MainActivity after login.
 */
public abstract class OffersTestCase extends AppTestCase {
    /**
     * DraveVanApplication.API_BASE_URL_SETTING, which is package-private.
     */
    private static final String API_BASE_URL_SETTING = "api_base_url";

    /**
     * The activity every helper works on; set by openOffers and to be replaced by tests whenever
     * the activity is rebuilt.
     */
    protected MainActivity activity;

    /**
     * Logs in and opens Offers from the drawer; returns once both tabs have asked for their offers.
     */
    protected void openOffers() throws Exception {
        activity = logIn();
        openOffersFromDrawer();
        // Each tab hides its loader once its request has come back, so both listings have settled
        // by the time this returns.
        waitFor(() -> !loader(0).isShown() && !loader(1).isShown());
    }

    protected void openOffersFromDrawer() throws Exception {
        // The drawer is opened first; position 3 of its list is the Offers entry.
        activity.openDrawer();
        ((ListView) activity.findViewById(R.id.lvItems)).performItemClick(null, 3, 3);
        // The drawer selects its entry once it has had time to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The second tab's listing must also have a view, since later helpers read both tabs.
        waitFor(() -> activity.getCurrentFragment() instanceof OffersFragment && listing(1) != null
            && listing(1).getView() != null);
    }

    /**
     * The listing of tab 0 (active) or 1 (archived).
     */
    protected Fragment listing(int tab) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so the tab
        // number is the position in that tag.
        return activity.getCurrentFragment().getChildFragmentManager()
            .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
    }

    protected RecyclerView list(int tab) {
        return listing(tab).getView().findViewById(R.id.offersList);
    }

    private View loader(int tab) {
        return listing(tab).getView().findViewById(R.id.loader);
    }

    protected OfferItemBinding card(int tab, int position) throws Exception {
        // Scrolling first gets the row laid out; findViewHolderForAdapterPosition returns null for
        // rows that are not.
        list(tab).scrollToPosition(position);
        waitFor(() -> list(tab).findViewHolderForAdapterPosition(position) != null);
        return bound(list(tab).findViewHolderForAdapterPosition(position).itemView);
    }

    protected static <T extends ViewDataBinding> T bound(View root) {
        // DataBindingUtil.bind hands back the binding a view already has, so helpers act on the
        // binding the screen uses; executePendingBindings pushes pending values into the views
        // before they are read.
        T binding = DataBindingUtil.bind(root);
        binding.executePendingBindings();
        return binding;
    }

    /**
     * The texts of the shown text views under view, one a line.
     */
    protected static String texts(View view) {
        // A TextView yields its text plus a newline only while shown; anything else is walked
        // depth-first, so texts come in layout order.
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof test in the loop condition lets a plain View end the walk with an empty
        // string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    protected static String day(long seconds) {
        // Short weekday, two-digit day, short month and two-digit year in the default locale and
        // time zone; seconds are turned into milliseconds for Date.
        return new SimpleDateFormat("E, dd MMM yy").format(new Date(seconds * 1000L));
    }

    protected static long daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adds calendar days at the current time of day and returns milliseconds, which callers
        // divide by 1000 before passing to day.
        calendar.add(Calendar.DATE, days);
        return calendar.getTimeInMillis();
    }

    protected static Dialog dialog() {
        // The latest dialog Robolectric has recorded, which may already be dismissed, so callers
        // check isShowing or its type.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps field and picks the day daysFromNow days ahead in the date picker it opens.
     */
    protected void pickDate(View field, int daysFromNow) throws Exception {
        // The dialog shown before the click is kept so the wait ends only on a new date picker,
        // not on one left from an earlier pick.
        Dialog before = dialog();
        field.performClick();
        waitFor(() -> dialog() != before && dialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(daysFromNow(daysFromNow));
        // Calendar.MONTH is zero-based, as updateDate expects.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Confirming through the positive button hands the date to the picker's listener as a
        // user's tap would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    protected void tapDialogButton(int which) throws Exception {
        // Only a showing AlertDialog is accepted, so a leftover or date-picker dialog is never
        // tapped.
        waitFor(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        ((AlertDialog) dialog()).getButton(which).performClick();
        waitFor(() -> true);
    }

    /**
     * The wizard page on screen.
     */
    @SuppressWarnings("unchecked")
    protected <T extends ViewDataBinding> T page() {
        // Reads the fragment in offerChildFragmentContainer, where the wizard shows its pages; the
        // cast follows the type the caller expects, so a wrong type fails where the result is
        // used.
        return (T) bound(activity.getSupportFragmentManager().findFragmentById(R.id.offerChildFragmentContainer).getView());
    }

    /**
     * Taps the create button and picks the template, up to the first page of the wizard; closes
     * the demo shown on first use.
     */
    protected FragmentCreateOfferBinding openWizard() throws Exception {
        activity.findViewById(R.id.fab_create_offer).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> activity.getCurrentFragment() instanceof CreateOfferFragment && page() != null);
        // The demo layout is looked for in the latest dialog; when it is absent, that dialog is
        // some other one and is left alone.
        if (dialog().findViewById(R.id.demoLayout) != null) {
            dialog().findViewById(R.id.rootLayout).performClick();
        }
        // Returns the wizard's own binding, which holds the Next button, not the page's.
        return bound(activity.getCurrentFragment().getView());
    }

    protected void describe(String minimum, boolean percentage, String discount, String maximum) throws Exception {
        FragmentDescriptionBinding description = page();
        description.payableAmountEdit.setText(minimum);
        (percentage ? description.radioPercentage : description.radioAmount).performClick();
        description.discountEdit.setText(discount);
        description.maxDiscountEdit.setText(maximum);
        waitFor(() -> true);
    }

    /**
     * Runs the wizard with a valid offer up to its preview: 20 % off above 450 (at most 100), from
     * tomorrow for 10 days, on every day.
     */
    protected FragmentCreateOfferBinding wizardUpToPreview() throws Exception {
        FragmentCreateOfferBinding wizard = openWizard();
        describe("450", true, "20", "100");
        wizard.btnNext.performClick();
        waitFor(() -> page() instanceof FragmentValidityBinding);
        FragmentValidityBinding validity = page();
        // secondEditText takes tomorrow and firstEditText the day 10 days ahead; the sent
        // expires_on matches the 10-day pick.
        pickDate(validity.secondEditText, 1);
        pickDate(validity.firstEditText, 10);
        // toggleAll selects every day, which the preview reports as on all days.
        validity.toggleAll.performClick();
        wizard.btnNext.performClick();
        // Leaving the validity page is the sign that its values were accepted.
        waitFor(() -> !(page() instanceof FragmentValidityBinding));
        return wizard;
    }

    /**
     * Runs action while the API setting points at a path the stand-in does not serve, so each
     * request made meanwhile is answered with an HTTP error.
     */
    protected static void withServerError(Callable action) throws Exception {
        // The current setting is kept and put back in finally, so a failing action cannot leave
        // later requests aimed at the wrong path.
        String setting = System.getProperty(API_BASE_URL_SETTING);
        // Appending /gone keeps the host but changes every request path.
        System.setProperty(API_BASE_URL_SETTING, setting + "/gone");
        try {
            action.run();
        } finally {
            System.setProperty(API_BASE_URL_SETTING, setting);
        }
    }

    /**
     * A local interface whose run may throw checked exceptions; it is not
     * java.util.concurrent.Callable.
     */
    protected interface Callable {
        void run() throws Exception;
    }
}
