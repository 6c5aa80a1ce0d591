/*
 * Declares an empty public class with no fields or methods.
 */
package com.quavovel;

public class DataBindingTriggerClass {
}
