package cn.com.lanlenor.nfc.ui.activity;

import android.widget.TextView;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.Website;

/**
 * Details of one net point, from extra "website": name, description, address and distance.
 */
public class NetPointInfoActivity extends NfcBaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_net_point_info);
    }

    @Override
    protected void initTitle() {
        setTitleBar("网点详情");
    }

    @Override
    protected void initData() {
        Website website = (Website) getIntent().getSerializableExtra("website");
        if (website == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_netpoint_name)).setText(website.getWebsiteName());
        ((TextView) findViewById(R.id.tv_netpoint_desc)).setText(website.getDesc());
        ((TextView) findViewById(R.id.tv_netpoint_addr)).setText(website.getAddress());
        // The distance comes in metres, e.g. "1200" shows as "1200m".
        if (website.getDistance() != null) {
            ((TextView) findViewById(R.id.tv_netpoint_distance)).setText(website.getDistance() + "m");
        }
    }
}
