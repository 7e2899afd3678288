/*
 * Settings screen for how cards are read. A switch mirrors AppStore's show-card-window flag, and
 * three radio buttons pick a read mode that AppStore stores as "common_card", "nfcsim_card" or
 * "bluetooth". refreshView copies the stored state into the views and reveals the card and
 * bluetooth options when the NFC channel mode is "card_bluetooth"; clicks write the chosen mode
 * back.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.NfcHelper;

import com.dallanex.view.iosSwitchButton.SwitchButton;

public class CardModeActivity extends NfcBaseActivity {

    @Bind(R.id.st_quick_switch)
    SwitchButton stQuickSwitch;
    @Bind(R.id.rb_tvty_card)
    RadioButton cardRb;
    @Bind(R.id.rb_mobile_carrier)
    RadioButton nfcsimRb;
    @Bind(R.id.rb_bluetooth)
    RadioButton bluetoothRb;

    @Bind(R.id.tv_line_1)
    TextView line1Tv;
    @Bind(R.id.tv_line_2)
    TextView line2Tv;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_card_mode);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // has just been set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        refreshView();
    }

    @Override
    protected void initTitle() {
        setTitleBar("读卡方式");
    }

    public void refreshView() {
        stQuickSwitch.setChecked(AppStore.getInstance().isShowCardWindow());
        // Only "common_card", "nfcsim_card" and "bluetooth" set a selection here; for any other mode
        // the radio buttons keep their layout state.
        if ("common_card".equals(AppStore.getInstance().getReadCardMode())) {
            cardRb.setChecked(true);
        } else if ("nfcsim_card".equals(AppStore.getInstance().getReadCardMode())) {
            nfcsimRb.setChecked(true);
        } else if ("bluetooth".equals(AppStore.getInstance().getReadCardMode())) {
            bluetoothRb.setChecked(true);
        }
        // Only "card_bluetooth" changes visibility; for any other channel mode the layout's own
        // visibility is kept.
        switch (NfcHelper.getChannelMode(this)) {
            case "card_bluetooth":
                cardRb.setVisibility(View.VISIBLE);
                bluetoothRb.setVisibility(View.VISIBLE);
                line1Tv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        stQuickSwitch.setOnCheckedChangeListener(new CardModeSwitchListener(this));
    }

    @OnClick({R.id.rb_tvty_card, R.id.rb_mobile_carrier, R.id.rb_bluetooth})
    public void onClick(View view) {
        // Each branch saves the same string that refreshView compares against, so the selection is
        // restored when the screen is opened again.
        switch (view.getId()) {
            case R.id.rb_tvty_card:
                AppStore.getInstance().saveReadCardMode("common_card");
                break;
            case R.id.rb_mobile_carrier:
                AppStore.getInstance().saveReadCardMode("nfcsim_card");
                break;
            case R.id.rb_bluetooth:
                AppStore.getInstance().saveReadCardMode("bluetooth");
                break;
        }
    }

}
