/*
 * Debounced confirm button on ReloadResultActivity. It clears the stored repair transfer response,
 * sets RESULT_OK, posts a QueryListRefreshEvent on the default EventBus and then finishes the
 * activity.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.com.lanlenor.nfc.event.QueryListRefreshEvent;
import cn.com.lanlenor.nfc.model.RepairTransferResponse2;
import cn.com.lanlenor.nfc.service2.AppStore;

import de.greenrobot.event.EventBus;

class ReloadResultConfirmClickListener extends DebouncingOnClickListener {

    final ReloadResultActivity activity;

    ReloadResultConfirmClickListener(ReloadResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        AppStore.getInstance().setRepairTransferResponse((RepairTransferResponse2) null);
        // setResult has to come before finish so that the result code reaches the calling
        // activity.
        activity.setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new QueryListRefreshEvent());
        activity.finish();
    }
}
