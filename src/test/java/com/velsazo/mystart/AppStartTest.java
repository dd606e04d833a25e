/*
 * Tests what the application's start sets up: the remote config merged with the bundled module
 * tree, the Firebase project, the app font on views, the stored Realm key, and the app-active
 * timestamp kept by the lifecycle handler. Its static helpers are shared by other tests.
 * waitForStartConfig detects the answered config request through its stored timestamp, and
 * startAgain imitates a new process by clearing singletons and running onCreate again.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.widget.EditText;

import com.google.firebase.FirebaseApp;
import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.analytics.MyStartAnalyticsConstants;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.config.ConfigHandler;
import com.velsazo.mystart.config.ConfigLocalBehaviour;
import com.velsazo.mystart.config.ConfigRemoteBehaviour;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.model.ConfigModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.github.inflationx.calligraphy3.TypefaceUtils;

/**
 * Job 1: what MyStartApplication.onCreate sets up.
 */
public class AppStartTest extends AppTestBase {

    /** Waits until the config request the start sent has been answered. */
    static void waitForStartConfig() {
        // The timestamp preference is written once the getConfig call has been answered, so its
        // presence marks the end of the start's config request.
        waitFor(() -> MyStartApplication.getPreferences().contains("webcallTimestamp.getConfig"));
    }

    /** Ends the process as AppTestBase does after a test, then starts the app again. */
    static void startAgain(AppTestBase test) throws Exception {
        test.signOutAndEndProcess();
        // Also clears ConfigManager's held config, so the next start begins with none in memory,
        // as after a real process start.
        ConfigManager.onDestroy();
        // onCreate runs again on the same application object, repeating the start's setup.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void startLoadsTheRemoteConfigAndTheLauncherGetsTheAppFont() {
        waitForStartConfig();
        assertTrue(ConfigHandler.getInstance().getConfig() instanceof ConfigRemoteBehaviour);
        assertEquals("Example University", ConfigHandler.getInstance().getConfig().getClientName());
        // The bundled module tree is merged into the remote config.
        List<String> modules = new ArrayList<>();
        for (ConfigModule module : ConfigManager.config.getModules()) {
            modules.add(module.getName());
        }
        assertEquals(Arrays.asList("menu", "dashboard", "module_settings"), modules);
        assertEquals("mystart-local", FirebaseApp.getInstance().getOptions().getProjectId());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText username = activity.findViewById(R.id.edit_text_username);
        // assertSame relies on TypefaceUtils.load handing back its one cached Typeface per asset
        // path, so the field must hold the exact instance the app's font setup loaded.
        assertSame(TypefaceUtils.load(activity.getAssets(), activity.getString(R.string.font_body_regular)), username.getTypeface());
    }

    @Test
    public void nextStartReusesTheRealmKeyAndStaysLocalUntilTheConfigIsLoaded() throws Exception {
        String key = MyStartApplication.getPreferences().getString("realmKey", null);
        assertNotNull(key);
        // The stored key is Base64 without line breaks and must decode to 64 bytes, the key length
        // Realm encryption takes.
        assertEquals(64, Base64.decode(key, Base64.NO_WRAP).length);
        waitForStartConfig();

        startAgain(this);
        // After the restart the stored key is read back rather than replaced, and the config falls
        // back to local values until the remote one has arrived.
        assertEquals(key, MyStartApplication.getPreferences().getString("realmKey", null));
        assertTrue(ConfigHandler.getInstance().getConfig() instanceof ConfigLocalBehaviour);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_description), ConfigHandler.getInstance().getConfig().getClientName());
        waitFor(() -> ConfigHandler.getInstance().getConfig() instanceof ConfigRemoteBehaviour);
        assertEquals("Example University", ConfigHandler.getInstance().getConfig().getClientName());
    }

    /** The lifecycle handler hears the app start with its first activity and stop with its last. */
    @Test
    public void appUseIsTimedFromTheFirstStartedActivityToTheLastStopped() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        // Starting the first activity stores a nonzero start time under APP_ACTIVE.
        assertTrue(MyStartApplication.getPreferences().getLong(MyStartAnalyticsConstants.APP_ACTIVE, 0) > 0);

        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class).setup();
        first.pause().stop();
        // With the second activity still started, stopping the first keeps the stored start time.
        assertTrue(MyStartApplication.getPreferences().contains(MyStartAnalyticsConstants.APP_ACTIVE));

        second.pause().stop();
        // Stopping the last started activity removes the key, ending the timed period.
        assertTrue(!MyStartApplication.getPreferences().contains(MyStartAnalyticsConstants.APP_ACTIVE));
    }
}
