// Stand-in for the Baidu search SDK's driving route result (the stand-in search makes none).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
