package com.velsazo.mystart.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Compat class to parse html strings; API 24 and up use the variant with flags.
 */
public class HtmlCompat {

    /**
     * Converts the html string to styled text using the Html class. Deprecated so ignore the warning.
     *
     * @param htmlString String... The html to convert.
     * @return Spanned... The styled text.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String htmlString) {
        // FROM_HTML_MODE_LEGACY on API 24 and up gives the same result as the single-argument call
        // used below that level.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
                Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY) :
                Html.fromHtml(htmlString);
    }
}
