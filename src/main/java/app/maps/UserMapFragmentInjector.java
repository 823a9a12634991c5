/*
 * Static helpers that each assign one dependency to a UserMapFragment field, with no checks and no
 * stored state, so the fragment can be filled in after construction. Repeated calls overwrite the
 * field.
 */
package app.maps;

import dagger.android.DispatchingAndroidInjector;

import eu.syrelio.features.maps.UserMapFragment;

import app.notify.permission.NotificationPermissionRequester;

import app.payment.GooglePayIntroducer;

import app.signup.PhoneNumberHolder;

public abstract class UserMapFragmentInjector {

  /**
   * The dialog intent handler is stored under the field checkDialogDataUseCase.
   */
  public static void injectCheckDialogDataUseCase(UserMapFragment instance, DialogIntentHandler dialogIntentHandler) {
    instance.checkDialogDataUseCase = dialogIntentHandler;
  }

  public static void injectAndroidInjector(UserMapFragment instance, DispatchingAndroidInjector injector) {
    instance.injector = injector;
  }

  public static void injectNotificationPermissionManager(UserMapFragment instance, NotificationPermissionRequester requester) {
    instance.notificationPermissionManager = requester;
  }

  /**
   * The pay introducer is stored under the field payChecker.
   */
  public static void injectPayChecker(UserMapFragment instance, GooglePayIntroducer googlePayIntroducer) {
    instance.payChecker = googlePayIntroducer;
  }

  /**
   * The phone number holder is stored under the field phoneNumberToVerifyHolder.
   */
  public static void injectPhoneNumberToVerifyHolder(UserMapFragment instance, PhoneNumberHolder phoneNumberHolder) {
    instance.phoneNumberToVerifyHolder = phoneNumberHolder;
  }
}
