package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class of binder stubs for the call receiving end of AIDL interfaces. Binder stubs wrap
 * AIDL implementation objects.
 */
public abstract class RemoteInterfaceStub extends Binder implements IInterface {

    /**
     * Constructor that automatically attaches the stub to an interface descriptor.
     *
     * @param interfaceDescriptor interface descriptor for the interface of the wrapped AIDL
     *        implementation object
     */
    protected RemoteInterfaceStub(String interfaceDescriptor) {
        // After this, queryLocalInterface returns this stub for the descriptor, so callers in the
        // same process get the object itself.
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Handles all transactions that are not handled by {@link Binder#onTransact(int, Parcel, Parcel, int)}.
     *
     * @param code binder transaction code ({@link #INTERFACE_TRANSACTION},
     *        {@link #DUMP_TRANSACTION} or custom AIDL method transaction)
     * @param data parcel holding all input data
     * @param reply parcel to which all output data is written
     * @param flags additional flags ({@link #FLAG_ONEWAY} is the only flags specifiable)
     * @return whether the given transaction was successfully handled
     * @throws RemoteException if interaction with the wrapped AIDL implementation object failed
     */
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // By default every custom code is reported as unhandled. Subclasses override this for
        // their own codes.
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system codes that Binder handles first. Any code
        // it declines still reaches handleTransaction, without an interface check.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the parcel's token differs from this stub's
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }
}
