package com.norlerix.smurfsclient.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框: question and notice dialogs of the payment, order and phone screens (the loading dialog
 * is utils.DialogUtils). A null listener just closes the dialog.
 */
public class DialogUtils {
    private static DialogUtils instance;

    public static synchronized DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * A question with 取消 (cancelListener) and 确定 (okListener).
     */
    public AlertDialog showAlertDialog(Context context, String message,
                                       DialogInterface.OnClickListener cancelListener,
                                       DialogInterface.OnClickListener okListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", cancelListener)
                .setPositiveButton("确定", okListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * A notice with one 确定 button; it cannot be cancelled, so okListener always runs.
     */
    public AlertDialog showAlertDialogOne(Context context, String message,
                                          DialogInterface.OnClickListener okListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", okListener)
                .create();
        dialog.show();
        return dialog;
    }
}
