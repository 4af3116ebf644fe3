/*
 * Replaces Android-PickerView's settings holder (com.bigkoo.pickerview, not served): what the builders set and the
 * picker dialogs read.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String title = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    public int titleSize = 18;
    public int contentSize = 18;
    public int titleColor = 0xFF333333;
    public int titleBgColor = 0xFFF5F5F5;
    public int cancelColor = 0xFF3F8FD2;
    public int submitColor = 0xFF3F8FD2;
    public int textColorCenter = 0xFF333333;
    public int dividerColor = 0xFFCCCCCC;
    public int option1;
    public int option2;
    /** Which of year, month, day, hour, minute, second the time picker shows, and the label after each. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public Calendar date;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
