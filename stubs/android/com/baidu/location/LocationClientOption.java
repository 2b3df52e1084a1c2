// Stand-in for the location service's options: whether the GPS provider is read before the network one.
package com.baidu.location;

public class LocationClientOption {
    private boolean mOpenGps;

    public boolean isOpenGps() {
        return mOpenGps;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }
}
