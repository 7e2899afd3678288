/*
 * doAction callback that posts an empty what-0 message to the activity's handler 150 ms later;
 * CancelMessageAction removes it again.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.passguard.doAction;

class DelayedMessageAction implements doAction {
    final BonusPointPswActivity activity;

    @Override
    public void doActionFunction() {
        this.activity.handler.sendEmptyMessageDelayed(0, 150);
    }

    DelayedMessageAction(BonusPointPswActivity activity) {
        this.activity = activity;
    }
}
