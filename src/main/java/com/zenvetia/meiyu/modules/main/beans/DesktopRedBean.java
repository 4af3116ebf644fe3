/*
 * Holds red-dot badge counts for desktop sections as public int fields, alongside a record id and
 * a total sum. Only some fields have getters and setters; the rest are read and written directly.
 */
package com.zenvetia.meiyu.modules.main.beans;

/**
 * 小红点的bean
 */
public class DesktopRedBean {
    public String id;
    /**
     * 练习
     */
    public int practiceNum;
    /**
     * 考试
     */
    public int examNum;
    /**
     * 家庭作业
     */
    public int homeworkNum;
    /**
     * 回顾
     */
    public int review_num;
    /**
     * 收藏
     */
    public int collectNum;
    /**
     * 错题
     */
    public int errorNum;
    /**
     * 家庭作业打印情况
     */
    public int homeworkRecordNum;
    /**
     * 消息
     */
    public int messageRed;
    /**
     * 好友
     */
    public int friendRed;
    /**
     * 练习
     */
    public int practiceRed;
    /**
     * 考试
     */
    public int examRed;
    /**
     * 家庭作业
     */
    public int homeworkRed;
    /**
     * 家庭作业打印情况
     */
    public int homeworkRecordRed;
    /**
     * 作业总和
     */
    public int sum;

    /**
     * Returns the stored value as set, not a total recomputed from the other counts.
     */
    public int getSum() {
        return sum;
    }

    /**
     * Adds only the practice, exam and homework red counts and leaves out message, friend and
     * homework-record counts. For example, 2 + 1 + 0 gives 3.
     */
    public int getHomeRedDots() {
        return practiceRed + examRed + homeworkRed;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMessageRed() {
        return messageRed;
    }

    public void setMessageRed(int messageRed) {
        this.messageRed = messageRed;
    }

    public int getFriendRed() {
        return friendRed;
    }

    public void setFriendRed(int friendRed) {
        this.friendRed = friendRed;
    }

    public int getPracticeRed() {
        return practiceRed;
    }

    public void setPracticeRed(int practiceRed) {
        this.practiceRed = practiceRed;
    }

    public int getExamRed() {
        return examRed;
    }

    public void setExamRed(int examRed) {
        this.examRed = examRed;
    }

    public int getHomeworkRed() {
        return homeworkRed;
    }

    public void setHomeworkRed(int homeworkRed) {
        this.homeworkRed = homeworkRed;
    }

    /**
     * The accessors keep the underscored field name review_num.
     */
    public int getReview_num() {
        return review_num;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }

}
