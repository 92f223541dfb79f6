// Stand-in for com.baidu.location.BDLocationListener (Baidu location SDK), written from its callers:
// receives each location fix.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
