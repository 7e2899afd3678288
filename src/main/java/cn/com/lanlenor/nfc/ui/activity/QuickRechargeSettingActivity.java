/*
 * Lets the user pick a quick recharge amount and pay type and stores them. initViews reads the
 * switch state, amount and pay type from AppStore, shows the detail views only while the switch is
 * on and marks the tiles whose value matches. Tile taps move the mark and update selectedAmount or
 * selectedPayType, and onChoiceMoneyClick saves both and closes the screen. Tile values come from
 * the labels and view ids, not from separate data.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.dallanex.view.iosSwitchButton.SwitchButton;

/**
 * Quick recharge (闪充) settings: the switch, the amount and the pay type that a long press on the
 * read card screen's pay button uses. Stored through AppStore: the amount in yuan, the pay type code
 * ("09" WeChat, "03" points, "01" phone bill) and the switch.
 */
public class QuickRechargeSettingActivity extends BaseActivity {

    @Bind(R.id.st_quick_recharge)
    SwitchButton quickSwitch;
    @Bind(R.id.ll_quick_detail)
    LinearLayout detailSettingLayout;
    @Bind(R.id.tv_quick_account)
    TextView accountMessageView;
    @Bind({R.id.tv_quick_amt1, R.id.tv_quick_amt2, R.id.tv_quick_amt3, R.id.tv_quick_amt4,
            R.id.tv_quick_amt5, R.id.tv_quick_amt6})
    TextView[] amountViews;
    @Bind({R.id.tv_quick_pay_wx, R.id.tv_quick_pay_bonus, R.id.tv_quick_pay_phone})
    TextView[] payTypeViews;

    /**
     * The amount is held in the stored form, without its unit, for example "50"; the pay type is
     * held as its code.
     */
    private String selectedAmount;
    private String selectedPayType;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_quick_recharge_setting);
    }

    @Override
    protected void initTitle() {
        setTitleBar("闪充设置");
    }

    @Override
    protected void initViews() {
        boolean open = AppStore.getInstance().isQuickPayOpen();
        quickSwitch.setChecked(open);
        // The switch state decides whether the detail and account views show at all.
        detailSettingLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        accountMessageView.setVisibility(open ? View.VISIBLE : View.GONE);
        quickSwitch.setOnCheckedChangeListener(new QuickRechargeSwitchListener(this));
        selectedAmount = AppStore.getInstance().getQuickAmount();
        selectedPayType = AppStore.getInstance().getQuickPayType();
        // A stored amount that matches no tile leaves every tile unmarked until one is tapped.
        for (TextView view : amountViews) {
            mark(view, selectedAmount.equals(amountOf(view)));
        }
        for (TextView view : payTypeViews) {
            mark(view, selectedPayType.equals(payTypeOf(view)));
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * The chosen tile gets a light blue background.
     */
    private void mark(View view, boolean selected) {
        view.setSelected(selected);
        // Unselected tiles get a transparent background, which wipes out earlier marks.
        view.setBackgroundColor(selected ? getResources().getColor(R.color.bg_light_blue) : Color.TRANSPARENT);
    }

    /**
     * The amount on a tile: its label without the trailing "元", e.g. "50元" gives "50".
     */
    private String amountOf(TextView view) {
        String text = view.getText().toString();
        // Removes exactly one last character, whatever it is; for example "100元" gives "100".
        return text.substring(0, text.length() - 1);
    }

    private String payTypeOf(View view) {
        // Any id other than points or phone bill, WeChat included, gives "09".
        switch (view.getId()) {
            case R.id.tv_quick_pay_bonus:
                return "03";
            case R.id.tv_quick_pay_phone:
                return "01";
            default:
                return "09";
        }
    }

    @OnClick({R.id.tv_quick_amt1, R.id.tv_quick_amt2, R.id.tv_quick_amt3, R.id.tv_quick_amt4,
            R.id.tv_quick_amt5, R.id.tv_quick_amt6})
    public void selectAmtItemClick(View view) {
        for (TextView amountView : amountViews) {
            // Views are compared by reference, so only the tapped tile ends up marked.
            mark(amountView, amountView == view);
        }
        selectedAmount = amountOf((TextView) view);
    }

    @OnClick({R.id.tv_quick_pay_wx, R.id.tv_quick_pay_bonus, R.id.tv_quick_pay_phone})
    public void selectPayTypeClick(View view) {
        for (TextView payTypeView : payTypeViews) {
            mark(payTypeView, payTypeView == view);
        }
        selectedPayType = payTypeOf(view);
    }

    @OnClick(R.id.btn_quick_confirm)
    public void onChoiceMoneyClick() {
        // Saves the current selection even if nothing was tapped, which then means the values
        // loaded in initViews; the switch state is not saved here.
        AppStore.getInstance().saveQuickAmount(selectedAmount);
        AppStore.getInstance().saveQuickPayType(selectedPayType);
        ToastUtils.showToast(this, "闪充设置成功");
        finish();
    }
}
