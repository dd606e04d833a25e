/*
 * Loads typefaces from the app's assets under fonts/ and keeps each one in a static, process-wide
 * table keyed by file name, so each font file is read once. The three lookups share that table and
 * differ only in their input and in what they return on failure. getFromString and getFromName
 * return null when loading fails. getFromResourceId first turns a string resource into the file
 * name and returns Typeface.DEFAULT on failure.
 */
package com.velsazo.framework.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class SCFFontCache {

    /**
     * Failed loads are never stored, so a missing font is looked up in assets again on every call.
     */
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    public static Typeface getFromString(String name, Context context) {

        Typeface tf = fontCache.get(name);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(name, tf);
            return tf;
        }

        return tf;

    }

    public static Typeface getFromResourceId(int resourceId, Context context) {

        String name = context.getResources().getString(resourceId);
        Typeface tf = fontCache.get(name);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            } catch (Exception e) {
                e.printStackTrace();
                return Typeface.DEFAULT;
            }
            fontCache.put(name, tf);
        } else {
            if (!fontCache.containsKey(name)) {
                return Typeface.DEFAULT;
            }
        }


        return tf;
    }

    public static Typeface getFromName(String name, Context context) {

        Typeface tf = fontCache.get(name);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(name, tf);
        } else {
            if (!fontCache.containsKey(name)) {
                return Typeface.DEFAULT;
            }
        }


        return tf;
    }

}
