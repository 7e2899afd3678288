package cn.com.lanlenor.nfc.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * On the last guide page, a leftward swipe longer than 50 pixels hides the guide. On other pages,
 * and for shorter or rightward swipes, touches pass on.
 */
class VoucherListTouchListener implements View.OnTouchListener {

    /**
     * X position of the latest ACTION_DOWN, kept between calls so that ACTION_UP can measure the
     * swipe.
     */
    float downX;

    final VoucherListActivity activity;

    VoucherListTouchListener(VoucherListActivity activity) {
        this.activity = activity;
        downX = 0.0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.currentDot == activity.guideAdapter.getCount() - 1) {
            float currentX;
            float lengthX;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取当前点击位置
                    downX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    currentX = event.getX();
                    //从当前位置向左移动
                    lengthX = downX - currentX;
                    // Example: down at 300 and up at 220 gives 80, which hides the guide; up at
                    // 320 gives -20 and does nothing.
                    if (lengthX > 50.0f) {
                        //向左滑动超过50，隐藏引导页
                        activity.hideGuide();
                        //消费事件
                        return true;
                    }
                    break;
            }
        }
        return false;
    }
}
