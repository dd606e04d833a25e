/*
 * Exercises the progress page for students signed in through the real sign-in screen. It covers a
 * student's studies, their items with status colours, the study selector, expanding items and
 * following an item's action, a second user after sign-out, and the empty state. Credentials are
 * typed into LoginActivity, so the studies shown come from the server's data for that username.
 * The static helpers signInAndOpen, row, tap and text are package visible, so other tests in the
 * package can use them. Rows are fetched through row, which moves the main looper on in small
 * steps until the holder exists.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class ProgressTest extends AppTestBase {

    /** Signs in on the sign-in screen as a user would and opens a page of the overview. */
    static OverviewActivity signInAndOpen(String username, String password, String page) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_username)).setText(username);
        ((EditText) login.findViewById(R.id.edit_text_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        // The next activity is only started once sign-in has answered, so the test waits for it
        // before building the overview.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        waitFor(() -> ConfigManager.config != null);
        // The overview is built from the intent LoginActivity started, so it gets whatever sign-in
        // passed on.
        OverviewActivity activity = Robolectric.buildActivity(OverviewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        activity.goToPage(page);
        return activity;
    }

    /** The row at the position, once a frame has laid it out. */
    static View row(RecyclerView list, int position) {
        waitFor(() -> {
            // Each poll moves the main looper on by 20 ms, so posted layout passes get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap, which a view that is not clickable does not take. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same moment and point (1, 1) make a tap, which reaches a click
        // listener only if the view is clickable; performClick would skip that check.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int statusColour(View row) {
        // The status colour is read from the plain colour background of view_progress_type; the
        // cast fails if the background is any other drawable.
        return ((ColorDrawable) row.findViewById(R.id.view_progress_type).getBackground()).getColor();
    }

    private static int colour(int id) {
        // Resolves a colour resource against the application, for comparison with the row's
        // background.
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    @Test
    public void showsTheStudiesItemsLetsTheStudentSwitchStudyExpandAndFollowAnAction() {
        OverviewActivity activity = signInAndOpen("test.student", "test-password", "menu_module_progress");
        RecyclerView items = activity.findViewById(R.id.recycler_view_progress);
        // Six rows for five items: the items start at row 1, so the loop reads row i + 1.
        waitFor(() -> items.getAdapter().getItemCount() == 6);

        // The first study, its items in order with the colour of their status.
        assertEquals("BSc Computer Science", text(activity.findViewById(R.id.custom_spinner), R.id.text_view_study_selector));
        String[] titles = {"Enrolment", "Tuition fee", "Exam registration", "Thesis proposal", "Study advice"};
        int[] colours = {R.color.progress_ok, R.color.progress_warning, R.color.progress_action, R.color.progress_undefined, R.color.progress_ok};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(items, i + 1), R.id.text_view_progress_title));
            // The title is the assertion message, so a mismatch names the item.
            assertEquals(titles[i], colour(colours[i]), statusColour(row(items, i + 1)));
        }

        // The selector lists both studies; Back closes it and is not passed on to the activity.
        activity.findViewById(R.id.ll_button).performClick();
        RecyclerView studies = activity.findViewById(R.id.rv_titles);
        assertEquals(View.VISIBLE, studies.getVisibility());
        assertEquals("BSc Computer Science", text(row(studies, 0), R.id.text_view_study_name));
        assertEquals("Minor Data Science", text(row(studies, 1), R.id.text_view_study_name));
        // Only the selected study shows its check.
        assertEquals(View.VISIBLE, row(studies, 0).findViewById(R.id.image_view_check).getVisibility());
        assertEquals(View.GONE, row(studies, 1).findViewById(R.id.image_view_check).getVisibility());
        // Back closes the open selector instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, studies.getVisibility());
        assertFalse(activity.isFinishing());

        // Tapping an item shows its explanation and action; the action opens its URL.
        tap(row(items, 2).findViewById(R.id.card_view_progress_content_wrapper));
        waitFor(() -> row(items, 2).findViewById(R.id.linear_layout_content_wrapper).getVisibility() == View.VISIBLE);
        View tuition = row(items, 2);
        assertEquals("The second instalment of your tuition fee is due.", text(tuition, R.id.text_view_progress_description));
        assertEquals("Pay now", text(tuition, R.id.text_view_progress_action_text));
        tap(tuition.findViewById(R.id.text_view_progress_action_text));
        // The action starts a view intent for the item's link; under Robolectric it is only
        // recorded.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.org/payments", link.getDataString());

        // Choosing the second study shows its items and closes the selector.
        activity.findViewById(R.id.ll_button).performClick();
        // Choosing the second study swaps the list to its three items after row 0.
        row(studies, 1).performClick();
        waitFor(() -> items.getAdapter().getItemCount() == 4);
        assertEquals("Minor Data Science", text(activity.findViewById(R.id.custom_spinner), R.id.text_view_study_selector));
        assertEquals("Minor application", text(row(items, 1), R.id.text_view_progress_title));
        assertEquals("Course selection", text(row(items, 2), R.id.text_view_progress_title));
        assertEquals("Internship", text(row(items, 3), R.id.text_view_progress_title));
        // The selector is checked only after 200 ms of main looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, studies.getVisibility());

        // With the selector closed, Back is left to the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expandedStateFollowsTheItemAndInactiveItemsStayClosed() {
        OverviewActivity activity = signInAndOpen("test.student", "test-password", "menu_module_progress");
        RecyclerView items = activity.findViewById(R.id.recycler_view_progress);
        waitFor(() -> items.getAdapter().getItemCount() == 6);

        // An item without action text shows its explanation but no action row.
        tap(row(items, 1).findViewById(R.id.card_view_progress_content_wrapper));
        waitFor(() -> row(items, 1).findViewById(R.id.linear_layout_content_wrapper).getVisibility() == View.VISIBLE);
        // This item has no action text, so its action row stays gone while the explanation shows.
        assertEquals(View.GONE, row(items, 1).findViewById(R.id.linear_layout_action_content_wrapper).getVisibility());

        // An inactive item cannot be opened.
        tap(row(items, 4).findViewById(R.id.card_view_progress_content_wrapper));
        // row lets a layout pass run after the tap, so the check below sees any expansion the tap
        // caused.
        row(items, 4);
        assertEquals(View.GONE, row(items, 4).findViewById(R.id.linear_layout_content_wrapper).getVisibility());

        // The open state belongs to the item, not to its row: the other study's first row is
        // closed, and the first study's item is still open on coming back.
        activity.findViewById(R.id.ll_button).performClick();
        // Row 1 now shows another study's first item, which must not take over the open state.
        row(activity.findViewById(R.id.rv_titles), 1).performClick();
        waitFor(() -> items.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, row(items, 1).findViewById(R.id.linear_layout_content_wrapper).getVisibility());
        activity.findViewById(R.id.ll_button).performClick();
        row(activity.findViewById(R.id.rv_titles), 0).performClick();
        waitFor(() -> items.getAdapter().getItemCount() == 6);
        // Back on the first study, its first item is still open, so the state was kept per item
        // across the switch.
        assertEquals(View.VISIBLE, row(items, 1).findViewById(R.id.linear_layout_content_wrapper).getVisibility());

        // A second tap closes it.
        tap(row(items, 1).findViewById(R.id.card_view_progress_content_wrapper));
        waitFor(() -> row(items, 1).findViewById(R.id.linear_layout_content_wrapper).getVisibility() == View.GONE);
    }

    @Test
    public void anotherStudentSignedInAfterSignOutSeesTheirOwnStudy() {
        OverviewActivity activity = signInAndOpen("test.student", "test-password", "menu_module_progress");
        RecyclerView items = activity.findViewById(R.id.recycler_view_progress);
        waitFor(() -> items.getAdapter().getItemCount() == 6);
        activity.findViewById(R.id.ll_button).performClick();
        // The second study is chosen before signing out, so the next user starting on their own
        // study shows the choice was not carried over.
        row(activity.findViewById(R.id.rv_titles), 1).performClick();
        waitFor(() -> items.getAdapter().getItemCount() == 4);
        // Signing out and finishing the activity end the first session before the next sign-in.
        UserManager.logout();
        activity.finish();
        idle();

        OverviewActivity next = signInAndOpen("acc.student", "acc-password", "menu_module_progress");
        RecyclerView nextItems = next.findViewById(R.id.recycler_view_progress);
        // Five rows are acc.student's, not those of the second study chosen above.
        waitFor(() -> nextItems.getAdapter().getItemCount() == 5);
        assertEquals("BA History", text(next.findViewById(R.id.custom_spinner), R.id.text_view_study_selector));
    }

    @Test
    public void aStudentWithoutStudiesSeesTheEmptyStateWithoutSelector() {
        OverviewActivity activity = signInAndOpen("new.student", "new-password", "menu_module_progress");
        // The progress request is awaited first, so the empty state is checked after the load and
        // not before it starts.
        waitFor(() -> server.getRequests().stream().anyMatch(r -> r.startsWith("GET /explorer/progress")));
        View empty = activity.findViewById(R.id.linear_layout_no_progress);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // With no studies there is nothing to choose, so the selector is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.custom_spinner).getVisibility());
    }
}
