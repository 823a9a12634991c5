// Stand-in for Google Play services' GoogleApiClient (com.google.android.gms:play-services-base).
// Play services are not on this device: connect() never connects; instead each registered
// OnConnectionFailedListener hears SERVICE_MISSING.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public abstract Context getContext();

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract boolean isConnecting();

    public abstract boolean hasConnectedApi(Api<?> api);

    public abstract void clearDefaultAccountAndReconnect();

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Object> apis = new LinkedHashMap<>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * Connection callbacks added to this builder are never handed on, so onConnected never
         * runs. This build() also accepts a builder with no API added, while Play services'
         * build() throws in that case.
         */
        public GoogleApiClient build() {
            return new UnavailableClient(context, apis, failedListeners);
        }
    }

    private static final class UnavailableClient extends GoogleApiClient {
        private final Context context;
        private final Map<Api<?>, Object> apis;
        private final List<OnConnectionFailedListener> failedListeners;

        UnavailableClient(Context context, Map<Api<?>, Object> apis, List<OnConnectionFailedListener> failedListeners) {
            this.context = context;
            this.apis = new LinkedHashMap<>(apis);
            this.failedListeners = new ArrayList<>(failedListeners);
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public void connect() {
            ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(result);
            }
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public boolean hasConnectedApi(Api<?> api) {
            return false;
        }

        @Override
        public void clearDefaultAccountAndReconnect() {
            connect();
        }
    }
}
