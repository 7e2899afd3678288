package cn.com.lanlenor.nfc.request;

import cn.com.lanlenor.nfc.model.IModel;

/**
 * What a screen does around one backend request. RequestTask calls showProgress, then
 * sendRequest on a worker thread, then exactly one of handleResponse, handleModel (session
 * expired) or handleError, then hideProgress.
 */
public interface RequestCallback {

    /** Builds the request for this code and hands it to AppStore.sendRequestAsync. */
    void sendRequest(int requestCode);

    void showProgress(int requestCode);

    void hideProgress(int requestCode);

    /** Any parsed reply, successful or not, except a session-expired one. */
    void handleResponse(IModel model, int requestCode);

    /** A reply saying the session has expired. */
    void handleModel(IModel model, int requestCode);

    void handleError(Exception e, int requestCode);
}
