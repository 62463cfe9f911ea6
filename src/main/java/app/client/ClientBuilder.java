package app.client;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ConnectionCallback;
import api.FailureCallback;

import com.google.android.gms.internal.play_billing.v0;

import settings.ClientConfig;

/**
 * Implementations build an ApiClient from a context, looper, settings, untyped options and the two
 * connection callbacks.
 */
public abstract class ClientBuilder extends v0 {
    public abstract ApiClient createClient(Context context, Looper looper, ClientConfig clientSettings, Object options, ConnectionCallback connectedListener, FailureCallback connectionFailedListener);
}
