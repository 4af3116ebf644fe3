package com.zenvetia.meiyu.utils;

import static org.junit.Assert.assertEquals;

import com.zenvetia.meiyu.modules.im.beans.FriendsBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Pinyin first letters: the friend list's sort letters and its pinyin search. */
public class CharacterParserTest {

    private final CharacterParser parser = CharacterParser.getInstance();

    /** The friend list's rule: first letter of getSelling upper-cased, "#" when it is not A-Z. */
    private FriendsBean friend(String name) {
        FriendsBean bean = new FriendsBean();
        String first = parser.getSelling(name).substring(0, 1).toUpperCase();
        bean.setSortLetters(first.matches("[A-Z]") ? first : "#");
        return bean;
    }

    @Test
    public void chineseNamesGetTheirPinyinInitials() {
        assertEquals("zs", parser.getSelling("张三"));
        assertEquals("lxm", parser.getSelling("李小明"));
        assertEquals("oy", parser.getSelling("欧阳"));
        assertEquals("wq", parser.getSelling("王琪")); // 琪 is a GB2312 level-2 character
        assertEquals("tom", parser.getSelling("Tom"));
        assertEquals("zsf", parser.getFistSpelling("张 三丰!"));
        assertEquals("", parser.getSelling(null));
    }

    @Test
    public void friendListSortsByLetterWithHashLast() {
        List<FriendsBean> list = new ArrayList<>();
        for (String name : new String[]{"赵六", "9号", "安娜", "陈晨", "Bob", "褚明"}) {
            list.add(friend(name));
        }
        Collections.sort(list, new PinyinComparator());
        StringBuilder letters = new StringBuilder();
        for (FriendsBean bean : list) {
            letters.append(bean.getSortLetters());
        }
        assertEquals("ABCCZ#", letters.toString());
    }
}
