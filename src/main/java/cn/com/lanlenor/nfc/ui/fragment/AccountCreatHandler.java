/*
 * Drives the resend countdown of the verification-code button from messages whose what is 1,
 * sharing countdownSeconds, buttonLocked, timer and tvCheckButton with the fragment. Each such
 * message lowers the count by one and relabels the button. Once the count is spent, the handler
 * cancels the timer and restores the button's label, background and colour. Any other what is
 * ignored.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.os.Handler;
import android.os.Message;

import cn.com.lanlenor.nfc.R;

class AccountCreatHandler extends Handler {
  final AccountCreatFragment fragment;

  AccountCreatHandler(AccountCreatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // 进行倒计时
        if (fragment.countdownSeconds > 0) {// 仍然在锁定
          // Example: at 60 the count drops to 59 and the label shows 59 before the resend text,
          // with the button unclickable and buttonLocked set to 1.
          fragment.countdownSeconds--;
          fragment.tvCheckButton.setText(fragment.countdownSeconds + "秒以后\n重新获取");
          fragment.tvCheckButton.setClickable(false);
          fragment.buttonLocked = 1;
        } else {// 计时完毕
          // The timer is cancelled only when one exists.
          if (fragment.timer != null) {
            fragment.timer.cancel();
          }
          fragment.buttonLocked = 0;
          fragment.tvCheckButton.setClickable(true);
          fragment.tvCheckButton.setText("发送\n验证码");
          fragment.tvCheckButton.setBackgroundResource(R.drawable.round_white_solid);
          fragment.tvCheckButton.setTextColor(fragment.getResources().getColor(R.color.c_text_orange));
        }
        break;
      default:
        break;
    }
  }
}
