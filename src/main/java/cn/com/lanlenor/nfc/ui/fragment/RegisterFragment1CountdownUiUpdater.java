/*
 * Runs one countdown tick on the UI thread. It shows the remaining seconds on the auth code
 * button. At zero it re-enables the button, restores the label and 60-second value, and stops the
 * timer.
 */
package cn.com.lanlenor.nfc.ui.fragment;

class RegisterFragment1CountdownUiUpdater implements Runnable {

    final RegisterFragment1CountdownTask task;

    RegisterFragment1CountdownUiUpdater(RegisterFragment1CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // This text is set before the zero check, so at zero it is replaced at once by the default
        // label.
        task.fragment.btnRegisterGetAuthCode.setText(task.fragment.countdown + "秒后再次获取");
        if (task.fragment.countdown == 0) {
            task.fragment.btnRegisterGetAuthCode.setEnabled(true);
            // Resetting to 60 means the next countdown starts from a full minute.
            task.fragment.countdown = 60;
            task.fragment.btnRegisterGetAuthCode.setText("获取验证码");
            task.fragment.timer.cancel();
            task.fragment.timer = null;
        } else {
            // countdown not finished yet
            task.fragment.continueCountdown();
        }
    }
}
