/*
 * Request with the filters for a textbook or e-book listing. Every field is public and also has a
 * getter and setter, so callers may use either. The string filters stay null until set, while page
 * is an int and defaults to zero.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

import java.io.Serializable;

public class GetTextbooksRequest extends BaseRequest implements Serializable{

	public String mobile_student_id;/**手机学员id**/
	public String stype;/**当前浏览的面板阅项卡阅读型（登录的用户类型）**/
	public String ttype;/**当前浏览来源模块类型，枚举范围：1=>电子书，2=>教材赏析**/
	public String grade;/**筛选的年级（不传为全部年级）**/
	public String paper_range;/**试卷范围**/
	public String time;/**加载标题时间记录类型**/
	public String semester;/**学期（不传为全部学期）**/
	public String keyword;/**搜索关键词**/
	public int page;/**页码**/

	public void setMobile_student_id(String mobile_student_id) {
		this.mobile_student_id = mobile_student_id;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public void setTtype(String ttype) {
		this.ttype = ttype;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setPaper_range(String paper_range) {
		this.paper_range = paper_range;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setSemester(String semester) {
		this.semester = semester;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getMobile_student_id() {
		return mobile_student_id;
	}

	public String getStype() {
		return stype;
	}

	public String getTtype() {
		return ttype;
	}

	public String getGrade() {
		return grade;
	}

	public String getPaper_range() {
		return paper_range;
	}

	public String getTime() {
		return time;
	}

	public String getSemester() {
		return semester;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getPage() {
		return page;
	}
}
