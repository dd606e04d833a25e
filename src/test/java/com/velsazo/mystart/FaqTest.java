/*
 * Tests the overview's FAQ page: a tap on a question shows its answer, an answer with a link opens
 * that link, only one answer shows at a time, and a connectivity broadcast leaves the loaded list
 * alone. openFaqPage sets a token, needs the config, builds the overview, waits for the
 * dashboard's FAQ progress bar to be gone, then switches to the FAQ module and waits for its
 * refresh to end. Every test expects the server's five questions. row and answer reach the views
 * through findViewHolderForAdapterPosition, so the rows must be bound on screen.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.network.API;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FaqTest extends AppTestBase {

    private OverviewActivity activity;

    /** Signed in, the overview opens on the dashboard; once its FAQ shows, the user opens FAQ. */
    private RecyclerView openFaqPage() {
        API.setAccessToken("test-fixed-access-token");
        waitFor(() -> ConfigManager.config != null);
        activity = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The dashboard loads FAQ too, so the FAQ page is opened only after that load's progress
        // bar is GONE.
        waitFor(() -> activity.findViewById(R.id.progress_bar_faq) != null
                && activity.findViewById(R.id.progress_bar_faq).getVisibility() == View.GONE);
        activity.goToPage("menu_module_faq");
        waitFor(() -> activity.findViewById(R.id.recycler_view_faq) != null
                && !((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout_faq)).isRefreshing());
        RecyclerView list = activity.findViewById(R.id.recycler_view_faq);
        // The server data holds exactly five questions.
        assertEquals(5, list.getAdapter().getItemCount());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView answer(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.text_view_answer);
    }

    @Test
    public void tappingAQuestionShowsItsAnswerWhichOpensTheLink() {
        RecyclerView list = openFaqPage();
        assertEquals("How do I reset my password?", ((TextView) row(list, 0).findViewById(R.id.text_view_question)).getText().toString());
        // Answers start folded away.
        assertFalse(answer(list, 0).isShown());

        row(list, 0).performClick();
        assertTrue(answer(list, 0).isShown());
        // The text is compared after trimming, so only its words count; it is clickable because
        // this question has a link.
        assertEquals("Use the password reset page of the student portal.", answer(list, 0).getText().toString().trim());
        assertTrue(answer(list, 0).isClickable());

        answer(list, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.example.org/password", intent.getDataString());
    }

    @Test
    public void answerWithoutALinkOffersNoneAndASecondTapFoldsItAway() {
        RecyclerView list = openFaqPage();
        row(list, 1).performClick();
        assertTrue(answer(list, 1).isShown());
        assertFalse(answer(list, 1).isClickable());
        // Opening answer 1 leaves answer 0 folded, so only one answer shows at a time.
        assertFalse(answer(list, 0).isShown());

        row(list, 1).performClick();
        assertFalse(answer(list, 1).isShown());
        // The second tap folds the answer, and since the answer has no link nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reconnectKeepsTheHeldListWithoutARequest() {
        RecyclerView list = openFaqPage();
        int requests = server.getRequests().size();
        // The list is already held, so the broadcast must neither refresh nor send a request; the
        // server's request count is compared before and after.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout_faq)).isRefreshing());
        assertEquals(requests, server.getRequests().size());
    }
}
