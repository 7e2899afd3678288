package cn.com.lanlenor.nfc.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;

/**
 * Base of the screens that can take a card tapped on the phone. While such a screen is in front, a
 * tapped tag is handed to getTargetActivity(); a screen that needs NFC asks to switch it on when
 * it is off.
 */
public abstract class NfcBaseActivity extends BaseActivity {

    /**
     * True while this screen has the phone's NFC tag dispatch, between onResume and onPause.
     */
    private boolean dispatching;

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Whether this screen needs the phone's NFC; when it is switched off the user is asked to open
     * the NFC settings.
     */
    public boolean isNfcRequired() {
        return false;
    }

    /**
     * The screen a tag tapped on this one is handed to, with the tag in the intent; null takes no
     * tags.
     */
    public Class<?> getTargetActivity() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter == null) {
            return;
        }
        if (!adapter.isEnabled()) {
            if (isNfcRequired()) {
                showChoiceDialog("NFC功能未开启，是否前往设置开启？", "去设置", "取消",
                        new NfcSettingsClickListener(this), new NfcBaseClickListener(this));
            }
        } else if (getTargetActivity() != null) {
            // SINGLE_TOP hands a tag to onNewIntent when the target is this screen itself.
            Intent intent = new Intent(this, getTargetActivity())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_MUTABLE);
            adapter.enableForegroundDispatch(this, pendingIntent, null, null);
            dispatching = true;
        }
    }

    @Override
    protected void onPause() {
        // Given back while this screen is still resumed, as NfcAdapter wants.
        if (dispatching) {
            dispatching = false;
            NfcAdapter.getDefaultAdapter(this).disableForegroundDispatch(this);
        }
        super.onPause();
    }
}
