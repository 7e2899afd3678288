// Replacement for MaterialDesignLibrary's obfuscated message dialog (com.gc.materialdesign.b.a_2): a widgets.Dialog with a(accept) and b(cancel) buttons.
package com.gc.materialdesign.b;

import android.content.Context;
import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

public class a_2 extends Dialog {

    public a_2(Context context, String title, String message) {
        super(context, title, message);
    }

    /** The accept (right) button. */
    public void a(String text, View.OnClickListener listener) {
        setButton(acceptButton, text, listener);
    }

    /** The cancel (left) button; with no listener it only closes the dialog. */
    public void b(String text, View.OnClickListener listener) {
        setButton(cancelButton, text, listener);
    }
}
