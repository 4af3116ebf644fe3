package com.zenvetia.meiyu.modules.pk.bean;

/**
 * A row of the PK class picker: a class (or a student, from the analysis list) and its ranking;
 * check marks the rows chosen.
 */
public class PKClassBean {
    private String id;
    private String name;
    private int ranking;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
