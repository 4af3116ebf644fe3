package com.zenvetia.meiyu.modules.practice.beans;

/**
 * Element type of SortPictureLayout's sortIndexList, which the layout declares but never fills.
 */
public class SortIndexBean {
}
