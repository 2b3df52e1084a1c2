/*
 * Wraps one Baidu LocationClient built from the application context. init must run first, because
 * every other method uses the client it creates. Call setLocationOption before startLocationClient
 * so GPS is enabled when locating begins. Start and request each register the given listener,
 * while stop removes it and halts the client.
 */
package com.quasanex.utils;

import android.app.Activity;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位：一个定位客户端，开始、再次请求、停止
 */
public class BaiduSettingUtils {
    private LocationClient mLocationClient;

    public void init(Activity activity) {
        // The application context is used so the client does not hold on to the Activity.
        mLocationClient = new LocationClient(activity.getApplicationContext());
    }

    public void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    public boolean isStartedLocationClient() {
        return mLocationClient.isStarted();
    }

    public void startLocationClient(BDLocationListener listener) {
        mLocationClient.registerLocationListener(listener);
        mLocationClient.start();
    }

    public void requestLocationClient(BDLocationListener listener) {
        mLocationClient.registerLocationListener(listener);
        mLocationClient.requestLocation();
    }

    public void stopLocationClient(BDLocationListener listener) {
        mLocationClient.unRegisterLocationListener(listener);
        mLocationClient.stop();
    }
}
