package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import cn.com.lanlenor.nfc.utils.ToastUtils;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh for the model search. A non-empty trimmed search field starts
 * applyStatusBarTint(4); an empty one shows a toast asking for a phone brand.
 */
class SupportModelsRefreshHandler implements PtrHandler {

    final SupportModelsActivity activity;

    SupportModelsRefreshHandler(SupportModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (activity.searchNetPoint.getText().toString().trim() != null && !activity.searchNetPoint.getText().toString().trim().equals("")) {
            activity.applyStatusBarTint(4);
        } else {
            ToastUtils.showToast(activity, "请输入手机品牌");
            // No request starts in this branch, so the refresh is completed here directly rather
            // than being left running; a null queryNetPointList is skipped.
            if(activity.queryNetPointList != null){
                activity.queryNetPointList.refreshComplete();
            }
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout,
                     View content, View footer) {
        // The pull-down check uses the list view inside queryNetPointList rather than the content
        // view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.queryNetPointList.getListView(), footer);
    }
}
