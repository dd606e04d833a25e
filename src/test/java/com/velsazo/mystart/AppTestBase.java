/*
 * Base for the app's Robolectric tests: one back-end server per test class, reset before each
 * test, and a teardown that signs out and clears static state so the next test sees what a fresh
 * process would. waitFor is the shared way to await asynchronous work. It drains the main looper
 * again and again, because the back end answers on its own threads while the app handles the
 * answers on the main thread.
 */
package com.velsazo.mystart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.config.ConfigHandler;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.manager.DynamicContentManager;
import com.velsazo.mystart.manager.FaqManager;
import com.velsazo.mystart.manager.LinkManager;
import com.velsazo.mystart.manager.NewsManager;
import com.velsazo.mystart.manager.NotificationManager;
import com.velsazo.mystart.manager.ProgressManager;
import com.velsazo.mystart.manager.UserManager;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.storage.Storage;
import com.velsazo.mystart.util.EnvironmentUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the back-end replacement on 127.0.0.1:8080, where the
 * app's URL settings point. Each test starts from a fresh back-end state and ends signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static so the class-level start and stop share it; tests that stop it start a new one in its
     * place.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void resetBackend() throws Exception {
        server.reset();
    }

    /**
     * Signs out, then drops the singletons that hold the finished test's application, as a new
     * process would.
     */
    @After
    public void signOutAndEndProcess() throws Exception {
        // Only a signed-in test logs out; the main-thread work the logout queued is drained at
        // once, so it finishes before the singletons go.
        if (API.getAccessToken() != null) {
            UserManager.logout();
            idle();
        }
        for (Class<?> singleton : new Class<?>[] {Storage.class, EnvironmentUtils.class, Analytics.class, ConfigHandler.class}) {
            for (Field field : singleton.getDeclaredFields()) {
                // Only static fields of the singleton's own type are nulled, which are the
                // instance holders. A static Storage field in Storage is cleared, a static String
                // there is not.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == singleton) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Nor has a new process a request in flight: an answer the finished test never took in
        // would leave a manager's flag set and its next request unsent.
        for (Class<?> manager : new Class<?>[] {ConfigManager.class, UserManager.class, DynamicContentManager.class, FaqManager.class,
                LinkManager.class, NewsManager.class, NotificationManager.class, ProgressManager.class}) {
            // Every listed manager must declare a static field of exactly this name;
            // getDeclaredField throws otherwise and fails the teardown.
            Field flag = manager.getDeclaredField("isDoingWebcall");
            flag.setAccessible(true);
            flag.setBoolean(null, false);
        }
    }

    /** Runs the main looper until the condition holds, while the back end answers on its own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds from the first check; the loop throws once it is past that.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            idle();
            try {
                // The short sleep gives the back-end threads time to answer between looper drains.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final drain runs main-thread work queued by whatever made the condition true.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
