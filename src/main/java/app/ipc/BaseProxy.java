package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BinderProxy;

/**
 * Calling side of a remote interface: builds request parcels stamped with the interface
 * descriptor and sends them to the binder.
 */
public class BaseProxy {
    public final BinderProxy remote;
    public final String descriptor;

    /** The int is accepted for the subclasses' constructor shape; every call waits for its reply. */
    public BaseProxy(IBinder binder, String descriptor, int flags) {
        this.remote = new BinderProxy(binder);
        this.descriptor = descriptor;
    }

    /** A new request parcel that starts with the interface token, so the receiver can check it. */
    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The token must go in before any argument, because the receiver checks it before it reads
        // the rest.
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Sends data under code and returns the reply; data is recycled, the reply is the caller's.
     * An exception the remote side wrote into the reply is rethrown here.
     */
    protected final Parcel callRemote(int code, Parcel data) throws RemoteException {
        // The caller owns the returned reply and must recycle it, as CommonUtils.readRemoteObject
        // does.
        return this.remote.transactAndRead(code, data);
    }
}
