/*
 * Fixed integer IDs for data-binding variables, with VIEW_MODEL assigned in a static initializer.
 */
package com.brimeto.base;

public class BR {
  public static final int ALL = 0;

  public static final int VIEW_MODEL;

  public static final int RESERVED_ID = 2;

  static {
    VIEW_MODEL = 1;
  }
}
