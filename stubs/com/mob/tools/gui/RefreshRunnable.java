// Stand-in for MobTools' end-of-refresh step: stops refreshing and pulls the header back.
package com.mob.tools.gui;

class RefreshRunnable implements Runnable {

    private final PullToRefreshView view;

    RefreshRunnable(PullToRefreshView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.stopRefreshing();
        view.resetPull();
    }
}
