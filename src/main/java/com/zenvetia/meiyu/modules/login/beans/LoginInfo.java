/*
 * Holds the user profile mapped from the login reply's "data" object, and lets it be passed
 * between Android components as a Parcelable. The xUtils annotations mark uid as the table key and
 * give several columns a stored default of "0", so the same object also serves as a database row.
 * Parceling works by position: writeToParcel emits 29 values, 23 strings and 6 ints, and the
 * Parcel constructor reads them back in exactly that order, so any added or reordered field must
 * change both methods identically.
 */
package com.zenvetia.meiyu.modules.login.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

public class LoginInfo implements Parcelable
{
	@Id
	public String uid;
	public String mobile;
	public String name;
	public String password;
	/**
	 * The "0" default applies to the database column only; the Java field itself stays null until
	 * assigned.
	 */
	@Column(defaultValue = "0")
	public String sex;
	@Column(defaultValue = "0")
	public String school_id;
	@Column(defaultValue = "0")
	public String admin_id;
	@Column(defaultValue = "0")
	public String art_admin_id;
	@Column(defaultValue = "0")
	public String student_no;
	@Column(defaultValue = "0")
	public String student_id;
	public int grade;
	public int semester;
	public String head_img;
	public String state;
	public String vip_id;
	public String create_time;
	public String school_name;
	public String teacher_name = "";//如果二级解析不到。为默认值
	public String art_teacher_name = "";//如果二级解析不到。为默认值
	@Column(defaultValue = "0")
	public String room_id;
	public String room_name;
	@Column(defaultValue = "0")
	public int login_state; // 0: 不需要处理， 1: 继续处理下级权限  2: 成功修改了密码，不需要处理下级权限
	public int children_num;
	public int client; // 0安卓sdk，1安卓UI，2苹果
	public String account;
	public int paper_range;
	public String popup_url;
	public String popup_content;
	@Column(defaultValue = "0")
	public String app_type; // 用户App同步数据库Type
	
	/**
	 * Gson's fromJson in LoginJsonUtils creates instances through this no-argument constructor, so
	 * field initializers such as the empty teacher names take effect for keys the reply leaves
	 * out.
	 */
	public LoginInfo()
	{
	}

	protected LoginInfo(Parcel in)
	{
		uid = in.readString();
		mobile = in.readString();
		name = in.readString();
		password = in.readString();
		sex = in.readString();
		school_id = in.readString();
		admin_id = in.readString();
		art_admin_id = in.readString();
		student_no = in.readString();
		student_id = in.readString();
		grade = in.readInt();
		semester = in.readInt();
		head_img = in.readString();
		state = in.readString();
		vip_id = in.readString();
		create_time = in.readString();
		school_name = in.readString();
		teacher_name = in.readString();
		art_teacher_name = in.readString();
		room_id = in.readString();
		room_name = in.readString();
		login_state = in.readInt();
		children_num = in.readInt();
		client = in.readInt();
		account = in.readString();
		paper_range = in.readInt();
		popup_url = in.readString();
		popup_content = in.readString();
		app_type = in.readString();
	}

		/**
		 * Android rebuilds LoginInfo objects and arrays from a Parcel through this CREATOR;
		 * without it, unparceling fails at runtime.
		 */
		public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
			@Override
			public LoginInfo createFromParcel(Parcel in) {
				return new LoginInfo(in);
			}

			@Override
			public LoginInfo[] newArray(int size) {
				return new LoginInfo[size];
			}
		};

	@Override
	public int describeContents()
	{
		// 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(uid);
		dest.writeString(mobile);
		dest.writeString(name);
		dest.writeString(password);
		dest.writeString(sex);
		dest.writeString(school_id);
		dest.writeString(admin_id);
		dest.writeString(art_admin_id);
		dest.writeString(student_no);
		dest.writeString(student_id);
		dest.writeInt(grade);
		dest.writeInt(semester);
		dest.writeString(head_img);
		dest.writeString(state);
		dest.writeString(vip_id);
		dest.writeString(create_time);
		dest.writeString(school_name);
		dest.writeString(teacher_name);
		dest.writeString(art_teacher_name);
		dest.writeString(room_id);
		dest.writeString(room_name);
		dest.writeInt(login_state);
		dest.writeInt(children_num);
		dest.writeInt(client);
		dest.writeString(account);
		dest.writeInt(paper_range);
		dest.writeString(popup_url);
		dest.writeString(popup_content);
		dest.writeString(app_type);
		
	}
}
