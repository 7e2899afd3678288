package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * On click, opens a web page through openWebPage, passing a fixed address and the title
 * "fast-charge voucher usage notes".
 */
class UseRuleOpenPageListener implements View.OnClickListener {

    final UseRuleActivity activity;

    UseRuleOpenPageListener(UseRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWebPage("https://203.0.113.10:29100/clientwap/voucher/index.html", "快充券使用说明");
    }
}
