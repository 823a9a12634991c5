/*
 * Static helpers that each assign one given object to a field of an App instance and do nothing
 * else. They do no null checks and need no call order, and a later call replaces the earlier
 * value.
 */
package app.core;

import app.di.AppComponent;
import app.dialog3.DialogLifecycleManager;
import app.phone.format.ContextHandler;
import app.user.UserManager;
import eu.syrelio.App;
import eu.syrelio.DispatchingInjector;
import eu.syrelio.features.update.UpdateChecker;

public abstract class AppFieldSetters {

    public static void setInjector(App $this$injector, DispatchingInjector injector) {
        $this$injector.androidInjectorField = injector;
    }


    public static void setComponent(App $this$component, AppComponent component) {
        $this$component.component = component;
    }

    /**
     * The field written is infoDialogManager, even though the parameter is named repository.
     */
    public static void setRepository(App $this$infoDialogRepository, DialogLifecycleManager repository) {

        $this$infoDialogRepository.infoDialogManager = repository;
    }

    public static void setDeviceIdLoader(App $this$deviceIdLoader, DeviceIdLoader deviceIdLoader) {
        $this$deviceIdLoader.initDeviceInfoUseCase = deviceIdLoader;
    }

    /**
     * The ContextHandler passed as tracker is stored in notificationChannelManager.
     */
    public static void setTracker(App $this$tracker, ContextHandler tracker) {
        $this$tracker.notificationChannelManager = tracker;
    }

    /**
     * The UpdateChecker is stored in updateManager.
     */
    public static void setUpdateChecker(App $this$updateChecker, UpdateChecker updateChecker) {
        $this$updateChecker.updateManager = updateChecker;
    }

    /**
     * The UserManager is stored in userManager.
     */
    public static void setAnalytics(App $this$analytics, UserManager userManager) {

        $this$analytics.userManager = userManager;
    }
}
