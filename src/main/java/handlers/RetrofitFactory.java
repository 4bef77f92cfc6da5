/*
 * Sets the builder's base URL to the decoded panel host and returns that same builder for
 * ApiServiceFactory.
 */
package handlers;

import android.support.v4.app.AppEnc;

import com.brstore.p2tech.model.InfoApp;

import codec.StringDecoder;

import retrofit2.Retrofit;

import unnamed.hostdns;

public final class RetrofitFactory {
    public static Retrofit.Builder configureBaseUrl(InfoApp infoApp, StringDecoder cipher, Retrofit.Builder builder) {
        // the value is read but not used
        infoApp.getP3();
        // Retrofit rejects a base URL whose path does not end in a slash, so the decoded host must
        // end with one.
        return builder.baseUrl(AppEnc.d(hostdns.panelurl));
    }
}
