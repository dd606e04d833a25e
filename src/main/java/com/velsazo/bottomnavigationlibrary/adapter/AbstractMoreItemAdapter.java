/*
 * Base RecyclerView adapter over a list of menu items. It reports the list size as the item count,
 * and each position bind becomes a call to the subclass's bind with the item at that position.
 */
package com.velsazo.bottomnavigationlibrary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.bottomnavigationlibrary.model.MenuItem;

import java.util.List;

public abstract class AbstractMoreItemAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private List<MenuItem> modules;

    public AbstractMoreItemAdapter(List<MenuItem> modules) {
        this.modules = modules;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // Positions outside the list are skipped, so the subclass is never asked to bind an item
        // that does not exist.
        if (position < modules.size() && position >= 0) {
            onBindViewHolder(holder, modules.get(position));
        }
    }

    protected abstract void onBindViewHolder(T holder, MenuItem module);

    @Override
    public int getItemCount() {
        return modules.size();
    }
}
