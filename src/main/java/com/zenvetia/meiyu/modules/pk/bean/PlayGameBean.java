package com.zenvetia.meiyu.modules.pk.bean;

import java.io.Serializable;

/**
 * A question of the guess-the-word game (playGame): content the picture, answer a JSON object with
 * the "options" ({text}) and maybe a "background_file", correct the index of the right option and
 * random_char the characters offered.
 */
public class PlayGameBean implements Serializable {
    public String content;
    private String answer;
    private String correct;
    private String random_char;

    public String getAnswer() {
        return answer;
    }

    public String getCorrect() {
        return correct;
    }

    public String getRandom_char() {
        return random_char;
    }
}
