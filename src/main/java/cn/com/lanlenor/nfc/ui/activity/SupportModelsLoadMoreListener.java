package cn.com.lanlenor.nfc.ui.activity;

import cn.com.lanlenor.nfc.utils.ToastUtils;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Loading more search results calls applyStatusBarTint(3) only when the trimmed search field is
 * not empty. With an empty field it shows a toast asking for a phone brand and loads nothing.
 */
class SupportModelsLoadMoreListener implements LoadMoreHandler {

    final SupportModelsActivity activity;

    SupportModelsLoadMoreListener(SupportModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (activity.searchNetPoint.getText().toString().trim() != null && !activity.searchNetPoint.getText().toString().trim().equals("")) {
            activity.applyStatusBarTint(3);
        } else {
            ToastUtils.showToast(activity, "请输入手机品牌");
        }
    }
}
