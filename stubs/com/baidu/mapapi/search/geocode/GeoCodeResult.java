// Stand-in for the Baidu map search SDK (not served by any registry): a geocode result; the
// stand-in never produces one.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
