/*
 * Checks two framework pieces under Robolectric once the app's config has loaded: the font cache's
 * lookups by file name, by name and by string resource, and how DynamicContentAdapter hides rows
 * with nothing to show. The adapter test builds its own four-item list and calls createViewHolder
 * and bindViewHolder directly, so no RecyclerView layout pass is involved. One holder is bound
 * twice to show that a reused view is made visible again.
 */
package com.velsazo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.framework.content.adapters.DynamicContentAdapter;
import com.velsazo.framework.content.enums.Type;
import com.velsazo.framework.content.model.DynamicContentItem;
import com.velsazo.framework.utils.SCFFontCache;
import com.velsazo.mystart.AppTestBase;
import com.velsazo.mystart.manager.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Job 15: the framework's font cache, placeholder holder, and the adapter's rule for empty rows
 * (the rest of DynamicContentAdapter is covered through DynamicContentTest).
 */
public class FrameworkPartsTest extends AppTestBase {

    /**
     * The application context Robolectric created; both the font lookups and the themed parent
     * view are built from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void appStarted() {
        // Waits until the start has filled ConfigManager.config, so the app's start work is done
        // before the framework parts are used.
        waitFor(() -> ConfigManager.config != null);
    }

    @Test
    public void fontsLoadFromAssetsOnceAndMissingOnesFallBack() {
        Typeface body = SCFFontCache.getFromString("DejaVuSerifCondensed.ttf", context);
        assertNotNull(body);
        // The very same Typeface instance must come back from the second lookup, not merely an
        // equal one, which shows the first call stored it in the cache.
        assertSame(body, SCFFontCache.getFromName("DejaVuSerifCondensed.ttf", context));
        assertSame("the resource's file name is the same cache key", body,
                SCFFontCache.getFromResourceId(com.velsazo.mystart.R.string.font_body_regular, context));

        // A file missing from the assets yields null from both the string and the name lookups,
        // whereas the resource lookup below falls back to Typeface.DEFAULT instead.
        assertNull(SCFFontCache.getFromString("Missing.ttf", context));
        assertNull(SCFFontCache.getFromName("Missing.ttf", context));
        // app_name is a string resource that is not a font file name, so the resource lookup finds
        // no font and must return the platform default.
        assertSame(Typeface.DEFAULT, SCFFontCache.getFromResourceId(com.velsazo.mystart.R.string.app_name, context));
    }

    @Test
    public void emptyRowsAreHiddenAndAReusedRowIsShownAgain() {
        ArrayList<DynamicContentItem> items = new ArrayList<>();
        // Row 0 is a heading with an empty title, which the adapter is expected to hide.
        items.add(item(Type.HEADING, "", null));
        items.add(item(Type.HEADING, "Welcome", null));
        items.add(item(Type.IMAGE, "Caption", null));
        // A text item with a title but empty content: its row stays shown while only the content
        // view is hidden.
        items.add(item(Type.TEXT, "Opening hours", ""));
        DynamicContentAdapter adapter = new DynamicContentAdapter(items);
        // The parent is wrapped in the app theme so the row layouts inflate with the same theme as
        // in the app.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(context, com.velsazo.mystart.R.style.AppTheme));

        RecyclerView.ViewHolder heading = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(heading, 0);
        assertEquals(View.GONE, heading.itemView.getVisibility());
        // Rebinding the holder hidden for row 0 to the non-empty heading at row 1 checks that
        // binding sets VISIBLE again rather than keeping GONE from the earlier bind.
        adapter.bindViewHolder(heading, 1);
        assertEquals(View.VISIBLE, heading.itemView.getVisibility());
        assertEquals("Welcome", ((TextView) heading.itemView).getText().toString());

        RecyclerView.ViewHolder image = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder(image, 2);
        assertEquals("an image without URL hides its row", View.GONE, image.itemView.getVisibility());

        RecyclerView.ViewHolder text = adapter.createViewHolder(parent, adapter.getItemViewType(3));
        adapter.bindViewHolder(text, 3);
        assertEquals(View.VISIBLE, text.itemView.getVisibility());
        assertEquals(View.VISIBLE, text.itemView.findViewById(R.id.dynamic_content_title).getVisibility());
        assertEquals(View.GONE, text.itemView.findViewById(R.id.dynamic_content_content).getVisibility());
    }

    /**
     * Builds an item with only type, title and content set; a null content stands for no content
     * at all.
     */
    private static DynamicContentItem item(Type type, String title, String content) {
        DynamicContentItem item = new DynamicContentItem();
        item.setType(type);
        item.setTitle(title);
        item.setContent(content);
        return item;
    }
}
