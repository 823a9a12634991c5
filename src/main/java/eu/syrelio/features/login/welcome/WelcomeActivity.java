/*
 * Runs the welcome screen: a pager of onboarding items and three entry points, where the sign-up
 * button calls the sign-up presenter and the login and register buttons both open
 * RegisterSignInActivity under REQUEST_LOGIN. onCreate reads an optional follow-up intent from the
 * extras, builds views and presenters in setupViews, then subscribes to app initialization and
 * opens the intent carried by an InitializationError if that fails. A registration success or an
 * OK login result finishes this screen and opens the follow-up intent or the map. Result 420
 * reopens sign-in with the returned email and a verified-email requirement.
 */
package eu.syrelio.features.login.welcome;

import binding.WelcomeBinding;
import app.branding2.BrandingRepository;
import app.core.AppComponents;
import app.core.ColorIds;
import app.dialog.Dialogs;
import app.dialog.ErrorAlerts;
import app.dialog.ProgressDialogHelper;
import app.signup.SignUpActions;
import app.signup.SignUpPresenter;
import app.signup.SignUpView;
import app.ui.ColorContrastHelper;
import app.welcome.WelcomeActions;
import app.welcome.WelcomePagerAdapter;
import app.welcome.WelcomePresenter;
import app.welcome.WelcomeView;

import app.data.WelcomeDataSource;
import app.attribution.AttributionManager;
import results.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.WelcomeData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.initialization.InitializationError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class WelcomeActivity extends BaseActivity
        implements WelcomeView, SignUpView
{
  /**
   * Used for every sign-in and registration launch; onActivityResult passes results with any other
   * request code to super.
   */
  private static final int REQUEST_LOGIN = 312;

  private WelcomePagerAdapter pagerAdapter;
  private WelcomeActions presenter;
  private ProgressDialogHelper progressDialog;
  /**
   * Read from the "final_navigation" extra in onCreate; null when the extra is absent, in which
   * case navigateAfterLogin opens the map.
   */
  private Intent finalNavigation;
  private SignUpActions signUpPresenter;
  private WelcomeBinding binding;

  private final View.OnClickListener signInClickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      // Disabled so repeated taps cannot start a second sign-up while one runs; showError and
      // showGenericError enable it again.
      binding.signUpButton.setEnabled(false);
      signUpPresenter.signUp();
    }
  };

  private final View.OnClickListener registerClickListener = v -> startRegistration(v);

  /**
   * Start registration flow.
   */
  private void startRegistration(View v)
  {
    Intent intent = RegisterSignInActivity.createUserIntent(this);

    AttributionManager.Attribution registrationAttribute = App.getInstance().component
        .getAttributionManager()
        .getAttribution();

    // With no attribution the extra is still put, with a null value.
    intent.putExtra("attribute_registration", registrationAttribute == null ? null : registrationAttribute.getCode());

    startActivityForResult(intent, REQUEST_LOGIN);
  }

  /**
   * Errors of any other type are ignored here; only an InitializationError carries an intent to
   * open.
   */
  private void handleInitializationError(Throwable throwable)
  {
    if (throwable instanceof InitializationError)
    {
      InitializationError initializationError = (InitializationError) throwable;

      startActivity(initializationError.getIntent());
    }
  }

  private void startSignIn(View v)
  {
    startActivityForResult(RegisterSignInActivity.createPlainIntent(this), REQUEST_LOGIN);
  }

  public static Intent createIntent(Context context)
  {
    // Passing null means navigateAfterLogin falls back to MapsActivity.
    return createIntentWithNavigation(context, null);
  }

  public static Intent createIntentWithNavigation(Context context, Intent finalNavigation)
  {
    return new Intent(context, WelcomeActivity.class)
        .putExtra("final_navigation", finalNavigation);
  }

  private void navigateAfterLogin()
  {
    // user is signed in: continue to the requested screen, or to the map
    finish();

    // finish() comes first so this screen leaves the back stack, and Back from the next screen
    // does not return to the welcome pager.
    startActivity(finalNavigation == null ? MapsActivity.createIntent(this) : finalNavigation);
  }

  /**
   * Needs binding to be set, so it runs after onCreate inflates the layout; pagerAdapter is built
   * before loadItems because showItems uses it.
   */
  private void setupViews()
  {
    // pager adapter
    pagerAdapter = new WelcomePagerAdapter(
        getSupportFragmentManager(), this, "welcome_");

    // sign-in button
    binding.socialButtons.setVisibility(View.GONE);
    binding.signUpButton.setOnClickListener(signInClickListener);

    int bgColor = getColor(ColorIds.colorSlot02);
    // The text color is picked to contrast with the colorSlot02 color.
    binding.signUpButton.setTextColor(ColorContrastHelper.getReadableTextColor(bgColor));

    App app = ((App) getApplication());

    WelcomeDataSource dataSource = app.component
                               .getDataSourceFactory()
                               .create("branding/welcome.json", WelcomeData.class);

    presenter
      = new WelcomePresenter(this, BrandingRepository.getInstance(), dataSource);

    // This activity is passed in as the SignUpView, so the presenter reports back through the view
    // methods below.
    signUpPresenter = new SignUpPresenter(this, app, null, app.userManager);

    binding.loginButton.setOnClickListener(this::startSignIn);
    binding.registerButton.setOnClickListener(registerClickListener);

    presenter.onContinue();
    presenter.loadItems();
  }

  @Override
  public void onRegistrationSuccess(UserData user)
  {
    navigateAfterLogin();
  }

  @Override
  public void onLoginSuccess(UserData user)
  {
    // Any call throws, so a presenter bound to this view must not report a login success here.
    throw new UnsupportedOperationException("not used on this screen");
  }

  @Override
  public void showItems(List items)
  {
    // Items are set before the adapter is attached to the pager, so the pager's first layout
    // already has the items; the indicator is bound after that.
    pagerAdapter.setItems(items);

    binding.pager.setAdapter(pagerAdapter);

    binding.pageIndicator.setViewPager(binding.pager);
    binding.pageIndicator.setDynamicCount(true);
  }

  @Override
  public void openLogin()
  {
    // INVISIBLE hides the button but keeps its space in the layout; openHome makes it visible
    // again.
    binding.signUpButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public void openHome()
  {
    binding.signUpButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void showError(BackendError error)
  {
    ErrorAlerts.show(this, error);

    binding.signUpButton.setEnabled(true);
  }

  @Override
  public void showGenericError()
  {
    // No dialog and no button change once the activity is finishing or destroyed.
    if (!isFinishing() && !isDestroyed())
    {
      binding.signUpButton.setEnabled(true);

      Dialogs.showAlert(this);
    }
  }

  @Override
  public void showEmailNotVerified(UserData user)
  {
    // Any call throws IllegalStateException.
    throw new IllegalStateException("invalid state");
  }

  @Override
  public void showProgress()
  {
    // Created on first use and reused by later calls.
    if (progressDialog == null)
    {
      progressDialog = new ProgressDialogHelper(this);
    }

    progressDialog.show();
  }

  @Override
  public void hideProgress()
  {
    // Nothing is dismissed after destruction; before any showProgress call progressDialog is null
    // and this does nothing.
    if (isDestroyed())
    {
      return;
    }

    if (progressDialog != null)
    {
      progressDialog.dismiss();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode != REQUEST_LOGIN)
    {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }
    else if (resultCode == RESULT_OK)
    {
      navigateAfterLogin();
    }
    else if (resultCode == 420)
    {
      Intent intent = RegisterSignInActivity.createPlainIntent(this);
      String email = data.getStringExtra(Intent.EXTRA_EMAIL);

      intent.putExtra(Intent.EXTRA_EMAIL, email);
      intent.putExtra("require_verified_email", true);

      startActivityForResult(intent, REQUEST_LOGIN);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The content view is passed only as the layout parent, with attachToRoot false;
    // setContentView attaches the root.
    binding = WelcomeBinding.inflate(
      getLayoutInflater(),
      findViewById(android.R.id.content),
      false
    );
    setContentView(binding.getRoot());

    // Null when the extra is missing.
    finalNavigation = getIntent().getParcelableExtra("final_navigation");

    setupViews();

    // open the redirect screen if app initialization fails
    Disposable d = AppComponents.getAppComponent(this).getInitCallInitializer()
      .initialize(this)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(Functions.EMPTY_ACTION, this::handleInitializationError);

    // The subscription goes into the collection from getDestroyDisposables instead of being
    // dropped; success is ignored through EMPTY_ACTION.
    getDestroyDisposables().add(d);
  }
}
