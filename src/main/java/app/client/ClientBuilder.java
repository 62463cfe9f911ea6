/*
 * Declares the abstract factory step that builds an ApiClient from a context, a looper, a client
 * config, options, and the connected and failure callbacks.
 */
package app.client;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.BaseClientBuilder;
import api.ConnectionCallback;
import api.FailureCallback;

import settings.ClientConfig;

public abstract class ClientBuilder extends BaseClientBuilder {
    public abstract ApiClient createClient(Context context, Looper looper, ClientConfig clientSettings, Object options, ConnectionCallback connectedListener, FailureCallback connectionFailedListener);
}
