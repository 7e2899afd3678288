/*
 * Pairs a Request with the model class that BaseHttpFragment.sendRequest hands to AppStore along
 * with it, and keeps the owning fragment.
 */
package com.dallanex.base;

import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.Request;

public  class FragmentRequest {
    public Request request;
    public Class<? extends IModel> modelClass;
    final BaseHttpFragment fragment;

    public FragmentRequest(BaseHttpFragment fragment, Request request, Class modelClass) {
        this.fragment = fragment;
        this.request = request;
        this.modelClass = modelClass;
    }
}
