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

/**
 * Loads the Android id and the installation id, combines them into a DeviceInfo and stores it for
 * getDeviceInfo.
 */
public final class DeviceIdLoader {
  private final Context context;
  private AppPreferences prefs;
  private SnapshotCache<String> installationIdCache;
  private DeviceInfo deviceInfo;

  public DeviceIdLoader(
      Context context,
      AppPreferences prefs,
      SnapshotCache<String> installationIdCache) {
    this.context = context;
    this.prefs = prefs;
    this.installationIdCache = installationIdCache;

    // Callers get this default until loadDeviceInfo succeeds; a failed load leaves it in place.
    this.deviceInfo = DeviceInfo.Companion.getDefault();
  }

  public static final void setDeviceInfo(
      DeviceIdLoader loader, DeviceInfo info) {
    loader.deviceInfo = info;
  }

  private static final String readAndroidId(DeviceIdLoader loader) {
    tb.n_2.f(loader, "this$0");
    String deviceId =
        Settings.Secure.getString(
              loader.context.getContentResolver(),
            "android_id");
    // A missing id is reported as a non-fatal error, and loading continues with it.
    if (deviceId == null || Db.n_2.v(deviceId)) {
      IllegalArgumentException emptyIdError =
          new IllegalArgumentException("Device ID empty (`" + deviceId + "`)");

      FirebaseCrashlytics.getInstance().recordException(emptyIdError);
      vc.a_2.c(emptyIdError);
    }

    // Null becomes an empty string, so this path never hands a null Android id to DeviceInfo.
    return deviceId == null ? "" : deviceId;
  }

  private static final String mapToString(sb.l_2 tmp0_map, Object p0) {

    return (String) tmp0_map.k(p0);
  }

  private static final String loadOrCreateInstallationId(DeviceIdLoader loader) {
    tb.n_2.f(loader, "this$0");
    // Order matters: the id is read before prefs are cleared and then saved to the cache, so
    // afterwards it lives only in the cache.
    String freshId = loader.prefs.getOrCreateInstallationId();
    loader.prefs.clearInstallationId();
    loader.installationIdCache.save(freshId);
    return freshId;
  }

  private static final DeviceInfo combineDeviceInfo(
      sb.p_2 factory, Object p0, Object p1) {

    return (DeviceInfo) factory.q(p0, p1);
  }

  private static final void invokeConsumer(sb.l_2 tmp0, Object p0) {

    tmp0.k(p0);
  }

  private static final void invokeErrorConsumer(sb.l_2 tmp0, Object p0) {

    tmp0.k(p0);
  }

  public final DeviceInfo getDeviceInfo() {
    return this.deviceInfo;
  }

  public final void loadDeviceInfo() {
    final DeviceIdLoader loader = this;
    // The lambda defers readAndroidId; nothing is read while the chain is built.
    final Single androidIdSingle = Single.w(() -> readAndroidId(loader));
    tb.n_2.e(androidIdSingle, "fromCallable(...)");
    final Maybe maybe = installationIdCache.load();

    final sb.l_2 dataAccessor = DeviceInfoAccessor.INSTANCE;
    final Maybe installationIdMaybe =
        maybe.B(
            (new Function() {
              public final Object apply(Object p0) {

                return mapToString(dataAccessor, p0);
              }
            }));
    tb.n_2.e(installationIdMaybe, "map(...)");
    Maybe installationIdWithLog =
        RxLoggingKt.logMaybe(installationIdMaybe, "Load device id", 0, (String) null, 6, (Object) null);
    // loadOrCreateInstallationId is deferred in a lambda, so prefs are touched only if this
    // fallback Single is subscribed.
    final Single installationIdSingle =
        installationIdWithLog
            .D()
            .Q(
                    Single.w(() -> loadOrCreateInstallationId(loader)));
    tb.n_2.e(installationIdSingle, "switchIfEmpty(...)");
    final sb.p_2 deviceInfoFactory = DeviceInfoConstructor.INSTANCE;
    // Results are paired as (Android id, installation id), the argument order
    // DeviceInfoConstructor expects.
    final Single deviceInfoSingle =
        (Single)
            Single.N(
                    androidIdSingle,
                    installationIdSingle,
                    (io.reactivex.functions.BiFunction) (new io.reactivex.functions.BiFunction() {
                      public Object apply(Object t1, Object t2) {

                        return combineDeviceInfo(deviceInfoFactory, t1, t2);
                      }
                    }))
                .G(Schedulers.c());
    class DeviceInfoSetter extends tb.o_2 implements sb.l_2 {
         DeviceInfoSetter() {
            super(1);
          }

        public void accept(DeviceInfo info) {
                DeviceIdLoader.setDeviceInfo(loader, info );
      }

      @Override
      public Object k(Object p1) {
        this.accept((DeviceInfo) p1);
        return eb.v_2.a;
      }
    }
    sb.l_2 onDeviceInfo = new DeviceInfoSetter();

    // Success replaces the stored DeviceInfo; errors go to ErrorLogger and leave it unchanged.
    final Consumer success = (io.reactivex.functions.Consumer)
            (new io.reactivex.functions.Consumer() {

              public final void accept(Object p0) {
                invokeConsumer(onDeviceInfo, p0);
              }
            });
    final sb.l_2 errorHandler = ErrorLogger.INSTANCE;
    Disposable subscription = deviceInfoSingle.subscribe(success, (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer() {


      public final void accept(Object p0) {
        invokeErrorConsumer(errorHandler, p0);
      }
    }));
    tb.n_2.e(subscription, "subscribe(...)");
  }
}
