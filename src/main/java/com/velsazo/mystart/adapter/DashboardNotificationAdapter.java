/*
 * Shows up to four notifications on the dashboard with its own row layout and holder, and reports
 * taps without saying which row was hit. onCreateViewHolder always builds a
 * NotificationsDashboardViewHolder, which is what lets onBindViewHolder cast every holder it gets
 * back to that type. The click listener is a separate field in this class and is read at tap time.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.R;
import com.velsazo.mystart.model.Notification;

import java.util.ArrayList;

public class DashboardNotificationAdapter extends NotificationAdapter {
    private static final int MAX_ALLOWED_ITEMS_ON_DASHBOARD = 4;
    private NotificationClickListener notificationClickListener;

    public DashboardNotificationAdapter(Context context, ArrayList<Notification> notifications) {
        super(context, notifications);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationsDashboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NotificationsDashboardViewHolder) holder, position);
    }

    private void bindViewHolder(NotificationsDashboardViewHolder holder, int position) {
        Notification notification = notifications.get(position);

        if (notification != null) {
            if (notification.getTitle() != null) {
                // The title is trimmed of surrounding whitespace before display, while the
                // description is shown as given.
                holder.textViewTitle.setText(notification.getTitle().trim());
            }

            if (notification.getDescription() != null) {
                holder.textViewDescription.setText(notification.getDescription());
                holder.textViewDescription.setVisibility(View.VISIBLE);
            } else {
                holder.textViewDescription.setVisibility(View.GONE);
            }

            // With four rows at most, index 3 is the last possible row, so that row hides its
            // separator and every other index shows one.
            if (position == 3) {
                holder.viewSeparator.setVisibility(View.GONE);
            } else {
                holder.viewSeparator.setVisibility(View.VISIBLE);
            }

            // The link icon is tinted with the secondary colour through SRC_ATOP.
            holder.imageViewLink.setColorFilter(ContextCompat.getColor(context, R.color.color_secondary), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        // Six notifications give four rows, two give two, and a null list gives none.
        return notifications != null ? Math.min(notifications.size(), MAX_ALLOWED_ITEMS_ON_DASHBOARD) : 0;
    }

    public void setNotificationClickListener(NotificationClickListener notificationClickListener) {
        this.notificationClickListener = notificationClickListener;
    }

    public interface NotificationClickListener {
        void onNotificationClick();
    }

    private class NotificationsDashboardViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textViewDescription;
        View viewSeparator;
        ImageView imageViewLink;

        NotificationsDashboardViewHolder(View v) {
            super(v);
            textViewTitle = v.findViewById(R.id.text_view_notification_title);
            textViewDescription = v.findViewById(R.id.text_view_notification_description);
            viewSeparator = v.findViewById(R.id.view_notification_dashboard_separator);
            imageViewLink = v.findViewById(R.id.image_view_icon_link);
            // The whole row is clickable, and the callback gets no item or position.
            v.setOnClickListener(view -> {
                if (notificationClickListener != null) {
                    notificationClickListener.onNotificationClick();
                }
            });
        }
    }
}
