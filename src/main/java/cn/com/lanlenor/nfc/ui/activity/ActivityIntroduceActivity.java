/*
 * Shows an introduction screen with two rows, each opening WebActivity on a different campaign
 * page. Both pages receive the same title and have isShare set to false. initViews and initData
 * are empty, so the screen is static apart from these two clicks.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;

public class ActivityIntroduceActivity extends NfcBaseActivity {

    @Bind(R.id.rl_activation_introduce)
    RelativeLayout rlActivationIntroduce;
    @Bind(R.id.rl_favorable_introduce)
    RelativeLayout rlFavorableIntroduce;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_activity_introduce);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        setTitleBar("活动介绍");
    }

    /**
     * Opens the same page as the help link on the activation screen, titled here as an
     * introduction.
     */
    @OnClick(R.id.rl_activation_introduce)
    public void openActivationIntroduce(View view){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", "https://203.0.113.10:29100/transit_clientwap/transit/tiyanquan/index.html");
        intent.putExtra("title", "活动介绍");
        intent.putExtra("isShare", false);
        startActivity(intent);

    }

    /**
     * Only web_url differs from the activation introduction; the title and isShare are the same.
     */
    @OnClick(R.id.rl_favorable_introduce)
    public void openFavorableIntroduce(View view){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", "https://203.0.113.10:29100/transit_clientwap/transit/hongbao/index.html");
        intent.putExtra("title", "活动介绍");
        intent.putExtra("isShare", false);
        startActivity(intent);
    }
}
