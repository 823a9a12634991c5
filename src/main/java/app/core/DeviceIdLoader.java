/*
 * Builds a DeviceInfo in the background from two identifiers: the system Android ID, and a
 * per-installation ID taken from a snapshot cache or created through preferences when the cache
 * yields none. loadDeviceInfo zips both sources on the IO scheduler. On success it replaces the
 * deviceInfo field through setDeviceInfo; on failure it only logs the error. Until that finishes,
 * or if it fails, getDeviceInfo returns the DEFAULT value set in the constructor. The small static
 * helpers only adapt Kotlin function objects to RxJava interfaces.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

import app.cache.SnapshotCache;
import app.prefs.AppPreferences;
import app.rx.RxLoggingKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import eu.syrelio.api.model.signup.DeviceInfo;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class DeviceIdLoader {
  private final Context context;
  private AppPreferences prefs;
  private SnapshotCache installationIdCache;
  private DeviceInfo deviceInfo;

  public DeviceIdLoader(
      Context context,
      AppPreferences prefs,
      SnapshotCache installationIdCache) {
    this.context = context;
    this.prefs = prefs;
    this.installationIdCache = installationIdCache;

    this.deviceInfo = DeviceInfo.Companion.getDEFAULT();
  }

  /**
   * Called by DeviceInfoSetter with the zipped result; it overwrites whatever value was there
   * before.
   */
  public static final void setDeviceInfo(
      DeviceIdLoader loader, DeviceInfo info) {
    loader.deviceInfo = info;
  }

  /**
   * Runs inside Single.fromCallable, so it executes on the IO scheduler. A null or blank ID is
   * reported to Crashlytics and Timber but not thrown, so the zip still completes. Null is
   * replaced because RxJava 2 treats a null result from a callable as an error.
   */
  private static final String readAndroidId(DeviceIdLoader loader) {
    Intrinsics.checkNotNullParameter(loader, "this$0");
    String deviceId =
        Settings.Secure.getString(
              loader.context.getContentResolver(),
            "android_id");
    if (deviceId == null || StringsKt.isBlank(deviceId)) {
      IllegalArgumentException emptyIdError =
          new IllegalArgumentException("Device ID empty (`" + deviceId + "`)");

      FirebaseCrashlytics.getInstance().recordException(emptyIdError);
      Timber.e(emptyIdError);
    }

    return deviceId == null ? "" : deviceId;
  }

  private static final String mapToString(Function1 tmp0_map, Object p0) {

    return (String) tmp0_map.invoke(p0);
  }

  /**
   * Called only when the cache gave no ID or failed. It takes the ID from preferences, clears it
   * there, saves it to the cache and returns it.
   */
  private static final String loadOrCreateInstallationId(DeviceIdLoader loader) {
    Intrinsics.checkNotNullParameter(loader, "this$0");
    String freshId = loader.prefs.getOrCreateInstallationId();
    loader.prefs.clearInstallationId();
    loader.installationIdCache.save(freshId);
    return freshId;
  }

  private static final DeviceInfo combineDeviceInfo(
      Function2 factory, Object p0, Object p1) {

    return (DeviceInfo) factory.invoke(p0, p1);
  }

  private static final void invokeConsumer(Function1 tmp0, Object p0) {

    tmp0.invoke(p0);
  }

  private static final void invokeErrorConsumer(Function1 tmp0, Object p0) {

    tmp0.invoke(p0);
  }

  public final DeviceInfo getDeviceInfo() {
    return this.deviceInfo;
  }

  public final void loadDeviceInfo() {
    final DeviceIdLoader loader = this;
    final Single androidIdSingle = Single.fromCallable(() -> readAndroidId(loader));
    Intrinsics.checkNotNullExpressionValue(androidIdSingle, "fromCallable(...)");
    final Maybe maybe = installationIdCache.load();

    final Function1 dataAccessor = DeviceInfoAccessor.INSTANCE;
    // Each cached snapshot is unwrapped to its data through DeviceInfoAccessor and then cast to
    // String.
    final Maybe installationIdMaybe =
        maybe.map(
            (new Function() {
              public final Object apply(Object p0) {

                return mapToString(dataAccessor, p0);
              }
            }));
    Intrinsics.checkNotNullExpressionValue(installationIdMaybe, "map(...)");
    Maybe installationIdWithLog =
        RxLoggingKt.logMaybe$default(installationIdMaybe, "Load device id", 0, (Function1) null, 6, (Object) null);
    // onErrorComplete turns a cache error into completion, so both a failed load and an empty load
    // fall through to creating a new ID.
    final Single installationIdSingle =
        installationIdWithLog
            .onErrorComplete()
            .switchIfEmpty(
                    Single.fromCallable(() -> loadOrCreateInstallationId(loader)));
    Intrinsics.checkNotNullExpressionValue(installationIdSingle, "switchIfEmpty(...)");
    final Function2 deviceInfoFactory = DeviceInfoConstructor.INSTANCE;
    // The order of the zip's arguments fixes the constructor order of DeviceInfo: the Android ID
    // first and the installation ID second.
    final Single deviceInfoSingle =
        (Single)
            Single.zip(
                    androidIdSingle,
                    installationIdSingle,
                    (io.reactivex.functions.BiFunction) (new io.reactivex.functions.BiFunction() {
                      public Object apply(Object t1, Object t2) {

                        return combineDeviceInfo(deviceInfoFactory, t1, t2);
                      }
                    }))
                .subscribeOn(Schedulers.io());
    class DeviceInfoSetter extends Lambda implements Function1 {
         DeviceInfoSetter() {
            super(1);
          }

        public void accept(DeviceInfo info) {
                DeviceIdLoader.setDeviceInfo(loader, info );
      }

      @Override
      public Object invoke(Object p1) {
        this.accept((DeviceInfo) p1);
        return Unit.INSTANCE;
      }
    }
    Function1 onDeviceInfo = new DeviceInfoSetter();

    final Consumer success = (io.reactivex.functions.Consumer)
            (new io.reactivex.functions.Consumer() {

              public final void accept(Object p0) {
                invokeConsumer(onDeviceInfo, p0);
              }
            });
    final Function1 errorHandler = ErrorLogger.INSTANCE;
    // Errors from either source reach ErrorLogger, which only logs them and leaves deviceInfo
    // unchanged.
    Disposable subscription = deviceInfoSingle.subscribe(success, (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer() {


      public final void accept(Object p0) {
        invokeErrorConsumer(errorHandler, p0);
      }
    }));
    Intrinsics.checkNotNullExpressionValue(subscription, "subscribe(...)");
  }
}
