/*
 * Declares an empty public class with no fields or methods.
 */
package com.belrivan;

public class Util1 {
}
