/*
 * Timer task that hands each tick to the UI thread, because RegisterFragment1's auth code button
 * may only be changed there.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import java.util.TimerTask;

class RegisterFragment1CountdownTask extends TimerTask {

    final RegisterFragment1 fragment;

    RegisterFragment1CountdownTask(RegisterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new RegisterFragment1CountdownUiUpdater(this));
    }
}
