// Stand-in for the Baidu location SDK (not served by any registry): receives a LocationClient's
// answer.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
