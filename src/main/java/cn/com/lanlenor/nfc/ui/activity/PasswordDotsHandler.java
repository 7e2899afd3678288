/*
 * Polls the password input and mirrors its length as dots in BonusPointPswActivity's pswLayout.
 * Each message compares getOutput3 with the activity's state field, shows or hides the children
 * between the two counts, then polls again after 150 ms if nothing changed or 200 ms after a
 * change. At a count of 6 it calls StopPassGuardKeyBoard and polling ends.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class PasswordDotsHandler extends Handler {
  WeakReference<BonusPointPswActivity> activityRef;

  public PasswordDotsHandler(Activity activity) {
    activityRef = new WeakReference<BonusPointPswActivity>((BonusPointPswActivity) activity);
  }

  @Override public void dispatchMessage(Message msg) {
    int passdotscount = activityRef.get().passwordInput.getOutput3();
    if (activityRef.get().state == passdotscount) {
      sendEmptyMessageDelayed(0, 150);
    } else {
      if (activityRef.get().state < passdotscount) {
        // For example, state 2 and count 4 show children 2 and 3, while state 4 and count 1 hide
        // children 1, 2 and 3.
        for (int i = activityRef.get().state; i < passdotscount; i++) {
          activityRef.get().pswLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
      } else {
        for (int i = passdotscount; i < activityRef.get().state; i++) {
          activityRef.get().pswLayout.getChildAt(i).setVisibility(View.INVISIBLE);
        }
      }

      activityRef.get().state = passdotscount;

      if (activityRef.get().state == 6) {
        activityRef.get().passwordInput.StopPassGuardKeyBoard();
      } else {
        sendEmptyMessageDelayed(0, 200);
      }
    }
  }
}
