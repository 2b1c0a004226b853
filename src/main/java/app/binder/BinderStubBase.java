/*
 * Abstract base for binder-side stubs, with a default transaction code of zero.
 */
package app.binder;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStubBase extends Binder implements BinderService, IInterface {
    public static final int TRANSACTION_DEFAULT = 0;
}
