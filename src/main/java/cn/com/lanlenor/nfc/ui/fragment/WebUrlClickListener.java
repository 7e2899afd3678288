/*
 * Opens a fixed URL in WebActivity when its view is tapped, passing it as the "web_url" extra.
 * Before starting the activity, it hides the fragment's news layout and records that hiding in the
 * shared AppStore singleton.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.WebActivity;

class WebUrlClickListener implements View.OnClickListener {

    final BusinessFragment fragment;
    final String url;

    WebUrlClickListener(BusinessFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(fragment.getActivity(), WebActivity.class);
        it.putExtra("web_url", url);
        fragment.newsLayout.setVisibility(View.INVISIBLE);
        AppStore.getInstance().setNewsHidden(true);
        fragment.startActivity(it);
    }
}
