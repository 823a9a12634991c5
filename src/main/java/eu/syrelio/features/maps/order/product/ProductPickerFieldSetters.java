/*
 * Static setters that each assign one dependency into a ProductPickerFragment field directly, with
 * no null checks. The setter names do not always match the field or type: setTutorialHelper takes
 * a ProductStateCombiner, setCabPresenter takes a DestinationMarkerViewModel, and setUserViewModel
 * writes userRepository.
 */
package eu.syrelio.features.maps.order.product;

import app.user.UserViewModel;
import app.validation.ConnectivityObserver;

import eu.syrelio.features.maps.order.target.DestinationMarkerViewModel;

public abstract class ProductPickerFieldSetters {
    public static void setCabPresenter(ProductPickerFragment productPickerFragment, DestinationMarkerViewModel destinationMarkerViewModel) {
        productPickerFragment.cabPresenter = destinationMarkerViewModel;
    }

    public static void setInternetConnection(ProductPickerFragment productPickerFragment, ConnectivityObserver connectivityObserver) {
        productPickerFragment.internetConnection = connectivityObserver;
    }

    public static void setMapper(ProductPickerFragment productPickerFragment, ProductOptionMapper productOptionMapper) {
        productPickerFragment.mapper = productOptionMapper;
    }

    public static void setTutorialHelper(ProductPickerFragment productPickerFragment, ProductStateCombiner productStateCombiner) {
        productPickerFragment.tutorialHelper = productStateCombiner;
    }

    public static void setUserViewModel(ProductPickerFragment productPickerFragment, UserViewModel userViewModel) {
        // Writes the userRepository field, not a field named after the setter.
        productPickerFragment.userRepository = userViewModel;
    }
}
