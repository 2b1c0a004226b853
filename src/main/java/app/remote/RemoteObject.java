package app.remote;

import android.os.IBinder;

/**
 * A binder received in a reply. It is itself a WrappedObject, so it can be passed on to a
 * further call.
 */
public final class RemoteObject implements WrappedObject {
    public final IBinder binder;

    public RemoteObject(IBinder binder) {
        this.binder = binder;
    }

    /**
     * Returns the received binder itself, so forwarding this object passes on the same remote.
     */
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
