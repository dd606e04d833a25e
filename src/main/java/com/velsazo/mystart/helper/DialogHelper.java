/*
 * Shows a titled alert dialog with a message, a positive button and a negative button in one call.
 */
package com.velsazo.mystart.helper;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

    public static void showPromptDialog(Context context, String title, String message, boolean isCancelable, String positiveText, String negativeText, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // isCancelable decides whether the back key or a tap outside can dismiss the dialog.
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(positiveText, positiveClickListener)
                .setNegativeButton(negativeText, negativeClickListener);

        builder.show();
    }
}
