/*
 * Exposes the styleable arrays and attribute indices of the custom views through plain static
 * fields. A view passes an array to obtainStyledAttributes and then reads each attribute from the
 * returned TypedArray at its index field.
 */
package app.core;

import eu.syrelio.R;

/**
 * Styleable attribute sets of the app's custom views, and the indices of their attributes, by name;
 * each field points at the R.styleable entry it stands for.
 */
public abstract class Styleable {

    /**
     * The int[] fields are the attribute sets. The int fields that follow each set are positions
     * in that set's TypedArray.
     */
    public static int[] AddressPreview = R.styleable.AddressPreview;
    public static int AddressPreview_empty = R.styleable.AddressPreview_empty;
    /**
     * This index points at the android:hint entry even though the field name leaves out the
     * android part.
     */
    public static int AddressPreview_hint = R.styleable.AddressPreview_android_hint;

    public static int[] DestinationMarkerView = R.styleable.DestinationMarkerView;
    public static int DestinationMarkerView_pinLength = R.styleable.DestinationMarkerView_pinLength;
    public static int DestinationMarkerView_pinOffset = R.styleable.DestinationMarkerView_pinOffset;
    public static int DestinationMarkerView_strokeWidth = R.styleable.DestinationMarkerView_strokeWidth;

    public static int[] InsetLayoutParams = R.styleable.InsetLayoutParams;
    public static int InsetLayoutParams_insetAware = R.styleable.InsetLayoutParams_insetAware;

    /**
     * Each group pairs one attribute set with the indices taken from it, and an index must only be
     * used with the array of its own group.
     */
    public static int[] addressInputView = R.styleable.AddressInputView;
    public static int addressInputViewEnabled = R.styleable.AddressInputView_android_enabled;
    public static int addressInputViewHint = R.styleable.AddressInputView_android_hint;

    public static int[] contentLoadingFrameLayout = R.styleable.ContentLoadingFrameLayout;
    public static int contentLoadingFrameLayoutHideDelay = R.styleable.ContentLoadingFrameLayout_hideDelay;
    public static int contentLoadingFrameLayoutMinimumShowTime = R.styleable.ContentLoadingFrameLayout_minimumShowTime;

    public static int[] formButton = R.styleable.FormButton;
    /**
     * These two names carry no FormButton prefix, but they still index the FormButton array.
     */
    public static int backgroundTint = R.styleable.FormButton_backgroundTint;
    public static int valid = R.styleable.FormButton_valid;

    public static int[] pinMarkerView = R.styleable.PinMarkerView;
    public static int pinMarkerViewChildOffset = R.styleable.PinMarkerView_childOffset;
    public static int pinMarkerViewMaxShift = R.styleable.PinMarkerView_maxShift;
}
