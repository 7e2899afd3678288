/*
 * TextView that gives press feedback: touching down shrinks it to 90% about its centre, and
 * lifting or cancelling scales it back to full size over 200 ms.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * 带动画效果的TextView
 */

public class BounceView extends TextView {
    public BounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both animations are rebuilt on every touch event, so a listener attached on one release
        // never carries over to the next gesture.
        Animation scaleDownAnimtion = new ScaleAnimation(
                1.0f, 0.9f,
                1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//缩小动画
        Animation scaleUpAnimtion = new ScaleAnimation(
                0.9f, 1.0f,
                0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//回到原大小
        //设置持续时间
        scaleDownAnimtion.setDuration(200);
        scaleDownAnimtion.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        scaleUpAnimtion.setDuration(200);
        scaleUpAnimtion.setFillAfter(true);

        //设置点击事件
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startAnimation(scaleDownAnimtion);
                break;
            case MotionEvent.ACTION_CANCEL:
                startAnimation(scaleUpAnimtion);
                break;
            case MotionEvent.ACTION_UP:
                // Only a completed tap attaches BounceAnimationListener, so a cancelled gesture
                // restores the size without it.
                scaleUpAnimtion.setAnimationListener(new BounceAnimationListener(this));
                startAnimation(scaleUpAnimtion);//回到原大小
                break;
        }
        // Returning true for every action, moves included, keeps the whole gesture coming here,
        // and the base TextView never handles these touches itself.
        return true;
    }
}
