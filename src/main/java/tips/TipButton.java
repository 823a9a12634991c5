package tips;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import eu.syrelio.R;

import java.text.NumberFormat;

/**
 * One choice of the tip row: a button that shows its tip percentage, e.g. "10 %"; the chosen one
 * (selected) in its own colour.
 */
public class TipButton extends AppCompatButton {
    private int tipValue;

    public TipButton(Context context) {
        super(context);
        // The chosen tip (selected) has a colour of its own.
        ViewCompat.setBackgroundTintList(this, AppCompatResources.getColorStateList(context, R.color.tip_button_background));
    }

    public int getTipValue() {
        return tipValue;
    }

    public void setTipValue(int tipValue) {
        this.tipValue = tipValue;
        setText(NumberFormat.getIntegerInstance().format(tipValue) + " %");
    }
}
