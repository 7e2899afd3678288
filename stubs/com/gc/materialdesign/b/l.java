// Replacement for MaterialDesignLibrary's obfuscated progress dialog (com.gc.materialdesign.b.l): a widgets.ProgressDialog whose message a(text) changes.
package com.gc.materialdesign.b;

import android.content.Context;

import com.gc.materialdesign.widgets.ProgressDialog;

public class l extends ProgressDialog {

    public l(Context context, String message, int colorRes) {
        super(context, message, colorRes);
    }

    public void a(String message) {
        messageView.setText(message);
    }
}
