package cn.com.lanlenor.nfc.ui.widget;

import android.view.View;

/**
 * An action shown on the right of a TitleBar as an icon. A click on it runs performAction.
 */
public abstract class ActionClickListener implements View.OnClickListener {

    private final int imageRes;

    public ActionClickListener(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * The icon's drawable resource, or 0 for none.
     */
    public int getImageRes() {
        return imageRes;
    }

    public abstract void performAction(View view);

    @Override
    public void onClick(View view) {
        performAction(view);
    }
}
