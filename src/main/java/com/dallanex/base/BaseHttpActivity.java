/*
 * Gives activities a network request flow: requestData checks connectivity, then runs a
 * RequestTask for the request code with this activity as callback. sendRequest gets the Request
 * and model class for that code from the subclass's applyStatusBarTint and hands them to AppStore
 * for asynchronous sending. Responses arrive in handleResponse, which passes non-null models to
 * onSuccess and turns a null model into an error dialog. showProgress and hideProgress show and
 * dismiss a loading dialog.
 */
package com.dallanex.base;

import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.NfcBaseBusiActivity;
import cn.com.lanlenor.nfc.utils.NetworkUtils;

import in.srain.cube.util.MyLog;

import java.util.concurrent.TimeoutException;

public  abstract class BaseHttpActivity extends NfcBaseBusiActivity implements RequestCallback {

    @Override
    public  void sendRequest(int requestCode){
        ActivityRequest activityRequest = applyStatusBarTint(requestCode);

        AppStore.getInstance().sendRequestAsync(activityRequest.request, requestCode, activityRequest.modelClass, this);
    }
    @Override
    public void handleResponse(IModel model,int request) {
        if (model == null) {
            // A null model is reported with request code 0 rather than the original code.
            handleError(null,0);
            MyLog.e("BaseHttpActivity", "BaseHttpActivity的onDataGet方法错误");
        } else {
                onSuccess(model,request);

        }
    }

    @Override
    public void handleError(Exception e,int request) {
        if(e instanceof TimeoutException){
            showErrorDialog("网络异常，请稍后再试。");
        }else{
            showErrorDialog("网络异常，请稍后再试。");
        }
    }
    @Override
    public void showProgress(int type) {
        showLoadingDialog("正在处理中，请稍等...");
    }
    @Override
    public void onFinished() {

    }
    protected abstract void onSuccess(IModel result,int request);

    @Override
    public void hideProgress(int type) {
        dismissProgress();
    }

    protected abstract ActivityRequest applyStatusBarTint(int requestCode);

    public void requestData(int requestCode){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络不可用，请检查网络配置后重试！");

            // Hides any loading dialog before reporting the error, since no task runs in this
            // branch.
            hideProgress(requestCode);
            handleError(new RuntimeException("没有网络"),requestCode);
        } else {
            RequestTask requestTask = new RequestTask(requestCode);
            requestTask.setCallback(this);
            requestTask.execute();
        }
    }

    public void connectShuaShuaDevice(){
        requestData(0);
    }
}
