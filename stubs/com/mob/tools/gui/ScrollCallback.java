// Stand-in for MobTools' scroll callback type.
package com.mob.tools.gui;

public interface ScrollCallback {

    void onScrollChanged(ScrollListener view, int left, int top, int oldLeft, int oldTop);
}
