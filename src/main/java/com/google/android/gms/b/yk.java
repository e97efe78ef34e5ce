/*
 * Declares a one-method interface that takes a String and returns a String.
 */
package com.google.android.gms.b;

public interface yk {
   String a(String value);
}
