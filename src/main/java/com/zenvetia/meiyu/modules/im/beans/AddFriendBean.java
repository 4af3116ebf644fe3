package com.zenvetia.meiyu.modules.im.beans;

/**
 * A search hit on the add-friend screen, with whether it is already a friend (add_status 0 no, 1
 * yes, 2 oneself); the other fields are those of the search answer's row.
 */
public class AddFriendBean extends AddFriendFromServerBean.ListBean {
    private String student_id;
    private int add_status;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public int getAdd_status() {
        return add_status;
    }

    public void setAdd_status(int add_status) {
        this.add_status = add_status;
    }
}
