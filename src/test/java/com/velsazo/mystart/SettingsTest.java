/*
 * Tests the preference page in OverviewActivity, PreferenceAdapter on its own,
 * NotificationSettingsActivity and the sign-out dialog, all against the test server from
 * AppTestBase. Helpers from ProgressTest sign in, open a page, find a row by adapter position and
 * tap it, and preferences waits for the list to fill before any row is read. Positions follow the
 * config's order, with a space row at 0, titles from 1 and the footer last, so the index
 * arithmetic in the tests depends on that order. Toggles are stored through
 * MyStartApplication.getPreferences and carry over to activities built later.
 */
package com.velsazo.mystart;

import static com.velsazo.mystart.ProgressTest.row;
import static com.velsazo.mystart.ProgressTest.signInAndOpen;
import static com.velsazo.mystart.ProgressTest.tap;
import static com.velsazo.mystart.ProgressTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.activity.HtmlActivity;
import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.activity.NotificationSettingsActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.adapter.PreferenceAdapter;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.model.PreferenceItem;
import com.velsazo.mystart.network.API;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends AppTestBase {

    /**
     * Polls until the list holds more than the space row and footer, which means the config's
     * sections have been added.
     */
    private static RecyclerView preferences(OverviewActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_preferences);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        return list;
    }

    /**
     * The title's current colour is how the tests tell an active row from an inactive one.
     */
    private static int titleColour(View row) {
        return ((TextView) row.findViewById(R.id.text_view_preference_title)).getCurrentTextColor();
    }

    @Test
    public void showsTheSectionsOfTheConfigTheToggleAndTheLegalPages() {
        OverviewActivity activity = signInAndOpen("test.student", "test-password", "menu_module_preference");
        RecyclerView list = preferences(activity);

        // Notifications, then legal (module_settings), then the account section; a space row
        // first and the footer last.
        String[] titles = {"Notifications", "Push notifications", "Notification settings", "Legal", "Privacy statement",
                "Disclaimer", "Account", "Sign out"};
        // Eight titles plus the space row and the footer give 10 items.
        assertEquals(titles.length + 2, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // Offset by one for the leading space row, so titles[0] is at position 1.
            assertEquals(titles[i], text(row(list, i + 1), R.id.text_view_preference_title));
        }
        // The footer sits at position 9, right after the last title.
        assertEquals("Version 1.6.0 (49)", text(row(list, titles.length + 1), R.id.text_view_version));

        // Switching notifications off is stored and makes "Notification settings" inactive.
        assertTrue(((CompoundButton) row(list, 2).findViewById(R.id.switch_preference)).isChecked());
        // Position 2 is "Push notifications" (titles[1]), which starts checked; the tap turns it
        // off.
        tap(row(list, 2));
        // The default passed is true, so reading false proves that false was actually stored.
        assertFalse(MyStartApplication.getPreferences().getBoolean("preferenceNotification", true));
        // An inactive row's title is drawn in dividerColor.
        int inactive = ContextCompat.getColor(activity, R.color.dividerColor);
        assertEquals(inactive, titleColour(row(list, 3)));
        tap(row(list, 3));
        // Tapping an inactive row starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A page built later reads the stored toggle.
        OverviewActivity later = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        later.goToPage("menu_module_preference");
        // Built after the toggle was stored, this list must read the stored off state rather than
        // the default.
        RecyclerView laterList = preferences(later);
        assertFalse(((CompoundButton) row(laterList, 2).findViewById(R.id.switch_preference)).isChecked());
        assertEquals(inactive, titleColour(row(laterList, 3)));

        // Switched on again, the row opens the notification settings screen.
        tap(row(list, 2));
        // The default is false this time, so reading true proves that true was stored.
        assertTrue(MyStartApplication.getPreferences().getBoolean("preferenceNotification", false));
        assertEquals(ContextCompat.getColor(activity, R.color.primaryTextColor), titleColour(row(list, 3)));
        tap(row(list, 3));
        assertEquals(NotificationSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The legal rows open their documents.
        String[][] legal = {{"privacy_statement", "Privacy statement", "MyStart shows you your own study information"},
                {"disclaimer", "Disclaimer", "No rights can be derived from what the app shows."}};
        for (int i = 0; i < legal.length; i++) {
            // Positions 5 and 6 are "Privacy statement" and "Disclaimer".
            tap(row(list, 5 + i));
            Intent page = shadowOf(activity).getNextStartedActivity();
            // The htmlSource extra names which document HtmlActivity loads.
            assertEquals(legal[i][0], page.getStringExtra("htmlSource"));
            HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().visible().get();
            assertEquals(legal[i][1], html.getSupportActionBar().getTitle().toString());
            // A substring check, so only one known phrase of each document has to match.
            assertTrue(text(html.getWindow().getDecorView(), R.id.details_content).contains(legal[i][2]));
        }

        // The page's view built again lists each row once.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("menu_module_preference");
        // Detaching and then attaching destroys and rebuilds the fragment's view, and the count
        // must still be 10, so rows are not appended a second time.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(titles.length + 2, preferences(activity).getAdapter().getItemCount());
    }

    /** A switch row's holder bound to another item stores nothing for the item it showed before. */
    @Test
    public void switchRowBoundToAnotherItemLeavesThePreviousOneAlone() {
        // Waits for ConfigManager.config before any adapter is built.
        waitFor(() -> ConfigManager.config != null);
        PreferenceItem setting = new PreferenceItem("News", "News", null, PreferenceItem.Type.NOTIFICATION_SETTING);
        setting.setEnabled(false);
        PreferenceItem toggle = new PreferenceItem("preferenceNotification", "Push notifications", null, PreferenceItem.Type.SWITCH);
        PreferenceItem other = new PreferenceItem("otherToggle", "Other", null, PreferenceItem.Type.SWITCH);
        // Stores false for otherToggle, so the last bind must leave the switch unchecked.
        MyStartApplication.getPreferences().edit().putBoolean("otherToggle", false).commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceAdapter adapter = new PreferenceAdapter(host, new ArrayList<>(List.of(setting, toggle, other)), false);
        // One holder, created with the view type of position 0, is bound to all three positions in
        // turn, the way a recycled holder would be.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(host), adapter.getItemViewType(0));
        for (int position = 0; position < 3; position++) {
            adapter.bindViewHolder(holder, position);
        }
        // Binding alone changes nothing: the setting stays disabled, preferenceNotification is
        // never written, and the switch ends up showing otherToggle's stored false.
        assertFalse(setting.isEnabled());
        assertFalse(MyStartApplication.getPreferences().contains("preferenceNotification"));
        assertFalse(((CompoundButton) holder.itemView.findViewById(R.id.switch_preference)).isChecked());
    }

    @Test
    public void notificationSettingsShowTheServerTypesAndSaveAToggleThere() {
        // The screen loads the server's notification types, so it needs a signed-in token.
        API.setAccessToken("test-fixed-access-token");
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_preferences);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        String[] names = {"News", "Grades", "Timetable changes", "Deadlines"};
        // Only "Timetable changes" starts disabled on the server.
        boolean[] enabled = {true, true, false, true};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(list, i), R.id.text_view_preference_title));
            assertEquals(names[i], enabled[i], ((CompoundButton) row(list, i).findViewById(R.id.switch_preference)).isChecked());
        }

        // Position 2 is "Timetable changes"; turning it on sends a PUT whose path ends in 3.
        tap(row(list, 2));
        waitFor(() -> server.getRequests().contains("PUT /explorer/user/device/notifications/3"));
        // The local copy is stored under the type's name, the same text as its title.
        waitFor(() -> MyStartApplication.getPreferences().getBoolean("Timetable changes", false));
        // The server's third entry must now be enabled.
        assertTrue(server.getData().notificationSettings(server.getData().findUser("test.student"))
                .get(2).getAsJsonObject().get("enabled").getAsBoolean());

        // The screen opened again shows the server's state.
        activity.finish();
        NotificationSettingsActivity again = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        RecyclerView againList = again.findViewById(R.id.recycler_view_preferences);
        // Waits for a second GET, so the reopened screen shows what it loaded from the server and
        // not state kept from the first screen.
        waitFor(() -> server.getRequests().stream().filter(r -> r.equals("GET /explorer/user/device/notifications")).count() == 2);
        assertTrue(((CompoundButton) row(againList, 2).findViewById(R.id.switch_preference)).isChecked());
    }

    @Test
    public void signOutAsksFirstThenEndsTheTokenAndShowsTheSignInScreen() {
        OverviewActivity activity = signInAndOpen("test.student", "test-password", "menu_module_preference");
        RecyclerView list = preferences(activity);
        // Kept so the test can later check that this exact token is ended on the server.
        String token = API.getAccessToken();
        assertNotNull(token);
        // Position 8 is "Sign out" (titles[7]).
        View signOut = row(list, 8);

        // Cancelling keeps the student signed in.
        tap(signOut);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to sign out of MyStart?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels the sign-out.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancelling leaves the token unchanged and the activity open.
        assertEquals(token, API.getAccessToken());
        assertFalse(activity.isFinishing());

        tap(signOut);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the sign-out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.getRequests().contains("GET /explorer/user/logout"));
        // The server must drop the token before the local checks follow.
        waitFor(() -> server.getData().userForAccessToken(token) == null);
        // The local token is cleared as well.
        assertNull(API.getAccessToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
