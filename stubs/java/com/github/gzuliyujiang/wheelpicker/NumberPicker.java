// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.NumberPicker: a dialog with a
// wheel over the numbers of the range given; OK hands the chosen position and number to the
// listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;

import java.util.ArrayList;
import java.util.List;

public class NumberPicker extends ModalDialog {
    private OnNumberPickedListener listener;
    private final List<Integer> items = new ArrayList<>();
    private int defaultPosition;
    private android.widget.NumberPicker wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setOnNumberPickedListener(OnNumberPickedListener listener) {
        this.listener = listener;
    }

    public void setRange(int min, int max, int step) {
        items.clear();
        for (int i = min; i <= max; i += step) items.add(i);
        defaultPosition = 0;
    }

    /** Selects the item equal to value; a value outside the range leaves the selection as is. */
    public void setDefaultValue(Object value) {
        int position = items.indexOf(value);
        if (position >= 0) defaultPosition = position;
    }

    @Override
    protected View createBodyView() {
        wheel = new android.widget.NumberPicker(activity);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(defaultPosition);
        return wheel;
    }

    @Override
    protected void onOk() {
        if (listener == null) return;
        int position = wheel.getValue();
        listener.onNumberPicked(position, items.get(position));
    }
}
