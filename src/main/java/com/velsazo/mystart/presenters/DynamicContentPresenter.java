/*
 * Loads the dynamic content lists through DynamicContentManager and copies them into a local list.
 * It then gives the view every title with the selected position and shows the items of the
 * selected list. itemIndex is shared by loadContent and selectItem, so a reload keeps the earlier
 * choice when it still fits.
 */
package com.velsazo.mystart.presenters;

import android.content.Context;

import com.velsazo.framework.content.model.DynamicContent;
import com.velsazo.mystart.contracts.DynamicContentContract;
import com.velsazo.mystart.manager.DynamicContentManager;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.presenters.base.BasePresenter;

import java.util.ArrayList;

public class DynamicContentPresenter extends BasePresenter implements DynamicContentContract.Presenter {


    private DynamicContentContract.View view;
    /**
     * Holds the presenter's own list, filled by loadContent. Positions here match the title
     * positions given to the view.
     */
    private ArrayList<DynamicContent> dynamicContents;
    /**
     * Starts at 0 and survives reloads, so the same item is selected again after new data arrives,
     * or the first one when the new list is shorter.
     */
    private int itemIndex;


    public DynamicContentPresenter(DynamicContentContract.View view, Context context) {
        this.view = view;
        dynamicContents = new ArrayList<>();
    }


    @Override
    public void loadContent() {
        DynamicContentManager.getDynamicContent(true, new ManagerCallback() {
            @Override
            public void onSuccess() {
                // The manager's static list is copied, so later changes to it don't shift what
                // this presenter indexes.
                dynamicContents.clear();
                dynamicContents.addAll(DynamicContentManager.contentItems);
                // Resets a stale index. For example, index 3 after a reload that returns 2 lists
                // becomes 0.
                if (itemIndex >= dynamicContents.size()) {
                    itemIndex = 0;
                }
                view.addTitles(getDynamicContentTitles(), itemIndex);

                // An empty result becomes an error, since selectItem(0) would fail on an empty
                // list.
                if (dynamicContents.size() == 0) {
                    view.showError();
                } else {
                    selectItem(itemIndex);
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.showError();
            }
        });
    }

    /**
     * Stores the index for the next reload and shows that list's items. The index must lie within
     * dynamicContents.
     */
    @Override
    public void selectItem(int index) {
        itemIndex = index;
        view.updateItems(dynamicContents.get(index).getItems());
    }

    /**
     * Builds the titles in list order, so title position i selects dynamicContents[i].
     */
    private ArrayList<String> getDynamicContentTitles() {
        ArrayList<String> titles = new ArrayList<>();

        for (DynamicContent dynamicContent : dynamicContents) {
            titles.add(dynamicContent.getTitle());
        }

        return titles;
    }

}
