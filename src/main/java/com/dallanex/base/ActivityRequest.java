/*
 * Pairs a Request with the model class that BaseHttpActivity.sendRequest hands to AppStore along
 * with it, and keeps the owning activity.
 */
package com.dallanex.base;

import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.Request;

public  class ActivityRequest {
    public Request request;
    public Class<? extends IModel> modelClass;
    final BaseHttpActivity activity;

    public ActivityRequest(BaseHttpActivity activity, Request request, Class modelClass) {
        this.activity = activity;
        this.request = request;
        this.modelClass = modelClass;
    }
}
