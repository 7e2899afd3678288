/*
 * Timer task that, when it fires, posts an empty message carrying the stored what code to the
 * AccountCreatFragment's handler.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import java.util.TimerTask;

class AccountCreatDelayedMessageTask extends TimerTask {

    final AccountCreatFragment fragment;
    final int messageWhat;

    AccountCreatDelayedMessageTask(AccountCreatFragment fragment, int messageWhat) {
        this.fragment = fragment;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        // The handler runs the message on its own Looper thread rather than on the timer thread.
        fragment.handler.sendEmptyMessage(messageWhat);
    }
}
