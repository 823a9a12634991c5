/*
 * Shows an address as a read-only display row that switches to an editable query row on focus, and
 * publishes the query as Rx streams. Each edit of the query EditText goes to textRelay, which is
 * exposed as rawQueryUpdates and rawQuery. A separate RxTextView pipeline feeds queryListener. It
 * emits the typed text after 500 ms or on a submit, whichever comes first, then again on each
 * later submit, at most once per second and only while the query field has focus. Submits come
 * from the search editor action and the clear button, through submitRelay. Focus changes on the
 * query field switch the rows and update focusRelay, and setText fills both rows from an
 * AddressText.
 */
package eu.syrelio.features.maps.order.target;

import com.jakewharton.rxbinding3.widget.RxTextView;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.Strings;
import app.core.Styleable;

import databinding.AddressInputBinding;

import kotlin.Unit;

import app.keyboard.KeyboardUtils;
import app.ui.text.TextChangeListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import app.rx.RxLoggingKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AddressInputView extends FrameLayout {
    private final AddressInputBinding binding;
    /**
     * Receives Unit on each submit. The search pipeline uses it both to cut the 500 ms wait short
     * and to emit the current text again.
     */
    private final PublishRelay submitRelay;
    /**
     * Holds the last AddressText given to setText, and three empty strings until then.
     */
    private AddressText currentText;
    /**
     * Starts at false, so a subscriber to focusObservable gets the query field's focus state at
     * once. handleFocusChange updates it.
     */
    private final BehaviorRelay focusRelay;
    private Function1 onInputStartedListener;
    private final Observable focusObservable;
    /**
     * Gets each query text change as a String, and is exposed unchanged as rawQueryUpdates.
     */
    private final PublishRelay textRelay;
    private final Observable rawQueryUpdates;
    private final Observable rawQuery;
    private final Observable queryListener;

    public AddressInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom, "from(...)");
        this.binding = AddressInputBinding.inflate(layoutInflaterFrom, this);
        PublishRelay submitSubject = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(submitSubject, "create(...)");
        this.submitRelay = submitSubject;
        this.currentText = new AddressText("", "", "");
        BehaviorRelay focusSubject = BehaviorRelay.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(focusSubject, "createDefault(...)");
        this.focusRelay = focusSubject;
        this.focusObservable = focusSubject;
        PublishRelay textSubject = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(textSubject, "create(...)");
        this.textRelay = textSubject;
        this.rawQueryUpdates = textSubject;
        // startWith("") with replay(1).autoConnect() gives each new rawQuery subscriber the latest
        // text, or "" before any typing. The upstream connects on the first subscription.
        Observable observablePublish = this.rawQueryUpdates.startWith("").replay(1).autoConnect();
        Intrinsics.checkNotNullExpressionValue(observablePublish, "autoConnect(...)");
        this.rawQuery = observablePublish;
        // Lets the container itself take focus on touch; onFocusChanged then reveals the query
        // row.
        setFocusableInTouchMode(true);
        setClickable(true);
        setDescendantFocusability(131072);
        this.binding.query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                AddressInputView.handleFocusChange(AddressInputView.this, view, hasFocus);
            }
        });
        this.binding.query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return AddressInputView.handleEditorAction(AddressInputView.this, textView, actionId, keyEvent);
            }
        });
        // On every edit it clears any error from showQueryError, hides the secondary line that
        // setText shows, and publishes the text.
        TextChangeListener textChangeListener = new TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                AddressInputView.getBinding(AddressInputView.this).query.setError(null);
                View secondary = AddressInputView.getBinding(AddressInputView.this).secondary;
                Intrinsics.checkNotNullExpressionValue(secondary, "secondary");
                secondary.setVisibility(View.GONE);
                AddressInputView.getTextRelay(AddressInputView.this).accept(text);
            }
        };
        this.binding.query.addTextChangedListener(textChangeListener);
        setupClearButton();
        EditText query = this.binding.query;
        Intrinsics.checkNotNullExpressionValue(query, "query");
        Observable textChanges = RxTextView.textChanges(query);
        Function1 function1 = EmptyTextPredicate.INSTANCE;
        // skip(1) drops the value RxTextView emits on subscribe. skipWhile then ignores empty text
        // until the first non-empty text; after that, empty text (for example after clearing)
        // passes.
        Observable typedText = textChanges.skip(1L).skipWhile(o -> invokeBooleanFunction(function1, o));
        final class SearchMapper extends Lambda implements Function1 {
            SearchMapper() {
                super(1);
            }

            private static final CharSequence keepText(CharSequence charSequence, Object obj) {
                Intrinsics.checkNotNullParameter(charSequence, "$text");
                Intrinsics.checkNotNullParameter(obj, "it");
                return charSequence;
            }

            /**
             * Builds the trigger for one text value: a 500 ms timer or a submit, whichever comes
             * first, then every later submit. throttleFirst(1000) drops triggers within a second
             * of the last one that passed. Example: type "Main St", wait 500 ms and it is emitted;
             * press search 300 ms later and that submit is dropped.
             */
            public final ObservableSource search(final CharSequence text) {
                Intrinsics.checkNotNullParameter(text, "text");
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                Observable trigger = Observable.ambArray(Observable.timer(500L, timeUnit), AddressInputView.getSubmitRelay(AddressInputView.this)).firstElement().toObservable().concatWith(AddressInputView.getSubmitRelay(AddressInputView.this));
                return trigger.throttleFirst(1000L, timeUnit).map(obj -> keepText(text, obj));
            }

            @Override
            public Object invoke(Object obj) {
                return search((CharSequence) obj);
            }
        }
        Function1 function12 = new SearchMapper();
        // switchMap disposes the previous text's trigger when new text arrives, so each keystroke
        // restarts the 500 ms wait and only the latest text can be emitted.
        Observable searches = typedText.switchMap(o -> invokeObservableFunction(function12, o));
        final class FocusFilter extends Lambda implements Function1 {
            FocusFilter() {
                super(1);
            }

            public final Boolean isQueryFocused(CharSequence it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return AddressInputView.getBinding(AddressInputView.this).query.isFocused();
            }

            @Override
            public Object invoke(Object obj) {
                return isQueryFocused((CharSequence) obj);
            }
        }
        Function1 focusFilter = new FocusFilter();
        // Focus is checked when a trigger fires, so a timer that runs out after focus left the
        // field emits nothing.
        Observable focusedSearches = searches.filter(o -> invokeFilterFunction(focusFilter, o));
        Intrinsics.checkNotNullExpressionValue(focusedSearches, "filter(...)");
        // The view's resource name is the log tag; getResourceName throws if the view's id is not
        // a resource id.
        String resourceName = getResources().getResourceName(getId());
        Intrinsics.checkNotNullExpressionValue(resourceName, "getResourceName(...)");
        // Observable.timer emits on RxJava's computation scheduler, so results are moved to the
        // main thread for UI subscribers.
        Observable observedSearches = RxLoggingKt.logObservable$default(focusedSearches, resourceName, 0, null, 6, null).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observedSearches, "observeOn(...)");
        this.queryListener = observedSearches;
        // Reads the hint, which is applied to both rows, and the enabled flag, which defaults to
        // true, then recycles the TypedArray.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.addressInputView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        String string = typedArrayObtainStyledAttributes.getString(Styleable.addressInputViewHint);
        this.binding.address.setHint(string);
        this.binding.query.setHint(string);
        setEnabled(typedArrayObtainStyledAttributes.getBoolean(Styleable.addressInputViewEnabled, true));
        typedArrayObtainStyledAttributes.recycle();
    }

    /**
     * When the field loses focus, the display row comes back. When it gains focus,
     * onInputStartedListener, if set, gets the focused view. In both cases focusRelay is updated
     * after that work.
     */
    private static final void handleFocusChange(AddressInputView addressInputView, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(addressInputView, "this$0");
        if (!hasFocus) {
            addressInputView.showAddressLayout();
        } else {
            Function1 function1 = addressInputView.onInputStartedListener;
            if (function1 != null) {
                Intrinsics.checkNotNull(view);
                function1.invoke(view);
            }
        }
        addressInputView.focusRelay.accept(Boolean.valueOf(hasFocus));
    }

    /**
     * Only action id 3 counts as a submit: it is pushed to submitRelay, the keyboard is hidden and
     * the event is consumed. Any other action returns false so the default handling runs.
     */
    private static final boolean handleEditorAction(AddressInputView addressInputView, TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(addressInputView, "this$0");
        if (actionId != 3) {
            return false;
        }
        addressInputView.submitRelay.accept(Unit.INSTANCE);
        KeyboardUtils.hide(textView);
        return true;
    }

    private static final boolean invokeBooleanFunction(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }

    private static final ObservableSource invokeObservableFunction(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) function1.invoke(obj);
    }

    private static final boolean invokeFilterFunction(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }

    /**
     * Static accessors that let the anonymous and local classes in the constructor and
     * setupClearButton reach private fields.
     */
    public static final AddressInputBinding getBinding(AddressInputView addressInputView) {
        return addressInputView.binding;
    }

    public static final PublishRelay getTextRelay(AddressInputView addressInputView) {
        return addressInputView.textRelay;
    }

    public static final PublishRelay getSubmitRelay(AddressInputView addressInputView) {
        return addressInputView.submitRelay;
    }

    /**
     * Keeps the clear button's visibility and the display row's address text in step with the
     * query text.
     */
    private final void setupClearButton() {
        TextChangeListener textChangeListener = new TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                View clearInput = AddressInputView.getBinding(AddressInputView.this).clearInput;
                Intrinsics.checkNotNullExpressionValue(clearInput, "clearInput");
                clearInput.setVisibility(text.length() > 0 ? 0 : 8);
                AddressInputView.getBinding(AddressInputView.this).address.setText(text);
            }
        };
        this.binding.query.addTextChangedListener(textChangeListener);
        // Runs the listener once with the current text, so the clear button starts in the right
        // state before any edit.
        textChangeListener.onTextChanged(this.binding.query.getText().toString());
        this.binding.clearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddressInputView.handleClearClick(AddressInputView.this, view);
            }
        });
    }

    /**
     * Empties the query before submitting, so the submit meets the trigger for the empty text. The
     * submit passes only if the field has focus and the throttle allows it. Focus and the keyboard
     * are then given back for new input.
     */
    private static final void handleClearClick(AddressInputView addressInputView, View view) {
        Intrinsics.checkNotNullParameter(addressInputView, "this$0");
        addressInputView.binding.query.setText("");
        addressInputView.submitRelay.accept(Unit.INSTANCE);
        addressInputView.binding.query.requestFocusFromTouch();
        KeyboardUtils.show(addressInputView.binding.query);
    }

    /**
     * Shows the display row and hides the query row. The query field is made non-focusable but
     * stays focusable in touch mode, and any error is cleared.
     */
    private final void showAddressLayout() {
        View addressLayout = this.binding.addressLayout;
        Intrinsics.checkNotNullExpressionValue(addressLayout, "addressLayout");
        addressLayout.setVisibility(View.VISIBLE);
        View queryLayout = this.binding.queryLayout;
        Intrinsics.checkNotNullExpressionValue(queryLayout, "queryLayout");
        // INVISIBLE rather than GONE keeps the hidden layout's space, so the view's size does
        // not change when switching.
        queryLayout.setVisibility(View.INVISIBLE);
        this.binding.query.setFocusable(false);
        this.binding.query.setFocusableInTouchMode(true);
        this.binding.query.setError(null);
    }

    /**
     * Only swaps the row visibilities and leaves focus as it is; activateQuery adds the focus
     * request.
     */
    private final void showQueryLayout() {
        View addressLayout = this.binding.addressLayout;
        Intrinsics.checkNotNullExpressionValue(addressLayout, "addressLayout");
        addressLayout.setVisibility(View.INVISIBLE);
        View queryLayout = this.binding.queryLayout;
        Intrinsics.checkNotNullExpressionValue(queryLayout, "queryLayout");
        queryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Bit 1 of mask replaces selectAll with false, and obj is ignored. onFocusChanged passes mask
     * 1, so the cursor goes to the end.
     */
    public static void activateQueryDefault(AddressInputView addressInputView, boolean selectAll, int mask, Object obj) {
        if ((mask & 1) != 0) {
            selectAll = false;
        }
        addressInputView.activateQuery(selectAll);
    }

    @Nullable
    public final Function1 getOnInputStartedListener() {
        return this.onInputStartedListener;
    }

    public final Observable<CharSequence> getQueryListener() {
        return this.queryListener;
    }

    public final Observable<String> getRawQuery() {
        return this.rawQuery;
    }

    public final Observable<String> getRawQueryUpdates() {
        return this.rawQueryUpdates;
    }

    /**
     * Handles focus landing on the container. If the query row is already visible, focus moves
     * into the query with the cursor at the end; otherwise only the query row is revealed. On
     * focus loss the display row returns, unless focus went into the query field.
     */
    @Override // android.view.View
    protected void onFocusChanged(boolean gainFocus, int direction, Rect rect) {
        super.onFocusChanged(gainFocus, direction, rect);
        if (gainFocus) {
            View queryLayout = this.binding.queryLayout;
            Intrinsics.checkNotNullExpressionValue(queryLayout, "queryLayout");
            if (queryLayout.getVisibility() == 0) {
                activateQueryDefault(this, false, 1, null);
                return;
            } else {
                showQueryLayout();
                return;
            }
        }
        if (this.binding.query.isFocused()) {
            return;
        }
        showAddressLayout();
    }

    public final Observable<Boolean> getFocusObservable() {
        return this.focusObservable;
    }

    public final void setOnInputStartedListener(@Nullable Function1<? super View, Unit> function1) {
        this.onInputStartedListener = function1;
    }

    /**
     * Puts primary in the query with the cursor at the end and display in the address row.
     * query.setText triggers the text listeners, which copy primary into the address row and hide
     * the secondary line; the steps below override both effects.
     */
    public final void setText(AddressText text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.currentText = text;
        this.binding.query.setText(text.getPrimary());
        EditText editText = this.binding.query;
        editText.setSelection(editText.getText().length());
        this.binding.address.setText(text.getDisplay());
        TextView textView = this.binding.secondary;
        boolean primaryBlank = StringsKt.isBlank(text.getPrimary());
        String primary = text.getPrimary();
        // The secondary line shows primary when it is non-blank and differs from display, and
        // secondary otherwise. Example: primary "Main St 5" with display "Main St 5, Town" shows
        // "Main St 5"; a blank primary shows secondary.
        if (primaryBlank || Intrinsics.areEqual(text.getDisplay(), text.getPrimary())) {
            primary = null;
        }
        if (primary == null) {
            primary = text.getSecondary();
        }
        textView.setText(primary);
        // Shown only when the chosen text is non-empty. This must come after query.setText, whose
        // listener hid the line.
        View secondary = this.binding.secondary;
        Intrinsics.checkNotNullExpressionValue(secondary, "secondary");
        CharSequence text2 = this.binding.secondary.getText();
        Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
        secondary.setVisibility(text2.length() > 0 ? 0 : 8);
    }

    /**
     * The error stays until the next edit clears it or showAddressLayout runs.
     */
    public final void showQueryError() {
        EditText editText = this.binding.query;
        editText.setError(editText.getResources().getString(Strings.queryError));
        this.binding.query.requestFocus();
        EditText editText2 = this.binding.query;
        editText2.setSelection(editText2.getText().length());
        KeyboardUtils.show(this.binding.query);
    }

    /**
     * selectAll true selects the whole query, so typing replaces it; false puts the cursor at the
     * end.
     */
    public final void activateQuery(boolean selectAll) {
        showQueryLayout();
        this.binding.query.requestFocus();
        if (selectAll) {
            EditText editText = this.binding.query;
            editText.setSelection(0, editText.getText().length());
        } else {
            EditText editText2 = this.binding.query;
            editText2.setSelection(editText2.getText().length());
        }
    }
}
