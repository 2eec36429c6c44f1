// Stand-in for the Baidu map SDK map options (com.baidu.mapapi.map.BaiduMapOptions): the defaults.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}
