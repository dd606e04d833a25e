/*
 * One tappable bar entry made of an icon and a title, inflated from its own layout. The owner sets
 * tints, index, animation and optionally a menu item, then calls setChecked to colour it. A tap on
 * the inner container is passed to the click listener along with the button itself, so the owner
 * can read its index and item.
 */
package com.velsazo.bottomnavigationlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.velsazo.bottomnavigationlibrary.R;
import com.velsazo.bottomnavigationlibrary.model.AnimationType;
import com.velsazo.bottomnavigationlibrary.model.MenuItem;

public class CustomBottomNavigationButton extends LinearLayout implements View.OnClickListener {
    /**
     * Style attribute given to the three-argument constructor, reused as the title's text
     * appearance; it is 0 when the other constructors are used.
     */
    private int defStyleAttr;

    private NavigationButtonClickListener navigationButtonClickListener;
    private TextView tvTitle;
    private ImageView ivIcon;
    private int highlightedColor;
    /**
     * Colour given to the icon and the string title when they are set, until setChecked replaces
     * it.
     */
    private int backgroundColor;
    private MenuItem menuItem;

    private int index;
    private AnimationType animationType;

    public CustomBottomNavigationButton(Context context) {
        super(context);
        init();
    }

    public CustomBottomNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBottomNavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.defStyleAttr = defStyleAttr;
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.bottom_navigation_view_button, this);
        LinearLayout llContainer = view.findViewById(R.id.navigation_button_container);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvTitle = view.findViewById(R.id.tv_title);
        this.setGravity(Gravity.CENTER);
        // Runs inside init, so defStyleAttr must be stored before init is called, as the
        // three-argument constructor does.
        TextViewCompat.setTextAppearance(tvTitle, this.defStyleAttr);
        // The click listener is on the inner container rather than on this view, so taps are
        // picked up from the inflated layout.
        llContainer.setOnClickListener(this);
    }

    public void setIcon(Drawable drawable) {
        ivIcon.setImageDrawable(drawable);
        // Uses whatever tint was stored before this call; a later setChecked replaces this filter.
        ivIcon.setColorFilter(backgroundColor);
    }

    public void setText(int textID) {
        // Unlike the string version, this leaves the title colour unchanged.
        tvTitle.setText(textID);
    }

    public void setText(String title) {
        tvTitle.setText(title);
        tvTitle.setTextColor(backgroundColor);
    }

    public void setChecked(boolean isChecked) {
        // Unchecked buttons use a fixed gray, not the background tint.
        ivIcon.setColorFilter(isChecked ? highlightedColor : Color.GRAY);
        tvTitle.setTextColor(isChecked ? highlightedColor : Color.GRAY);

        if (isChecked) {
            // The wiggle plays every time the button is set checked, including when the bar
            // rebuilds.
            if (animationType == AnimationType.WIGGLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wiggle);
                ivIcon.startAnimation(animation);
            }
        }
    }

    public void setBackgroundTint(int color) {
        backgroundColor = color;
    }

    public void setHighlightedTint(int color) {
        highlightedColor = color;
    }

    public void setNavigationButtonClickListener(NavigationButtonClickListener navigationButtonClickListener) {
        this.navigationButtonClickListener = navigationButtonClickListener;
    }

    public void setMenuItem(MenuItem module) {
        menuItem = module;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public void onClick(View v) {
        if (navigationButtonClickListener != null)
            navigationButtonClickListener.onNavigationButtonClick(this);
    }

    public void setWeight(float weight) {
        // A width of zero with a weight lets the parent LinearLayout divide the horizontal space
        // by weight.
        LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        this.setLayoutParams(params);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }
}
