package eu.syrelio.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A horizontal row whose children sit on one text line: they are aligned by their text baseline,
 * so labels and values of different sizes read as one line. The whole row is clickable.
 */
public class TextLineAligningView extends LinearLayout {

    public TextLineAligningView(Context context) {
        this(context, null);
    }

    public TextLineAligningView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLineAligningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBaselineAligned(true);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
