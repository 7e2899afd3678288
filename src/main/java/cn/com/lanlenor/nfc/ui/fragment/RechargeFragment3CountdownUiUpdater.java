/*
 * Runs one countdown tick on the UI thread. It shows the remaining seconds on the code button. At
 * zero it re-enables the button, restores the label and 60-second start value, and stops the
 * timer.
 */
package cn.com.lanlenor.nfc.ui.fragment;

class RechargeFragment3CountdownUiUpdater implements Runnable {

    final RechargeFragment3CountdownTask task;

    RechargeFragment3CountdownUiUpdater(RechargeFragment3CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // This text is set before the zero check, so at zero it is replaced at once by the default
        // label.
        task.fragment.getCodeButton.setText(task.fragment.countdownSeconds + "秒后再次获取");
        if (task.fragment.countdownSeconds == 0) {
            task.fragment.getCodeButton.setEnabled(true);
            // Resetting to 60 means the next countdown starts from a full minute.
            task.fragment.countdownSeconds = 60;
            task.fragment.getCodeButton.setText("获取验证码");
            task.fragment.countdownTimer.cancel();
            task.fragment.countdownTimer = null;
        } else {
            // countdown not finished yet
            task.fragment.continueCountdown();
        }
    }
}
