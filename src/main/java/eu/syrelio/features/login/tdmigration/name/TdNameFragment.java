/*
 * Shows a first-name and last-name form as one step of the migration flow and moves on when names
 * are submitted. Every edit is whitespace-collapsed and written to the NameViewModel; once the
 * view exists, the fields are prefilled from the view model's names and the keyboard opens on the
 * first empty field. Submitting, by the action button or the last-name editor action, reads the
 * names back from the view model, tracks a single missing name, and navigates with one of two
 * actions depending on whether the flow has an email step. If both names are blank, a dialog is
 * shown instead. Rx results are observed on the main thread, and their subscriptions are added to
 * the fragment's view disposables.
 */
package eu.syrelio.features.login.tdmigration.name;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.textfield.TextInputEditText;

import app.binding.InputFormBinding;
import databinding.StepIndicatorBinding;

import eu.syrelio.common.base.BaseFragment;
import eu.syrelio.common.base.ConsumerAdapter;
import eu.syrelio.features.login.tdmigration.TdMigrationBaseFragment;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.delegate.EditTextKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.signup3.MigrationTracker;

import namestep.NameViewModel;

import app.migration2.NamePair;

import app.core.ResourceIds;
import app.core.Strings;

import viewmodels.FragmentViewModelsSupplier;

import app.util.StringKt;

import lifecycle.Tracked;

import app.delegate.ViewBindingDelegate;
import app.delegate.ViewBindingKt;

/**
 * Allows the user to enter the name for the migration.
 */
public final class TdNameFragment extends TdMigrationBaseFragment implements Tracked {

    /**
     * Property metadata for the binding delegate; entry 0 is what getBinding passes to
     * bindingProperty.getValue.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(TdNameFragment.class, "binding", "getBinding()Leu/syrelio/databinding/FragmentTdNameBinding;", 0))};
    /**
     * Public and never assigned by this class; it must be set before a submit reaches the tracking
     * calls, or getMigrationTracker throws UninitializedPropertyAccessException.
     */
    public MigrationTracker migrationTracker;
    /**
     * Creates the NameViewModel through ViewModelSupplier on first access and returns that same
     * instance afterwards.
     */
    private final Lazy viewModelDelegate;
    /**
     * onCreateView inflates through this delegate, and bindingProperty is built from it.
     */
    private final ViewBindingDelegate bindingInflater;
    private final ReadOnlyProperty bindingProperty;

    public final MigrationTracker getMigrationTracker() {
        MigrationTracker migrationTracker = this.migrationTracker;
        if (migrationTracker != null) {
            return migrationTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("migrationTracker");
        return null;
    }

    /**
     * getViewModels() is read during construction, but the view model itself is fetched lazily, so
     * none is requested until getViewModel is first called.
     */
    public TdNameFragment() {
        final FragmentViewModelsSupplier viewModels = getViewModels();
        viewModelDelegate = LazyKt.lazy(new ViewModelSupplier(viewModels));
        bindingInflater = ViewBindingKt.viewBinding(this, BindingInflater.instance);
        bindingProperty = ViewBindingKt.viewBindingProperty(bindingInflater);
    }

    /**
     * Static accessor through which the inner FillNames class reaches the private binding.
     */
    public static final InputFormBinding getBindingOf(TdNameFragment fragment) {
        return fragment.getBinding();
    }

    private final NameViewModel getViewModel() {
        return (NameViewModel) viewModelDelegate.getValue();
    }

    /**
     * Fails fast if the delegate yields null instead of returning a null binding to callers.
     */
    private final InputFormBinding getBinding() {
        Object value = bindingProperty.getValue(this, delegatedProperties[0]);
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (InputFormBinding) value;
    }

    /**
     * Reads the names from the view model rather than from the text fields, so it depends on the
     * text watchers having stored each edit; the result is handled on the main thread because it
     * may show a dialog or navigate.
     */
    private final void submitName() {
        Single<NamePair> names = getViewModel().getNames();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single scheduled = names.observeOn(mainThread);

        // Tracks a missing first or last name; asks again when both are blank
        class ValidateNames extends Lambda implements Function1 {
            public ValidateNames() {
                super(1);
            }

            public final void validateItem(Object item) {
                Intrinsics.checkNotNullParameter(item, "item");
                NamePair namePair = (NamePair) item;
                CharSequence firstName = namePair.getFirstName();
                CharSequence lastName = namePair.getLastName();
                // Blank also covers whitespace-only names. Both filled: navigate. Only first
                // filled: track it and navigate. Only last filled: track it and navigate. Both
                // blank: dialog, no navigation.
                if (StringsKt.isBlank(firstName) || StringsKt.isBlank(lastName)) {
                    if (!StringsKt.isBlank(firstName)) {
                        getMigrationTracker().trackOnlyFirstName();
                    } else {
                        if (StringsKt.isBlank(lastName)) {
                            // Returning here keeps the user on this step until a name is entered.
                            showConfirmDialog();
                            return;
                        }
                        getMigrationTracker().trackOnlyLastName();
                    }
                }
                navigateNext();
            }

            @Override
            public Object invoke(Object obj) {
                validateItem(obj);
                return Unit.INSTANCE;
            }
        }
        ValidateNames validateNames = new ValidateNames();
        // ConsumerAdapter lets the Kotlin function act as the success callback; each submit adds a
        // new subscription to the fragment's view disposables.
        Disposable subscribe = scheduled.subscribe(new ConsumerAdapter(validateNames));
        BaseFragment.viewDisposablesOf(this).add(subscribe);
        // The subscription is already stored; this only asserts it is non-null.
        Intrinsics.checkNotNullExpressionValue(subscribe, "also(...)");
    }

    /**
     * Picks one of two navigation actions depending on whether the view model reports an email
     * step; NavController.navigate throws if the current destination has no such action.
     */
    private final void navigateNext() {
        int actionId;
        if (getViewModel().hasEmailStep()) {
            actionId = ResourceIds.actionToEmail;
        } else {
            actionId = ResourceIds.actionSkipEmail;
        }

        FragmentKt.findNavController(this).navigate(actionId);
    }

    /**
     * Prefills both inputs from the view model's names and opens the keyboard on the first empty
     * one; for example, first "Ann" with an empty last name focuses the last-name field, and two
     * filled names open no keyboard.
     */
    final class FillNames extends Lambda implements Function1 {
        public FillNames() {
            super(1);
        }

        public final void fillFields(Object obj) {
            TextInputEditText textInputEditText;
            Intrinsics.checkNotNullParameter(obj, "item");
            NamePair namePair = (NamePair) obj;
            CharSequence firstName = namePair.getFirstName();
            CharSequence lastName = namePair.getLastName();
            // Setting text fires the watchers attached earlier in onViewCreated, so the view model
            // receives the whitespace-collapsed values back.
            getBindingOf(TdNameFragment.this).firstInput.setText(firstName);
            getBindingOf(TdNameFragment.this).secondInput.setText(lastName);
            // Uses length rather than blankness, so a whitespace-only name counts as filled here,
            // unlike in submitName.
            if (firstName.length() == 0) {
                textInputEditText = getBindingOf(TdNameFragment.this).firstInput;
            } else if (lastName.length() == 0) {
                textInputEditText = getBindingOf(TdNameFragment.this).secondInput;
            } else {
                textInputEditText = null;
            }
            if (textInputEditText != null) {
                EditTextKt.showKeyboard(textInputEditText);
            }
        }

        @Override
        public Object invoke(Object obj) {
            fillFields(obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Any editor action submits, whatever the action id or key event, and returning true marks it
     * as handled.
     */
    private static final boolean onEditorAction(TdNameFragment tdNameFragment, TextView textView, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(tdNameFragment, "this$0");
        tdNameFragment.submitName();
        return true;
    }

    /**
     * The action button submits the same way as the keyboard action.
     */
    private static final void onConfirmClicked(TdNameFragment tdNameFragment, View view) {
        Intrinsics.checkNotNullParameter(tdNameFragment, "this$0");
        tdNameFragment.submitName();
    }

    /**
     * The OK button has no listener of its own; all follow-up happens in the dismiss listener,
     * which runs however the dialog is closed.
     */
    private final void showConfirmDialog() {
        new AlertDialog.Builder(requireContext())
            .setTitle(Strings.confirmTitle)
            .setMessage(Strings.confirmMessage)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    TdNameFragment.onDialogDismissed(TdNameFragment.this, dialogInterface);
                }
            })
            .show();
    }

    /**
     * Reopens the keyboard on whichever name field has focus, falling back to the first-name field
     * when neither has it.
     */
    private static final void onDialogDismissed(TdNameFragment tdNameFragment, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(tdNameFragment, "this$0");
        if (tdNameFragment.getBinding().firstInput.hasFocus()) {
            TextInputEditText textInputEditText = tdNameFragment.getBinding().firstInput;
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "etFirstname");
            EditTextKt.showKeyboard(textInputEditText);
            return;
        }
        if (tdNameFragment.getBinding().secondInput.hasFocus()) {
            TextInputEditText textInputEditText2 = tdNameFragment.getBinding().secondInput;
            Intrinsics.checkNotNullExpressionValue(textInputEditText2, "etLastname");
            EditTextKt.showKeyboard(textInputEditText2);
            return;
        }
        TextInputEditText textInputEditText3 = tdNameFragment.getBinding().firstInput;
        Intrinsics.checkNotNullExpressionValue(textInputEditText3, "etFirstname");
        EditTextKt.showKeyboard(textInputEditText3);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates through the delegate that bindingProperty was built from, so getBinding reads
        // from the same source.
        LinearLayout root = ((InputFormBinding) bindingInflater.inflate(layoutInflater, viewGroup)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupToolbar(getBinding().toolbar, true);
        // Binds the step indicator contained in this layout's root; selecting index 0 marks the
        // name step as the first step.
        StepIndicatorBinding bind = StepIndicatorBinding.bind(getBinding().getRoot());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        bind.indicator.setSelected(0);
        // 3 steps when an email step follows and 2 otherwise, matching the choice navigateNext
        // makes.
        bind.indicator.setCount(getViewModel().hasEmailStep() ? 3 : 2);
        TextInputEditText textInputEditText = getBinding().firstInput;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "etFirstname");
        // Each edit stores the text with whitespace collapsed, and a null Editable is stored as an
        // empty string, so the view model never receives null.
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                NameViewModel nameViewModel = getViewModel();
                String str;
                if (s != null) {
                    str = s.toString();
                } else {
                    str = null;
                }
                nameViewModel.setFirstName(StringKt.collapseWhitespace(str == null ? "" : str));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        TextInputEditText textInputEditText2 = getBinding().secondInput;
        Intrinsics.checkNotNullExpressionValue(textInputEditText2, "etLastname");
        // Same as the first-name watcher, but it writes the last name.
        textInputEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                NameViewModel nameViewModel = getViewModel();
                String str;
                if (s != null) {
                    str = s.toString();
                } else {
                    str = null;
                }
                nameViewModel.setLastName(StringKt.collapseWhitespace(str == null ? "" : str));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Only the last-name field submits from the keyboard.
        getBinding().secondInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return TdNameFragment.onEditorAction(TdNameFragment.this, textView, i, keyEvent);
            }
        });
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TdNameFragment.onConfirmClicked(TdNameFragment.this, view);
            }
        });
        // The prefill subscription starts after the watchers are attached and delivers its result
        // on the main thread, where the views may be touched.
        Single<NamePair> names = getViewModel().getNames();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single scheduled = names.observeOn(mainThread);
        FillNames fillNames = new FillNames();
        Disposable subscribe = scheduled
                .subscribe(new ConsumerAdapter(fillNames));
        // Held together with the fragment's other view subscriptions.
        BaseFragment.viewDisposablesOf(this).add(subscribe);
        Intrinsics.checkNotNullExpressionValue(subscribe, "also(...)");
    }
}
