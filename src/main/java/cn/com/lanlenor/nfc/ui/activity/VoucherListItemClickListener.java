package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * The clicked view's tag must hold an Integer index, and that same index is passed to both
 * selectDot and applyStatusBarTint.
 */
class VoucherListItemClickListener implements View.OnClickListener {

    final VoucherListActivity activity;

    VoucherListItemClickListener(VoucherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        //切换当前选中图标
        activity.selectDot(index);
        activity.applyStatusBarTint(index);
    }
}
