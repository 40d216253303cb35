// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.configure.PickerOptions), which no registry
// serves. Working replacement: the settings a builder collects for its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public boolean cancelable = true;
    /**
     * Here only the alpha is used, as a dim amount; the library paints the whole colour behind the
     * picker.
     */
    public int outSideColor = -1;
    public int textColorCenter;
    public int textSizeContent;
    public float lineSpacingMultiplier;
    public int dividerColor;
    public int itemsVisibleCount;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
