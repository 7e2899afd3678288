/*
 * Performs one countdown step on the UI thread. It shows the remaining seconds on the code button,
 * then either decrements the count or, at zero, restores the button.
 */
package cn.com.lanlenor.nfc.ui.fragment;

class FindPasswordFragment1CountdownUpdater
  implements Runnable
{
  final FindPasswordFragment1CountdownTask task;

  FindPasswordFragment1CountdownUpdater(FindPasswordFragment1CountdownTask task)
  {
    this.task = task;
  }
  
  @Override
  public void run()
  {
    // The label is set before the zero check, so a run starting at 60 shows 60 down to 0.
    this.task.fragment.authCodeButton.setText(this.task.fragment.countdownSeconds + "秒后再次获取");
    // When the countdown has run out, re-enable the button and stop the timer
    if (this.task.fragment.countdownSeconds == 0)
    {
      this.task.fragment.authCodeButton.setEnabled(true);
      // Resetting to 60 makes the next countdown start full. A cancelled Timer cannot be scheduled
      // again, so the field is cleared.
      this.task.fragment.countdownSeconds = 60;
      this.task.fragment.authCodeButton.setText("获取验证码");
      this.task.fragment.countdownTimer.cancel();
      this.task.fragment.countdownTimer = null;
      return;
    }
    this.task.fragment.countdownSeconds--;
  }
}
