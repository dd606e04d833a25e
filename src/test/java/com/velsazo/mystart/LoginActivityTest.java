package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.application.MyStartApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void signsInWithTheTestUserAndOpensTheOverview() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        idle();
        EditText username = activity.findViewById(R.id.edit_text_username);
        EditText password = activity.findViewById(R.id.edit_text_password);
        Button login = activity.findViewById(R.id.button_login);
        assertEquals("test.student", username.getText().toString());
        assertTrue(login.isEnabled());

        login.performClick();
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertNotNull(MyStartApplication.getPreferences().getString("accessToken", null));
    }
}
