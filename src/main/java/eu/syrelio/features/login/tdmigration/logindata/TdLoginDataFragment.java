package eu.syrelio.features.login.tdmigration.logindata;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import app.delegate.ViewBindingDelegate;
import app.delegate.ViewBindingFactory;
import app.log.Logger;
import app.signup3.MigrationResult;
import app.signup3.MigrationTracker;

import databinding.FragmentTdLoginDataBinding;
import databinding.StepperBinding;

import eu.syrelio.R;
import eu.syrelio.common.base.BaseFragment;
import eu.syrelio.features.login.tdmigration.TdMigrationBaseFragment;
import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Lazy;
import kotlin.LazyKt;

import lifecycle.Tracked;

import viewmodels.FragmentViewModelsSupplier;

/**
 * The login-data step of the migration: the user's e-mail address (from the former app's data), a
 * new password and the newsletter choice; submitting creates the account from the migration.
 */
public final class TdLoginDataFragment extends TdMigrationBaseFragment implements Tracked {
    /**
     * Set by app.login.FragmentInjector before the view is created.
     */
    public MigrationTracker presenter;
    private final Lazy viewModel;
    private final ViewBindingDelegate viewBindingDelegate;

    public TdLoginDataFragment() {
        FragmentViewModelsSupplier viewModels = getViewModels();
        viewModel = LazyKt.lazy(() -> viewModels.get(LoginDataViewModel.class));
        viewBindingDelegate = ViewBindingFactory.viewBinding(this, FragmentTdLoginDataBinding::inflate);
    }

    private LoginDataViewModel getViewModel() {
        return (LoginDataViewModel) viewModel.getValue();
    }

    private FragmentTdLoginDataBinding getBinding() {
        return (FragmentTdLoginDataBinding) viewBindingDelegate.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ((FragmentTdLoginDataBinding) viewBindingDelegate.inflate(inflater, container)).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupToolbar(getBinding().toolbar, true);
        // The last step: the third after the billing address when there were several to choose
        // from, else the second after the name.
        boolean afterBillingAddress = getViewModel().isLoggedIn();
        StepperBinding stepper = StepperBinding.bind(getBinding().getRoot());
        stepper.stepper.setCount(afterBillingAddress ? 3 : 2);
        stepper.stepper.setSelected(afterBillingAddress ? 2 : 1);
        // The fields start with what the migration holds: the former app's e-mail address.
        BaseFragment.viewDisposablesOf(this).add(getViewModel().getCredentials()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(credentials -> {
                    LoginDataViewModel.LoginCredentials loginCredentials = (LoginDataViewModel.LoginCredentials) credentials;
                    getBinding().emailInput.setText(loginCredentials.getEmail());
                    getBinding().passwordInput.setText(loginCredentials.getPassword());
                }, error -> Logger.logThrowable((Throwable) error)));
        getBinding().emailInput.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().setEmail(s.toString());
            }
        });
        getBinding().passwordInput.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().setPassword(s.toString());
            }
        });
        getBinding().newsletterCheckbox.setOnCheckedChangeListener((button, checked) -> getViewModel().setStayLoggedIn(checked));
        // Each new view starts with the box unticked (a restored tick comes through the listener):
        // the choice sent is the one shown, not one left from an earlier visit of this step.
        getViewModel().setStayLoggedIn(getBinding().newsletterCheckbox.isChecked());
        getBinding().button.setOnClickListener(v -> submit());
    }

    /**
     * Checks the entered login data, then creates the account; only a created account moves on.
     */
    private void submit() {
        getBinding().button.setEnabled(false);
        BaseFragment.viewDisposablesOf(this).add(getViewModel().checkCredentialsValid()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(valid -> {
                    if ((Boolean) valid) {
                        login();
                    } else {
                        getBinding().button.setEnabled(true);
                        showMessage(R.string.td_migration_login_data_invalid, null);
                    }
                }, error -> {
                    Logger.logThrowable((Throwable) error);
                    getBinding().button.setEnabled(true);
                    showMessage(R.string.td_migration_login_data_error, null);
                }));
    }

    private void login() {
        BaseFragment.viewDisposablesOf(this).add(getViewModel().login()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == MigrationResult.SUCCESS) {
                        presenter.trackSuccess();
                        NavHostFragment.findNavController(this).navigate(R.id.action_login_data_next);
                    } else {
                        // The account exists on the server: the migration's data go, and the
                        // user signs in to that account from the start.
                        presenter.trackAccountDuplicate();
                        showMessage(R.string.td_migration_login_data_duplicate, this::leaveMigration);
                    }
                }, error -> {
                    Logger.logThrowable((Throwable) error);
                    presenter.trackAccountError();
                    getBinding().button.setEnabled(true);
                    showMessage(R.string.td_migration_login_data_error, null);
                }));
    }

    private void leaveMigration() {
        BaseFragment.viewDisposablesOf(this).add(getViewModel().clearCredentials()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    startActivity(MapsActivity.createIntent(requireContext()));
                    requireActivity().finish();
                }, Logger::logThrowable));
    }

    private void showMessage(int message, Runnable onDismiss) {
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                })
                .show();
    }

    /** A text watcher that only needs the text after each change. */
    private abstract static class AfterTextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
