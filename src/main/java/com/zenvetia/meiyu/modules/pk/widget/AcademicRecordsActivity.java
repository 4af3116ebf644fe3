package com.zenvetia.meiyu.modules.pk.widget;

/*
*
* 学案记录
*
*
* */
public class AcademicRecordsActivity {
}
