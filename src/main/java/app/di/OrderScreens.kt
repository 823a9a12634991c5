package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.android.AndroidInjector
import javax.inject.Provider

/**
 * The injectors and view models of the order screens opened from the map (address, station and option selection, confirmation, messages); part of [ApplicationComponent], whose objects
 * they take inside the injectors (the component is still being built while this class is).
 */
internal class OrderScreens(private val component: ApplicationComponent) {
    val injectors: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
        // The address search: its two inputs (start and destination, each with its own
        // autocomplete), the recent locations and bookmarks of the signed-in account, the POIs.
        injectorOf<eu.syrelio.features.maps.address.AddressSelectionActivity> { activity ->
            val user = component.userManager.getComponent()
            val dao = component.database.secondaryDao
            activity.supportFragmentInjector = component.dispatchingInjector
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectGeoCodingService(activity, component.reactiveGeocoder)
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectLocationHelper(activity, dao)
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectSuggestionsAdapter(
                activity,
                eu.syrelio.features.maps.address.RecentLocationStore(dao)
            )
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectMarkerFactory(
                activity,
                eu.syrelio.features.maps.address.BookmarkLocationHandler(
                    activity,
                    user.apiService,
                    dao,
                    BookmarkCategoriesCacheFactory.provideBookmarkCategoriesCache(user.fileCache)
                )
            )
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectPoiSource(
                activity,
                eu.syrelio.features.poi.PoiSuggestionsViewModel_Factory.newInstance(user.apiService)
            )
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectDetailsConfig(activity, app.maps.LocationPermissions(activity))
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectAddressRepository(activity, addressInputPresenter(user))
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectAddressStore(activity, addressInputPresenter(user))
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectResultListener(activity, component.locationProvider)
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectMapController(
                activity,
                eu.syrelio.features.maps.address.LocationResolver(component.locationProvider, activity)
            )
            eu.syrelio.features.maps.address.AddressSelectionInjector.injectSearchPresenter(activity, drawables.PlacesIcons())
        },
        // The POIs around the address the screen is opened with.
        injectorOf<eu.syrelio.features.poi.PoiActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
            eu.syrelio.features.poi.PoiActivityInjector.injectViewModel(
                activity,
                eu.syrelio.features.poi.PoiSuggestionsViewModel_Factory.newInstance(component.userManager.getComponent().apiService)
            )
        },
        // The station picker: its list/map mode, the location permissions and the user's location.
        injectorOf<eu.syrelio.features.stationselection.StationSelectionActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
            activity.preferences = stationselection.MapPreferences(
                StationSelectionPreferencesFactory.provideStationSelectionPreferences(component.preferencesModule, component.application)
            )
            activity.permissionManager = app.maps.LocationPermissions(activity)
            activity.userLocationRepository = component.locationRepository
        },
        // The confirmation of the order draft of the screen's account (its "user_id" extra).
        injectorOf<eu.syrelio.features.order.confirmation.OrderConfirmationActivity> { activity ->
            val user = component.userManager.forUser(activity.getScreenTitle())
            activity.supportFragmentInjector = component.dispatchingInjector
            activity.viewModelsSupplierFactory = component.activityViewModels()
            eu.syrelio.features.order.confirmation.OrderConfirmationActivityInjector.injectApiService(activity, user.apiService)
            eu.syrelio.features.order.confirmation.OrderConfirmationActivityInjector.injectDraftManager(activity, user.locationProvider)
            eu.syrelio.features.order.confirmation.OrderConfirmationActivityInjector.injectNavigator(
                activity,
                orderdetail.RouteMapPresenter(activity, component.routeRepository)
            )
            eu.syrelio.features.order.confirmation.OrderConfirmationActivityInjector.injectStore(activity, component.orderSubmitter(user, activity))
            eu.syrelio.features.order.confirmation.OrderConfirmationActivityInjector.injectTracker(activity, user.logger)
        },
        // The message to the driver of an active order.
        injectorOf<eu.syrelio.features.maps.active.OrderMessageActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
            activity.viewModelsSupplierFactory = component.activityViewModels()
            eu.syrelio.features.maps.active.OrderMessageActivityBindingKt.setPendingOption(
                activity,
                component.userManager.getComponent().apiService
            )
        }
    )

    val viewModelCreators: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = mapOf<Class<out ViewModel>, (SavedStateHandle) -> ViewModel>(
        // The confirmation's: the draft of its "draft_id" in the account of its "user_id".
        eu.syrelio.features.order.confirmation.OrderConfirmationViewModel::class.java to { state ->
            val user = component.userManager.forUser(checkNotNull(state.get<String>("user_id")) { "OrderConfirmationActivity without user_id" })
            eu.syrelio.features.order.confirmation.OrderConfirmationViewModelFactory.newInstance(
                checkNotNull(user.locationProvider.findRepository(checkNotNull(state.get<String>("draft_id")) { "OrderConfirmationActivity without draft_id" })),
                eu.syrelio.features.maps.order.product.ProductOptionMapper(component.context)
            )
        },
        eu.syrelio.features.maps.active.OrderMessageViewModel::class.java to { _ ->
            eu.syrelio.features.maps.active.OrderMessageViewModelProvider.createViewModel()
        }
    )

    /** An address input of the address search, with its own autocomplete over the app's geocoder. */
    private fun addressInputPresenter(user: injection.AppComponent) =
        eu.syrelio.features.maps.address.AddressInputPresenter(
            user.apiService,
            eu.syrelio.features.maps.address.GeocoderProvider.provideGeocoder(
                component.context,
                StringProvider.provideString(component.appModule, component.context),
                app.address.BuilderProvider.newBuilder(),
                component.reactiveGeocoder
            )
        )
}
