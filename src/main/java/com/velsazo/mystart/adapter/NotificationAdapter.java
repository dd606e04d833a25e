/*
 * Lists notifications below a header row that shows the unread count, with an optional loading row
 * after the last notification when the inherited progressBarEnabled flag is set. Adapter position
 * 0 is the header, positions 1 to size map to notification index position − 1, and position size +
 * 1 is the loading row; getItemCount, getItemViewType and getItem all follow this offset. Taps on
 * a notification go to a NotificationClickListener set from outside, which receives the raw
 * adapter position and can map it back with getItem.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.R;
import com.velsazo.mystart.manager.NotificationManager;
import com.velsazo.mystart.model.Notification;
import com.velsazo.mystart.util.Utils;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter
{
    Context context;
    ArrayList<Notification> notifications = new ArrayList<>();
    /**
     * Optional; taps are ignored while it is null.
     */
    private NotificationClickListener notificationClickListener;
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_PROGRESS_BAR = 2;

    public NotificationAdapter(Context context, ArrayList<Notification> notifications)
    {
        this.context = context;
        this.notifications.clear();
        this.notifications = notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case VIEW_TYPE_HEADER:
                return new NotificationHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_header, parent, false));
            case VIEW_TYPE_ITEM:
                return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
            case VIEW_TYPE_PROGRESS_BAR:
                return new ProgressBarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int viewType = getItemViewType(position);

        switch (viewType)
        {
            case VIEW_TYPE_HEADER:
                bindViewHolder((NotificationHeaderViewHolder) holder, position);
                break;
            case VIEW_TYPE_ITEM:
                bindViewHolder((NotificationViewHolder) holder, position);
                break;
            case VIEW_TYPE_PROGRESS_BAR:
                bindViewHolder((ProgressBarViewHolder) holder, position);
                break;
        }
    }

    /**
     * The count comes from the static NotificationManager.notificationUnreadCount, so the header
     * shows the value at bind time and changes only when this row is rebound. The badge is hidden
     * for zero or less, yet its text is still set.
     */
    private void bindViewHolder(NotificationHeaderViewHolder holder, int position)
    {
        holder.textViewNotificationsCounter.setVisibility(NotificationManager.notificationUnreadCount > 0 ? View.VISIBLE : View.GONE);
        holder.textViewNotificationsCounter.setText(String.valueOf(NotificationManager.notificationUnreadCount));
    }

    /**
     * Item rows start at position 1, so getItem returns a notification here; each optional field
     * has an else branch that resets what the recycled holder last showed.
     */
    private void bindViewHolder(NotificationViewHolder holder, int position)
    {
        Notification notification = getItem(position);

        if (notification != null)
        {
            // A null title clears what a recycled holder last showed.
            holder.textViewTitle.setText(notification.getTitle());

            if (notification.getDescription() != null)
            {
                holder.textViewDescription.setVisibility(View.VISIBLE);
                holder.textViewDescription.setText(notification.getDescription());
            }
            else
            {
                holder.textViewDescription.setVisibility(View.GONE);
            }

            if (notification.getCreatedAt() != null)
            {
                String dateTime = Utils.getFormattedDateTimeString(notification.getCreatedAt(), "dd MMM '|' HH:mm");
                holder.textViewDateTime.setText(dateTime);
            }
            else
            {
                // An empty string, rather than a hidden view, clears the previous notification's
                // date while the date view stays in the layout.
                holder.textViewDateTime.setText("");
            }

            // Read notifications get the notification_read colour and unread ones plain white, set
            // on every bind so recycled rows switch correctly.
            holder.linearLayoutContainer.setBackgroundColor(ContextCompat.getColor(context, notification.isRead() ? R.color.notification_read : android.R.color.white));


            holder.imageViewIconDateTime.setColorFilter(ContextCompat.getColor(context, R.color.secondaryTextColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Callers pass item positions 1 to size; for example, position 3 returns notifications.get(2),
     * and position 0, the header, returns null.
     */
    public Notification getItem(int position)
    {
        return (position == 0 ? null : notifications.get(position - 1));
    }

    @Override
    public int getItemViewType(int position)
    {
        // Uses greater-than because the header shifts every item down by one: with 3 notifications
        // and the flag set, rows are 0 header, 1 to 3 items and 4 loading. With an empty list they
        // are 0 header and 1 loading.
        if (position > notifications.size() && progressBarEnabled)
        {
            return VIEW_TYPE_PROGRESS_BAR;
        }
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount()
    {
        // Always one extra row for the header, and a second for the loading row when enabled; a
        // null list gives zero rows, with no header at all.
        return progressBarEnabled ? (notifications != null ? notifications.size() + 2 : 0) : (notifications != null ? notifications.size() + 1 : 0);
    }

    private class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        TextView textViewTitle;
        LinearLayout linearLayoutClickContainer;
        TextView textViewDateTime;
        ImageView imageViewIconDateTime;
        TextView textViewDescription;
        LinearLayout linearLayoutContainer;

        NotificationViewHolder(View itemView)
        {
            super(itemView);
            linearLayoutContainer = itemView.findViewById(R.id.linear_layout_notification_container);
            linearLayoutClickContainer = itemView.findViewById(R.id.linear_layout_click_container);
            textViewTitle = itemView.findViewById(R.id.text_view_notification_title);
            textViewDescription = itemView.findViewById(R.id.text_view_notification_description);
            textViewDateTime = itemView.findViewById(R.id.text_view_notification_date_time);
            imageViewIconDateTime = itemView.findViewById(R.id.image_view_icon_date_time);

            // Only the inner click container reacts to taps, not the whole row, and the position
            // is read at click time so it reflects any moves since binding.
            linearLayoutClickContainer.setOnClickListener(view ->
            {
                if (notificationClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                {
                    notificationClickListener.onNotificationClick(getAdapterPosition());
                }
            });
        }
    }

    public interface NotificationClickListener
    {
        /**
         * position is the adapter position, one more than the index in the notification list.
         */
        void onNotificationClick(int position);
    }

    public void setNotificationClickListener(NotificationClickListener notificationClickListener)
    {
        this.notificationClickListener = notificationClickListener;
    }

    private class NotificationHeaderViewHolder extends RecyclerView.ViewHolder
    {
        TextView textViewNotificationsCounter;
        ImageView imageViewEnvelope;

        NotificationHeaderViewHolder(View itemView)
        {
            super(itemView);
            textViewNotificationsCounter = itemView.findViewById(R.id.text_view_notification_counter);
            imageViewEnvelope = itemView.findViewById(R.id.image_view_envelope);
        }
    }
}
