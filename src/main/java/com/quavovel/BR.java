/*
 * Holds one data-binding variable id, _all, fixed at zero.
 */
package com.quavovel;

public class BR {
  public static final int _all = 0;
}
