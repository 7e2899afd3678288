/*
 * Timer task that hands each tick to the UI thread, because RechargeFragment3's button may only be
 * changed there.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import java.util.TimerTask;

class RechargeFragment3CountdownTask extends TimerTask {

    final RechargeFragment3 fragment;

    RechargeFragment3CountdownTask(RechargeFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new RechargeFragment3CountdownUiUpdater(this));
    }
}
