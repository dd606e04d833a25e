/*
 * The presenter loads content and selects an item by position. The view receives a RealmList of
 * content items, titles inserted at an index, or an error signal.
 */
package com.velsazo.mystart.contracts;

import com.velsazo.framework.content.model.DynamicContentItem;

import io.realm.RealmList;

import java.util.ArrayList;

public interface DynamicContentContract {
	interface View {
		void updateItems(RealmList<DynamicContentItem> items);
		void addTitles(ArrayList<String> titles, int index);
		void showError();
	}

	interface Presenter {
		void loadContent();
		void selectItem(int position);
	}
}
