/*
 * Base for a local Binder service object that acts as its own interface. The constructor registers
 * the object under the given descriptor, and asBinder returns the object itself. onTransact either
 * checks or pre-handles each incoming call, then passes it to the subclass's dispatchTransaction.
 */
package app.tasks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    public final IBinder asBinder() {
        return this;
    }

    // Codes up to LAST_CALL_TRANSACTION are checked against the interface; higher ones go to Binder first.
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code <= 16777215) {
            // enforceInterface reads the descriptor token the caller wrote and throws if it
            // differs, so a call with the wrong token never reaches dispatch.
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        // Binder itself answers system codes such as ping or dump; a code it does not handle falls
        // through to the subclass like any other.
        return dispatchTransaction(code, data, reply, flags);
    }

    /**
     * Returns whether the subclass handled the code.
     */
    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
