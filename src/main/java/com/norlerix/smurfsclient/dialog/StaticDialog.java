/*
 * Applies one window setup to any given dialog and then shows it.
 */
package com.norlerix.smurfsclient.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StaticDialog {

    /**
     * 初始化dialog
     */
    public void init_dialog(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        // Wrap-content size, zero decor padding and centre gravity size the window to its layout
        // and place it mid-screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.getWindow().setAttributes(params);
        // Outside touches no longer dismiss it; show then triggers the dialog's onCreate and
        // onStart.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
