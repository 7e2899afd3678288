/*
 * Shows a query tab with four rows: products, recharge records, service points and FAQ. The
 * generated binder routes all taps to onClick, which switches on the tapped view's id. Two rows
 * open WebActivity with a URL and a title, and one opens QueryNetPointActivity directly. The
 * recharge-records row checks AppStore's login flag first and shows an alert with a login listener
 * when the user is not logged in.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.QueryNetPointActivity;
import cn.com.lanlenor.nfc.ui.activity.QueryTradeActivity;
import cn.com.lanlenor.nfc.ui.activity.WebActivity;

@SuppressLint("ValidFragment")
public class QueryFragment extends BaseFragment {

    /**
     * Each row is both bound here and handled in onClick, so a new row needs its id added in both
     * places.
     */
    @Bind(R.id.mRl_NewProduct) RelativeLayout shopLayout; // 新品推荐
    @Bind(R.id.mRl_Charge) RelativeLayout chargeLayout; // 充值记录
    @Bind(R.id.mRl_Question) RelativeLayout questionLayout; // 应用常见问题
    @Bind(R.id.mRl_Question_net) RelativeLayout questionNetLayout; // 网点信息

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_query;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.mRl_NewProduct, R.id.mRl_Charge, R.id.mRl_Question, R.id.mRl_Question_net})
    public void onClick(View v) {
        // Ids outside the four cases fall through with no action.
        switch (v.getId()) {
            case R.id.mRl_NewProduct:
                // 新品推荐
                openWebPage("https://shop.example",
                        "购买产品");
                break;
            case R.id.mRl_Charge:
                // 充值记录
                if (AppStore.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), QueryTradeActivity.class);
                    intent.putExtra("cardNo", "");
                    startActivity(intent);
                } else {
                    showAlert("请您登录客户端", new QueryFragmentLoginListener(this));
                }
                break;
            case R.id.mRl_Question_net:
                // 网点信息
                startActivity(new Intent(getActivity(), QueryNetPointActivity.class));
                break;
            case R.id.mRl_Question:
                // 应用常见问题
                openWebPage("https://203.0.113.1:29100/clientwap/changjianwenti/index.html",
                        "常见问题");
                break;
        }
    }

    /**
     * Passes the page as "web_url" and the header text as "title" to WebActivity.
     */
    private void openWebPage(String url, String title) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Only calls the base implementation.
        super.onResume();
    }
}
