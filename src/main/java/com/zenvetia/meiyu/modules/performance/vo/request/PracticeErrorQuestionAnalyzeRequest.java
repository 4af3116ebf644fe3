/*
 * Public fields with no constructor; any field left unset keeps its default, so the ints are 0,
 * qid is -1, and id and reqType are null.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;
import com.zenvetia.meiyu.common.enums.PracticeType;

public class PracticeErrorQuestionAnalyzeRequest extends BaseRequest{

	public int student_id;
	public int m_student_id;
	public String id;//应该是 PaperId或者录音考试Id
	public int type;//试题类型， 对应试卷的 大题
	public int qid = - 1; // 对应大题里边的小题
	public PracticeType reqType;
	
}
