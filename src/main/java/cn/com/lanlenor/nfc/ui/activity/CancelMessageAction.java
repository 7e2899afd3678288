/*
 * doAction callback that removes any pending what-0 messages from the activity's handler, so one
 * posted by DelayedMessageAction never arrives.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.passguard.doAction;

class CancelMessageAction implements doAction {
    final BonusPointPswActivity activity;

    CancelMessageAction(BonusPointPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doActionFunction() {
        this.activity.handler.removeMessages(0);
    }
}
