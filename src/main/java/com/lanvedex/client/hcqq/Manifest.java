/*
 * Permission name strings, each under the app's package prefix, kept as constants for code to
 * reference.
 */
package com.lanvedex.client.hcqq;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lanvedex.client.hcqq.permission.JPUSH_MESSAGE";
    public static final String PAY_FLAG = "com.lanvedex.client.hcqq.permission.PAY_FLAG";
  }
}
