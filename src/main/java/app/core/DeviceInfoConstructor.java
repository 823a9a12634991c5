/*
 * Kotlin function reference to the two-String DeviceInfo constructor, shared as one INSTANCE.
 * invoke casts both arguments to String and passes them in order, so swapping p0 and p1 swaps what
 * each constructor parameter receives.
 */
package app.core;

import eu.syrelio.api.model.signup.DeviceInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DeviceInfoConstructor extends FunctionReferenceImpl implements Function2 {
  public static final DeviceInfoConstructor INSTANCE = new DeviceInfoConstructor();

  DeviceInfoConstructor() {
    super(2, DeviceInfo.class, "<init>", "<init>(Ljava/lang/String;Ljava/lang/String;)V", 0);
  }

  public final DeviceInfo createDeviceInfo(
      String p0, String p1) {
    return new DeviceInfo(p0, p1);
  }

  @Override
  public Object invoke(Object p0, Object p1) {
    return this.createDeviceInfo((String)p0, (String)p1);
  }
}
