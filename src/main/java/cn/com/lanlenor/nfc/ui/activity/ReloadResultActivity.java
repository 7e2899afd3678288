package cn.com.lanlenor.nfc.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.utils.ByteUtils;

/**
 * Result of a reload (补充值), from the bundle extra "resultMsg" that NfcReLoadActivity builds:
 * relustState "01" done, "02" failed (or refunded), "03" waiting for the audit; card number, amount
 * and balance in fen, order, pay type, and the failure text.
 */
public class ReloadResultActivity extends BaseActivity {

    private TextView stateText;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_reload_result);
    }

    @Override
    protected void initTitle() {
        setTitleBar("补充值结果");
    }

    @Override
    protected void initViews() {
        stateText = (TextView) findViewById(R.id.tv_reload_state);
        findViewById(R.id.btn_reload_confirm).setOnClickListener(new ReloadResultConfirmClickListener(this));
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("resultMsg");
        if (bundle == null) {
            return;
        }
        String state = bundle.getString("relustState");
        if ("01".equals(state)) {
            stateText.setText("补充值成功");
        } else if ("03".equals(state)) {
            stateText.setText("补充值审核中");
        } else {
            stateText.setText("补充值失败");
        }
        setText(R.id.tv_reload_card_no, bundle.getString("cardNo"));
        setText(R.id.tv_reload_amt, yuan(bundle.getString("amt")));
        setText(R.id.tv_reload_balance, yuan(bundle.getString("balance")));
        setText(R.id.tv_reload_order_id, bundle.getString("orderId"));
        setText(R.id.tv_reload_order_date, bundle.getString("orderDate"));
        String txnType = bundle.getString("txnType");
        setText(R.id.tv_reload_txn_type, txnType == null ? null : ByteUtils.getPayTypeName(txnType));
        TextView failedText = (TextView) findViewById(R.id.tv_reload_failed_msg);
        if (!"01".equals(state) && !TextUtils.isEmpty(bundle.getString("failedMsg"))) {
            failedText.setText(bundle.getString("failedMsg"));
            failedText.setVisibility(View.VISIBLE);
        } else {
            failedText.setVisibility(View.GONE);
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }

    /**
     * Fen to yuan; a value that is not a whole number of fen is shown as it is.
     */
    private String yuan(String fen) {
        try {
            return ByteUtils.fenToYuan(fen) + "元";
        } catch (NumberFormatException e) {
            return fen;
        }
    }
}
