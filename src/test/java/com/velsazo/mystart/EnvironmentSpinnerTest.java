/*
 * Checks the environment picker on the sign-in screen. Each choice must fill in the matching user
 * and password, store the environment index, set API.explorerToken and, for acceptance, swap the
 * network sign-in for a fixed access token. openSignIn gives every test a fresh LoginActivity.
 * choose sets the spinner selection and waits for the username field to show that environment's
 * user, which is the sign that the selection has been handled.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.analytics.MyStartAnalyticsConstants;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.storage.Storage;
import com.velsazo.mystart.view.EnvironmentSpinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3: the environment picker on the sign-in screen (environment_type 0). */
public class EnvironmentSpinnerTest extends AppTestBase {

    private LoginActivity activity;
    private EnvironmentSpinner spinner;
    private EditText username;
    private EditText password;

    @Before
    public void openSignIn() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        spinner = activity.findViewById(R.id.environment_spinner);
        username = activity.findViewById(R.id.edit_text_username);
        password = activity.findViewById(R.id.edit_text_password);
    }

    /** Picks an environment as a user would and waits until the screen shows its user. */
    private void choose(int environment, String user) {
        // Indices run 0 testing, 1 acceptance, 2 production, as the getTestEnvironment checks
        // below confirm.
        spinner.setSelection(environment);
        waitFor(() -> user.equals(username.getText().toString()));
    }

    private void signIn() {
        activity.findViewById(R.id.button_login).performClick();
        // Peeking first leaves the intent queued, so the class check can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OverviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptanceSignsInWithItsFixedTokenWithoutNetworkLogin() {
        assertTrue(spinner.isShown());
        choose(2, "prod.student");
        assertEquals(2, Storage.getInstance().getTestEnvironment());
        // The explorer client token follows the environment that was picked.
        assertEquals("explorer-production-client", API.explorerToken);

        choose(1, "acc.student");
        assertEquals(1, Storage.getInstance().getTestEnvironment());
        assertEquals("explorer-acceptance-client", API.explorerToken);
        assertEquals("acc-password", password.getText().toString());
        // Acceptance marks the access token as overridden, so signing in stores the acceptance
        // token and no POST /explorer/login reaches the test server.
        assertTrue(Storage.getInstance().isAccessTokenOverridden());

        signIn();
        assertEquals("acc-fixed-access-token", MyStartApplication.getPreferences().getString("accessToken", null));
        assertFalse(server.getRequests().contains("POST /explorer/login"));
    }

    @Test
    public void pickingProductionTracksUnderTheProductionToken() throws Exception {
        choose(2, "prod.student");
        Analytics.getInstance().trackButtonPressed(MyStartAnalyticsConstants.DASHBOARD, MyStartAnalyticsConstants.DASHBOARD_NEWS);
        // After production is picked, tracked events carry the production analytics token, which
        // is read from the event that AnalyticsTest.waitForEvent returns.
        assertEquals("mystart-mixpanel-prod", AnalyticsTest.waitForEvent(MyStartAnalyticsConstants.BUTTON_PRESSED).getString("token"));
    }

    @Test
    public void backToTestingFillsInItsPassword() {
        choose(1, "acc.student");
        // Going back from acceptance to index 0 refills the test password and clears the override
        // flag that acceptance set.
        choose(0, "test.student");
        assertEquals(0, Storage.getInstance().getTestEnvironment());
        assertEquals("explorer-test-client", API.explorerToken);
        assertEquals("test-password", password.getText().toString());
        assertFalse(Storage.getInstance().isAccessTokenOverridden());
    }
}
