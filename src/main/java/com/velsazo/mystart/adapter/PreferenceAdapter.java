/*
 * Renders a settings screen from PreferenceItem objects, picking a row layout from each item's
 * type: section header, clickable row or switch. When includeHeaderAndFooter is true, a blank
 * space row sits at position 0 and a footer with a logo and version text at the last position,
 * with items at 1 to size; otherwise positions index the list directly, and getItemCount,
 * getItemViewType and getItem all follow that scheme. Switch rows store their state in the app's
 * shared preferences or through NotificationSettingsManager, and clicks and switch changes reach
 * the owning screen through two optional listeners.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.manager.NotificationSettingsManager;
import com.velsazo.mystart.model.PreferenceItem;

import java.util.ArrayList;

public class PreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private PreferenceClickListener preferenceClickListener;
    private PreferenceCheckedChangeListener preferenceCheckedChangeListener;
    private Context context;
    /**
     * Adds the space row before the items and the footer row after them; fixed at construction.
     */
    private boolean includeHeaderAndFooter;

    private ArrayList<PreferenceItem> preferences = new ArrayList<>();

    /**
     * These are constant variables, being final with constant initializers, which lets them label
     * the switch cases below.
     */
    private final int VIEW_TYPE_FOOTER = 0;
    private final int VIEW_TYPE_SPACE = 1;
    /**
     * Used for items whose type is HEADER; the leading wrapper row uses VIEW_TYPE_SPACE instead.
     */
    private final int VIEW_TYPE_HEADER = 2;
    private final int VIEW_TYPE_CLICKABLE = 3;
    private final int VIEW_TYPE_SWITCH = 4;
    /**
     * Notification settings reuse the switch layout and holder; only the binding differs, in where
     * the state is read and stored.
     */
    private final int VIEW_TYPE_NOTIFICATION_SETTING = 5;

    public PreferenceAdapter(Context context, ArrayList<PreferenceItem> preferences, boolean includeHeaderAndFooter)
    {
        this.context = context;
        this.preferences.clear();
        this.preferences = preferences;
        this.includeHeaderAndFooter = includeHeaderAndFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case VIEW_TYPE_HEADER:
                return new PreferenceHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_header, parent, false));
            case VIEW_TYPE_CLICKABLE:
                return new PreferenceClickableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_clickable, parent, false));
            case VIEW_TYPE_SWITCH:
            case VIEW_TYPE_NOTIFICATION_SETTING:
                return new PreferenceSwitchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_switch, parent, false));
            case VIEW_TYPE_FOOTER:
                return new PreferenceFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_footer, parent, false));
            case VIEW_TYPE_SPACE:
                return new PreferenceSpaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_space, parent, false));
        }

        // Only reached for a type outside the six constants, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int viewType = getItemViewType(position);

        // The space row has no case, so it is created but never bound.
        switch (viewType)
        {
            case VIEW_TYPE_HEADER:
                bindViewHolder((PreferenceHeaderViewHolder) holder, position);
                break;
            case VIEW_TYPE_CLICKABLE:
                bindViewHolder((PreferenceClickableViewHolder) holder, position);
                break;
            case VIEW_TYPE_SWITCH:
                bindViewHolder((PreferenceSwitchViewHolder) holder, position, false);
                break;
            case VIEW_TYPE_NOTIFICATION_SETTING:
                bindViewHolder((PreferenceSwitchViewHolder) holder, position, true);
                break;
            case VIEW_TYPE_FOOTER:
                bindViewHolder((PreferenceFooterViewHolder) holder, position);
                break;
        }
    }

    private void bindViewHolder(PreferenceFooterViewHolder holder, int position)
    {
        Glide.with(context).load(R.drawable.settingsfooterlogo).fitCenter().into(holder.imageViewHeaderImage);
        // The version format receives a name string and a number, both given here as literals.
        holder.textViewVersion.setText(String.format(context.getString(R.string.version), "1.6.0", 49));
    }

    private void bindViewHolder(PreferenceHeaderViewHolder holder, int position)
    {
        PreferenceItem preferenceItem = getItem(position);

        if (preferenceItem != null)
        {
            holder.textViewPreferenceTitle.setText(preferenceItem.getName());
        }
    }

    /**
     * Inactive items are greyed with dividerColor and their container made non-clickable, so taps
     * on them do not reach the click listener set in the holder.
     */
    private void bindViewHolder(PreferenceClickableViewHolder holder, int position)
    {
        PreferenceItem preferenceItem = getItem(position);

        if (preferenceItem != null)
        {
            holder.textViewPreferenceTitle.setText(preferenceItem.getName());
            holder.textViewPreferenceTitle.setTextColor(ContextCompat.getColor(context, preferenceItem.isActive() ? R.color.primaryTextColor : R.color.dividerColor));
            if (preferenceItem.getDescription() != null)
            {
                holder.textViewPreferenceDescription.setVisibility(View.VISIBLE);
                holder.textViewPreferenceDescription.setText(preferenceItem.getDescription());
                holder.textViewPreferenceDescription.setTextColor(ContextCompat.getColor(context, (preferenceItem.isActive() ? R.color.secondaryTextColor : R.color.dividerColor)));
            }
            else
            {
                holder.textViewPreferenceDescription.setVisibility(View.GONE);
            }

            holder.linearLayoutContainer.setClickable(preferenceItem.isActive());
        }
    }

    /**
     * isNotificationSetting picks the store: the item itself saved through
     * NotificationSettingsManager, or a shared-preferences boolean keyed by the item's tag.
     */
    private void bindViewHolder(PreferenceSwitchViewHolder holder, int position, boolean isNotificationSetting)
    {
        PreferenceItem preferenceItem = getItem(position);

        if (preferenceItem != null)
        {
            holder.textViewPreferenceTitle.setText(preferenceItem.getName());
            if (preferenceItem.getDescription() != null)
            {
                holder.textViewPreferenceDescription.setVisibility(View.VISIBLE);
                holder.textViewPreferenceDescription.setText(preferenceItem.getDescription());
            }
            else
            {
                holder.textViewPreferenceDescription.setVisibility(View.GONE);
            }

            // Tapping anywhere on the row toggles the switch through performClick, which fires the
            // checked-change listener set below just as a direct tap would.
            holder.linearLayoutContainer.setOnClickListener(view ->
            {
                holder.switchPreference.performClick();
            });

            // The checked-change listener is replaced on every bind, so a recycled holder's later
            // toggles update the item it currently shows. The old one is removed first, so
            // setting the new item's state does not store it for the previous item.
            holder.switchPreference.setOnCheckedChangeListener(null);
            if (isNotificationSetting)
            {
                // The switch shows the item's own enabled flag, and each change is written back to
                // the item and then saved under its type id.
                holder.switchPreference.setChecked(preferenceItem.isEnabled());
                holder.switchPreference.setOnCheckedChangeListener((compoundButton, checked) ->
                {
                    preferenceItem.setEnabled(checked);
                    NotificationSettingsManager.setNotificationSettings(context, preferenceItem.getTypeId(), preferenceItem);
                });
            }
            else
            {
                // A tag with no saved value reads as true, so such switches start switched on.
                holder.switchPreference.setChecked(MyStartApplication.getPreferences().getBoolean(preferenceItem.getTag(), true));
                holder.switchPreference.setOnCheckedChangeListener((compoundButton, checked) ->
                {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background; the item's enabled flag is then kept in step.
                    MyStartApplication.getPreferences().edit().putBoolean(preferenceItem.getTag(), checked).apply();
                    preferenceItem.setEnabled(checked);

                    if (preferenceCheckedChangeListener != null)
                    {
                        // position is the one captured at this bind, not the holder's current
                        // adapter position.
                        preferenceCheckedChangeListener.onPreferenceCheckedChange(position, preferenceItem);
                    }
                });
            }
        }
    }

    /**
     * With the wrapper rows, positions 0 and getItemCount() − 1 map to null and position p maps to
     * index p − 1; without them the position is the index. For example, 4 items with wrappers give
     * positions 0 to 5, and position 4 returns preferences.get(3).
     */
    private PreferenceItem getItem(int position)
    {
        if (includeHeaderAndFooter)
        {
            if (position == 0)
            {
                return null;
            }
            else if (position > 0 && position < getItemCount() - 1)
            {
                return preferences.get(position - 1);
            }

            return null;
        }
        else
        {
            return preferences.get(position);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        if (includeHeaderAndFooter)
        {
            if (position == 0)
            {
                return VIEW_TYPE_SPACE;
            }
            else if (position > 0 && position < getItemCount() - 1)
            {
                // Position 0 is checked first, so with an empty list the rows are 0 space and 1
                // footer.
                return getViewTypeForNonNullItem(position);
            }

            return VIEW_TYPE_FOOTER;
        }
        else
        {
            return getViewTypeForNonNullItem(position);
        }
    }

    /**
     * Callers pass only positions that map to an item, since a null item would fail on getType;
     * any type other than the four handled here throws a RuntimeException.
     */
    private int getViewTypeForNonNullItem(int position)
    {
        switch (getItem(position).getType())
        {
            case HEADER:
                return VIEW_TYPE_HEADER;
            case CLICKABLE:
                return VIEW_TYPE_CLICKABLE;
            case SWITCH:
                return VIEW_TYPE_SWITCH;
            case NOTIFICATION_SETTING:
                return VIEW_TYPE_NOTIFICATION_SETTING;
            default:
                throw new RuntimeException("No proper type specified.");
        }
    }

    @Override
    public int getItemCount()
    {
        // Two extra rows for the wrapper when enabled; a null list gives zero rows, so neither the
        // space nor the footer appears.
        return includeHeaderAndFooter ? (preferences != null ? preferences.size() + 2 : 0) : (preferences != null ? preferences.size() : 0);
    }

    private class PreferenceSpaceViewHolder extends RecyclerView.ViewHolder
    {
        PreferenceSpaceViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    private class PreferenceHeaderViewHolder extends RecyclerView.ViewHolder
    {
        TextView textViewPreferenceTitle;
        PreferenceHeaderViewHolder(View itemView)
        {
            super(itemView);
            textViewPreferenceTitle = itemView.findViewById(R.id.text_view_preference_title);
        }
    }

    private class PreferenceClickableViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout linearLayoutContainer;
        TextView textViewPreferenceTitle;
        TextView textViewPreferenceDescription;

        PreferenceClickableViewHolder(View itemView)
        {
            super(itemView);
            linearLayoutContainer = itemView.findViewById(R.id.linear_layout_container);
            textViewPreferenceTitle = itemView.findViewById(R.id.text_view_preference_title);
            textViewPreferenceDescription = itemView.findViewById(R.id.text_view_preference_description);

            // Reads the adapter position at tap time and resolves the item through getItem, so the
            // wrapper offset is applied to the item, while the listener still gets the raw
            // position.
            linearLayoutContainer.setOnClickListener(view ->
            {
                if (preferenceClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                {
                    preferenceClickListener.onPreferenceClick(view, getAdapterPosition(), getItem(getAdapterPosition()));
                }
            });
        }
    }

    private class PreferenceSwitchViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout linearLayoutContainer;
        TextView textViewPreferenceTitle;
        TextView textViewPreferenceDescription;
        SwitchCompat switchPreference;

        /**
         * Serves both SWITCH and NOTIFICATION_SETTING rows; its listeners are attached on each
         * bind, not here.
         */
        PreferenceSwitchViewHolder(View itemView)
        {
            super(itemView);
            linearLayoutContainer = itemView.findViewById(R.id.linear_layout_container);
            textViewPreferenceTitle = itemView.findViewById(R.id.text_view_preference_title);
            textViewPreferenceDescription = itemView.findViewById(R.id.text_view_preference_description);
            switchPreference = itemView.findViewById(R.id.switch_preference);
        }
    }

    private class PreferenceFooterViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Receives the footer logo loaded through Glide.
         */
        ImageView imageViewHeaderImage;
        TextView textViewVersion;

        PreferenceFooterViewHolder(View itemView)
        {
            super(itemView);
            imageViewHeaderImage = itemView.findViewById(R.id.image_view_header_image);
            textViewVersion = itemView.findViewById(R.id.text_view_version);
        }
    }

    public interface PreferenceClickListener
    {
        /**
         * position is the raw adapter position, so with the wrapper rows it is one more than the
         * item's index.
         */
        void onPreferenceClick(View view, int position, PreferenceItem preferenceItem);
    }

    public interface PreferenceCheckedChangeListener
    {
        /**
         * Called only for plain switch rows, after the new state is saved and the item updated;
         * notification-setting rows do not call it.
         */
        void onPreferenceCheckedChange(int position, PreferenceItem preferenceItem);
    }

    public void setPreferenceClickListener(PreferenceClickListener preferenceClickListener)
    {
        this.preferenceClickListener = preferenceClickListener;
    }

    public void setPreferenceCheckedChangeListener(PreferenceCheckedChangeListener preferenceCheckedChangeListener)
    {
        this.preferenceCheckedChangeListener = preferenceCheckedChangeListener;
    }
}
