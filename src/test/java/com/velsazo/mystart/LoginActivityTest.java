/*
 * Tests the sign-in screen against the explorer test server: the default test user signs in and
 * the overview opens, a token stored by an earlier run does not block a new sign-in, the button's
 * enabling rules and Enter's field check hold, and a wrong password fails. openSignIn builds a
 * fresh LoginActivity and lets it settle before the fields are read. The stored-token test calls
 * it again after rebuilding the application state.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.network.API;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the sign-in screen against explorer. */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity activity;
    private EditText username;
    private EditText password;
    private Button login;

    @Before
    public void openSignIn() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        username = activity.findViewById(R.id.edit_text_username);
        password = activity.findViewById(R.id.edit_text_password);
        login = activity.findViewById(R.id.button_login);
    }

    @Test
    public void signsInWithTheTestUserAndOpensTheOverview() {
        // The username field starts filled with the test user, so the button is already enabled.
        assertEquals("test.student", username.getText().toString());
        assertTrue(login.isEnabled());

        login.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(OverviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // On success the login activity finishes, and the stored accessToken maps on the server
        // back to test.student, so the saved token is the one the server issued for this user.
        assertTrue(activity.isFinishing());
        String token = MyStartApplication.getPreferences().getString("accessToken", null);
        assertEquals("test.student", server.getData().userForAccessToken(token).get("username").getAsString());
    }

    /** A student whose last run ended without signing out starts with a stored token, and signs in again. */
    @Test
    public void signInAfterAStartWithAStoredTokenOpensTheOverview() throws Exception {
        // This sets up a cold start: the process state is ended, no web service exists, a token is
        // saved with commit so it is written before onCreate runs again, and then a new
        // LoginActivity opens.
        signOutAndEndProcess();
        // Nor has a new process built any service yet.
        API.webService = null;
        MyStartApplication.getPreferences().edit().putString("accessToken", "test-fixed-access-token").commit();
        RuntimeEnvironment.getApplication().onCreate();
        openSignIn();

        login.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OverviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonNeedsAUsernameAndThreePasswordCharactersAndEnterChecksRequiredFields() {
        // " ab " has four characters but only two once trimmed, so the button stays disabled;
        // "abc" has three and enables it; a blank username disables it again.
        password.setText(" ab ");
        assertFalse(login.isEnabled());
        password.setText("abc");
        assertTrue(login.isEnabled());
        username.setText("  ");
        assertFalse(login.isEnabled());

        // Enter on the password field submits whatever the button says.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Enter submits even though the button is disabled: only the username gets the required
        // error because "abc" passes, and no dialog shows and no activity starts.
        assertEquals(activity.getString(R.string.field_required), username.getError().toString());
        assertNull(password.getError());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheErrorToastAndStaysSignedOut() {
        password.setText("wrong-password");
        login.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // The toast shows the webcall error string and the dialog from the call is dismissed; no
        // token is stored, and the login request did reach the server, so the failure came from
        // its answer.
        assertEquals(activity.getString(R.string.fragment_dashboard_user_login_webcall_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(MyStartApplication.getPreferences().getString("accessToken", null));
        assertTrue(server.getRequests().contains("POST /explorer/login"));
    }
}
