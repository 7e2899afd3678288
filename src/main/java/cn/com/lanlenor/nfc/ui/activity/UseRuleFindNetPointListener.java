package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens FindNetPointActivity from the use-rule screen with a plain intent that carries no extras,
 * each time the bound view is clicked.
 */
class UseRuleFindNetPointListener implements View.OnClickListener {

    final UseRuleActivity activity;

    UseRuleFindNetPointListener(UseRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindNetPointActivity.class);
        activity.startActivity(intent);
    }
}
