/*
 * Orders FriendsBean entries by their sort letters: "@" comes before every other value, "#" after
 * every other value, and the rest compare as plain strings.
 */
package com.zenvetia.meiyu.utils;

import com.zenvetia.meiyu.modules.im.beans.FriendsBean;

import java.util.Comparator;

/**
 * 拼音比较
 *
 */
public class PinyinComparator implements Comparator<FriendsBean> {

    @Override
    public int compare(FriendsBean o1, FriendsBean o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
