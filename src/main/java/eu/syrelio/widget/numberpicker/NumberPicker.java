package eu.syrelio.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's wheel picker: the platform NumberPicker, which lets the range and the labels be
 * changed in either order (a range larger than the current labels drops the labels first).
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMaxValue(int maxValue) {
        String[] labels = getDisplayedValues();
        if (labels != null && labels.length < maxValue - getMinValue() + 1) {
            setDisplayedValues(null);
        }
        super.setMaxValue(maxValue);
    }

    @Override
    public void setMinValue(int minValue) {
        String[] labels = getDisplayedValues();
        if (labels != null && labels.length < getMaxValue() - minValue + 1) {
            setDisplayedValues(null);
        }
        super.setMinValue(minValue);
    }
}
