package eu.syrelio.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import eu.syrelio.forms.Dimension;

/**
 * A thin horizontal line between two parts of a screen, drawn in the theme's divider colour
 * (android:listDivider). It is one pixel high unless the layout asks for another height.
 */
public class Divider extends View {

    public Divider(Context context) {
        this(context, null);
    }

    public Divider(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Divider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        try {
            setBackground(array.getDrawable(0));
        } finally {
            array.recycle();
        }
    }

    /**
     * Lets the line start [paddingStart] after the view's start edge; the space before it stays
     * empty.
     */
    public void setPaddingStart(Dimension paddingStart) {
        int inset = paddingStart.toPixels(getContext());
        boolean rightToLeft = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        setBackground(new InsetDrawable(getBackground(), rightToLeft ? 0 : inset, 0, rightToLeft ? inset : 0, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
