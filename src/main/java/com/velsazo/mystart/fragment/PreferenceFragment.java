/*
 * Builds the settings list from the sections the app config names and dispatches taps on it.
 * onCreate makes a ConfigHelper with this fragment as its delegate; onViewCreated sets up the list
 * and then asks for the config, and onConfigLoaded fills the preferences list that the adapter
 * wraps. Taps are routed by item tag to open pages, open notification settings or confirm logout,
 * and the notification switch sets whether the notification settings row is active. Config errors
 * and reconnects leave the list unchanged.
 */
package com.velsazo.mystart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velsazo.mystart.R;
import com.velsazo.mystart.activity.HtmlActivity;
import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.activity.NotificationSettingsActivity;
import com.velsazo.mystart.adapter.PreferenceAdapter;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.helper.ConfigHelper;
import com.velsazo.mystart.helper.DialogHelper;
import com.velsazo.mystart.interfaces.ConfigDelegate;
import com.velsazo.mystart.manager.UserManager;
import com.velsazo.mystart.model.ConfigModule;
import com.velsazo.mystart.model.PreferenceItem;

import java.util.ArrayList;

/**
 * The fragment showing preferences items.
 */
public class PreferenceFragment extends BaseOverviewFragment
        implements PreferenceAdapter.PreferenceClickListener, PreferenceAdapter.PreferenceCheckedChangeListener, ConfigDelegate {

    /**
     * Created once in onCreate and afterwards only cleared and refilled, so the adapter built on
     * it keeps seeing the current items.
     */
    private ArrayList<PreferenceItem> preferences;
    private RecyclerView recyclerView;
    private PreferenceAdapter preferenceAdapter;

    /**
     * Kept so the notification switch handler can change its active state; it stays null unless
     * the config lists the notifications section.
     */
    private PreferenceItem preferenceItemNotificationSettings;

    private Gson gson;
    private ScrollView scrollView;

    private ConfigHelper configHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gson = new Gson();
        preferences = new ArrayList<>();

        // The fragment is the ConfigDelegate here, so the result of getConfig arrives in
        // onConfigLoaded or onConfigError.
        configHelper = new ConfigHelper(this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preferences, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up the page views.
        initializeLayout(view);

        scrollView = view.findViewById(R.id.scroll_view_preferences);

        // Requested only after initializeLayout, because onConfigLoaded ends in
        // preferenceAdapter.notifyDataSetChanged and needs the adapter to exist.
        configHelper.getConfig();
    }

    @Override
    protected void setScrollable(View overallLayout) {
        super.setScrollable(recyclerView);
    }

    private void initializeLayout(View view) {

        recyclerView = view.findViewById(R.id.recycler_view_preferences);
        preferenceAdapter = new PreferenceAdapter(getActivity(), preferences, true);
        preferenceAdapter.setPreferenceClickListener(this);
        preferenceAdapter.setPreferenceCheckedChangeListener(this);
        recyclerView.setAdapter(preferenceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Refills preferences from scratch, so a rebuilt view does not list its entries twice. Sections
     * follow the order the config lists them, unknown names are skipped, and the account section
     * with logout always comes last.
     */
    private void fillPreferences() {
        preferences.clear();
        // For example, a config listing legal and then notifications yields the legal header and
        // two rows, then the notifications header and two rows, and finally the account header
        // with logout.
        for (ConfigModule module : configHelper.getSettings().getSections()) {
            switch (module.getName()) {
                case "module_settings_section_notifications": {
                    addNotificationsSection();
                    break;
                }
                case "module_settings_section_legal": {
                    addLegalSection();
                    break;
                }
            }
        }

        // The header.
        preferences.add(new PreferenceItem(getString(R.string.pref_header_account), PreferenceItem.Type.HEADER));

        // This tag must match its case in onPreferenceClick, or the row does nothing when tapped.
        preferences.add(new PreferenceItem("preferenceLogout", getString(R.string.pref_logout_title), null, PreferenceItem.Type.CLICKABLE));

        preferenceAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the legal section to the preferences list.
     */
    private void addLegalSection() {
        // The header.
        preferences.add(new PreferenceItem(getString(R.string.pref_header_legal), PreferenceItem.Type.HEADER));
        // These tags are matched in onPreferenceClick, which opens HtmlActivity with the matching
        // htmlSource.
        preferences.add(new PreferenceItem("preferencePrivacyStatement", getString(R.string.pref_privacy_statement_title), null, PreferenceItem.Type.CLICKABLE));
        preferences.add(new PreferenceItem("preferenceDisclaimer", getString(R.string.pref_disclaimer_title), null, PreferenceItem.Type.CLICKABLE));
    }

    /**
     * Adds the notifications section to the preferences list.
     */
    private void addNotificationsSection() {
        // The header.
        preferences.add(new PreferenceItem(getString(R.string.pref_header_notifications), PreferenceItem.Type.HEADER));

        // The switch's tag is also the preferences key read below for the settings row.
        preferences.add(new PreferenceItem("preferenceNotification", getString(R.string.pref_notifications_toggle_title), getString(R.string.pref_notifications_toggle_summary), PreferenceItem.Type.SWITCH));
        preferenceItemNotificationSettings = new PreferenceItem("notificationSettings", getString(R.string.pref_notifications_title), getString(R.string.pref_notifications_summary), PreferenceItem.Type.CLICKABLE);

        // The settings row starts active when the stored value is true, or when nothing has been
        // stored yet, since the default is true.
        preferenceItemNotificationSettings.setActive(MyStartApplication.getPreferences().getBoolean("preferenceNotification", true));
        preferences.add(preferenceItemNotificationSettings);
    }

    @Override
    public void onPreferenceClick(View view, int position, PreferenceItem preferenceItem) {
        // Items without a tag return early, because a switch on a null String would throw
        // NullPointerException.
        if (preferenceItem.getTag() == null) {
            return;
        }

        switch (preferenceItem.getTag()) {
            case "preferencePrivacyStatement": {
                startActivity(new Intent(getActivity(), HtmlActivity.class)
                        .putExtra("htmlSource", "privacy_statement")
                        .putExtra("title", preferenceItem.getName()));
                break;
            }
            case "preferenceDisclaimer": {
                startActivity(new Intent(getActivity(), HtmlActivity.class)
                        .putExtra("htmlSource", "disclaimer")
                        .putExtra("title", preferenceItem.getName()));
                break;
            }
            case "notificationSettings": {
                startActivity(new Intent(getActivity(), NotificationSettingsActivity.class));
                break;
            }
            case "preferenceLogout": {
                // The confirm button runs logout; no handler is given for the cancel button.
                DialogHelper.showPromptDialog(getActivity(),
                        getString(R.string.fragment_preferences_sign_out),
                        getString(R.string.fragment_preferences_sign_out_confirm),
                        true,
                        getString(R.string.dialog_sign_out),
                        getString(R.string.dialog_cancel),
                        (dialog, which) -> logout(), null);

                break;
            }
        }
    }

    @Override
    public void onPreferenceCheckedChange(int position, PreferenceItem preferenceItem) {
        // Only the notification switch has an effect here, but the whole list is redrawn after any
        // change.
        switch (preferenceItem.getTag()) {
            case "preferenceNotification": {
                // Update the state of the notification settings button.
                preferenceItemNotificationSettings.setActive(preferenceItem.isEnabled());
                break;
            }
            default: {
                break;
            }
        }

        preferenceAdapter.notifyDataSetChanged();
    }

    /**
     * Logs the user out, opens the login screen and finishes the current activity, so going back
     * does not return to the settings.
     */
    private void logout() {
        UserManager.logout();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    public void onConfigLoaded() {
        fillPreferences();
    }

    /**
     * A config error leaves the list empty or as it was last filled, and nothing is retried here.
     */
    @Override
    public void onConfigError() {

    }

    @Override
    public void onNetworkConnected() {

    }
}
