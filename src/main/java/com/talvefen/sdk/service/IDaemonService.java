package com.talvefen.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The keep-alive service the push service binds: while the binding holds, the push service
 * lives; when it is lost, the push service stops.
 */
public interface IDaemonService extends IInterface {

    abstract class IDaemonServiceStub extends Binder implements IDaemonService {
        private static final String DESCRIPTOR = "com.talvefen.sdk.service.IDaemonService";

        public IDaemonServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDaemonService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDaemonService) {
                return (IDaemonService) local;
            }
            return () -> obj;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
