/*
 * Makes a Button with the theme's selectableItemBackground in place of its usual background, plus
 * 8 dp of left and right padding and no top or bottom padding. These are applied in every
 * constructor, so XML or style values for them are replaced.
 */
package com.velsazo.mystart.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.velsazo.mystart.R;
import com.velsazo.mystart.util.Utils;

public class TransparentButton extends Button {
    public TransparentButton(Context context) {
        super(context);
        fixStyle();
    }

    public TransparentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fixStyle();
    }

    public TransparentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fixStyle();
    }

    private void fixStyle() {
        setPadding(Utils.getPixelsForDp(8), 0, Utils.getPixelsForDp(8), 0);
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
    }
}
