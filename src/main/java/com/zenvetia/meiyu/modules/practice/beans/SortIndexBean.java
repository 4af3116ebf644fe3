package com.zenvetia.meiyu.modules.practice.beans;

/**
 * SortPictureLayout 中 sortIndexList 的元素类型（该列表声明了但从未填充）。
 */
public class SortIndexBean {
}
