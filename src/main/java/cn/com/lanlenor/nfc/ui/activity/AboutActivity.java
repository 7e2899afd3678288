/*
 * Shows the app's about screen. initViews fills the version label from the installed package info.
 * One action asks for confirmation and then calls customer service. The other opens WebActivity on
 * a fixed page with its own heading. Layout, views and title are supplied through the base class
 * hooks initLayout, initViews and initTitle.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.utils.DialogUtils;

@SuppressLint("ValidFragment")
public class AboutActivity extends NfcBaseActivity {

    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initViews() {
        try {
            // The package info is looked up for this app's own package name; if the lookup fails,
            // the stack trace is printed and the label keeps its layout text.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("版本号:"+version);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.call_esq)
    public void callESQ(View view){
        DialogUtils dialogUtils = new DialogUtils();
        // The first listener runs when the user confirms. The cancel listener is empty, so
        // cancelling takes no further action here.
        dialogUtils.showConfirmDialog(this, "是否马上联系您的专属客服？\n电话：555-0100", "致电客服", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials at once without showing the dialer, and Android requires the
                // CALL_PHONE permission for it; without it the dialer opens with the number.
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:555-0100"));
                try {
                    startActivity(phoneIntent);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, phoneIntent.getData()));
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initTitle() {
        setTitleBar("关于我们");
    }

    @OnClick(R.id.to_bmac_web)
    public void toBmacWeb(View view){
        // The page address is passed in the web_url extra and the heading in title; unlike the
        // introduction pages, no isShare extra is added.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_url", "http://www.transitcard.example/");
        intent.putExtra("title", "示例公交卡");
        startActivity(intent);
    }
}
