/*
 * Hosts one dynamic content page under a toolbar with an up arrow. The "page_id" extra is handed
 * to DynamicContentDetailFragment, which fills R.id.container. The up arrow goes through
 * onBackPressed, so it acts exactly as the Back key does.
 */
package com.velsazo.mystart.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velsazo.mystart.R;
import com.velsazo.mystart.fragment.DynamicContentDetailFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows the dynamic content page of the "page_id" extra in R.id.container, where its sub-pages
 * replace it.
 */
public class DynamicContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_content);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Only on a first create. After recreation the fragment manager restores the fragment that
        // is already in the container, and adding it again would put a second copy there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, DynamicContentDetailFragment.newInstance(getIntent().getStringExtra("page_id")))
                    .commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before any view is inflated, so the views this
        // activity inflates pass through it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
