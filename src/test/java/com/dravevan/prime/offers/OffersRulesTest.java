/*
 * Covers the edge paths of the Offers screens: load errors and empty lists in the two listing
 * tabs, failed status and expiry changes on a card, the field checks of the create-offer wizard,
 * and retry after a failed send. It uses OffersTestCase helpers to open the screens, fill the
 * description, pick dates and force server errors. It compares the app with the server's offer
 * list, read through state(). Tab 1 is the Archived list.
 */
package com.dravevan.prime.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravevan.prime.R;
import com.dravevan.prime.databinding.FragmentCreateOfferBinding;
import com.dravevan.prime.databinding.FragmentDescriptionBinding;
import com.dravevan.prime.databinding.FragmentPreviewBinding;
import com.dravevan.prime.databinding.FragmentValidityBinding;
import com.dravevan.prime.databinding.OfferItemBinding;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.offers.fragments.CreateOfferFragment;
import com.dravevan.prime.offers.fragments.OffersFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The states, checks and error paths the Offers jobs rest on.
 */
public class OffersRulesTest extends OffersTestCase {

    private View shown(int tab, int id) {
        // Looks the view up inside the listing fragment of the given tab, so the same id resolves
        // separately per tab.
        return listing(tab).getView().findViewById(id);
    }

    private void waitForToast(int message) throws Exception {
        // Polls until the latest toast equals the given string resource.
        waitFor(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    private int offerCount() throws Exception {
        // Counts offers on the server, not in the app.
        return state().getJSONArray("offers").length();
    }

    @Test
    public void offlineBothTabsShowNoInternet() throws Exception {
        activity = logIn();
        setOnline(false);
        openOffersFromDrawer();

        for (int tab = 0; tab < 2; tab++) {
            assertEquals(View.VISIBLE, shown(tab, R.id.error_layout).getVisibility());
            assertTrue(texts(shown(tab, R.id.error_layout)).contains(activity.getString(R.string.no_internet_message)));
            assertEquals(View.GONE, shown(tab, R.id.offersList).getVisibility());
        }
    }

    @Test
    public void serverErrorShowsErrorLayout() throws Exception {
        activity = logIn();
        withServerError(() -> {
            openOffersFromDrawer();
            waitFor(() -> shown(0, R.id.error_layout).isShown());
        });

        assertTrue(texts(shown(0, R.id.error_layout)).contains(activity.getString(R.string.something_went_wrong)));
        assertEquals(View.GONE, shown(0, R.id.loader).getVisibility());
    }

    @Test
    public void tabWithoutOffersSaysSo() throws Exception {
        activity = logIn();
        // The one expired offer is extended, which leaves Archived empty.
        call("PUT", "/restaurant/restaurant_product/offers/5f1a2b3c4d5e6f7a8b9c0d33?session_token="
            + RestaurantAppUser.getInstance().getSessionToken(), "{\"expires_on\":" + daysFromNow(5) / 1000L + "}");
        openOffersFromDrawer();

        waitFor(() -> shown(1, R.id.noOrders).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_offers), texts(shown(1, R.id.noOrders)).trim());
        assertEquals(View.GONE, shown(1, R.id.offersList).getVisibility());
        waitFor(() -> list(0).getAdapter().getItemCount() == 3);
    }

    @Test
    public void failedToggleAndExtendShowToastAndChangeNothing() throws Exception {
        openOffers();
        OfferItemBinding card = card(0, 0);
        String expiry = card.expiryDateText.getText().toString();
        card.statusToggle.performClick();
        waitFor(() -> dialog().isShowing());
        withServerError(() -> {
            dialog().findViewById(R.id.btn_yes).performClick();
            waitForToast(R.string.some_error_occured);
            // Clears the toast so the second wait cannot be met by the toast of the failed toggle.
            ShadowToast.reset();
            // Picks a date 40 days ahead as the new expiry while requests still fail.
            pickDate(card.expiryDateText, 40);
            waitForToast(R.string.some_error_occured);
        });

        // Status 2 and the old expiry on the server show that neither failed change was applied,
        // and the card keeps its old date too.
        assertEquals(2, state().getJSONArray("offers").getJSONObject(0).getInt("status"));
        assertEquals(expiry, day(state().getJSONArray("offers").getJSONObject(0).getLong("expires_on")));
        assertEquals(expiry, card.expiryDateText.getText().toString());
    }

    @Test
    public void descriptionChecksItsAmounts() throws Exception {
        openOffers();
        FragmentCreateOfferBinding wizard = openWizard();
        FragmentDescriptionBinding description = page();

        wizard.btnNext.performClick();
        assertEquals(activity.getString(R.string.blank_edit_text), description.payableAmountEdit.getError().toString());
        // A payable amount of 0 is rejected on its own field.
        describe("0", false, "10", "");
        wizard.btnNext.performClick();
        assertEquals(activity.getString(R.string.invalid_discount_amount), description.payableAmountEdit.getError().toString());
        // With the second argument true, 150 is refused as a percent; then 20 with a maximum of 0
        // fails on the maximum field.
        describe("450", true, "150", "");
        wizard.btnNext.performClick();
        assertEquals(activity.getString(R.string.invalid_percent), description.discountEdit.getError().toString());
        describe("450", true, "20", "0");
        wizard.btnNext.performClick();
        assertEquals(activity.getString(R.string.invalid_discount_amount), description.maxDiscountEdit.getError().toString());
        // A flat 500 off 450 fails with the exceeded-value error, and after pending work the
        // wizard is still on the description page.
        describe("450", false, "500", "");
        wizard.btnNext.performClick();
        assertEquals(activity.getString(R.string.discount_has_exceeded_typical_value), description.discountEdit.getError().toString());
        waitFor(() -> true);
        assertTrue(page() instanceof FragmentDescriptionBinding);

        // 450 with 50 off passes and moves the wizard to validity.
        describe("450", false, "50", "");
        wizard.btnNext.performClick();
        waitFor(() -> page() instanceof FragmentValidityBinding);
    }

    @Test
    public void validityChecksDatesAndDays() throws Exception {
        openOffers();
        FragmentCreateOfferBinding wizard = openWizard();
        describe("450", false, "50", "");
        wizard.btnNext.performClick();
        waitFor(() -> page() instanceof FragmentValidityBinding);
        FragmentValidityBinding validity = page();

        // Here secondEditText holds the start and firstEditText the end; the end cannot be picked
        // before the start is set.
        validity.firstEditText.performClick();
        waitForToast(R.string.please_add_first_date);
        wizard.btnNext.performClick();
        assertEquals(activity.getString(R.string.field_required), validity.secondEditText.getError().toString());
        pickDate(validity.secondEditText, 5);
        // An end 2 days out picked after a start 5 days out is refused, and the end field is
        // emptied.
        pickDate(validity.firstEditText, 2);
        waitForToast(R.string.second_date_less);
        assertEquals("", validity.firstEditText.getText().toString());
        pickDate(validity.firstEditText, 7);
        // With both dates valid, Next still needs a weekday; toggling Monday lets it pass, and the
        // preview text ends with it.
        wizard.btnNext.performClick();
        waitForToast(R.string.one_time_range_required);
        assertTrue(page() instanceof FragmentValidityBinding);

        validity.toggleMonday.performClick();
        wizard.btnNext.performClick();
        waitFor(() -> page() instanceof FragmentPreviewBinding);
        assertTrue(((FragmentPreviewBinding) page()).validityText.getText().toString().endsWith("on Monday"));
    }

    @Test
    public void sendOfflineOrFailedKeepsPreviewForRetry() throws Exception {
        openOffers();
        FragmentCreateOfferBinding wizard = wizardUpToPreview();

        // The send fails offline and then on a server error. The wizard stays on
        // CreateOfferFragment and the server still has 3 offers, so the third press must add the
        // fourth.
        setOnline(false);
        wizard.btnNext.performClick();
        waitForToast(R.string.error_no_network);
        setOnline(true);
        withServerError(() -> {
            wizard.btnNext.performClick();
            waitForToast(R.string.server_generic_error);
        });
        assertTrue(activity.getCurrentFragment() instanceof CreateOfferFragment);
        assertEquals(3, offerCount());

        wizard.btnNext.performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof OffersFragment);
        assertEquals(4, offerCount());
    }

    @Test
    public void leavingWithoutDiscountKeepsNoDraft() throws Exception {
        openOffers();
        openWizard();
        // A discount typed and then cleared, followed by leaving the wizard, leaves no draft offer
        // on the user.
        describe("300", false, "50", "");
        describe("300", false, "", "");
        activity.onBackPressed();
        waitFor(() -> activity.getCurrentFragment() instanceof OffersFragment);

        assertNull(RestaurantAppUser.getInstance().getDraftOffer());
    }

    @Test
    public void laterStartThanEndKeepsTheNewStart() throws Exception {
        openOffers();
        FragmentCreateOfferBinding wizard = openWizard();
        describe("450", false, "50", "");
        wizard.btnNext.performClick();
        waitFor(() -> page() instanceof FragmentValidityBinding);
        FragmentValidityBinding validity = page();
        // Start 1 and end 3 are picked, then a new start 5 days out that is later than the end.
        // The toast shows, the new start stays and the end is cleared.
        pickDate(validity.secondEditText, 1);
        pickDate(validity.firstEditText, 3);
        pickDate(validity.secondEditText, 5);
        waitForToast(R.string.second_date_less);

        // Uses the same pattern and locale as the wizard's date text, so the strings compare
        // equal.
        String start = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(daysFromNow(5)));
        // Joins both fields so one assertion shows the start kept and the end emptied.
        assertEquals(start + "|", validity.secondEditText.getText() + "|" + validity.firstEditText.getText());
        pickDate(validity.firstEditText, 7);
        validity.toggleMonday.performClick();
        wizard.btnNext.performClick();
        waitFor(() -> page() instanceof FragmentPreviewBinding);
        assertTrue(((FragmentPreviewBinding) page()).validityText.getText().toString().startsWith("Valid from " + start + " to "));
    }
}
