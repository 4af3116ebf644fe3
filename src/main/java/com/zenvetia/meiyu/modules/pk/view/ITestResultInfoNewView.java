/*
 * Test results arrive as a two-level LinkedHashMap keyed by Integer at each level and ending in
 * lists of PracticeBean, whose insertion order is kept when iterating; one parameterless method
 * reports failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface ITestResultInfoNewView extends IBaseView {

    void getTestResultInfoNewCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> data);

    void getTestResultInfoNewEororCallback();

}
