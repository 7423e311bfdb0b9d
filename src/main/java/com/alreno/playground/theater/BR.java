/*
 * Integer ids that the binding classes compare against to route variable sets and property-change
 * callbacks.
 */
package com.alreno.playground.theater;

public class BR {
  public static final int _all = 0;

  public static final int anyField = 0;

  public static final int viewModelField = 1;

  public static final int extraField = 2;
}
