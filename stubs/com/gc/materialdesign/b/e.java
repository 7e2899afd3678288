// Replacement for MaterialDesignLibrary's obfuscated input dialog (com.gc.materialdesign.b.e): a message dialog with a labelled text field.
package com.gc.materialdesign.b;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.widgets.Dialog;

public class e extends Dialog {

    private final EditText input;
    private k cancelListener;

    public e(Context context, String title, String label, String content) {
        super(context, title, content);
        TextView labelView = new TextView(context);
        labelView.setText(label);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        body.addView(labelView, 2);
        body.addView(input, 3);
        setButton(cancelButton, "取消", null);
    }

    /** The OK button: closes the dialog and hands the text entered to the listener. */
    public void a(String text, final k listener) {
        setButton(acceptButton, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(v, input.getText().toString());
                }
            }
        });
    }

    /** The cancel button's text. */
    public void a(String text) {
        cancelButton.setText(text);
    }

    /** The cancel button's listener (null: the button only closes the dialog). */
    public void a(k listener) {
        cancelListener = listener;
        setButton(cancelButton, cancelButton.getText().toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }
}
