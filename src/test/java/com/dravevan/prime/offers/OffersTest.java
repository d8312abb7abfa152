/*
 * Exercises the Offers screens end to end through MainActivity: each test logs in, opens Offers,
 * then taps cards, toggles, date pickers and dialogs and checks both the views and the server
 * state read back through state(). Cards are reached through card(tab, position), which scrolls
 * the tab's list and binds the row, and the detail screen through openDetail. Several texts are
 * compared at once by joining views with newlines into one string. Some tests rebuild the activity
 * with recreate to check that listings, the detail screen and open dialogs still answer
 * afterwards. The expected titles, codes and counts are those of the seeded offers: two active and
 * one archived.
 */
package com.dravevan.prime.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevan.prime.R;
import com.dravevan.prime.databinding.FragmentCreateOfferBinding;
import com.dravevan.prime.databinding.FragmentDescriptionBinding;
import com.dravevan.prime.databinding.FragmentOfferDetailBinding;
import com.dravevan.prime.databinding.FragmentOffersListingBinding;
import com.dravevan.prime.databinding.FragmentPreviewBinding;
import com.dravevan.prime.databinding.OfferItemBinding;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.offers.fragments.CreateOfferFragment;
import com.dravevan.prime.offers.fragments.OfferDetailFragment;
import com.dravevan.prime.offers.fragments.OffersFragment;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The Offers jobs, from the drawer of MainActivity, against the stand-in backend.
 */
public class OffersTest extends OffersTestCase {

    /**
     * Clicks the first active card, waits until the detail fragment is current, then binds its
     * view; the returned binding is the one behind the detail screen on display, so its fields and
     * toggle act on that screen.
     */
    private FragmentOfferDetailBinding openDetail() throws Exception {
        card(0, 0).container.performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof OfferDetailFragment);
        return bound(activity.getCurrentFragment().getView());
    }

    /**
     * The card's alpha: dimmed while the offer is switched off.
     */
    private static float alpha(OfferItemBinding card) {
        // Reads the alpha of the card root's first child, not of the root itself; the tests expect
        // 0.6 for a switched-off offer and 1 once it is on.
        return ((ViewGroup) card.getRoot()).getChildAt(0).getAlpha();
    }

    @Test
    public void tabsListTheOffersOfTheirStatus() throws Exception {
        openOffers();
        // The first seeded offer as stored, so the card's dates can be compared with its starts_on
        // and expires_on seconds formatted the same way by day.
        JSONObject seeded = state().getJSONArray("offers").getJSONObject(0);

        OfferItemBinding card = card(0, 0);
        assertEquals(2, list(0).getAdapter().getItemCount());
        assertEquals("id 0d11", card.offersItemCode.getText().toString());
        assertEquals("Flat 20% off above Rs 450", card.offersItemTitle.getText().toString());
        // The start date ends in " to " so that it reads as a range together with the expiry text
        // beside it.
        assertEquals(day(seeded.getLong("starts_on")) + " to ", card.startDateText.getText().toString());
        assertEquals(day(seeded.getLong("expires_on")), card.expiryDateText.getText().toString());
        // The day count and its label are joined with a newline because the label itself spans two
        // lines, giving 10, Days and Completed.
        assertEquals("10\nDays\nCompleted", card.dayCountText.getText() + "\n" + card.daysLabelText.getText());
        assertEquals("14", card.usageCountText.getText().toString());
        assertTrue(card.statusToggle.isChecked());
        // The second active card is switched off, which the test checks only through its dimmed
        // alpha.
        assertEquals(0.6f, alpha(card(0, 1)), 0f);

        // The tab strip's first child is the LinearLayout holding one view per tab; clicking the
        // second entry must move the pager to page 1.
        LinearLayout tabs = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.offer_tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem() == 1);
        // The selected tab's label turns white while the other goes grey, read from each tab's
        // first TextView.
        assertEquals(activity.getColor(R.color.white), ((TextView) ((LinearLayout) tabs.getChildAt(1)).getChildAt(0)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.grey_4d4d4d), ((TextView) ((LinearLayout) tabs.getChildAt(0)).getChildAt(0)).getCurrentTextColor());
        // Tab 1 lists the single archived offer.
        assertEquals(1, list(1).getAdapter().getItemCount());
        assertEquals("Diwali 25% off", card(1, 0).offersItemTitle.getText().toString());
    }

    @Test
    public void cardOpensDetailAndBackArrowReturns() throws Exception {
        openOffers();
        FragmentOfferDetailBinding detail = openDetail();

        // The detail fields joined with newlines: an uppercase ID prefix unlike the card's
        // lowercase one, the title, the validity days as a range and the usage count.
        assertEquals("ID 0d11\nFlat 20% off above Rs 450\nSUNDAY - SATURDAY\n14",
            detail.idText.getText() + "\n" + detail.nameText.getText() + "\n" + detail.validityText.getText() + "\n" + detail.usageCountText.getText());
        // The terms come as one text with a line per condition: minimum order, payment modes,
        // discount and its cap.
        assertEquals("Minimum Order of Rs450\nOffer valid on Cod, Card, NetBanking, Wallet payments only\n"
            + "Get 20% on the total\nMaximum discount upto Rs100", detail.termsText.getText().toString());

        // The actionview_menu view serves as the back arrow on the detail screen; tapping it must
        // bring the listing back.
        activity.findViewById(R.id.actionview_menu).performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof OffersFragment);
        // The screen comes back from the back stack and can be left again.
        openDetail();
    }

    @Test
    public void cardToggleSwitchesOfferOnAfterYes() throws Exception {
        openOffers();
        OfferItemBinding card = card(0, 1);
        // The toggle of a switched-off offer asks first, and the question must be the activate
        // one.
        card.statusToggle.performClick();
        waitFor(() -> dialog().isShowing());
        assertEquals(activity.getString(R.string.activate_offer), ((TextView) dialog().findViewById(R.id.dialog_text)).getText().toString());
        dialog().findViewById(R.id.btn_yes).performClick();

        // Waits for both effects of Yes: the second stored offer's status becomes 2 and the card's
        // dimming lifts to full alpha.
        waitFor(() -> state().getJSONArray("offers").getJSONObject(1).getInt("status") == 2 && alpha(card) == 1f);
        assertTrue(card.statusToggle.isChecked());
    }

    @Test
    public void detailToggleNoPutsItBackAndYesSwitches() throws Exception {
        openOffers();
        FragmentOfferDetailBinding detail = openDetail();
        // On a switched-on offer the toggle asks whether to close it.
        detail.statusToggle.performClick();
        waitFor(() -> dialog().isShowing());
        assertEquals(activity.getString(R.string.are_you_sure_close_offer), ((TextView) dialog().findViewById(R.id.dialog_text)).getText().toString());
        dialog().findViewById(R.id.btn_no).performClick();
        // performClick has already flipped the switch, so No must put it back to checked while the
        // stored status stays 2.
        waitFor(() -> detail.statusToggle.isChecked());
        assertEquals(2, state().getJSONArray("offers").getJSONObject(0).getInt("status"));

        detail.statusToggle.performClick();
        waitFor(() -> dialog().isShowing());
        dialog().findViewById(R.id.btn_yes).performClick();
        // Yes stores status 3 and the switch stays off.
        waitFor(() -> state().getJSONArray("offers").getJSONObject(0).getInt("status") == 3);
        assertFalse(detail.statusToggle.isChecked());
    }

    @Test
    public void extendStoresNewExpiryAndListsShowIt() throws Exception {
        openOffers();
        // Extends the archived offer by picking a date 40 days ahead on its card's expiry field.
        pickDate(card(1, 0).expiryDateText, 40);
        // daysFromNow gives milliseconds while day takes seconds, hence the division by 1000.
        String expiry = day(daysFromNow(40) / 1000L);
        // The confirmation with a btn_yes shows once the new expiry is saved; the third stored
        // offer is the archived one shown on tab 1.
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.btn_yes) != null);
        assertEquals(expiry, day(state().getJSONArray("offers").getJSONObject(2).getLong("expires_on")));

        // Both tabs reload: the offer has moved from Archived to Active.
        dialog().findViewById(R.id.btn_yes).performClick();
        // After Yes the archived tab empties and the active tab grows from 2 to 3, so both lists
        // were fetched again.
        waitFor(() -> list(1).getAdapter().getItemCount() == 0 && list(0).getAdapter().getItemCount() == 3);
        // The moved offer is the third active card and shows the new expiry.
        assertEquals(expiry, card(0, 2).expiryDateText.getText().toString());
    }

    @Test
    public void extendFromDetail() throws Exception {
        openOffers();
        FragmentOfferDetailBinding detail = openDetail();
        // The detail screen's own expiry field opens the same picker for the first active offer.
        pickDate(detail.expiryDateText, 40);

        // From the detail screen the confirmation is waited for by its dialog_text view rather
        // than a yes button.
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.dialog_text) != null);
        assertEquals(activity.getString(R.string.offer_will_be_valid_until_new_date), ((TextView) dialog().findViewById(R.id.dialog_text)).getText().toString());
        String expiry = day(daysFromNow(40) / 1000L);
        assertEquals(expiry, day(state().getJSONArray("offers").getJSONObject(0).getLong("expires_on")));
        // The detail field takes the new date some time after the save, so it is polled rather
        // than read at once.
        waitFor(() -> expiry.equals(detail.expiryDateText.getText().toString()));
    }

    @Test
    public void createdOfferIsStoredAndListed() throws Exception {
        openOffers();
        FragmentCreateOfferBinding wizard = wizardUpToPreview();
        FragmentPreviewBinding preview = page();
        // On the preview page the wizard's Next button reads send_offer.
        assertEquals(activity.getString(R.string.send_offer), wizard.btnNext.getText().toString());
        // The title is built from the description page's values: a minimum of 450 in rupees and 20
        // percent.
        assertEquals("Buy worth \u20B9450 get 20% off", preview.titleText.getText().toString());
        assertTrue(preview.validityText.getText().toString().endsWith("on all days"));
        assertEquals("Payment: All", preview.paymentModeText.getText().toString());
        // The restaurant image is set later than the texts, so its drawable is waited for.
        waitFor(() -> preview.restaurantImage.getDrawable() != null);

        wizard.btnNext.performClick();
        // Sending returns to the listing, whose active tab then counts 3.
        waitFor(() -> activity.getCurrentFragment() instanceof OffersFragment && list(0).getAdapter().getItemCount() == 3);
        // The new offer is the fourth stored one, after the three seeded offers.
        JSONObject sent = state().getJSONArray("offers").getJSONObject(3);
        assertEquals("Buy worth \u20B9450 get 20% off", sent.getString("title"));
        // The date picked 10 days ahead becomes expires_on.
        assertEquals(day(daysFromNow(10) / 1000L), day(sent.getLong("expires_on")));
        // The offer is tied to a single restaurant id, sent as a string.
        assertEquals("[\"11\"]", sent.getJSONArray("restaurant_ids").toString());
        JSONObject reward = sent.getJSONArray("reward_groups").getJSONObject(0).getJSONArray("rewards").getJSONObject(0);
        // The reward fields joined: type PERCENTAGE, value 20 and cap 100, all from the
        // description page.
        assertEquals("PERCENTAGE 20 100", reward.getString("reward_type") + " " + reward.getInt("reward_value") + " " + reward.getInt("max_reward_value"));
        // A sent offer leaves no draft behind.
        assertNull(RestaurantAppUser.getInstance().getDraftOffer());
    }

    @Test
    public void leavingWithDiscountKeepsDraftToContinueOrDiscard() throws Exception {
        openOffers();
        openWizard();
        // A flat 50 off above 300 with no cap; leaving with a discount filled in must keep a
        // draft.
        describe("300", false, "50", "");
        activity.onBackPressed();
        waitFor(() -> activity.getCurrentFragment() instanceof OffersFragment);
        // The draft is kept as JSON text, checked here by its reward value.
        assertTrue(RestaurantAppUser.getInstance().getDraftOffer().contains("\"reward_value\":50"));

        // The create button now offers the draft: Continue brings its values back.
        openWizard();
        // Continuing restores the minimum, the discount and the flat-amount choice.
        FragmentDescriptionBinding description = page();
        assertEquals("300 50", description.payableAmountEdit.getText() + " " + description.discountEdit.getText());
        assertTrue(description.radioAmount.isChecked());

        // No thanks drops it and starts afresh from the templates.
        activity.onBackPressed();
        waitFor(() -> activity.getCurrentFragment() instanceof OffersFragment);
        // With a draft saved, the create button first asks about it: the negative button drops the
        // draft, then the positive button of the template dialog that follows opens an empty
        // wizard.
        activity.findViewById(R.id.fab_create_offer).performClick();
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(RestaurantAppUser.getInstance().getDraftOffer());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> page() != null);
        // The discount field is empty, not the 50 of the dropped draft.
        assertEquals("", ((FragmentDescriptionBinding) page()).discountEdit.getText().toString());
    }

    /**
     * What a rotation does: the activity is rebuilt with every fragment and dialog on screen.
     */
    private void recreate() throws Exception {
        controller.recreate();
        // The field must be reassigned, or every later lookup would read the views of the
        // destroyed activity.
        activity = controller.get();
        waitFor(() -> true);
    }

    @Test
    public void listingsComeBackAfterRecreation() throws Exception {
        openOffers();
        // The listing's binding is the one on screen.
        assertTrue(listing(0).getView().getTag() instanceof FragmentOffersListingBinding);
        recreate();
        // After the rebuild both tabs list their offers again: 2 active and 1 archived.
        waitFor(() -> list(0).getAdapter().getItemCount() == 2 && list(1).getAdapter().getItemCount() == 1);

        // Scrolling the active list must still hide the create button, read as alpha 0, in the
        // rebuilt activity.
        list(0).scrollBy(0, 50);
        waitFor(() -> activity.findViewById(R.id.fab_create_offer).getAlpha() == 0f);
        // Extending from the archived tab must still move the offer across after the rebuild.
        pickDate(card(1, 0).expiryDateText, 40);
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.btn_yes) != null);
        dialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> list(1).getAdapter().getItemCount() == 0 && list(0).getAdapter().getItemCount() == 3);
    }

    @Test
    public void detailComesBackAfterRecreation() throws Exception {
        openOffers();
        openDetail();
        recreate();
        // The detail screen is restored as the current fragment, showing the same offer.
        FragmentOfferDetailBinding detail = bound(activity.getCurrentFragment().getView());
        assertEquals("ID 0d11\nFlat 20% off above Rs 450", detail.idText.getText() + "\n" + detail.nameText.getText());

        // Its toggle must still lead to a dialog whose Yes closes the offer.
        detail.statusToggle.performClick();
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.btn_yes) != null);
        dialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> state().getJSONArray("offers").getJSONObject(0).getInt("status") == 3);
    }

    @Test
    public void draftAndTemplateDialogsAnswerAfterRecreation() throws Exception {
        openOffers();
        openWizard();
        describe("300", false, "50", "");
        activity.onBackPressed();
        waitFor(() -> activity.getCurrentFragment() instanceof OffersFragment);
        // With a draft saved, the create button raises the draft question, and the activity is
        // rebuilt while it is showing.
        activity.findViewById(R.id.fab_create_offer).performClick();
        waitFor(() -> dialog().isShowing());

        recreate();
        // The rebuilt dialog's negative button must still drop the draft; after a second rebuild
        // the template dialog's positive button must still open the wizard.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(RestaurantAppUser.getInstance().getDraftOffer());
        recreate();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> activity.getCurrentFragment() instanceof CreateOfferFragment && page() != null);
    }

    @Test
    public void detailShowsConsecutiveDaysAsRange() throws Exception {
        // Logs in without openOffers so the offer can be changed on the server before the listing
        // first loads.
        activity = logIn();
        // Gives the first offer timings on Tuesday and Wednesday only.
        call("PUT", "/restaurant/restaurant_product/offers/5f1a2b3c4d5e6f7a8b9c0d11?session_token="
            + RestaurantAppUser.getInstance().getSessionToken(), "{\"offer_timings\":[{\"day\":\"TUESDAY\",\"start\":0,\"end\":86399},"
            + "{\"day\":\"WEDNESDAY\",\"start\":0,\"end\":86399}]}");
        openOffersFromDrawer();

        // Two adjacent days show as a range with a dash, in the same form as the seeded SUNDAY -
        // SATURDAY.
        assertEquals("TUESDAY - WEDNESDAY", openDetail().validityText.getText().toString());
    }
}
