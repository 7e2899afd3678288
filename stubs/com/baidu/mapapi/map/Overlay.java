// Stand-in for the Baidu map SDK's overlay: something added to a BaiduMap until removed.
package com.baidu.mapapi.map;

public abstract class Overlay {

    private final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
