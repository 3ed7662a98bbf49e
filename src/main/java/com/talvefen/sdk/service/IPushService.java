/*
 * Defines a Binder IPC contract for controlling a push service from another process: asking
 * whether it runs, starting, stopping, setting or removing an alias, and registering a named
 * callback. The nested Stub is the receiving side. Its onTransact checks the interface token,
 * reads any arguments in order, calls the matching abstract method, and writes a no-exception
 * marker plus any result. Proxy is the calling side: it writes the same token and arguments into a
 * Parcel, sends them with the matching transaction code, and rethrows any exception the remote
 * side reported. Both sides must agree on the code numbers and on the order of writes and reads.
 * asInterface chooses between the in-process object and a new Proxy.
 */
package com.talvefen.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPushService extends IInterface {

    boolean isRunning() throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void setAlias(String alias) throws RemoteException;

    void registerCallback(String key, IPushCallback callback) throws RemoteException;

    void removeAlias(String key) throws RemoteException;

    abstract class Stub extends Binder implements IPushService {
        /**
         * Every Proxy call writes this as the interface token and every Stub case checks it with
         * enforceInterface, and asInterface uses it to find a local implementation; changing it on
         * one side only breaks every call.
         */
        private static final String DESCRIPTOR = "com.talvefen.sdk.service.IPushService";

        /**
         * Proxy and Stub must use the same codes; numbering starts at 1, the first code Binder
         * allows for user calls, and INTERFACE_TRANSACTION is a reserved framework code handled
         * separately.
         */
        static final int TRANSACTION_isRunning = 1;
        static final int TRANSACTION_start = 2;
        static final int TRANSACTION_stop = 3;
        static final int TRANSACTION_setAlias = 4;
        static final int TRANSACTION_registerCallback = 5;
        static final int TRANSACTION_removeAlias = 6;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it, so
            // callers in the same process call it directly instead of going through parcels.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, returns the local object when the binder lives in this
         * process and implements IPushService, and otherwise returns a new Proxy that forwards
         * each call through transact.
         */
        public static IPushService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPushService) {
                return (IPushService) iin;
            }

            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = true;
            switch (code) {
                // Answers the framework's descriptor query without checking an interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    break;
                }

                case TRANSACTION_isRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean r = isRunning();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0; Proxy.isRunning treats any non-zero value
                    // as true.
                    reply.writeInt(r ? 1 : 0);
                    break;
                }
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    start();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    stop();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_setAlias: {
                    data.enforceInterface(DESCRIPTOR);
                    String alias = data.readString();
                    setAlias(alias);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the same order that Proxy.registerCallback writes: first the name
                    // string, then the callback binder.
                    String name = data.readString();
                    IPushCallback callback = IPushCallback.IPushCallbackStub.asInterface(data.readStrongBinder());
                    registerCallback(name, callback);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_removeAlias: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    removeAlias(key);
                    reply.writeNoException();
                    break;
                }

                default: {
                    // Codes not listed here fall through to Binder's own handling.
                    result = super.onTransact(code, data, reply, flags);
                    break;
                }
            }

            return result;
        }

        private static class Proxy implements IPushService {
            /**
             * All calls are sent through this binder; asBinder returns it so the proxy can itself
             * be passed on to other calls.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            @Override
            public boolean isRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous, so transact blocks until the remote
                    // onTransact returns and the reply is filled.
                    remote.transact(TRANSACTION_isRunning, _data, _reply, 0);
                    // readException rethrows any exception the remote side wrote in place of
                    // writeNoException, so it has to run before the result is read.
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    // Both parcels come from a pool through obtain and are returned in finally,
                    // even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public void start() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAlias(String alias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(alias);
                    remote.transact(TRANSACTION_setAlias, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(String key, IPushCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    // A null callback is sent as a null binder, since asBinder cannot be called on
                    // null.
                    _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeAlias(String alias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The Stub reads this single string as the key for TRANSACTION_removeAlias.
                    _data.writeString(alias);
                    remote.transact(TRANSACTION_removeAlias, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

    }
}
