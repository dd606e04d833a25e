/*
 * Shows one HTML page as styled text under a toolbar, driven by an optional "title" extra and an
 * "htmlSource" name in the launching intent. onCreate sets up the layout, status bar and title.
 * onAttachedToWindow later fills the body from getHtml and renders it with tappable links. The up
 * button and the back key both just finish the screen.
 */
package com.velsazo.mystart.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velsazo.mystart.R;
import com.velsazo.mystart.util.TypefaceSpan;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HtmlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add layout
        setContentView(R.layout.activity_html);

        // setStatusBarColor exists only from API 21 and takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both sit inside the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_statusbar));
        }

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            if (getIntent().getStringExtra("title") != null) {
                // The title is wrapped in a TypefaceSpan built from the font_toolbar string;
                // without a title extra the action bar keeps its default title.
                SpannableString s = new SpannableString(getIntent().getStringExtra("title"));
                s.setSpan(new TypefaceSpan(this, getString(R.string.font_toolbar)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ab.setTitle(s);
            }
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so ViewPump's wrapper is in place before the
        // layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (getIntent().getStringExtra("htmlSource") != null) {

            TextView info = findViewById(R.id.details_content);
            if (info != null) {
                // Trimming removes the newline getHtml adds after the last line; an unreadable
                // source yields an empty string and so an empty view.
                info.setText(Html.fromHtml(getHtml(getIntent().getStringExtra("htmlSource")).trim()));
                info.setTextColor(ContextCompat.getColor(this, R.color.primaryTextColor));
                info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                info.setLineSpacing(14f, 1.2f);
                info.setMovementMethod(LinkMovementMethod.getInstance());
            }

        }

    }

    // Reads the downloaded html file if present, otherwise the bundled raw resource
    private String getHtml(String source) {
        String contents = "";

        try {
            InputStream fis = null;
            // For a source named "about" this is <filesDir>/info/about.html; a file there takes
            // precedence over the bundled raw resource.
            File htmlFile = new File(String.format("%s/%s/%s.html", getApplicationContext().getFilesDir(), "info", source));

            if (htmlFile.exists()) {
                fis = new FileInputStream(htmlFile);
            } else {
                // getIdentifier returns 0 when no raw resource has this name, openRawResource then
                // throws, and the catch turns that into an empty result.
                int rawSrc = getResources().getIdentifier(source, "raw", getPackageName());
                fis = getResources().openRawResource(rawSrc);
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();

            String line;

            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so one newline is put back after each line; HTML
                // rendering treats them as plain whitespace.
                sb.append(line).append("\n");
            }

            reader.close();

            contents = sb.toString();
        } catch (Exception e) {
            contents = "";
        }

        return contents;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection.
        switch (item.getItemId()) {
            // Action bar home/up.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
