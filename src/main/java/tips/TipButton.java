package tips;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

import java.text.NumberFormat;

/**
 * One choice of the tip row: a button that shows its tip percentage, e.g. "10 %".
 */
public class TipButton extends AppCompatButton {
    private int tipValue;

    public TipButton(Context context) {
        super(context);
    }

    public int getTipValue() {
        return tipValue;
    }

    public void setTipValue(int tipValue) {
        this.tipValue = tipValue;
        setText(NumberFormat.getIntegerInstance().format(tipValue) + " %");
    }
}
