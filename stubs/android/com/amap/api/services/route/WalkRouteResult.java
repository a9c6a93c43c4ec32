/** Stand-in for AMap's WalkRouteResult (com.amap.api.services.route): only ride routes are computed, so it is empty. */
package com.amap.api.services.route;

public class WalkRouteResult {
}
