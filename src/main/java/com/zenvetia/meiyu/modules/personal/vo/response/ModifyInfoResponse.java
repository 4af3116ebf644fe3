/*
 * Profile data made Parcelable so it can travel between Android components inside an Intent or
 * Bundle. writeToParcel flattens the fields in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so the two lists must change
 * together.
 */
package com.zenvetia.meiyu.modules.personal.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ModifyInfoResponse implements Parcelable {
    public ModifyInfoResponse() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; a Parcel has no field names, so
     * one skipped or reordered read shifts every later value into the wrong field.
     */
    protected ModifyInfoResponse(Parcel in) {
        name = in.readString();
        sex = in.readInt();
        grade = in.readInt();
        semester = in.readInt();
        school_id = in.readString();
        school_name = in.readString();
        // The map is read with the String class loader because its keys and values are strings.
        teacher_data = in.readHashMap(String.class.getClassLoader());
        student_no = in.readString();
        room_id = in.readInt();
        room_name = in.readString();
        teacher_name = in.readString();
        admin_id = in.readString();
        system_no = in.readString();
        art_admin_id = in.readString();
        art_teacher_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeInt(grade);
        dest.writeInt(semester);
        dest.writeString(school_id);
        dest.writeString(school_name);
        dest.writeMap(teacher_data);
        dest.writeString(student_no);
        dest.writeInt(room_id);
        dest.writeString(room_name);
        dest.writeString(teacher_name);
        dest.writeString(admin_id);
        dest.writeString(system_no);
        dest.writeString(art_admin_id);
        dest.writeString(art_teacher_name);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and typed arrays when unparcelling.
     */
    public static final Creator<ModifyInfoResponse> CREATOR = new Creator<ModifyInfoResponse>() {
        @Override
        public ModifyInfoResponse createFromParcel(Parcel in) {
            return new ModifyInfoResponse(in);
        }

        @Override
        public ModifyInfoResponse[] newArray(int size) {
            return new ModifyInfoResponse[size];
        }
    };

    public String name;
    public int sex;
    public int grade;
    public int semester;
    public String school_id;
    public String school_name;
    public HashMap<String, String> teacher_data;
    public String student_no;
    public int room_id;
    public String room_name;
    public String teacher_name;
    public String admin_id;
    public String system_no;


    /**
     * These two fields are written and read last in writeToParcel and the Parcel constructor.
     */
    public String art_admin_id;//美育老师账号
    public String art_teacher_name;//美育老师名称
}
