package com.norlerix.smurfsclient.view;

import android.content.Context;

/**
 * 驳回原因输入框: the reject-reason dialog of OrderFitDetailActivity. It is the same dialog as
 * TextViewDialog (one text field, cancel and confirm), under the name that screen uses.
 */
public class TextViewBoHuiDialog extends TextViewDialog {

    public TextViewBoHuiDialog(Context context) {
        super(context);
    }
}
