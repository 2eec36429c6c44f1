// Stand-in for the Baidu map SDK overlay description (com.baidu.mapapi.map.OverlayOptions): what an
// overlay on the map shows.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
