/*
 * Shows contact items as a row of tinted icon buttons and reports which item was tapped. The list
 * passed to the constructor is kept and read directly, so later reads see whatever the caller's
 * list holds. Each holder sets its click handler once, when it is created, and looks up the
 * current item when the tap happens.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.R;
import com.velsazo.mystart.model.ContactItem;

import java.util.ArrayList;

public class DashboardContactAdapter extends RecyclerView.Adapter<DashboardContactAdapter.ContactItemViewHolder> {
    private Context context;
    private ArrayList<ContactItem> contactItems = new ArrayList<>();
    private ContactItemClickListener contactItemClickListener;

    public DashboardContactAdapter(Context context, ArrayList<ContactItem> contactItems) {
        this.context = context;
        this.contactItems.clear();
        // The field is pointed at the caller's list rather than filled from it, so the empty list
        // made at declaration and cleared above is dropped.
        this.contactItems = contactItems;
    }

    @Override
    public ContactItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactItemViewHolder holder, int position) {
        ContactItem contactItem = contactItems.get(position);

        if (contactItem != null) {
            holder.imageViewIcon.setImageDrawable(ContextCompat.getDrawable(context, contactItem.getIconResource()));
            // SRC_ATOP tints the icon's drawn pixels with the secondary colour and keeps its
            // transparent areas transparent.
            holder.imageViewIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_secondary), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        return contactItems != null ? contactItems.size() : 0;
    }

    /**
     * The listener is read when a tap happens, so it may be set before or after holders are
     * created. With no listener set, taps do nothing.
     */
    public void setContactItemClickListener(ContactItemClickListener contactItemClickListener) {
        this.contactItemClickListener = contactItemClickListener;
    }

    class ContactItemViewHolder extends RecyclerView.ViewHolder {
        ImageButton imageViewIcon;

        ContactItemViewHolder(View v) {
            super(v);
            imageViewIcon = v.findViewById(R.id.button_contact);
            imageViewIcon.setOnClickListener(view -> {
                // A row that is being removed or rebound has no position and reports nothing.
                if (contactItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    contactItemClickListener.onContactItemClick(contactItems.get(getAdapterPosition()));
                }
            });

        }
    }

    public interface ContactItemClickListener {
        void onContactItemClick(ContactItem contactItem);
    }
}
