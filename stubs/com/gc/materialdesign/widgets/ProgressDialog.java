// Replacement for MaterialDesignLibrary's progress dialog (com.gc.materialdesign.widgets.ProgressDialog): a spinner in the given colour resource and a message.
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends android.app.Dialog {

    protected final TextView messageView;

    public ProgressDialog(Context context, String message, int colorRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setGravity(Gravity.CENTER_VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        body.setBackgroundColor(Color.WHITE);
        ProgressBar spinner = new ProgressBar(context);
        try {
            spinner.setIndeterminateTintList(ColorStateList.valueOf(context.getResources().getColor(colorRes)));
        } catch (Resources.NotFoundException e) {
            // no such colour: the spinner keeps the theme's
        }
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(pad, 0, 0, 0);
        messageView.setText(message);
        body.addView(spinner);
        body.addView(messageView);
        setContentView(body);
    }
}
