// Stand-in for MobTools' pull-to-refresh adapter type: the body and header views, and the pull callbacks.
package com.mob.tools.gui;

import android.view.View;

public interface RefreshAdapter {

    Object getBodyView();

    View getHeaderView();

    void onRequest();

    void onReversed();

    boolean isPullReady();

    void onPullDown(int percent);
}
