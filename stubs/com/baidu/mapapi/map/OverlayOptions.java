// Stand-in for the Baidu map SDK's overlay description, which a BaiduMap turns into an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay build(BaiduMap map);
}
