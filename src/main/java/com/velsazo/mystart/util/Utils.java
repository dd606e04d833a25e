/*
 * Collects stateless static helpers used across the app: dp-to-pixel conversion, reformatting UTC
 * timestamps, opening links in a Custom Tab, checking required text fields, showing and hiding the
 * soft keyboard, picking a readable text color for a background, choosing the content language,
 * building the app's Gson instance, and lenient integer parsing. The methods share no state and
 * can be called in any order.
 */
package com.velsazo.mystart.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velsazo.framework.content.deserializers.DynamicContentItemDeserializer;
import com.velsazo.framework.content.model.DynamicContentItem;
import com.velsazo.mystart.R;
import com.velsazo.mystart.deserializers.ConfigDeserializer;
import com.velsazo.mystart.deserializers.ConfigModuleDeserializer;
import com.velsazo.mystart.deserializers.ModuleAttributeDeserializer;
import com.velsazo.mystart.model.Config;
import com.velsazo.mystart.model.ConfigModule;
import com.velsazo.mystart.model.ModuleAttribute;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    /**
     * Rounds up rather than truncating, so a fractional result never shrinks a size: 5 dp at
     * density 2.625 gives 13.125, which is returned as 14. It uses the system display metrics, not
     * those of any particular Context.
     */
    public static int getPixelsForDp(float dp) {
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static String getFormattedDateTimeString(String dateTimeString, String requiredPattern) {

        // Input is read as UTC in the form yyyy-MM-ddTHH:mm:ssZ, but the output formatter uses the
        // device's default time zone and locale, so the rendered time is shifted to local time.
        // Text that fails to parse is returned unchanged.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = formatter.parse(dateTimeString);
            SimpleDateFormat dateFormatWithMonthDay = new SimpleDateFormat(requiredPattern, Locale.getDefault());
            return dateFormatWithMonthDay.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTimeString;
    }

    public static String getFormattedDateTimeString(Date date, String requiredPattern) {
        SimpleDateFormat dateFormatWithMonthDay = new SimpleDateFormat(requiredPattern, Locale.getDefault());
        return dateFormatWithMonthDay.format(date);
    }

    public static void openCustomTabs(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.color_primary));
        CustomTabsIntent customTabsIntent = builder.build();
        // A null url does nothing. When no activity can handle the link, a short toast is shown
        // instead of letting the exception escape.
        if (url != null) {
            try {
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "Incorrect URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean areRequiredFieldsPopulated(ArrayList<EditText> editTexts, Context context) {
        boolean validated = true;
        // Every field is checked rather than stopping at the first empty one, so each blank field
        // gets the field_required error and each filled one has its old error cleared.
        // Whitespace-only text counts as blank, and an empty list returns true.
        for (EditText et : editTexts) {
            String text = et.getText().toString().trim();
            if (text.length() == 0) {
                et.setError(context.getString(R.string.field_required));
                validated = false;
            } else {
                et.setError(null);
            }
        }
        return validated;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        // Both keyboard helpers ignore a null view. Hiding goes through the view's window token.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Picks a text color that contrasts with the given background, based on its perceived luminance:
     * dark text on light backgrounds, white text on dark ones.
     */
    public static int getColorIdForBackgroundColor(int backgroundColorInt) {
        int r = Color.red(backgroundColorInt);
        int g = Color.green(backgroundColorInt);
        int b = Color.blue(backgroundColorInt);
        // This is a weighted sum of the channels, with alpha ignored. Pure red (255,0,0) scores
        // 76.2, below 186, so white is chosen. Grey (200,200,200) scores 200, so primaryTextColor
        // is chosen. The result is a color resource id, not a color value.
        double luminance = 0.299 * r + 0.587 * g + 0.114 * b;
        return luminance > 186 ? R.color.primaryTextColor : android.R.color.white;
    }

    public static String getLanguage() {
        String currentLanguage = Locale.getDefault().getLanguage();
        String languageToLoad;
        // Only Dutch is passed through; every other device language falls back to en.
        if (currentLanguage.equals("nl")) {
            languageToLoad = "nl";
        } else {
            languageToLoad = "en";
        }
        return languageToLoad;
    }

    public static Gson getGson() {
        // A new Gson is built on each call. Snake_case JSON keys map to camelCase fields, while
        // the four registered deserializers take over parsing of their own types.
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Config.class, new ConfigDeserializer())
                .registerTypeAdapter(ConfigModule.class, new ConfigModuleDeserializer())
                .registerTypeAdapter(ModuleAttribute.class, new ModuleAttributeDeserializer())
                .registerTypeAdapter(DynamicContentItem.class, new DynamicContentItemDeserializer()).create();
    }

    public static int parseInt(String intString) {
        try {
            // Null, non-numeric or out-of-range text yields -1, which cannot be told apart from a
            // parsed -1.
            return Integer.parseInt(intString);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
