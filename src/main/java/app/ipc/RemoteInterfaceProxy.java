package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class of binder proxies for use with {@link RemoteInterfaceStub}.
 */
public abstract class RemoteInterfaceProxy implements IInterface {

    private final IBinder binder;
    /**
     * Must equal the stub's descriptor, or the stub's enforceInterface rejects every call.
     */
    private final String descriptor;

    /**
     * Creates a new a proxy to a remote implementation of an AIDL interface.
     *
     * @param binder binder of the remote implementation
     * @param descriptor value returned by {@link RemoteInterfaceStub#getInterfaceDescriptor()}
     */
    protected RemoteInterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Performs a non-oneway transaction with the given {@code data} on the remote AIDL interface.
     * <p>
     * An exception written to the reply is rethrown; otherwise the reply data is returned.
     *
     * @param transactionId remote transaction ID
     * @param data input data for the transaction
     * @return output data of the transaction
     * @throws RemoteException if interaction with the remote failed
     */
    protected final Parcel transactAndRead(int transactionId, Parcel data) throws RemoteException {
        // The caller owns the returned reply and must recycle it.
        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionId, data, reply, 0);
            // Rethrows here any exception the remote wrote into the reply.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // On an exception the reply is recycled before the exception propagates, so
            // nothing is handed back.
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, so callers must not touch it after this call.
            data.recycle();
        }
        return reply;
    }

    /**
     * Performs a one-way transaction with the given {@code data} on the remote AIDL interface.
     *
     * @param transactionId remote transaction ID
     * @param data input data for the transaction
     * @throws RemoteException if interaction with the AIDL implementation object failed
     */
    protected final void transactOneway(int transactionId, Parcel data) throws RemoteException {
        try {
            // The reply is null because a one-way call returns before the remote runs and cannot
            // report back.
            binder.transact(transactionId, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * Returns an empty parcel that only contains the binder interface token.
     *
     * @return A new empty parcel
     */
    protected final Parcel newParcelWithToken() {
        final Parcel parcel = Parcel.obtain();
        // The stub checks this token for every code up to LAST_CALL_TRANSACTION.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
