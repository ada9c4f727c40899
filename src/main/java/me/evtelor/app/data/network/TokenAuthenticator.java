/*
 * Hands each authentication challenge from OkHttp to refreshAuthentication, returning its retry
 * request or null to give up.
 */
package me.evtelor.app.data.network;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final  class TokenAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) {
        return NetworkBuilderKt.refreshAuthentication(response);

    }
}
