/*
 * An ApiClient interface that adds a release method for implementers.
 */
package app.client;

import api.ApiClient;

public interface ClientCallbacks extends ApiClient {
    void release();
}
