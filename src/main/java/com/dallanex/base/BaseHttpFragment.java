/*
 * Gives fragments the same request flow as BaseHttpActivity, with getRequestInfo supplying the
 * Request and model class for each code. requestData records in loading whether a loading dialog
 * is wanted. showProgress then posts a LoadingHandler message 10 ms later, which shows the dialog
 * only if loading is set. handleError shows an alert and dismisses the loading dialog.
 */
package com.dallanex.base;

import android.content.Intent;
import android.widget.Toast;

import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.LoginActivity;
import cn.com.lanlenor.nfc.ui.fragment.BaseFragment;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import java.util.List;

public abstract class BaseHttpFragment extends BaseFragment implements RequestCallback {
    boolean loading ;
    @Override
    public void sendRequest(int requestCode) {
        FragmentRequest fragmentRequest = getRequestInfo(requestCode);
        AppStore.getInstance().sendRequestAsync(fragmentRequest.request, requestCode, fragmentRequest.modelClass, this);
    }

    public void requestData(int requestCode, boolean showLoadingDialog) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // Throttles the alert: it appears only when more than 1000 ms have passed since the
            // previous offline attempt. Example: attempts at 5000 and 5600 ms differ by 600, so
            // the second shows nothing. The first attempt is compared against 0 and always shows.
            this.previousTime = this.lastTime;
            this.lastTime =  System.currentTimeMillis();

            if((this.lastTime -this.previousTime) >1000 ){
                showAlertDialog("网络不可用，请检查网络配置后重试！");
            }

            hideProgress(requestCode);
        } else {
            this.loading  = showLoadingDialog;
                RequestTask requestTask = new RequestTask(requestCode);
                requestTask.setCallback(this);
                requestTask.execute();

        }

    }
    private long lastTime ;
    private long previousTime ;
    @Override
    public void handleResponse(IModel model,int request) {
        if (model == null) {
            // Reported with request code 0, not the original code.
            handleError(null,0);
        } else {
            // Exceptions from onSuccess are printed and passed to handleError.
            try {
                onSuccess(model,request);
            } catch (Exception e) {
                e.printStackTrace();
                handleError(e,request);
            }
        }
    }

    @Override
    public void handleError(Exception e,int request) {
        showAlertDialog("网络异常，请稍后再试。");
        dismissLoading();
    }

    public boolean isListEmpty(List list) {
        if (list == null || list.size() == 0) {

            return true;
        } else {
            return false;
        }

    }

    @Override
    public void showProgress(int type) {
        new LoadingHandler(this).sendEmptyMessageDelayed(0,10);
    }

    @Override
    public void handleModel(IModel model, int requestCode) {
        // Clears stored user info while keeping login data, opens LoginActivity and finishes the
        // host activity, so back navigation does not return to it.
        dismissLoading();
        AppStore.getInstance().clearUserInfoKeepLogin();
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivity(i);
        getActivity().finish();
        ToastUtils.showToast(getActivity(),"登录超时或已在其它设备登录,请您重新登录");
    }

    @Override
    public void hideProgress(int type) {
        dismissLoading();
    }

    protected abstract  void onSuccess(IModel result, int request);
    protected abstract  FragmentRequest getRequestInfo(int request);

    public void showToastRes(int res) {
        Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
