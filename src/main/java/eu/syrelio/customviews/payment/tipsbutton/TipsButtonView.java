/*
 * Lays out a horizontal row of equal-width tip buttons, one per value given to setTipsData, and
 * tracks which value is selected. A click reads the value stored in the button's tag, marks the
 * matching buttons through setDefaultValue, then notifies the listener if one is set. Selection is
 * matched by value rather than position, and buttons must exist before updateSelection can mark
 * anything.
 */
package eu.syrelio.customviews.payment.tipsbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import tips.TipButton;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class TipsButtonView extends LinearLayout {

    /**
     * Starts at -1, so no button is selected until a value is set or clicked, unless -1 itself is
     * a tip.
     */
    private int selectedValue = -1;

    private Vector tipButtons;

    private TipSelectedListener valueChangedListener;

    private List tipsData;

    public TipsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTipButtons();
    }

    private View.OnClickListener tipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // addTipButton stores the value as the tag, so this cast unboxes that Integer.
            int value = (int) view.getTag();
            setDefaultValue(value);
            if (valueChangedListener != null)
                valueChangedListener.onTipSelected(value);
        }
    };

    private void initTipButtons() {
        tipButtons = new Vector();

        setOrientation(HORIZONTAL);

        // The layout editor gets three sample buttons so the preview isn't empty.
        if (isInEditMode()) {
            setTipsData(Arrays.asList(5, 10, 15));
        }
    }

    private void addTipButton(int value, int marginEnd) {
        TipButton btn = new TipButton(getContext());
        btn.setTipValue(value);
        btn.setOnClickListener(tipClickListener);
        btn.setTag(value);
        // Zero width with weight 1 gives every button an equal share of the row.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.setMarginEnd(marginEnd);
        btn.setLayoutParams(params);
        addView(btn);
    }

    private void updateSelection() {
        if (tipsData == null) return;
        for (int i = 0;  i < tipsData.size(); i++) {
            // Child i is the button for entry i, because setTipsData clears all views and then
            // adds one button per entry in order.
            getChildAt(i).setSelected((int) tipsData.get(i) == selectedValue);
        }
    }

    public void setDefaultValue(int selectedValue) {
        this.selectedValue = selectedValue;
        updateSelection();
    }

    public void setTipsButtonValueChangedListener(TipSelectedListener listener) {
        valueChangedListener = listener;
    }

    public void setTipsData(List<Integer> data) {
        // Old buttons are cleared so repeated calls replace the row instead of appending.
        // Selection isn't reapplied here, so call setDefaultValue afterwards.
        removeAllViews();

        this.tipsData = data;

        // 16dp in pixels, e.g. 32 px at density 2.
        int marginBetweenButtons = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        for (int i = 0; i < data.size(); i++) {

            // the last button gets no end margin
            if (i + 1 < data.size()) {
                addTipButton(data.get(i), marginBetweenButtons);
            } else {
                addTipButton(data.get(i), 0);
            }
        }
    }

    public interface TipSelectedListener {
        void onTipSelected(int tip);
    }
}
