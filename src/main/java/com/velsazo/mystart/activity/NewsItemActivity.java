/*
 * Shows one news item in full. onCreate looks the item up with NewsManager from the int extra
 * "newsItem.id" and sets the status bar and toolbar title. onAttachedToWindow then fills the views
 * through initializeLayout. Each optional part starts hidden and is shown only when its data is
 * present. The image also depends on the news_items_show_image boolean resource.
 */
package com.velsazo.mystart.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.manager.NewsManager;
import com.velsazo.mystart.model.NewsItem;
import com.velsazo.mystart.util.TypefaceSpan;
import com.velsazo.mystart.util.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class NewsItemActivity extends AppCompatActivity {

    /**
     * Loaded once in onCreate from the id extra and read by initializeLayout when the window
     * attaches.
     */
    private NewsItem newsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add layout
        setContentView(R.layout.activity_news_item);

        // Status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_statusbar));
        }

        // Get the news item
        if (getIntent() != null) {
            try {
                // A missing extra gives -1, which is passed to the lookup unchanged.
                int newsItemId = getIntent().getIntExtra("newsItem.id", -1);
                newsItem = NewsManager.getNewsItemById(newsItemId);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(NewsItemActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                finish();
            }
        }

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_overview);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            // The toolbar shows the fixed screen title, not the item's own title, drawn through
            // the font_toolbar span.
            SpannableString s = new SpannableString(getString(R.string.activity_news_item_title));
            s.setSpan(new TypefaceSpan(this, getString(R.string.font_toolbar)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ab.setTitle(s);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        initializeLayout();
    }

    private void initializeLayout() {

        ImageView imageView = findViewById(R.id.image_view_image);
        TextView textViewTitle = findViewById(R.id.text_view_title);
        TextView textViewSubtitle = findViewById(R.id.text_view_subtitle);
        TextView textViewDescription = findViewById(R.id.text_view_description);
        TextView textViewDateTime = findViewById(R.id.text_view_date_time);
        ImageView imageViewIconDateTime = findViewById(R.id.image_view_icon_date_time);

        // Default hide elements
        textViewTitle.setVisibility(View.GONE);
        textViewSubtitle.setVisibility(View.GONE);
        textViewDescription.setVisibility(View.GONE);
        textViewDateTime.setVisibility(View.GONE);
        imageViewIconDateTime.setVisibility(View.GONE);

        imageView.setVisibility(View.GONE);

        // This resource flag can turn images off for every item, even when an item has an image
        // URL.
        boolean isShowingImage = MyStartApplication.getContext().getResources().getBoolean(R.bool.news_items_show_image);

        // Set the image
        if (newsItem.getImageUrl() != null && !newsItem.getImageUrl().isEmpty() && isShowingImage) {
            // Glide loads the URL in the background and center-crops it to fill the view; the view
            // becomes visible at once, before the picture arrives.
            Glide.with(this).
                    load(newsItem.getImageUrl()).
                    centerCrop().
                    into(imageView);

            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Set the title
        if (newsItem.getTitle() != null && !newsItem.getTitle().isEmpty()) {
            textViewTitle.setText(newsItem.getTitle());
            textViewTitle.setVisibility(View.VISIBLE);
        }

        // Set the subtitle
        if (newsItem.getSubtitle() != null && !newsItem.getSubtitle().isEmpty()) {
            textViewSubtitle.setText(newsItem.getSubtitle());
            textViewSubtitle.setVisibility(View.VISIBLE);
        } else {
            textViewSubtitle.setVisibility(View.GONE);
        }

        // Set the description
        if (newsItem.getDescription() != null && !newsItem.getDescription().isEmpty()) {
            // The description is HTML: fromHtml renders its markup, and LinkMovementMethod below
            // makes its links tappable.
            textViewDescription.setText(Html.fromHtml(newsItem.getDescription()));
            textViewDescription.setVisibility(View.VISIBLE);

            textViewDescription.setLinksClickable(true);
            textViewDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Set date published & author
        if (newsItem.getDatePublished() != null) {
            // The quoted '|' in the pattern prints as a literal bar between date and time. That
            // string and the author are the two format arguments for
            // activity_news_item_date_time_author.
            textViewDateTime.setText(String.format(getString(R.string.activity_news_item_date_time_author), Utils.getFormattedDateTimeString(newsItem.getDatePublished(), "dd MMM yyyy '|' HH:mm"), newsItem.getAuthor()));

            // SRC_ATOP keeps the icon's shape and repaints it in newsColor.
            imageViewIconDateTime.setColorFilter(ContextCompat.getColor(this, R.color.newsColor), PorterDuff.Mode.SRC_ATOP);

            imageViewIconDateTime.setVisibility(View.VISIBLE);
            textViewDateTime.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection.
        switch (item.getItemId()) {
            // Action bar home/up.
            case android.R.id.home:
                // Up closes this screen instead of navigating to a parent activity.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
