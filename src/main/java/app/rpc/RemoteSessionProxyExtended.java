/*
 * Client proxy whose two calls share one argument layout: target interface, name, int, then extra
 * interface. They differ only in transaction code, 2 for copyItem and 3 for moveItem. Both decode
 * the reply as a RemoteObject through CommonUtils.
 */
package app.rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BaseProxy;
import app.parcel.ParcelHelper;
import app.remote.RemoteObject;
import app.remote.WrappedObject;
import app.util.CommonUtils;

public final class RemoteSessionProxyExtended extends BaseProxy {
    public final RemoteObject copyItem(WrappedObject target, String name, int value, WrappedObject extra) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        data.writeInt(value);
        // The extra interface must stay after the int, because the remote side reads the fields in
        // the order they were written.
        ParcelHelper.writeInterface(data, extra);
        return CommonUtils.readRemoteObject(callRemote(2, data));
    }

    public final RemoteObject moveItem(WrappedObject target, String name, int value, WrappedObject extra) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        data.writeInt(value);
        ParcelHelper.writeInterface(data, extra);
        return CommonUtils.readRemoteObject(callRemote(3, data));
    }

    public RemoteSessionProxyExtended(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }
}
