/*
 * Makes an ImageButton whose background is replaced, in every constructor, by the theme's
 * selectableItemBackground, so any background set in XML or a style is overwritten by the theme's
 * touch feedback.
 */
package com.velsazo.mystart.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

import com.velsazo.mystart.R;

public class AppCompatTransparentImageButton extends ImageButton {

    public AppCompatTransparentImageButton(Context context) {
        super(context);
        fixStyle();
    }

    public AppCompatTransparentImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fixStyle();
    }

    public AppCompatTransparentImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fixStyle();
    }

    private void fixStyle() {
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
    }
}
