/*
 * Turns the confirm click of the read-card popup into an intent for NfcReadCardActivity, chosen by
 * whichever radio button is checked, starts it from the stored context and dismisses the popup.
 * The checkbox decides whether the choice is also saved through AppStore. The views and the popup
 * are captured at construction and read only at click time, so their state when confirm is pressed
 * is what counts.
 */
package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.NfcReadCardActivity;

/**
 * Confirm handler of the read-card popup. It opens NfcReadCardActivity with channel "readCard" and
 * chanel_type 0 for common card, 1 for bluetooth or 3 for the ring ("other device").
 */
final class CardChoiceClickListener implements OnClickListener {
    /**
     * Read only in onClick; its state there decides whether the choice is remembered.
     */
    final CheckBox checkBox;
    final RadioButton commonCardRadioBtn;
    final Context context;
    final RadioButton bluetoothRadioBtn;
    final PopupWindow popupWindow;
    final RadioButton otherRadioBtn;

    CardChoiceClickListener(CheckBox checkBox, RadioButton commonCardRadioBtn, Context context, RadioButton bluetoothRadioBtn, PopupWindow popupWindow, RadioButton otherRadioBtn) {
        this.otherRadioBtn = otherRadioBtn;
        this.checkBox = checkBox;
        this.commonCardRadioBtn = commonCardRadioBtn;
        this.context = context;
        this.bluetoothRadioBtn = bluetoothRadioBtn;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v) {
        // If no radio button is checked, this empty intent reaches startActivity with no target
        // class set.
        Intent intent = new Intent();
        // With the checkbox ticked, the choice is also stored through AppStore as "common_card" or
        // "bluetooth", and saveShowCardWindow(false) is called first.
        if (checkBox.isChecked()) {
            AppStore.getInstance().saveShowCardWindow(false);
            if (commonCardRadioBtn.isChecked()) {
                intent.setClass(context, NfcReadCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("channel", "readCard");
                bundle.putInt("chanel_type", 0);
                intent.putExtras(bundle);
                AppStore.getInstance().saveReadCardMode("common_card");
            } else if (bluetoothRadioBtn.isChecked()) {
                intent.setClass(context, NfcReadCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("channel", "readCard");
                bundle.putInt("chanel_type", 1);
                intent.putExtras(bundle);
                AppStore.getInstance().saveReadCardMode("bluetooth");
            } else if (otherRadioBtn.isChecked()) {
                // The ring choice saves no read-card mode, unlike the two branches above, though
                // saveShowCardWindow(false) has already run for it.
                intent = ringReadIntent();
            }
        } else {
            // With the checkbox unticked nothing is saved; the intents are the same ones the
            // ticked branch builds.
            if (commonCardRadioBtn.isChecked()) {
                intent.setClass(context, NfcReadCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("channel", "readCard");
                bundle.putInt("chanel_type", 0);
                intent.putExtras(bundle);
            } else if (bluetoothRadioBtn.isChecked()) {
                //蓝牙连接读卡
                intent.setClass(context, NfcReadCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("channel", "readCard");
                bundle.putInt("chanel_type", 1);
                intent.putExtras(bundle);
            } else if (otherRadioBtn.isChecked()) {
                intent = ringReadIntent();
            }
        }
        context.startActivity(intent);
        // Runs only after startActivity returns, so an exception there leaves the popup showing.
        popupWindow.dismiss();
    }

    /** "Other device": the ring, found by the ring scan of the read-card screen (chanel_type 3). */
    private Intent ringReadIntent() {
        // Sets the extras directly instead of through a Bundle; the receiving activity reads the
        // same keys either way.
        Intent intent = new Intent(context, NfcReadCardActivity.class);
        intent.putExtra("channel", "readCard");
        intent.putExtra("chanel_type", 3);
        return intent;
    }
}
