/*
 * Exercise data arrives as a two-level LinkedHashMap of Integer keys ending in PracticeBean lists,
 * which iterates in insertion order; a parameterless callback reports failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface IViewExerciseView extends IBaseView {

    void getViewExerciseCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> data);

    void getViewExerciseEororCallback();

}
