/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

public class AppreciationRecordImpl
{
}
