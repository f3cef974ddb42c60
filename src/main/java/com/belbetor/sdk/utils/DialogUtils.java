/*
 * Builds a progress dialog that cannot be cancelled but does not show it; the caller shows and
 * dismisses it.
 */
package com.belbetor.sdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class DialogUtils {
    public static Dialog createProgressBar(Activity context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
