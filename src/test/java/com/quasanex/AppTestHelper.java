package com.quasanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.quasanex.base.BaseApp;
import com.quasanex.utils.PreferencesUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.simple.eventbus.EventBus;

import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * Shared by the tests: the in-process server stand-in, waiting for its answers, and a logged-in user.
 * ConfigUtils reads the server setting once per sandbox, so every server of a run takes the first one's port.
 */
public final class AppTestHelper {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static int port;
    public static ShopServer server;

    private AppTestHelper() {
    }

    /**
     * A fresh server with the seed data, which the app's setting points at. Screens that earlier tests left open
     * would still answer events on the bus, so it starts empty.
     */
    public static ShopServer startServer() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("mSubscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        if (server != null) {
            server.stop();
        }
        server = ShopServer.start(port);
        port = server.port();
        System.setProperty("quasanex.server", server.base());
        return server;
    }

    /** Runs the main looper until the condition holds: server answers arrive from worker threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Saves the seed user's login as LoginActivity does after a successful loginByPwd. */
    public static void login() {
        PreferencesUtils.putString(BaseApp.getContext(), "username", PHONE);
        PreferencesUtils.putString(BaseApp.getContext(), "loginID", server.userId(PHONE));
        PreferencesUtils.putBoolean(BaseApp.getContext(), "isLogin", true);
    }

    /** The location fix that BaseApp's location listener finds as the last known GPS one. */
    public static void setFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) BaseApp.getContext().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A tap as a user makes it; ButterKnife drops a second click until the main looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
