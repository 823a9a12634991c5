/*
 * Lets the user request a password reset for an e-mail address. newInstance stores the address in
 * the arguments. onViewCreated builds a ResetPasswordPresenter from the app component's SignUpApi,
 * prefills the input and enables submit only for a well-formed address. Submitting passes the
 * typed text to the presenter, which answers through the PasswordResetCallback methods: a result
 * opens a non-cancelable dialog that finishes the host activity, and errors show alerts. The
 * disposable holds the current request and is disposed before each new one and when the view is
 * destroyed.
 */
package eu.syrelio.features.login.password.reset;

import app.ui.ApiObserver;

import app.dialog.Dialogs;
import app.dialog.ErrorAlerts;

import app.delegate.ViewBindingDelegate;

import com.jakewharton.rxbinding3.widget.RxTextView;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ResetPasswordBinding;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.password.PasswordResetResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;

import presenter.ResetPasswordPresenter;

import app.auth.PasswordResetCallback;
import app.network.SignUpApi;

public class ResetPasswordFragment extends Fragment implements PasswordResetCallback {

    private final ViewBindingDelegate<ResetPasswordBinding> binding = ViewBindingDelegate
            .create(ResetPasswordBinding::inflate, this);

    private ResetPasswordPresenter presenter;
    /**
     * Starts out already disposed, so the first dispose() on submit or in onDestroyView needs no
     * null check.
     */
    private Disposable disposable = Disposables.disposed();

    private static Boolean isValidEmail(@NonNull CharSequence text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Its signature matches a dialog click listener so it can be passed as a method reference; any
     * button closes the whole activity.
     */
    private void closeActivityOnDialog(DialogInterface dialogInterface, int which) {
        requireActivity().finish();
    }

    @Override
    public void onResetStarted() {
        //nothing
    }

    @Override
    public void onPasswordResetResult(@NonNull PasswordResetResult result) {
        Dialogs.showNonCancelable(getContext(),
                result.getTitle(), result.getText(),
                this::closeActivityOnDialog);
    }


    @Override
    public void showError(@NonNull BackendError error) {
        ErrorAlerts.show(requireContext(), error);
    }

    @Override
    public void showGenericError() {
        Dialogs.showAlert(getContext());

    }

    public static ResetPasswordFragment newInstance(final String email) {
        Bundle bundle = new Bundle();
        bundle.putString("mail", email);

        ResetPasswordFragment f = new ResetPasswordFragment();
        f.setArguments(bundle);

        return f;
    }

    private View.OnClickListener onSubmit = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final String email = binding.getBinding().emailInput.getText().toString();
            // Cancels any earlier request still in flight, so repeated taps leave only the newest
            // subscription tracked.
            disposable.dispose();
            disposable = presenter.resetPassword(email);
        }
    };

    private Function<CharSequence, Boolean> emailValidator = ResetPasswordFragment::isValidEmail;

    // Enables the submit button only while the input holds a valid e-mail address
    private void bindEmailValidation(@NonNull ResetPasswordBinding binding) {
        RxTextView.textChanges(binding.emailInput)
            .map(emailValidator)
            .subscribe(new ApiObserver<Boolean>() {
                @Override
                public void onNext(final Boolean value) {
                    // The qualified name is needed because the parameter named binding shadows the
                    // delegate field here.
                    ResetPasswordFragment.this.binding.getBinding().submitButton.setEnabled(value);
                }

                @Override
                public void onError(Throwable error) {
                }
            });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return binding.inflate(inflater, container).getRoot();
    }

    @Override
    public void onDestroyView() {
        disposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ResetPasswordBinding binding = this.binding.getBinding();

        final App application = (App) requireActivity().getApplication();
        final SignUpApi signUpApi = application.component.getVendorApi();

        // The presenter is created before the click listener is attached, so onSubmit never sees a
        // null presenter.
        this.presenter = new ResetPasswordPresenter(this, signUpApi);
        binding.submitButton.setOnClickListener(this.onSubmit);

        final BaseBundle arguments = getArguments();
        // Without arguments the input starts empty; otherwise the address is prefilled and the
        // cursor is moved to its end.
        if (arguments != null) {
            binding.emailInput.setText(arguments.getString("mail"));
            binding.emailInput.setSelection(binding.emailInput.getText().length());
        }

        bindEmailValidation(binding);
    }
}
