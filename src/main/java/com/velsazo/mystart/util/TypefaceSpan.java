/*
 * Sets a cached typeface on the paint both when text is measured and when it is drawn, so width
 * and look come from the same font.
 */
package com.velsazo.mystart.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.velsazo.framework.utils.SCFFontCache;

/**
 * Draws its text in a font from assets/fonts, such as the toolbar font.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Context context, String fontName) {
        // Looked up once per span. When the lookup gives null, apply leaves the paint's typeface
        // as it was and the text keeps its previous font.
        typeface = SCFFontCache.getFromName(fontName, context);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
