/*
 * Drives the overview's dynamic content page and the detail activity through Robolectric by
 * tapping shown texts as a user would, then checks screen texts, titles and the intents that rows
 * start. Most tests enter through dynamicContentPage, which sets an access token, builds the
 * overview, switches it to the dynamic content module and needs the campus welcome row on screen
 * before going on. The find, press and click helpers walk the window's view tree for a shown text,
 * so each tap depends on that text being visible at that moment. click also runs idle, so the next
 * assertion sees the screen after the tap has been handled.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.activity.DynamicContentActivity;
import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.fragment.DynamicContentFragment;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.network.API;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Job 11: the dynamic content page of the overview (title selector, typed rows), the detail
 * activity with its sub-pages, and the outside actions of the rows.
 */
@Config(qualifiers = "h2000dp")
public class DynamicContentTest extends AppTestBase {

    /**
     * Every test builds its screens only after ConfigManager.config is set, so each one is held
     * here until it is.
     */
    @Before
    public void appStarted() {
        waitFor(() -> ConfigManager.config != null);
    }

    @Test
    public void studentPicksAPageAndOpensItsSubPage() {
        // This test signs in through the login screen instead of setting a token by hand, so the
        // overview is built from the exact intent the login screen started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The More entry must be shown before the menu can be opened; the Info entry inside it
        // leads to the page whose selector starts on Campus with its welcome row.
        waitFor(() -> find(overview, "More") != null);
        click(overview, "More");
        click(overview, "Info");
        waitFor(() -> find(overview, "Welcome to the campus") != null);
        TextView selected = overview.findViewById(R.id.text_view_study_selector);
        assertEquals("Campus", selected.getText().toString());

        // The selector lists both pages; choosing one shows its rows, Back closes the open list.
        click(overview, "Campus");
        // Choosing the second entry swaps the whole row set: the services rows appear and the
        // campus welcome row is gone.
        click(overview, "Student services");
        assertEquals("Student services", selected.getText().toString());
        assertNotNull(find(overview, "Student desk"));
        assertNull(find(overview, "Welcome to the campus"));
        overview.onBackPressed();
        // No view shows the text Campus any more, so the list is closed and the selector still
        // reads Student services; the activity is not finishing, so the page consumed Back.
        assertNull(find(overview, "Campus"));
        assertFalse(overview.isFinishing());

        // The list is reopened and its first entry is picked by position rather than by text,
        // which brings back the Campus page whose rows include Library.
        click(overview, "Student services");
        ((RecyclerView) overview.findViewById(R.id.rv_titles)).getChildAt(0).performClick();
        idle();
        click(overview, "Library");
        // On the overview a page row does not swap rows in place; it starts DynamicContentActivity
        // and passes the page id, not the row's title.
        Intent page = shadowOf(overview).getNextStartedActivity();
        assertEquals(DynamicContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("library", page.getStringExtra("page_id"));

        // The detail is built from that same intent, so the page_id extra alone must be enough to
        // load the page, and its title comes from the loaded page.
        Activity detail = Robolectric.buildActivity(DynamicContentActivity.class, page).setup().get();
        waitFor(() -> find(detail, "University library") != null);
        assertEquals("Library", detail.getTitle().toString());
        assertNotNull("a row of an unknown type shows as text", find(detail, "Virtual tour"));
    }

    @Test
    public void pageRowOfTheDetailOpensTheSubPageAndBackReturns() {
        // No login runs here, so the token is set directly before the detail loads the page named
        // by its page_id extra.
        API.setAccessToken("test-fixed-access-token");
        Activity detail = Robolectric.buildActivity(DynamicContentActivity.class, new Intent().putExtra("page_id", "campus")).setup().get();
        waitFor(() -> find(detail, "Welcome to the campus") != null);
        assertEquals("Campus", detail.getTitle().toString());

        // Inside the detail, a page row replaces the content within the same activity: the title
        // becomes Library and the campus rows leave the screen.
        click(detail, "Library");
        waitFor(() -> find(detail, "University library") != null);
        assertEquals("Library", detail.getTitle().toString());
        assertNull(find(detail, "Welcome to the campus"));
        assertNull("a page row starts no outside activity", shadowOf(detail).getNextStartedActivity());

        // Rows of the sub-page reach the resolver too: a mail row without link mails its content.
        click(detail, "Library e-mail");
        // The e-mail row has no link, so its shown content becomes the mailto address of an
        // ACTION_SENDTO intent.
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:library@example.org", mail.getDataString());
        // The row of an unknown type is shown as text only, so tapping it starts nothing.
        click(detail, "Virtual tour");
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Back inside the detail steps back to the parent page instead of finishing the activity.
        detail.onBackPressed();
        // The page shows its kept rows at once and gets its title back with its reload.
        waitFor(() -> "Campus".equals(detail.getTitle().toString()));
        assertNotNull(find(detail, "Welcome to the campus"));
        assertNull(find(detail, "University library"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void rowsOpenBrowserMapDialerAndMail() {
        OverviewActivity overview = dynamicContentPage();
        // A link row opens its link unchanged with ACTION_VIEW.
        click(overview, "Campus map");
        Intent browser = shadowOf(overview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/map", browser.getDataString());
        // An address row becomes a geo URI whose q query is the percent-encoded address, with
        // spaces as %20 and the comma as %2C, and the intent is pinned to a fixed maps package.
        click(overview, "Campuslaan 1, 1234 AB Utrecht");
        Intent map = shadowOf(overview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:0,0?q=Campuslaan%201%2C%201234%20AB%20Utrecht", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
        click(overview, "Opening hours");
        assertNull("a text row starts nothing", shadowOf(overview).getNextStartedActivity());

        // The dial and mail rows are on the second page, so the selector is switched first; the
        // phone number keeps its plus sign in the tel URI.
        click(overview, "Campus");
        click(overview, "Student services");
        click(overview, "Call the student desk");
        Intent dial = shadowOf(overview).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+31301234567", dial.getDataString());
        click(overview, "Mail the student desk");
        Intent mail = shadowOf(overview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:studentdesk@example.org", mail.getDataString());
    }

    @Test
    public void failedLoadsShowTheErrorText() {
        API.setAccessToken("test-fixed-access-token");
        // An unknown page id must make the load fail: the error placeholder becomes visible and
        // the adapter holds zero items.
        Activity detail = Robolectric.buildActivity(DynamicContentActivity.class, new Intent().putExtra("page_id", "no-such-page")).setup().get();
        waitFor(() -> detail.findViewById(R.id.tv_error_placeholder).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_dynamic_content)).getAdapter().getItemCount());

        // A refresh of the overview page that the back end refuses empties the page and hides the selector.
        OverviewActivity overview = dynamicContentPage();
        // The token is changed only after the page has loaded, so only the refresh fails;
        // onRefresh is called on the fragment found by the same tag that goToPage uses.
        API.setAccessToken("revoked-token");
        ((DynamicContentFragment) overview.getSupportFragmentManager().findFragmentByTag("menu_module_dynamic_content")).onRefresh();
        waitFor(() -> overview.findViewById(R.id.tv_error_placeholder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, overview.findViewById(R.id.spinner).getVisibility());
        assertNull(find(overview, "Welcome to the campus"));
    }

    @Test
    public void subPageTappedDuringARefreshShowsItsOwnPage() {
        OverviewActivity overview = dynamicContentPage();
        // Pull to refresh, then tap the page row before the answer is in.
        ((DynamicContentFragment) overview.getSupportFragmentManager().findFragmentByTag("menu_module_dynamic_content")).onRefresh();
        // press is used instead of click, so idle does not run between the refresh and the tap,
        // and the started intent must still lead to the Library page.
        press(overview, "Library");
        Activity detail = Robolectric.buildActivity(DynamicContentActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        waitFor(() -> find(detail, "University library") != null);
        assertEquals("Library", detail.getTitle().toString());
        assertNull(find(detail, "Welcome to the campus"));
    }

    /** A refresh that brings fewer pages than the place of the one picked shows the first page. */
    @Test
    public void refreshWithFewerPagesShowsTheFirst() {
        OverviewActivity overview = dynamicContentPage();
        click(overview, "Campus");
        click(overview, "Student services");
        // The server data changes after the pick: services gets campus as its parent, so the
        // refreshed title list no longer has an entry at the second place that was selected.
        server.getData().findPage("services").addProperty("parent", "campus");
        ((DynamicContentFragment) overview.getSupportFragmentManager().findFragmentByTag("menu_module_dynamic_content")).onRefresh();
        waitFor(() -> find(overview, "Welcome to the campus") != null);
        assertEquals("Campus", ((TextView) overview.findViewById(R.id.text_view_study_selector)).getText().toString());
    }

    /**
     * The overview is built without a login intent, so the token is set by hand; More marks the
     * first screen as ready, goToPage switches by module tag, and the welcome row marks the first
     * page as loaded.
     */
    private OverviewActivity dynamicContentPage() {
        API.setAccessToken("test-fixed-access-token");
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        waitFor(() -> find(overview, "More") != null);
        overview.goToPage("menu_module_dynamic_content");
        waitFor(() -> find(overview, "Welcome to the campus") != null);
        return overview;
    }

    /** The first shown view whose text is the given text, or null. */
    private static View find(Activity activity, String text) {
        // The search starts at the decor view, so it covers the whole activity window, including
        // the title bar.
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first in child order: a view that is not VISIBLE cuts off its whole subtree, so text
     * under a hidden parent is never found and the tests can assert null for hidden rows. Text
     * must match exactly, with no trimming.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a user would, then lets the screen settle. */
    private static void click(Activity activity, String text) {
        press(activity, text);
        idle();
    }

    /** The tap lands on the nearest clickable parent of the text. */
    private static void press(Activity activity, String text) {
        // A text inside a row may not be clickable itself, so the loop climbs to the nearest
        // clickable ancestor that holds the click listener.
        View view = find(activity, text);
        assertNotNull("no shown text " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
