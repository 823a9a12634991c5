/*
 * Binder interface for asking a remote install-referrer service for its referrer data as a Bundle.
 * Stub.asInterface adapts an IBinder to this interface, and Proxy marshals each call across the
 * process boundary.
 */
package app.referrer;

import com.google.android.aidl.BaseStub;
import com.google.android.aidl.BaseProxy;
import com.google.android.aidl.Codecs;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface InstallReferrerService extends IInterface {
    Bundle getReferrerBundle(Bundle bundle);

    public static abstract class Stub extends BaseStub implements InstallReferrerService {
        /**
         * Returns null for a null binder. If the binder lives in this process and implements the
         * interface under that descriptor, it is returned directly; otherwise a Proxy forwards
         * calls over it.
         */
        public static InstallReferrerService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            return queryLocalInterface instanceof InstallReferrerService ? (InstallReferrerService) queryLocalInterface : new Stub.Proxy(iBinder);
        }

        public static class Proxy extends BaseProxy implements InstallReferrerService {
            Proxy(IBinder iBinder) {
                super(iBinder);
            }

            /**
             * Writes the request Bundle, runs the transaction and reads the reply Bundle through
             * Bundle.CREATOR. The reply parcel is recycled only after the Bundle has been read
             * from it.
             */
            @Override
            public final Bundle getReferrerBundle(Bundle bundle) {
                Parcel data = obtainData();
                Codecs.writeParcelable(data, bundle);
                Parcel reply = transact(data);
                Bundle bundle2 = (Bundle) Codecs.createFromParcel(reply, Bundle.CREATOR);
                reply.recycle();
                return bundle2;
            }
        }
    }
}
