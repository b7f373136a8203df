package com.pridano.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

/** Alert dialogs, shown at once. */
public class DialogUtils {

    /** The cancel button is added only when a cancel listener is given. */
    public static void alert(Context context, String message, String okLabel, OnClickListener ok,
            String cancelLabel, OnClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(okLabel, ok);
        if (cancel != null)
            builder.setNegativeButton(cancelLabel, cancel);
        builder.show();
    }

    public static void alert(Context context, String message, OnClickListener ok, OnClickListener cancel) {
        alert(context, message, "OK", ok, "Cancel", cancel);
    }
}
