/*
 * Exposes the app-wide object graph as an Android injector that also carries the messaging entry
 * points, with getters that hand repositories, APIs, formatters and view-model factories to code
 * that is not field-injected. Three default getters are aliases: two forward to getVendorApi and
 * one to getActiveOrderMapComponent, so each returns exactly what its target returns. The nested
 * builder turns the injector factory's create call into a build from an App. That build binds the
 * same object as both App and Application before the component is built.
 */
package app.di;

import android.app.Application;
import app.assets.AssetFileFactory;
import app.attribution.AttributionManager;
import app.data.WelcomeDataSource;
import app.branding2.BrandingRepositoryFactory;
import app.callingcode.CallingCodeRepository;
import app.dialog3.DialogKeyStore;
import app.help.HelpUrlBuilder;
import app.messaging.MessagingComponent;
import app.network.SignUpApi;
import app.prefs.ServerConfig;
import stationselection.PermissionRequester;
import app.phone.format.PhoneNumberFormatter;
import app.signup.PhoneNumberHolder;
import app.splash.InitCallInitializer;
import app.user.UserManager;
import app.viewmodel.impl.FragmentViewModelsSupplier;
import dagger.android.AndroidInjector;
import eu.syrelio.App;
import eu.syrelio.data.BlockedStateStore;
import eu.syrelio.features.login.signin.CallingCodeViewModel;
import eu.syrelio.features.login.signin.SocialLoginManager;
import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.storage.AppDatabase;
import kotlin.jvm.internal.Intrinsics;

public interface AppComponent extends AndroidInjector, MessagingComponent {

    CallingCodeRepository getCallingCodeRepository();
    BrandingRepositoryFactory getBrandingRepositoryFactory();
    SignUpApi getVendorApi();
    RouteRepository getActiveOrderMapComponent();
    PermissionRequester getPermissionRequester();
    HelpUrlBuilder getHelpUrlBuilder();
    SocialLoginManager.SocialLoginManagerFactory getSignInComponent();
    InitCallInitializer getInitCallInitializer();
    AssetFileFactory getAssetFileFactory();
    WelcomeDataSource.Factory getDataSourceFactory();
    UserManager getUserManager();
    PhoneNumberFormatter getPhoneNumberFormatter();
    FragmentViewModelsSupplier.FragmentViewModelsSupplierFactory getFragmentViewModelsSupplierFactory();
    PhoneNumberHolder getPhoneNumberHolder();
    CallingCodeViewModel.CallingCodeViewModelListener getSignInBuilder();
    /**
     * Hands out the store type whose removeExpiredStates InitCallInterceptor runs before each
     * untagged request.
     */
    BlockedStateStore getInitCallRepository();
    DialogKeyStore getDialogKeyStore();

    /** The app preferences together with the server settings. */
    ServerConfig getPreferences();

    /** The attribution of the last app link. */
    AttributionManager getAttributionManager();

    /** Same as {@link #getVendorApi()}. */
    default SignUpApi getSignUpApi() {
        return getVendorApi();
    }

    /** Same as {@link #getVendorApi()}. */
    default SignUpApi getServiceProvider() {
        return getVendorApi();
    }

    /** Same as {@link #getActiveOrderMapComponent()}. */
    default RouteRepository getComponent() {
        return getActiveOrderMapComponent();
    }

    /**
     * Implements the injector factory by delegating to build, so the generated subclass only has
     * to supply the setters and buildComponent.
     */
    abstract class AppComponentBuilder implements AndroidInjector.Factory {
        @Override
        public AndroidInjector create(Object object) {
            // The cast throws ClassCastException if the object being injected is not an App.
            return build((App) object);
        }

        public abstract AppComponentBuilder setDatabase(AppDatabase database);

        public abstract AppComponentBuilder setApp(App app);

        public abstract AppComponentBuilder setApplication(Application application);

        public abstract AppComponent buildComponent();

        /**
         * Only the app and application are set on this path; setDatabase is not called here.
         */
        public AppComponent build(App app) {
            Intrinsics.checkNotNullParameter(app, "app");
            setApp(app);
            // The same instance is bound a second time under the Android Application type, so code
            // asking for either type receives this object.
            setApplication(app);
            return buildComponent();
        }
    }
}
