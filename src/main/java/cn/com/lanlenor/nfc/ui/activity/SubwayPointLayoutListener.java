/*
 * Measures, once, the height the system reserves at the top of the window, then gives the drag
 * image the remaining screen height and the full screen width.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class SubwayPointLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SubwayPointActivity activity;

    SubwayPointLayoutListener(SubwayPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A reserved value of 0 means it has not been measured yet. Example: screenHeight 1920
        // with a visible top of 72 gives a drag height of 1848.
        if (activity.reserved == 0) {
            Rect r = new Rect();
            activity.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(r);
            int screenShot_H = r.top;//系统预留的大小
            activity.reserved = screenShot_H;

            activity.dragImage.setScreen_H(activity.screenHeight - activity.reserved);
            activity.dragImage.setScreen_W(activity.screenWidth);
        }
    }
}
