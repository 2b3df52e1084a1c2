/*
 * Holds the full name of the app's custom push-message permission as a constant.
 */
package com.quasanex.activity;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.quasanex.activity.permission.JPUSH_MESSAGE";
  }
}
