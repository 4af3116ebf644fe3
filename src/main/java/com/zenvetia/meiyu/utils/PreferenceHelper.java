/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvetia.meiyu.utils;

public class PreferenceHelper {

}
