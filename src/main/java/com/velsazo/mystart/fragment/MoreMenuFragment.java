package com.velsazo.mystart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.bottomnavigationlibrary.adapter.AbstractMoreItemAdapter;
import com.velsazo.bottomnavigationlibrary.model.MenuItem;
import com.velsazo.mystart.R;
import com.velsazo.mystart.adapter.MoreMenuAdapter;

import java.util.ArrayList;

/**
 * The fragment showing the more menu items.
 */
public class MoreMenuFragment extends Fragment
        implements View.OnClickListener {

    /**
     * Arguments key under which newInstance stores the item list and onCreate reads it back.
     */
    private static final String KEY_MENU_ITEMS = "menu_items";

    private RecyclerView recyclerView;

    private AbstractMoreItemAdapter adapter;
    private ArrayList<MenuItem> menuItems;
    private OnMoreMenuItemClickedListener listener;


    /**
     * Returns a new instance of {@link MoreMenuFragment}.
     * @param menuItems the items of the BottomNavigationBar
     * @return new instance
     */
    public static MoreMenuFragment newInstance(ArrayList<MenuItem> menuItems) {
        Bundle arguments = new Bundle();
        // Stored in the arguments so the list survives the fragment being recreated by the
        // framework.
        arguments.putSerializable(KEY_MENU_ITEMS, menuItems);

        MoreMenuFragment fragment = new MoreMenuFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Listener interface used for more menu item callback.
     */
    public interface OnMoreMenuItemClickedListener {

        /**
         * The callback for when an item in the more menu has been clicked.
         * @param menuItem the {@link MenuItem} that has been clicked
         */
        void onMoreMenuItemClicked(MenuItem menuItem);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments may be missing or lack the key; either way an empty list is used below, so the
        // adapter never gets null.
        if (getArguments() != null) {
            menuItems = (ArrayList<MenuItem>) getArguments().getSerializable(KEY_MENU_ITEMS);
        }

        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }

        // Created in onCreate, not with the view, so the same adapter is reattached when the view
        // is rebuilt. This fragment receives the row clicks.
        adapter = new MoreMenuAdapter(menuItems, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_more_menu, container, false);

        recyclerView = rootView.findViewById(R.id.more_menu_list);
        recyclerView.setNestedScrollingEnabled(false);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Position is taken from the clicked row, which must be a direct child of recyclerView.
        int itemPosition = recyclerView.getChildAdapterPosition(v);

        // Clicks are ignored while no listener is set.
        if (listener != null) {
            listener.onMoreMenuItemClicked(menuItems.get(itemPosition));
        }
    }

    public AbstractMoreItemAdapter getMoreItemAdapter() {
        return adapter;
    }

    /**
     * Any adapter set before onCreate runs is replaced there. After that, it is attached at once
     * if the view exists, otherwise by onCreateView.
     */
    public void setMoreItemAdapter(AbstractMoreItemAdapter adapter) {
        this.adapter = adapter;

        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sets the listener for when an item in this MoreMenuFragment is clicked.
     * @param listener listener to be set
     */
    public void setOnItemClickedListener(OnMoreMenuItemClickedListener listener) {
        this.listener = listener;
    }
}
