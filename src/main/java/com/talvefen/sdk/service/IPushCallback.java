/*
 * Defines four notices a push service sends a screen across a binder. The stub turns incoming
 * transactions into calls, and the proxy turns calls into transactions. asInterface returns the
 * local object when the binder lives in the same process and a proxy otherwise. Both sides must
 * agree on the descriptor, the codes and the argument order.
 */
package com.talvefen.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback from the push service to a screen: the connection state and each message
 * that arrives. Descriptor and transaction codes are the contract between the two sides.
 */
public interface IPushCallback extends IInterface {

    void onConnected() throws RemoteException;

    void onError() throws RemoteException;

    void onClose() throws RemoteException;

    void onMessage(String message) throws RemoteException;

    abstract class IPushCallbackStub extends Binder implements IPushCallback {
        private static final String DESCRIPTOR = "com.talvefen.sdk.service.IPushCallback";
        /**
         * Codes 1 to 4 form one contiguous range that onTransact checks, so a new code must extend
         * that range.
         */
        static final int TRANSACTION_onConnected = 1;
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onClose = 3;
        static final int TRANSACTION_onMessage = 4;

        public IPushCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPushCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPushCallback ? (IPushCallback) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside 1..4, such as the binder's own interface and dump requests, go to
            // Binder's default handling.
            if (code < TRANSACTION_onConnected || code > TRANSACTION_onMessage) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller did not write this descriptor first.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onConnected:
                    onConnected();
                    break;
                case TRANSACTION_onError:
                    onError();
                    break;
                case TRANSACTION_onClose:
                    onClose();
                    break;
                // Only code 4 reaches here after the range check; it reads the one string the
                // proxy wrote.
                default:
                    onMessage(data.readString());
                    break;
            }
            // The empty reply tells the proxy's readException that the call ended normally.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IPushCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only onMessage passes text; the other three codes send the token alone,
                    // matching the stub, which reads a string only for code 4.
                    if (message != null) {
                        data.writeString(message);
                    }
                    // Flags 0 make the call synchronous: the caller waits for the reply, and
                    // readException rethrows an exception the stub wrote.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onConnected() throws RemoteException {
                call(TRANSACTION_onConnected, null);
            }

            @Override
            public void onError() throws RemoteException {
                call(TRANSACTION_onError, null);
            }

            @Override
            public void onClose() throws RemoteException {
                call(TRANSACTION_onClose, null);
            }

            @Override
            public void onMessage(String message) throws RemoteException {
                call(TRANSACTION_onMessage, message);
            }
        }
    }
}
