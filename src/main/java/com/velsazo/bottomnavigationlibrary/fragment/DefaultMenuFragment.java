/*
 * Fragment that lists overflow menu items in a vertical RecyclerView and reports taps to an
 * item-click listener. The items arrive through the fragment arguments as a serializable list.
 * They are read back in onCreate and handed to the default adapter, with the fragment itself as
 * the row click handler. onClick maps the tapped row view back to its adapter position and looks
 * that position up in the fragment's own list, so a replacement adapter should show items in the
 * same order.
 */
package com.velsazo.bottomnavigationlibrary.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.bottomnavigationlibrary.R;
import com.velsazo.bottomnavigationlibrary.adapter.AbstractMoreItemAdapter;
import com.velsazo.bottomnavigationlibrary.adapter.DefaultMoreItemAdapter;
import com.velsazo.bottomnavigationlibrary.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class DefaultMenuFragment extends Fragment implements View.OnClickListener {
    private static final String KEY_MENU_ITEMS = "menu_items";

    private AbstractMoreItemAdapter adapter;
    private OnMoreMenuItemClickedListener listener;
    private List<MenuItem> menuItems;
    private RecyclerView recyclerView;

    /**
     * The items travel only through the arguments bundle, so they survive the system recreating
     * the fragment; every item in the list must be serializable.
     */
    public static DefaultMenuFragment newInstance(ArrayList<MenuItem> menuItems) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_MENU_ITEMS, menuItems);
        DefaultMenuFragment fragment = new DefaultMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menuItems = (ArrayList<MenuItem>) getArguments().getSerializable(KEY_MENU_ITEMS);
        }
        // If the arguments or the list are missing, an empty list is used, so the adapter always
        // has a list behind it.
        if (menuItems == null)
            menuItems = new ArrayList<>();
        adapter = new DefaultMoreItemAdapter(menuItems, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_more_list, container, false);
        // Set the adapter
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public AbstractMoreItemAdapter getMoreItemAdapter() {
        return adapter;
    }

    /**
     * Works before or after the view exists. Before, the adapter is attached when the view is
     * created; after, it replaces the current adapter at once.
     */
    public void setMoreItemAdapter(AbstractMoreItemAdapter adapter) {
        this.adapter = adapter;

        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setOnItemClickedListener(OnMoreMenuItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the view's place in the RecyclerView and is used as an index
        // into menuItems, the same list the default adapter displays.
        int index = recyclerView.getChildAdapterPosition(v);
        if (listener != null) {
            listener.onMoreMenuItemClicked(menuItems.get(index));
        }
    }
}
