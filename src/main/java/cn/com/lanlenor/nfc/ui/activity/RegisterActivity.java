/*
 * Starts with RegisterFragment1 in R.id.register_container and listens on the default EventBus for
 * PhoneBindEvent. An event of type 1 passes its phone number, code and SMS sequence as arguments
 * to a new RegisterFragment2. The bus registration made in initViews is undone in onDestroy. No
 * transaction goes on the back stack, so onKeyDown handles the back key instead of the fragment
 * manager.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.PhoneBindEvent;
import cn.com.lanlenor.nfc.ui.fragment.RegisterFragment1;
import cn.com.lanlenor.nfc.ui.fragment.RegisterFragment2;

import de.greenrobot.event.EventBus;

/**
 * Two-step registration in one container: the phone number and SMS code (RegisterFragment1), then
 * the login name and password (RegisterFragment2). PhoneBindEvent moves to step two.
 */
public class RegisterActivity extends NfcBaseActivity {

    /**
     * Kept so that going back to step one shows this same instance again.
     */
    RegisterFragment1 firstFragment;

    RegisterFragment2 secondFragment;

    /**
     * 1 shows step two with the given arguments, 2 goes back to step one.
     */
    void switchFragment(int type, Bundle args) {
        // Types other than 1 and 2 fall through and change nothing.
        switch (type) {
            case 1:
                // A fresh fragment each time, so the arguments are set on a fragment that has not
                // been added yet.
                secondFragment = new RegisterFragment2();
                secondFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_left, R.anim.slide_out_to_left)
                        .replace(R.id.register_container, secondFragment)
                        .commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_left, R.anim.slide_out_to_left)
                        .replace(R.id.register_container, firstFragment)
                        .commit();
                break;
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initViews() {
        firstFragment = new RegisterFragment1();
        secondFragment = new RegisterFragment2();
        getSupportFragmentManager().beginTransaction().add(R.id.register_container, firstFragment).commit();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle() {
        showBarMessage("注册", new RegisterBackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of its onEventMainThread name, so the
     * fragment switch can run directly. Events whose type is not 1 are ignored.
     */
    public void onEventMainThread(PhoneBindEvent event) {
        if (event.getType() == 1) {
            Bundle args = new Bundle();
            args.putString("phoneNo", event.getPhoneNo());
            args.putString("code", event.getCode());
            args.putString("smsSeq", event.getSmsSeq());
            switchFragment(1, args);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back does what the title's back does: step two returns to step one.
            new RegisterBackClickListener(this).onClick(null);
            // Returning true keeps the default back handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
