package com.zenvetia.meiyu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import org.junit.Test;

/** The string rules that login, register, the practice pages and the grade pickers rest on. */
public class StringUtilsTest {

    private static PracticeBean question(int stype, int questionType) {
        PracticeBean bean = new PracticeBean();
        bean.stype = stype;
        bean.question_type = questionType;
        return bean;
    }

    @Test
    public void loginChecksTellEmptyInputAndPhoneNumbersApart() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(" \t\n"));
        assertFalse(StringUtils.isEmpty(" a "));
        // a phone number cannot get the initial password; a system account can
        assertTrue(StringUtils.isTelNumber("13800000001"));
        assertFalse(StringUtils.isTelNumber("12800000001"));
        assertFalse(StringUtils.isTelNumber("1380000000"));
        assertFalse(StringUtils.isTelNumber("stu20160001"));
    }

    @Test
    public void passwordRuleWantsSixToSixteenVisibleAsciiCharacters() {
        assertTrue(StringUtils.isPasswordValid("abc123"));
        assertTrue(StringUtils.isPasswordValid("Abc_123!xyz-7890"));
        assertFalse(StringUtils.isPasswordValid("abc12"));
        assertFalse(StringUtils.isPasswordValid("Abc_123!xyz-78901"));
        assertFalse(StringUtils.isPasswordValid("abc 123"));
        assertFalse(StringUtils.isPasswordValid("密码abc123"));
        assertFalse(StringUtils.isPasswordValid(null));
    }

    @Test
    public void numbersFromServerTextNeverThrow() {
        assertEquals(12, StringUtils.parseInt(" 12 "));
        assertEquals(3, StringUtils.parseInt("3.7"));
        assertEquals(0, StringUtils.parseInt("abc"));
        assertEquals(0, StringUtils.parseInt(null));
        assertEquals(1500000000L, StringUtils.parseLong("1500000000"));
        assertEquals("86", StringUtils.getFloatToIntString("85.5"));
    }

    @Test
    public void questionKindsFollowTheFragmentEachPageGets() {
        // music (stype 1): 1, 2, 10 choice; 3-7 singing; 8, 9 rhythm; 11 ligature
        assertTrue(StringUtils.isSingleFragment(question(1, 10)));
        assertTrue(StringUtils.isSing(question(1, 5), 1));
        assertFalse(StringUtils.isSing(question(1, 8), 1));
        assertTrue(StringUtils.isRhythm(9, 1));
        assertTrue(StringUtils.isLigature(question(1, 11)));
        // painting (stype 2): 1-3 choice, 4 ligature, 5 expression, 6-11 operations
        assertTrue(StringUtils.isSingleFragment(question(2, 3)));
        assertTrue(StringUtils.isLigature(question(2, 4)));
        assertFalse(StringUtils.isSing(question(2, 5), 1));
        assertTrue(StringUtils.isPaintExpression(question(2, 5)));
        assertFalse(StringUtils.isPaintTest(question(2, 5)));
        assertTrue(StringUtils.isPaintTest(question(2, 6)));
        assertTrue(StringUtils.isPaintFillIn(question(2, 11)));
        assertFalse(StringUtils.isRhythm(8, 2));
        // only the review mode hides recording
        assertTrue(StringUtils.isPerformance(5));
        assertFalse(StringUtils.isPerformance(1));
    }

    @Test
    public void gradePickerRowsAndGradeCodesMapBothWays() {
        // codes 4-9 are grades one to six, codes 1-3 grades seven to nine
        assertEquals("一年级", StringUtils.getGradeStr(4));
        assertEquals("七年级", StringUtils.getGradeStr(1));
        assertEquals("", StringUtils.getGradeStr(16));
        assertEquals(0, StringUtils.dealGradeIndex(4));
        assertEquals(6, StringUtils.dealGradeIndex(1));
        for (int code = 1; code <= 9; code++) {
            int row = StringUtils.dealGradeIndex(code);
            assertEquals(code, StringUtils.dealSelectedGrade(row + 1));
        }
        assertEquals("上学期", StringUtils.getTermStr(1));
    }

    @Test
    public void downloadedFilesAreCachedUnderTheLastPathSegment() {
        assertEquals("b.wav", StringUtils.getHttpFileName("http://127.0.0.1:18080/files/a/b.wav?t=1"));
        assertEquals("b.wav", StringUtils.getHttpFileName("b.wav"));
        assertTrue(StringUtils.isUrl("https://h/x.mp3"));
        assertFalse(StringUtils.isUrl("-1"));
    }

    @Test
    public void contrastColourSitsSixStepsAcrossTheWheel() {
        assertEquals(7, StringUtils.getDuibiseIndex(1));
        assertEquals(12, StringUtils.getDuibiseIndex(6));
        assertEquals(1, StringUtils.getDuibiseIndex(7));
        assertEquals(6, StringUtils.getDuibiseIndex(12));
        assertEquals("#FFFFFF", StringUtils.getMatchColorByIndex(0));
    }
}
