// Stand-in for MobTools' default scroll callback of ScrollableGridView: it reacts to nothing.
package com.mob.tools.gui;

class DefaultScrollCallback implements ScrollCallback {

    DefaultScrollCallback(ScrollableGridView view) {
    }

    @Override
    public void onScrollChanged(ScrollListener view, int left, int top, int oldLeft, int oldTop) {
    }
}
