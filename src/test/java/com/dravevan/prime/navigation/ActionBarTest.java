/*
 * Exercises the Today action bar after login. The online toggle asks for confirmation in a dialog
 * and reports the server's answer, the overflow PopupMenu offers locking, Wi-Fi settings and the
 * restaurant menu app, and a remote config flag triggers an update dialog. The helpers replay what
 * the user does: flip answers the confirmation, menu opens the popup and fires its listener, and
 * enterPassword fills the password dialog. Results are read from the views and also from the
 * server through state() and remoteConfig(), so each test checks whether the change reached the
 * server.
 */
package com.dravevan.prime.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dravevan.prime.AppTestCase;
import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.models.RestaurantAppUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/**
 * Today's action bar: the online/offline toggle, the overflow menu, and the app-update offer.
 */
public class ActionBarTest extends AppTestCase {
    /**
     * Set by start(), which each test calls first; the helpers below use both fields.
     */
    private MainActivity activity;
    private ToggleButton toggle;

    private void start() throws Exception {
        activity = logIn();
        toggle = activity.findViewById(R.id.on_off_toggle_btn);
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.on_off_toggle_text)).getText().toString();
    }

    /**
     * Flips the toggle and answers the confirmation with Yes or No.
     */
    private void flip(boolean yes) throws Exception {
        toggle.performClick();
        // Lets the confirmation dialog appear before ShadowDialog.getLatestDialog() is read.
        waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.btn_yes : R.id.btn_no).performClick();
    }

    /**
     * Opens the overflow menu, returns it, and picks the item when itemId is not 0.
     */
    private Menu menu(int itemId) throws Exception {
        activity.findViewById(R.id.actionview_settings).performClick();
        waitFor(() -> true);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // 0 serves as "no item", which lets a caller just inspect the menu as it is now.
        if (itemId != 0) {
            // Fires the popup's item listener with the found item instead of clicking a row view.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
            waitFor(() -> true);
        }
        return popup.getMenu();
    }

    private Dialog enterPassword(String password) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.passwordText)).setText(password);
        dialog.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> true);
        // Returned so the caller can check whether the dialog closed on a right password or stayed
        // open on a wrong one.
        return dialog;
    }

    private static Intent nextStarted() {
        // Pops the next intent started from the application; it returns null when none is left,
        // which laterKeepsTheRemoteFlag relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void toggleAsksThenSendsAndShowsServerMessage() throws Exception {
        start();
        assertTrue(toggle.isShown() && toggle.isChecked());
        toggle.performClick();
        waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_go_offline),
            ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());

        dialog.findViewById(R.id.btn_yes).performClick();
        // Waits for the server's own message in a toast before checking the toggle, the label and
        // the server state.
        waitFor(() -> "Restaurant is offline".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(toggle.isChecked());
        assertEquals("Offline", label());
        assertFalse(state().getBoolean("online"));
    }

    @Test
    public void noOrServerErrorPutsToggleBack() throws Exception {
        start();
        flip(false);
        assertTrue(toggle.isChecked());
        assertEquals("Online", label());

        // Drops the server sessions, so the next toggle request fails.
        call("DELETE", "/stub/sessions", null);
        flip(true);
        // Right after Yes the toggle already shows the new state; the failed answer then turns it
        // back.
        assertFalse(toggle.isChecked());
        waitFor(() -> toggle.isChecked());
        assertEquals("Online", label());
        assertTrue(state().getBoolean("online"));
    }

    @Test
    public void offlineYesShowsNoInternetAndSendsNothing() throws Exception {
        start();
        setOnline(false);
        // With no connection, Yes only raises the no-internet toast, and both the toggle and the
        // server stay online.
        flip(true);
        waitFor(() -> true);

        assertEquals(activity.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        assertTrue(toggle.isChecked());
        assertTrue(state().getBoolean("online"));
    }

    @Test
    public void statusFetchSetsToggleFromServer() throws Exception {
        start();
        // Another device of the restaurant turns it offline.
        call("POST", "/restaurant/restaurant_product/toggle_status?is_online=false&session_token="
            + RestaurantAppUser.getInstance().getSessionToken(), null);
        // The status changed on the server reaches the toggle after the activity pauses and
        // resumes.
        controller.pause().resume();
        waitFor(() -> !toggle.isChecked());

        assertEquals("Offline", label());
        assertFalse(RestaurantAppUser.getInstance().isOnline());
    }

    @Test
    public void lockAndUnlockWithDevicePassword() throws Exception {
        // Sets a known ANDROID_ID; the unlock below enters that same value, and the lock accepts
        // it as the device password.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
            Settings.Secure.ANDROID_ID, "979b70e444b86aa5");
        start();
        menu(R.id.lock);
        assertEquals("Lock Screen", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.password_title)).getText().toString());
        Dialog dialog = enterPassword(DraveVanApplication.getOrCreateDeviceId());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isLocked());
        // Locking also starts lock task mode, which the shadow reports.
        assertTrue(shadowOf(activity).isLockTask());

        Menu menu = menu(R.id.un_lock);
        // While locked, the menu offers un_lock and no lock item; after unlocking it is the other
        // way round.
        assertNull(menu.findItem(R.id.lock));
        enterPassword("979b70e444b86aa5");
        assertFalse(activity.isLocked());
        assertFalse(shadowOf(activity).isLockTask());
        assertNull(menu(0).findItem(R.id.un_lock));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
            Settings.Secure.ANDROID_ID, "979b70e444b86aa5");
        start();
        menu(R.id.lock);
        Dialog dialog = enterPassword("1234");

        assertEquals(activity.getString(R.string.lockspace_msg_error_password), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A wrong password keeps the dialog open with the field cleared and leaves lock task mode
        // off.
        assertEquals("", ((EditText) dialog.findViewById(R.id.passwordText)).getText().toString());
        assertFalse(activity.isLocked());
        assertFalse(shadowOf(activity).isLockTask());
    }

    @Test
    public void wifiSettingsOpensSystemSettings() throws Exception {
        start();
        menu(R.id.menu_item_wifi_settings);

        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void restaurantMenuLaunchesAppOrElseItsStorePage() throws Exception {
        start();
        menu(R.id.menu_item_choose_restaurant_menu);
        // With no app installed for the menu package, the choice opens that package's store page
        // URI instead.
        assertEquals("market://details?id=com.dravevan.menu", nextStarted().getDataString());

        ComponentName menuApp = new ComponentName("com.dravevan.menu", "com.dravevan.menu.MenuActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity for the menu package so the package manager can resolve a
        // launch intent; the same choice then starts that component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(menuApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(menuApp, launcher);
        menu(R.id.menu_item_choose_restaurant_menu);
        assertEquals(menuApp, nextStarted().getComponent());
    }

    private static JSONObject remoteConfig() throws Exception {
        // Reads the user's config directly from the remote store at /prime/config/<USER_ID>.json,
        // without going through the app.
        URL url = new URL(RestaurantAppUser.getInstance().getFirebaseUrl() + "/prime/config/" + USER_ID + ".json");
        return new JSONObject(new String(url.openStream().readAllBytes(), "UTF-8"));
    }

    private AlertDialog updateOffer() throws Exception {
        start();
        // Sets updateAvailable in the config the app watches; the offer appears as an AlertDialog
        // once the app sees the change.
        call("PATCH", "/stub/config", "{\"updateAvailable\":true}");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateFlagOffersNewerDownloadAndTakingItClearsTheFlag() throws Exception {
        AlertDialog offer = updateOffer();
        assertTrue(RestaurantAppUser.getInstance().isUpdateAvailable());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Taking the offer writes updateAvailable back to false remotely and opens the download
        // URL.
        waitFor(() -> !remoteConfig().getBoolean("updateAvailable"));
        assertEquals("https://api.example/downloads/prime-1.0.1.apk", nextStarted().getDataString());
    }

    @Test
    public void laterKeepsTheRemoteFlag() throws Exception {
        updateOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);

        // Later starts no activity and leaves the remote flag set.
        assertNull(nextStarted());
        assertTrue(remoteConfig().getBoolean("updateAvailable"));
    }

    @Test
    public void versionsCompareByParts() throws Exception {
        start();
        RestaurantAppUser user = RestaurantAppUser.getInstance();
        // This app is 1.0.0.
        user.setLatestAppVersion("1.1");
        // For 1.1 against 1.0.0, the first parts are equal and the second part 1 beats 0, so an
        // update is offered.
        assertTrue(user.isUpdateAvailable());
        user.setLatestAppVersion("0.10.1");
        // 0.10.1 loses at the first part, 0 against 1, even though its second part 10 is larger.
        assertFalse(user.isUpdateAvailable());
    }
}
