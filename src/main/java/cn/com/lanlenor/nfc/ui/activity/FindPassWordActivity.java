/*
 * Runs a two-step password recovery screen by swapping fragments inside one container. initViews
 * shows the first fragment and registers for EventBus events. An AccountEvent of type 1 bundles
 * its name list, code and SMS sequence into arguments for a new second fragment, while type 2
 * swaps back to the first fragment. The back key follows the same path: from the second fragment
 * it returns to the first, and from the first it closes the activity. onDestroy unregisters the
 * EventBus subscription.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.AccountEvent;
import cn.com.lanlenor.nfc.ui.fragment.FindPasswordFragment1;
import cn.com.lanlenor.nfc.ui.fragment.FindPasswordFragment2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FindPassWordActivity extends NfcBaseActivity {

    private FindPasswordFragment1 fragment1;

    private FindPasswordFragment2 fragment2;

    protected ArrayList<String> nameList;

    @Bind(R.id.mContiner)
    LinearLayout container;

    private Bundle fragmentArgs;

    /**
     * Type 1 does nothing when args is null. Otherwise it builds a new FindPasswordFragment2 and
     * stores it in fragment2, so onKeyDown checks the instance actually on screen. Type 2 reuses
     * the original fragment1. No transaction is added to the back stack, so onKeyDown handles back
     * navigation itself.
     */
    private void showFragment(int type, Bundle args) {
        switch (type) {
            case 1:
                if (args != null) {
                    fragment2 = new FindPasswordFragment2();
                    fragment2.setArguments(args);
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_left, R.anim.slide_out_to_left)
                            .replace(R.id.mContiner, fragment2)
                            .commit();
                }
                break;
            case 2:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_left, R.anim.slide_out_to_left)
                        .replace(R.id.mContiner, fragment1)
                        .commit();
                break;
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        setContentView(R.layout.activity_find_pw);
    }

    @Override
    protected void initViews() {
        super.initViews();
        fragment1 = new FindPasswordFragment1();
        // Creating fragment2 here lets onKeyDown call isVisible on it before any type 1 event has
        // replaced it.
        fragment2 = new FindPasswordFragment2();
        getSupportFragmentManager().beginTransaction().add(R.id.mContiner, fragment1, "fragment1").commit();
        // Registration must be matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle() {
        showBarMessage("找回密码", new FindPassWordCloseListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * By EventBus naming, this method is delivered on the main thread, where fragment transactions
     * can run. Event types other than 1 and 2 are ignored.
     */
    public void onEventMainThread(AccountEvent event) {
        if (event.getType() == 1) {
            nameList = event.getNameList();
            fragmentArgs = new Bundle();
            fragmentArgs.putStringArrayList("nameList", nameList);
            fragmentArgs.putString("code", event.getCode());
            fragmentArgs.putString("smsSeq", event.getSmsSeq());
            showFragment(event.getType(), fragmentArgs);
        } else if (event.getType() == 2) {
            showFragment(event.getType(), null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // fragment2 is checked first, so back from step two returns to step one instead of
            // closing the screen.
            if (fragment2.isVisible()) {
                showFragment(2, null);
                return true;
            } else if (fragment1.isVisible()) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
