/*
 * Lets a signed-in user choose a new password; an old password may be passed in through the
 * arguments. While the user types, each input drives its own hint validator, and Save is enabled
 * only when both inputs hold at least six characters. Pressing Save reads the current user, runs
 * the presenter's checkCredentials and sends a UserData with the new password, plus the old one
 * when the user already has a password. The presenter comes lazily from the user component and
 * calls back onResetStarted, which finishes with RESULT_OK, or an error method, which re-enables
 * Save.
 */
package eu.syrelio.features.login.password.set;

import app.validation.PasswordValidator;

import app.delegate.ViewBindingDelegate;

import com.jakewharton.rxbinding3.widget.RxTextView;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.SetPasswordBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.password.PasswordResetResult;
import eu.syrelio.api.model.user.User;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.core.AppComponents;
import app.core.MenuIds;
import app.core.ResourceIds;
import app.core.Strings;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import app.dialog.Dialogs;
import app.dialog.ErrorAlerts;

import app.auth.PasswordResetCallback;
import app.auth.SignUpCallback;

public class SetPasswordFragment extends Fragment implements PasswordResetCallback {

    private final ViewBindingDelegate<SetPasswordBinding> binding =
            ViewBindingDelegate.create(SetPasswordBinding::inflate, this);
    /**
     * The presenter is lazy so the component lookup, which needs requireContext, runs on first use
     * after attachment rather than when the fragment is constructed.
     */
    private final Lazy<SignUpCallback> presenter = LazyKt
            .lazy(this::createPresenterComponent);

    private SignUpCallback createPresenterComponent() {
        return AppComponents.getAppComponent(requireContext())
                .getUserManager()
                .userComponent()
                .getPasswordSetFeature()
                .create(this);
    }

    private String oldPassword;
    private MenuItem saveMenuItem;
    private User currentUser;

    private static Boolean bothValid(Boolean newPasswordValid,
                                     Boolean repeatPasswordValid) {
        return newPasswordValid && repeatPasswordValid;
    }

    /**
     * Requires at least six characters; "abcde" gives false and "abcdef" gives true.
     */
    private static Boolean isLongEnough(@NonNull final CharSequence text) {
        return text.length() >= 6;
    }

    public static SetPasswordFragment newInstance(String oldPassword) {
        Bundle bundle = new Bundle();
        bundle.putString("oldPassword", oldPassword);

        SetPasswordFragment f = new SetPasswordFragment();
        f.setArguments(bundle);

        return f;
    }

    /**
     * Applied to both the new and the repeated input.
     */
    private Function<CharSequence, Boolean> newPasswordValidator = SetPasswordFragment::isLongEnough;

    @Override
    public void onResetStarted() {
        // Reached after the account update succeeds; RESULT_OK reports the change to the
        // activity's caller before the activity closes.
        Analytics.trackEvent(AnalyticsCategory.PROFILE, "PASSWORD_CHANGED");
        Activity activity = requireActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onPasswordResetResult(@NonNull PasswordResetResult result) {
        //nothing to do
    }

    @Override
    public void showError(@NonNull BackendError error) {
        // Enables Save again and shows the backend's message.
        setSaveEnabled(true);
        // getContext is null once the fragment is detached, in which case the alert is skipped.
        if (getContext() != null) {
            ErrorAlerts.show(getContext(), error);
        }
    }

    @Override
    public void showGenericError() {
        setSaveEnabled(true);
        Dialogs.showAlert(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked and the Save item never exists.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(MenuIds.saveMenu, menu);
        // Kept so setSaveEnabled can toggle the item; it stays null until the menu is created, and
        // setSaveEnabled skips it until then.
        this.saveMenuItem = menu.findItem(ResourceIds.actionSave);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final SetPasswordBinding binding = this.binding.inflate(inflater, container);
        // setupViews also reads oldPassword from the arguments, so it is set before Save can be
        // pressed.
        setupViews(binding);
        return binding.getRoot();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == ResourceIds.actionSave) {
            // The user state is read fresh on each save, so the old-password decision below
            // reflects the current account.
            this.currentUser = (User) ((App) requireActivity().getApplication())
                    .userManager.userComponent().getLogger().getUserState().getValue();

            final SetPasswordBinding binding = this.binding.getBinding();

            final String newPassword = binding.newPasswordInput.getText().toString();

            // Returning true still consumes the click; validatePasswords has already re-enabled
            // Save and shown the toast.
            if (!validatePasswords(binding))
                return true;

            UserData updatedUser = new UserData();
            updatedUser.setPassword(newPassword);

            // The old password is sent only for users who already have one; for the others the
            // request carries just the new password.
            if (this.currentUser.isPasswordAvailable()) {
                updatedUser.setOldPassword(this.oldPassword);
            }

            this.presenter.getValue().onSignUpSuccess(updatedUser);
            // Save stays disabled while the request runs; showError and showGenericError enable it
            // again.
            setSaveEnabled(false);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean validatePasswords(final SetPasswordBinding binding) {
        final String newPassword = binding.newPasswordInput.getText().toString();
        final String repeatPassword = binding.repeatPasswordInput.getText().toString();

        // The final check is left to the presenter and can reject inputs that passed the length
        // check, so Save is re-enabled on failure.
        boolean validPasswords = this.presenter.getValue()
                .checkCredentials(newPassword, repeatPassword);

        if (!validPasswords)
            showValidationError();

        return validPasswords;
    }

    private void showValidationError() {
        setSaveEnabled(true);
        Toast.makeText(getContext(), Strings.invalidPassword, Toast.LENGTH_SHORT).show();
    }

    private void setSaveEnabled(final boolean enabled) {
        if (this.saveMenuItem != null) {
            this.saveMenuItem.setEnabled(enabled);
        }
    }

    private void setupViews(SetPasswordBinding binding) {
        bindInputs(binding);

        if (getArguments() != null) {
            this.oldPassword = getArguments().getString("oldPassword");
        }

        // A missing or empty old password shows the info text, and any non-empty value hides it.
        final boolean noOldPassword = this.oldPassword == null || this.oldPassword.isEmpty();
        binding.passwordInfo.setVisibility(noOldPassword ? View.VISIBLE : View.GONE);
    }

    // Save is enabled only while both inputs are long enough
    private void bindInputs(@NonNull final SetPasswordBinding binding) {
        binding.newPasswordInput.addTextChangedListener(new PasswordValidator(binding.newPasswordHint));
        binding.repeatPasswordInput.addTextChangedListener(new PasswordValidator(binding.repeatPasswordHint));

        // combineLatest emits only once both inputs have emitted; textChanges emits the current
        // text on subscription, so Save gets a state at once, for example disabled for two empty
        // fields.
        Observable.combineLatest(
                RxTextView.textChanges(binding.newPasswordInput).map(this.newPasswordValidator),
                RxTextView.textChanges(binding.repeatPasswordInput).map(this.newPasswordValidator),
                SetPasswordFragment::bothValid
        ).subscribe(this::setSaveEnabled);
    }

}
