/*
 * Shows the notification settings as a list of switches and keeps it in step with
 * NotificationSettingsManager. The adapter is built on the manager's static notificationSettings
 * list. The activity then registers as observer and asks the manager to load the settings. When
 * the manager reports an update, the adapter redraws all its rows. A load error is shown as a
 * short toast.
 */
package com.velsazo.mystart.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.R;
import com.velsazo.mystart.adapter.PreferenceAdapter;
import com.velsazo.mystart.manager.NotificationSettingsManager;
import com.velsazo.mystart.network.ManagerCallback;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Lists the notification types of the device with a switch each; a toggle is saved through
 * NotificationSettingsManager.
 */
public class NotificationSettingsActivity extends AppCompatActivity implements NotificationSettingsManager.NotificationSettingsObserver {

    private PreferenceAdapter preferenceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.pref_notifications_title);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view_preferences);
        // The list handed over is the manager's static field, and the last argument is passed as
        // false.
        preferenceAdapter = new PreferenceAdapter(this, NotificationSettingsManager.notificationSettings, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(preferenceAdapter);

        // Registered before the load starts, so an update reported by that load reaches this
        // adapter.
        NotificationSettingsManager.addNotificationSettingsObserver(this);
        NotificationSettingsManager.getNotificationSettings(new ManagerCallback() {
            // Success needs no action here, because rows change only through
            // notificationSettingsUpdated.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
                Toast.makeText(NotificationSettingsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so no update is delivered to a destroyed
        // activity.
        NotificationSettingsManager.removeNotificationSettingsObserver(this);
        super.onDestroy();
    }

    @Override
    public void notificationSettingsUpdated() {
        // Redraws every row, since the callback does not say which settings changed.
        preferenceAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen with finish, unlike DynamicContentActivity, which routes it
            // through Back.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
