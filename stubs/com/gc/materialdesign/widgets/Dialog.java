// Replacement for MaterialDesignLibrary's message dialog (com.gc.materialdesign.widgets.Dialog): title, message, cancel and accept buttons built in code.
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dialog extends android.app.Dialog {

    protected final LinearLayout body;
    protected final TextView titleView;
    protected final TextView messageView;
    protected final Button cancelButton;
    protected final Button acceptButton;

    public Dialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad / 2);
        body.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        messageView.setText(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(context);
        acceptButton = new Button(context);
        // Both buttons stay hidden until setButton gives them text, whereas the library's dialog
        // always shows its accept button.
        cancelButton.setVisibility(View.GONE);
        acceptButton.setVisibility(View.GONE);
        buttons.addView(cancelButton);
        buttons.addView(acceptButton);
        body.addView(titleView);
        body.addView(messageView);
        body.addView(buttons);
        setContentView(body);
    }

    /** Shows the button with the text; a tap closes the dialog, then runs the listener if any. */
    protected void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once here, where the library's dismiss plays a closing
                // animation first.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
