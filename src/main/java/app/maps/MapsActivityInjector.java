/*
 * Static helpers that each assign one dependency to a MapsActivity field, so the activity can be
 * filled in after construction. The methods do no null checks and keep no state. Calling one twice
 * simply overwrites the field, and their order does not matter because none of them reads another
 * field.
 */
package app.maps;

import app.camera.CameraCenterController;

import app.deeplink.InstallReferrerTracker;

import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.map.OrientedLocationSource;
import eu.syrelio.features.maps.MapsActivity;

import app.location2.LocationProvider;

import app.splash.SplashInitializer;

import app.user.UserManager;

import app.validation.ConnectivityObserver;

public abstract class MapsActivityInjector {

  public static void injectBrandingData(MapsActivity instance, BrandingData brandingData) {
    instance.brandingData = brandingData;
  }

  /**
   * The connectivity observer is stored under the field internetConnection.
   */
  public static void injectInternetConnection(MapsActivity instance, ConnectivityObserver connectivityObserver) {
    instance.internetConnection = connectivityObserver;
  }

  public static void injectLocationSource(MapsActivity instance, OrientedLocationSource orientedLocationSource) {
    instance.locationSource = orientedLocationSource;
  }

  /**
   * The camera center controller is stored under the field mapCameraManager.
   */
  public static void injectMapCameraManager(MapsActivity instance, CameraCenterController cameraCenterController) {
    instance.mapCameraManager = cameraCenterController;
  }

  /**
   * The fragment binder is stored under the field mapUiHandler.
   */
  public static void injectMapUiHandler(MapsActivity instance, MapFragmentBinder mapFragmentBinder) {
    instance.mapUiHandler = mapFragmentBinder;
  }

  /**
   * The activity receives the factory rather than a presenter. Presenters are built from it per
   * header binding through its create method.
   */
  public static void injectNavigationHeaderPresenterProvider(MapsActivity instance, UserSpinnerPresenterFactory userSpinnerPresenterFactory) {
    instance.navigationHeaderPresenterProvider = userSpinnerPresenterFactory;
  }

  /**
   * The visibility tracker is stored under the field overlayListener.
   */
  public static void injectOverlayListener(MapsActivity instance, MapVisibilityTracker mapVisibilityTracker) {
    instance.overlayListener = mapVisibilityTracker;
  }

  public static void injectPermissionManager(MapsActivity instance, LocationPermissionRequester locationPermissionRequester) {
    instance.permissionManager = locationPermissionRequester;
  }

  /**
   * The install referrer tracker is stored under the field referralManager.
   */
  public static void injectReferralManager(MapsActivity instance, InstallReferrerTracker installReferrerTracker) {
    instance.referralManager = installReferrerTracker;
  }

  public static void injectLocationProvider(MapsActivity instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectSplashInitialization(MapsActivity instance, SplashInitializer splashInitializer) {
    instance.splashInitialization = splashInitializer;
  }

  public static void injectUserIntentHandler(MapsActivity instance, UserMapIntentHandler userMapIntentHandler) {
    instance.userIntentHandler = userMapIntentHandler;
  }

  public static void injectUserManager(MapsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
