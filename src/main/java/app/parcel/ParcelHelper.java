package app.parcel;

import android.os.Parcel;

import app.remote.WrappedObject;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    /** Writes the object's binder, or a null binder when there is no object. */
    public static void writeInterface(Parcel parcel, WrappedObject object) {
        // A null object writes a null binder, and the reader gets null back.
        parcel.writeStrongBinder(object == null ? null : object.asBinder());
    }
}
