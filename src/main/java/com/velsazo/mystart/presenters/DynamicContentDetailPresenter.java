package com.velsazo.mystart.presenters;

import com.velsazo.mystart.contracts.DynamicContentDetailContract;
import com.velsazo.mystart.manager.DynamicContentManager;
import com.velsazo.mystart.network.ManagerCallback;

/**
 * Loads one dynamic content item by id and hands its items and title to the view.
 */
public class DynamicContentDetailPresenter implements DynamicContentDetailContract.Presenter {


    private DynamicContentDetailContract.View view;


    /**
     * Constructor for the DynamicContentDetailPresenter. Takes in a view belonging to the View interface belonging to the Contract.
     * @param view DynamicContentDetailContract.View... The view belonging to this presenter.
     */
    public DynamicContentDetailPresenter(DynamicContentDetailContract.View view) {
        this.view = view;
    }


    @Override
    public void loadContent(final String dynamicContentId) {
        DynamicContentManager.getDynamicContent(dynamicContentId, true, new ManagerCallback() {
            @Override
            public void onSuccess() {
                // Shows only index 0 of the manager's static list, which must hold the requested
                // item once onSuccess runs.
                view.updateItems(DynamicContentManager.contentItems.get(0).getItems());
                view.setTitle(DynamicContentManager.contentItems.get(0).getTitle());
            }

            @Override
            public void onError(String errorMessage) {
                view.showError(errorMessage);
            }
        });
    }
}
