/*
 * Holds one data-binding variable id, _all, fixed at zero.
 */
package com.wx;

public class BR {
  public static final int _all = 0;
}
