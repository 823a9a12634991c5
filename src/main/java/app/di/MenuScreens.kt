/*
 * Collects, for the map menu's screens, one injector per screen class and one view model creator
 * per view model class. Each injector lambda gives the screen its objects, reading them from the
 * component only when the lambda runs. Per-account objects such as the backend, logger and file
 * cache come from userManager.getComponent(). Shared objects such as the database DAOs, route
 * repository and dispatching injector come straight from the component. Each view model creator
 * takes a SavedStateHandle, in the shape that ViewModelRegistryFactory is built from.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.android.AndroidInjector
import javax.inject.Provider

/**
 * The injectors and view models of the map menu's screens (history, bookmarks, help, terms, settings pages, support); part of [ApplicationComponent], whose objects
 * they take inside the injectors (the component is still being built while this class is).
 */
internal class MenuScreens(private val component: ApplicationComponent) {
    /**
     * Each entry pairs a screen class with the injector that injectorOf builds from its lambda.
     * Screens whose lambda only sets supportFragmentInjector get no objects of their own here.
     */
    val injectors: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
        // The order history: the signed-in account's password gate before the lists show.
        injectorOf<eu.syrelio.features.menu.history.list.HistoryListActivity> { activity ->
            val user = component.userManager.getComponent()
            // The fragments of this activity are injected through the component's shared
            // dispatching injector.
            activity.supportFragmentInjector = component.dispatchingInjector
            // All four objects come from the one account fetched above, so the gate, its crash
            // reporting and its PasswordLogin share the same signed-in account.
            app.history.presenter.HistoryActivityBinder.attachPresenter(
                activity,
                app.history.presenter.HistoryPasswordGate(
                    user.logger,
                    user.crashReporter,
                    activity,
                    app.user.PasswordLogin(user.apiService, user.logger)
                )
            )
        },
        injectorOf<eu.syrelio.features.menu.history.detail.HistoryDetailActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        // One past order: its view model polls the order through the signed-in account's backend.
        injectorOf<eu.syrelio.features.menu.history.detail.HistoryDetailFragment> { fragment ->
            val apiService = Provider { component.userManager.getComponent().apiService }
            // The fragment gets the component's shared supplier factory, not a new one per screen.
            fragment.viewModelsSupplierFactory = component.fragmentViewModelsSupplierFactory
            // The poller chain runs inside out: OrderStatusPollerProvider, then
            // OrderStatusPollerFactoryImpl, then OrderStatusPollerCacheFactory, then the presenter
            // factory. The presenter factory and the poller share the apiService provider above.
            // That provider calls getComponent() on every get(), so the account is looked up when
            // the backend is used, not when the fragment is injected. The cast throws
            // ClassCastException if provide(...).get() returns another type.
            eu.syrelio.features.menu.history.detail.HistoryDetailFragmentInjector.injectViewModelFactory(
                fragment,
                eu.syrelio.features.menu.history.detail.HistoryDetailViewModelFactory.provide(
                    orderdetail.OrderDetailPresenterFactory.create(
                        apiService,
                        orderdetail.OrderStatusPollerCacheFactory.create(
                            orderdetail.OrderStatusPollerFactoryImpl.create(orderdetail.OrderStatusPollerProvider.create(apiService))
                        )
                    )
                ).get() as eu.syrelio.features.menu.history.detail.HistoryDetailViewModel.ViewModelFactory
            )
        },
        // A pre-order: the signed-in account's backend and user, and the route drawn on its map.
        injectorOf<eu.syrelio.features.menu.history.preorder.PreOrderDetailActivity> { activity ->
            val user = component.userManager.getComponent()
            // The activity gets the component's shared dispatching injector for its fragments.
            activity.supportFragmentInjector = component.dispatchingInjector
            // activityViewModels() is called on each injection, so each activity gets what that
            // call returns.
            activity.viewModelsSupplierFactory = component.activityViewModels()
            // injectPresenter receives the account's logger.
            eu.syrelio.features.menu.history.preorder.PreOrderDetailInjector.injectPresenter(activity, user.logger)
            // injectRepository receives the account's backend.
            eu.syrelio.features.menu.history.preorder.PreOrderDetailInjector.injectRepository(activity, user.apiService)
            // injectStrings receives a RouteMapPresenter tied to this activity and to the
            // component's shared route repository.
            eu.syrelio.features.menu.history.preorder.PreOrderDetailInjector.injectStrings(
                activity,
                orderdetail.RouteMapPresenter(activity, component.routeRepository)
            )
        },
        injectorOf<eu.syrelio.features.menu.bookmarks.BookmarksActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        // The bookmarks: stored in the app's database, their categories in the account's file cache.
        injectorOf<eu.syrelio.features.menu.bookmarks.BookmarksFragment> { fragment ->
            val user = component.userManager.getComponent()
            // setWidget receives the account's backend.
            eu.syrelio.features.menu.bookmarks.BookmarksFragmentInjector.setWidget(fragment, user.apiService)
            // The bookmark cache wraps the app database's secondaryDao, which does not depend on
            // the account. createBookmarkCache builds it, and DaoCacheFactory.provideDaoCache
            // wraps the result again.
            eu.syrelio.features.menu.bookmarks.BookmarksFragmentInjector.setFirstService(
                fragment,
                DaoCacheFactory.provideDaoCache(app.base.BookmarkCacheFactory.createBookmarkCache(component.database.secondaryDao))
            )
            // The category cache sits on the signed-in account's file cache, so its categories are
            // per account.
            eu.syrelio.features.menu.bookmarks.BookmarksFragmentInjector.setSecondService(
                fragment,
                BookmarkCategoriesCacheFactory.provideBookmarkCategoriesCache(user.fileCache)
            )
            // setThirdService receives the account's logger.
            eu.syrelio.features.menu.bookmarks.BookmarksFragmentInjector.setThirdService(fragment, user.logger)
        },
        injectorOf<eu.syrelio.features.menu.syvano.SyvaNoActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.menu.help.HelpActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.termslist.TermsListActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.dataprivacy.UrlLoadingActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.menu.debugsettings.DebugSettingsActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.support.SupportCallActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        }
    )

    /**
     * The SavedStateHandle is ignored. The account is looked up, and a new ProductOptionMapper is
     * built, each time a PreorderViewModel is created.
     */
    val viewModelCreators: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = mapOf<Class<out ViewModel>, (SavedStateHandle) -> ViewModel>(
        // A pre-order's: the signed-in account's backend.
        eu.syrelio.features.menu.history.preorder.PreorderViewModel::class.java to { _ ->
            eu.syrelio.features.menu.history.preorder.PreOrderModelProvider.createModel(
                component.userManager.getComponent().apiService,
                eu.syrelio.features.maps.order.product.ProductOptionMapper(component.context),
                component.routeRepository,
                component.serviceHelper
            )
        }
    )
}
