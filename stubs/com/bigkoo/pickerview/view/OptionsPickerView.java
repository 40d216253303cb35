// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView), which no registry serves.
// Working replacement: one to three linked wheels (the second lists the entries of the first's choice, the
// third those of the first two); returnData hands their positions to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel2();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel3();
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheel1, options1Items);
        fillWheel2();
    }

    private void fillWheel2() {
        fill(wheel2, options2Items == null ? null : itemAt(options2Items, wheel1.getValue()));
        fillWheel3();
    }

    private void fillWheel3() {
        List<List<T>> lists = options3Items == null ? null : itemAt(options3Items, wheel1.getValue());
        fill(wheel3, lists == null ? null : itemAt(lists, wheel2.getValue()));
    }

    private static <E> E itemAt(List<E> list, int position) {
        return position < list.size() ? list.get(position) : null;
    }

    /** A wheel without entries is hidden; a shown one starts at its first entry. */
    private static void fill(NumberPicker wheel, List<?> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // Entries show their toString here; the library's wheel shows getPickerViewText() for
            // entries implementing its IPickerViewData.
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }

    /** Hands the wheels' positions to the select listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), customView);
        }
    }
}
