/*
 * Detail contract: the presenter loads content by id, and the view receives Realm items, a title,
 * or an error message.
 */
package com.velsazo.mystart.contracts;

import com.velsazo.framework.content.model.DynamicContentItem;

import io.realm.RealmList;

public interface DynamicContentDetailContract {
	interface View {
		void updateItems(RealmList<DynamicContentItem> items);
		void setTitle(String title);
		void showError(String errorMessage);
	}

	interface Presenter {
		void loadContent(String id);
	}
}
