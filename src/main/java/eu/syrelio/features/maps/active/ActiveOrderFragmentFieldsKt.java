/*
 * Setters that place dependencies into an ActiveOrderFragment from outside it. Each static method
 * writes its second argument straight into one fragment field, with no null check and no other
 * effect. Calling a method again replaces the earlier value. The method names do not match the
 * fields they set, so match them by parameter type: for example, setTracker fills appPreferences
 * and setPaymentState fills userRepository.
 */
package eu.syrelio.features.maps.active;

import app.prefs.AppPreferences;

import app.validation.ConnectivityObserver;

import destination.DestinationOverlay;

import app.user.UserViewModel;

import eu.syrelio.features.maps.order.RouteRepository;

import eu.syrelio.features.maps.order.product.ProductOptionMapper;

public abstract class ActiveOrderFragmentFieldsKt {
   public static void setTracker(ActiveOrderFragment fragment, AppPreferences appPreferences) {
      fragment.appPreferences = appPreferences;
   }

   public static void setRouteLoader(ActiveOrderFragment fragment, ConnectivityObserver connection) {
      fragment.connection = connection;
   }

   /**
    * The field here, enRouteAnimator, takes an ActiveOrderMapController.
    */
   public static void setOrderStatus(ActiveOrderFragment fragment, ActiveOrderMapController enRouteAnimator) {
      fragment.enRouteAnimator = enRouteAnimator;
   }

   public static void setProductSelection(ActiveOrderFragment fragment, ProductOptionMapper optionMapper) {
      fragment.optionMapper = optionMapper;
   }

   public static void setCourseTracker(ActiveOrderFragment fragment, DestinationOverlay overlayAdapter) {
      fragment.overlayAdapter = overlayAdapter;
   }

   public static void setOrderMapper(ActiveOrderFragment fragment, RouteRepository orderPresenter) {
      fragment.orderPresenter = orderPresenter;
   }

   public static void setPaymentState(ActiveOrderFragment fragment, UserViewModel userRepository) {
      fragment.userRepository = userRepository;
   }
}
