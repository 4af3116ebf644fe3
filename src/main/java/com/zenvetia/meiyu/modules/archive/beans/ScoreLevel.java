/*
 * Pairs a grade with a level, with an optional grade index and semester. The two-argument
 * constructor leaves those last two null.
 */
package com.zenvetia.meiyu.modules.archive.beans;

public class ScoreLevel {
    public String grade;
    public String level;
    public String gradeIndex;
    public String semester;

    public ScoreLevel() {
    }

    /**
     * gradeIndex and semester remain null with this constructor.
     */
    public ScoreLevel(String grade, String level) {
        this.grade = grade;
        this.level = level;
    }

    public ScoreLevel(String grade, String level, String gradeIndex, String semester) {
        this.grade = grade;
        this.level = level;
        this.gradeIndex = gradeIndex;
        this.semester = semester;
    }
}
