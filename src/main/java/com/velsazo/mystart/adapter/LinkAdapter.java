/*
 * Shows links as rows with a title, a description and a tinted icon, and opens a link's external
 * URL through Utils.openCustomTabs when its row is tapped. The caller's list is kept by reference.
 * The row's click handler is replaced at each bind, so a recycled row opens the link it now shows.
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
import com.velsazo.mystart.model.Link;
import com.velsazo.mystart.util.Utils;

import java.util.ArrayList;

public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.InterestingLinkViewHolder> {
    private ArrayList<Link> links = new ArrayList<>();
    private Context context;

    public LinkAdapter(Context context, ArrayList<Link> links) {
        this.context = context;
        this.links.clear();
        // Because the adapter reads the caller's list directly, it sees any later changes the
        // caller makes to that list.
        this.links = links;
    }

    @Override
    public InterestingLinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterestingLinkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interesting_link, parent, false));
    }

    @Override
    public void onBindViewHolder(InterestingLinkViewHolder holder, int position) {
        Link link = links.get(position);

        if (link != null) {
            if (link.getTitle() != null) {
                holder.textViewLinkTitle.setText(link.getTitle());
            }

            if (link.getDescription() != null) {
                holder.textViewLinkDescription.setText(link.getDescription());
            }

            // The listener is set at bind time rather than in the holder because it captures this
            // link, and it replaces the listener from the row's earlier use.
            holder.itemView.setOnClickListener(view -> {
                Utils.openCustomTabs(context, link.getExternalUrl());
            });

            holder.imageViewLink.setColorFilter(ContextCompat.getColor(context, R.color.color_secondary), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return links != null ? links.size() : 0;
    }

     class InterestingLinkViewHolder extends RecyclerView.ViewHolder {
        TextView textViewLinkTitle;
        TextView textViewLinkDescription;
        ImageView imageViewLink;

        InterestingLinkViewHolder(View v) {
            super(v);
            textViewLinkTitle = v.findViewById(R.id.text_view_link_title);
            textViewLinkDescription = v.findViewById(R.id.text_view_link_description);
            imageViewLink = v.findViewById(R.id.image_view_icon_link);
        }
    }


}
