package com.zenvetia.meiyu.modules.pk.bean;

import java.io.Serializable;

/**
 * A level of the guess-the-word game (getWordLevelQuestion): the caller's progress (levels as
 * text, like PlayWordGameResponse.Data) and the level's question (image the picture,
 * content its hint, random_char the characters offered). Handed to the game screens as a Serializable extra.
 */
public class GuessWordBean implements Serializable {
    public String student_level;
    public String student_max_level;
    public String max_level;
    public String over_rate;
    public int mine_gold_num;
    public int sort;
    public String content;
    public String image;
    public String random_char;
    public String answer_parse;
}
