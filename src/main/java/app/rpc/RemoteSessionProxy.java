/*
 * Client proxy that packs arguments into a parcel, passes it to callRemote with a transaction
 * code, and decodes the reply as a RemoteObject through CommonUtils. Each method writes the target
 * interface, the name and an int or flag in a fixed order, which the remote side must read in that
 * same order. Each method uses its own code: 2, 8, 4 or 7.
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

public final class RemoteSessionProxy extends BaseProxy {
    public final RemoteObject queryItem(WrappedObject target, String name, int value) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        data.writeInt(value);
        return CommonUtils.readRemoteObject(callRemote(2, data));
    }

    /**
     * Uses the same layout as queryItem with one more interface appended after the int, and is
     * sent as code 8.
     */
    public final RemoteObject updateItem(WrappedObject target, String name, int value, WrappedObject extra) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        data.writeInt(value);
        ParcelHelper.writeInterface(data, extra);
        return CommonUtils.readRemoteObject(callRemote(8, data));
    }

    public final RemoteObject deleteItem(WrappedObject target, String name, int value) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        data.writeInt(value);
        return CommonUtils.readRemoteObject(callRemote(4, data));
    }

    public final RemoteObject scheduleItem(WrappedObject target, String name, boolean flag, long value) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        // The boolean goes on the wire as an int, 1 for true and 0 for false, ahead of the long,
        // so the receiver must read an int at this position.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        return CommonUtils.readRemoteObject(callRemote(7, data));
    }

    public RemoteSessionProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }
}
