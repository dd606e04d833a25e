/*
 * Bottom navigation bar that turns a list of menu items into a row of buttons, showing at most
 * five and folding the rest behind a More button. initMenu rebuilds the buttons along with a map
 * from each item's class name to its button, and selectMenuItem highlights buttons by that key.
 * Clicks arrive from the buttons through onNavigationButtonClick, which forwards either the chosen
 * item or the overflow list to the selection listener. Tint, style and animation settings are read
 * only when buttons are built, so they should be set before initMenu.
 */
package com.velsazo.bottomnavigationlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.velsazo.bottomnavigationlibrary.R;
import com.velsazo.bottomnavigationlibrary.behaviour.BottomBarBehaviour;
import com.velsazo.bottomnavigationlibrary.model.AnimationType;
import com.velsazo.bottomnavigationlibrary.model.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@CoordinatorLayout.DefaultBehavior(BottomBarBehaviour.class)
public class CustomBottomNavigation extends LinearLayout implements NavigationButtonClickListener {
    /**
     * Map key used for the overflow button in place of an item class name.
     */
    private static final String MORE_BUTTON_CLASS_NAME = "More";
    /**
     * Capacity of the bar; when there are more items than this, the last slot becomes the More
     * button.
     */
    private static final int MAX_ICONS_IN_MENU = 5;
    private final String TAG = getClass().getSimpleName();
    /**
     * Tracks visibility changed through show and hide; the isShown override returns this flag.
     */
    private boolean isShown;
    private OnNavigationItemSelectedListener listener;
    private int highlightedButtonTint;
    private int backgroundButtonTint;
    private int backgroundColor;
    private int buttonStyle;
    /**
     * Index of the last clicked button, used to set the checked state when the menu is rebuilt. It
     * starts at 0, so the first button is checked on the first build.
     */
    private int currentActiveButton;
    private LinearLayout llContainer;
    private ArrayList<MenuItem> menuItems;
    private CustomBottomNavigationButton moreButton;
    private int moreButtonIcon = R.drawable.ic_bottomnavigation_menu;
    private AnimationType onClickAnimationType = AnimationType.NO_ANIMATION;
    private HashMap<String, CustomBottomNavigationButton> navigationButtons;

    public CustomBottomNavigation(Context context) {
        super(context);
        init();
    }

    /**
     * Only this constructor reads the tint and background attributes; the other two leave these
     * colours at 0 until they are set.
     */
    public CustomBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBottomNavigation);

        try {
            highlightedButtonTint = typedArray.getColor(R.styleable.CustomBottomNavigation_highlightedTintColor, ContextCompat.getColor(getContext(), R.color.bottom_navigation_default_highlighted_tint));
            backgroundButtonTint = typedArray.getColor(R.styleable.CustomBottomNavigation_backgroundTintColor, ContextCompat.getColor(getContext(), R.color.bottom_navigation_default_background_tint));
            backgroundColor = typedArray.getColor(R.styleable.CustomBottomNavigation_backgroundColor, ContextCompat.getColor(getContext(), R.color.bottom_navigation_default_background));
        } finally {
            typedArray.recycle();
        }
        init();
    }

    public CustomBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        navigationButtons = new HashMap<>();
        View view = inflate(getContext(), R.layout.bottom_navigation_view, this);
        // backgroundColor is applied here, so it has to be read before init runs, as the attribute
        // constructor does.
        view.setBackgroundColor(backgroundColor);
        llContainer = view.findViewById(R.id.ll_bottom_bar_container);
        isShown = getVisibility() == VISIBLE;
    }

    /**
     * Clears the existing buttons and the key map before building, so this can be called again
     * with a new list.
     */
    public void initMenu(ArrayList<MenuItem> menuItems) {
        llContainer.removeAllViews();
        navigationButtons.clear();
        addMenuItems(menuItems);
    }

    public AnimationType getOnClickAnimationType() {
        return onClickAnimationType;
    }

    public void setOnItemClickAnimationType(AnimationType onClickAnimationType) {
        this.onClickAnimationType = onClickAnimationType;
    }

    /**
     * The flag starts as the visibility the bar was created with.
     */
    public void show() {
        if (!isShown) {
            isShown = true;
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (isShown) {
            isShown = false;
            setVisibility(GONE);
        }
    }

    /**
     * initMenu must have run first, because menuItems is read here. A name that has no button but
     * appears in the list is mapped to the More key. For example, with seven items, selecting the
     * class name of the fifth, sixth or seventh item checks More. A name not found anywhere leaves
     * every button unchecked.
     */
    public void selectMenuItem(String className) {
        if (className != null) {
            if (!navigationButtons.containsKey(className)) {
                for (int i = 0; i < menuItems.size(); i++) {
                    if (menuItems.get(i).getClassName().equals(className)) {
                        className = MORE_BUTTON_CLASS_NAME;
                    }
                }
            }

            for (Map.Entry<String, CustomBottomNavigationButton> entry : navigationButtons.entrySet())
                entry.getValue().setChecked(entry.getKey().equals(className));
        }
    }

    private void addMenuItems(ArrayList<MenuItem> menuItems) {
        this.menuItems = menuItems;
        // The weight sum equals the number of buttons, capped at five, so each button of weight 1
        // gets an equal share: three items give thirds, eight items give fifths.
        llContainer.setWeightSum(menuItems.size() >= MAX_ICONS_IN_MENU ? MAX_ICONS_IN_MENU : menuItems.size());
        CustomBottomNavigationButton moduleButton;
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem menuItem = menuItems.get(i);
            String tag = menuItem.getClassName();
            // Items after index 4 get no button and are reached only through More.
            if (i <= (MAX_ICONS_IN_MENU - 1)) {

                // Show module inside menu

                moduleButton = new CustomBottomNavigationButton(getContext(), null, buttonStyle);
                moduleButton.setHighlightedTint(highlightedButtonTint);
                moduleButton.setBackgroundTint(backgroundButtonTint);
                moduleButton.setNavigationButtonClickListener(this);
                moduleButton.setAnimationType(onClickAnimationType);
                moduleButton.setIndex(i);

                // The fifth slot (index 4) becomes More unless it is also the last item. Exactly
                // five items give five normal buttons; six or more give four plus More. The More
                // button gets no menu item, and that is how clicks tell it apart.
                if (i >= (MAX_ICONS_IN_MENU - 1) && !(i == (MAX_ICONS_IN_MENU - 1) && i == (menuItems.size() - 1))) { // Create "More" Button
                    if (i == (MAX_ICONS_IN_MENU - 1)) {
                        moduleButton.setIcon(ContextCompat.getDrawable(getContext(), moreButtonIcon));
                        moduleButton.setText(R.string.menu_more);
                        moreButton = moduleButton;
                        tag = MORE_BUTTON_CLASS_NAME;
                    }
                } else { // Create modules buttons
                    // The icon string is resolved as a drawable resource name in the app's
                    // package.
                    moduleButton.setIcon(ContextCompat.getDrawable(getContext(), getResources().getIdentifier(menuItem.getIcon(), "drawable", getContext().getPackageName())));
                    moduleButton.setText(menuItem.getTitle());
                    moduleButton.setMenuItem(menuItem);
                }

                // Checks the slot of the last click, so the same slot stays highlighted after a
                // rebuild.
                moduleButton.setChecked((i == currentActiveButton));
                moduleButton.setWeight(1f);

                // Keys are item class names. If two items share a class name, only the later
                // button stays in the map, though both are added to the layout.
                navigationButtons.put(tag, moduleButton);
                llContainer.addView(moduleButton);


            }
        }
    }

    public int getMoreButtonIcon() {
        return moreButtonIcon;
    }

    /**
     * Updates the existing More button at once if one has been built; otherwise the icon is used
     * at the next build.
     */
    public void setMoreButtonIcon(int moreButtonIcon) {
        this.moreButtonIcon = moreButtonIcon;
        if (moreButton != null) {
            moreButton.setIcon(ContextCompat.getDrawable(getContext(), moreButtonIcon));
        }
    }

    /**
     * Passed as the defStyleAttr of each new button, which uses it as the title's text appearance;
     * only buttons built afterwards pick it up.
     */
    public void setStyle(int buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isShown() {
        return isShown;
    }

    @Override
    public void onNavigationButtonClick(CustomBottomNavigationButton button) {
        // A click does not change which button is checked here; that happens through
        // selectMenuItem or a rebuild.
        currentActiveButton = button.getIndex();
        if (listener != null) {
            if (button.getMenuItem() == null) {
                // More has no menu item, so the overflow is every item from its index onward. With
                // seven items, More sits at index 4 and the listener gets items 4, 5 and 6 in a
                // new list.
                ArrayList<MenuItem> moreItems = new ArrayList<>(menuItems.subList(currentActiveButton, menuItems.size()));
                listener.onMoreClicked(moreItems);
            } else {
                listener.onNavigationItemSelected(button.getMenuItem());
            }
        }
    }

    /**
     * Affects only buttons built by a later initMenu.
     */
    public void setHighlightedIconColor(int color) {
        highlightedButtonTint = color;
    }

}
