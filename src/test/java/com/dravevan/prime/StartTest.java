package com.dravevan.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dravevan.prime.apiclients.FetchRestaurantStatusApi;
import com.dravevan.prime.apiclients.FetchRestaurantStatusApiResponse;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.login.LoginPageFragment;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.today.TodaysOrdersFragment;
import com.dravevan.prime.webservice.WebServiceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, login and forced logout, from MainActivity.
 */
public class StartTest extends AppTestCase {

    @Test
    public void withoutSessionStartsOnLogin() throws Exception {
        MainActivity activity = launch();

        assertTrue(activity.getCurrentFragment() instanceof LoginPageFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
    }

    @Test
    public void withSavedSessionStartsOnTodaysOrders() throws Exception {
        JSONObject login = call("POST", "/user/login.json?email=" + EMAIL + "&password=" + PASSWORD, null);
        RestaurantAppUser.getInstance().setSessionToken(login.getString("session_token"));

        MainActivity activity = launch();

        assertTrue(activity.getCurrentFragment() instanceof TodaysOrdersFragment);
    }

    @Test
    public void logInStoresSessionAndUserDetails() throws Exception {
        MainActivity activity = logIn();
        RestaurantAppUser user = RestaurantAppUser.getInstance();
        waitFor(() -> !user.getRestaurantIds().isEmpty());

        assertTrue(activity.getCurrentFragment() instanceof TodaysOrdersFragment);
        assertTrue(state().getJSONObject("sessions").has(user.getSessionToken()));
        assertEquals(USER_ID, user.getUserId());
        assertEquals("11", user.getRestaurantIds());
        assertEquals("Koramangala", user.getRestaurantCity());
        assertTrue(user.getImageUrls().endsWith("/stub/logo.png"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        MainActivity activity = launch();
        ((EditText) activity.findViewById(R.id.username)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.password)).setText("wrong");
        activity.findViewById(R.id.login_button).performClick();

        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getCurrentFragment() instanceof LoginPageFragment);
        assertTrue(RestaurantAppUser.getInstance().getSessionToken().isEmpty());
    }

    @Test
    public void emptyFieldShowsMessageAndSendsNothing() throws Exception {
        MainActivity activity = launch();
        ((EditText) activity.findViewById(R.id.username)).setText(EMAIL);
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> true);

        assertEquals(activity.getString(R.string.enter_username_password), ShadowToast.getTextOfLatestToast());
        assertEquals(0, state().getJSONObject("sessions").length());
    }

    @Test
    public void answer401LogsOutToLoginWithServerMessage() throws Exception {
        MainActivity activity = logIn();
        call("DELETE", "/stub/sessions", null);

        WebServiceHelper.sendRequest(new FetchRestaurantStatusApi(),
            new WebServiceHelper.Callback<FetchRestaurantStatusApiResponse, DraveVanErrorResponse>() {
                @Override
                public void onSuccess(FetchRestaurantStatusApiResponse response) {
                }

                @Override
                public void onError(DraveVanErrorResponse error) {
                }
            });
        // The device delivers the app's own start request to the running (single task) activity.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent logout = started[0];
        controller.newIntent(logout);
        waitFor(() -> activity.getCurrentFragment() instanceof LoginPageFragment);

        assertTrue(logout.getBooleanExtra("logout", false));
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertTrue(RestaurantAppUser.getInstance().getSessionToken().isEmpty());
        assertFalse(RestaurantAppUser.getInstance().getUserId().equals(USER_ID));
    }
}
