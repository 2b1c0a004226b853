package app.remote;

import android.os.IInterface;

/**
 * An object that can be sent across a binder call as its IBinder (asBinder()).
 */
public interface WrappedObject extends IInterface {
}
