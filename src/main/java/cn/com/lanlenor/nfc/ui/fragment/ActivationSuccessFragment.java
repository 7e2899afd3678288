/*
 * Shows the screen after activation with two buttons: one opens the net point finder and closes
 * the host activity, and the other opens a one-key share panel filled from the init reply cached
 * in AppStore. The base class inflates the layout from getLayoutId and calls initViews, which
 * wires both buttons to onClick. The fragment root also uses this fragment as its touch listener,
 * and since onTouch consumes every event, touches on empty parts of this screen never reach views
 * beneath it.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.AppInitResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.FindNetPointActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

import java.util.HashMap;

/**
 * 激活成功
 */
public class ActivationSuccessFragment extends BaseHttpFragment implements Handler.Callback, View.OnClickListener, View.OnTouchListener, PlatformActionListener {


	private void showShareDialog(){
		// The SDK is initialised with the host activity before the panel is built. Every panel
		// field comes from the cached init reply: the detail URL serves as the title link, the
		// shared link and the site link, and the share content serves as both text and comment.
		ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
		AppInitResponse info = AppStore.getInstance().getAppInitResponse();
		
		oks.setTitle(info.getShareTitle());
		oks.setTitleUrl(info.getShareDetailsUrl());
		oks.setText(info.getShareContent());
		oks.setUrl(info.getShareDetailsUrl());
		oks.setImageUrl(info.getShareImageUrl());
		oks.setComment(info.getShareContent());
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(info.getShareDetailsUrl());

		oks.setShareContentCustomizeCallback(new ActivationShareCustomizer(this,info));
		
		
        oks.show(getActivity());
	}
	
	@Override
	protected FragmentRequest getRequestInfo(int id) {
		return null;
	}

	@Override
	protected void onSuccess(IModel model, int requestID) {

	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_activation_success;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void initViews(View parent) {
		parent.findViewById(R.id.btn_commit).setOnClickListener(this);
		parent.findViewById(R.id.btn_share).setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}


	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_commit:
				// Finishing the host after starting the next screen means back navigation does not
				// return here.
				startActivity(new Intent(getActivity(), FindNetPointActivity.class));
				getActivity().finish();
				break;
			case R.id.btn_share:
				showShareDialog();
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setOnTouchListener(this);
	}
}
