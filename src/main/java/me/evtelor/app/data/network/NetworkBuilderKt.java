/*
 * Refreshes the session when OkHttp reports an authentication challenge, then either retries the
 * failed request with a new access token or gives up. It reads the stored refresh token from the
 * default Realm and calls the refresh endpoint synchronously through NetworkService. If that call
 * answers 401 or 403, or no refresh token is stored, the user state is set to LOGOUT and an
 * EmptyMarker is posted on the EventBus. On success the new auth details are saved and the
 * original request is rebuilt with the new Authorization header. Returning null makes OkHttp stop
 * retrying and deliver the original response.
 */
package me.evtelor.app.data.network;

import app.data.prefs.SettingsPrefs;
import app.models.EmptyMarker;
import app.ble.scan.ViewUtils;

import io.realm.Realm;

import kotlin.Lazy;
import kotlin.text.StringsKt;

import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;

import util.logging.Logging;

public final class NetworkBuilderKt {
    /**
     * Runs on the OkHttp thread that got the challenge, so the refresh call blocks that thread.
     * The Realm opened below is closed by the finally block in one branch and explicitly in the
     * else branch.
     */
    static final Request refreshAuthentication(Response response) {
        Lazy<SettingsPrefs> settingPrefs = KoinJavaComponent.inject(SettingsPrefs.class);

        Realm localDB = Realm.getDefaultInstance();
        UserAuthDetails auth = ViewUtils.getUserAuth(localDB).getUserAuthDetails();

        String refreshToken = null;

        if (auth != null) {
            String x_TOKEN = auth.getEvtelorRefreshToken();
            refreshToken = x_TOKEN;
        }

        Logging.Logger logger = Logging.INSTANCE;
        logger.tag("TokenAuthenticator");
        logger.log("<== authenticator started ==> " + response.code() + " path " + response.request().url().encodedPath());
        Request request = null;
        // An empty or missing refresh token skips the server call and takes the logout branch
        // below.
        if (refreshToken != null && refreshToken.length() > 0) {
            logger.tag("TokenAuthenticator");
            logger.log("<== authenticator started ==> " + "........... status " + StringsKt.contains(response.request().url().encodedPath(), "logout", false));

            retrofit2.Response<UserLoginResponse> loginDetails;
            try {

                // allowErrorRedirect travels as a header on the refresh call. It is false when the
                // challenged path contains logout, profile/v1/me, media/v1/profile or
                // media/v1/tiles; for example, a 401 on .../auth/v1/logout sends false.
                boolean allowErrorRedirect = true;

                boolean logout = StringsKt.contains(response.request().url().encodedPath(),"logout",false);
                boolean up = StringsKt.contains(response.request().url().encodedPath(),"profile/v1/me",false);
                boolean getPhotos = StringsKt.contains(response.request().url().encodedPath(),"media/v1/profile",false);
                boolean mediaTiles = StringsKt.contains(response.request().url().encodedPath(),"media/v1/tiles",false);

                if (logout || up || getPhotos || mediaTiles) {
                    allowErrorRedirect = false;
                }
                Call<UserLoginResponse> authenticator = NetworkBuilder.INSTANCE.getApiService().authenticateWithRefreshToken(refreshToken, allowErrorRedirect);

                 loginDetails = authenticator.execute();

                logger.tag("TokenAuthenticator");
                logger.log(" loginDetails.isSuccessful allowErrorRedirect " + allowErrorRedirect + " token : "
                        + ((loginDetails.body() != null && loginDetails.body().getUserAuthDetails() != null && loginDetails.body().getUserAuthDetails().getEvtelorAccessToken() != null) ? "[redacted]" : null));

                int responseCode = loginDetails.raw().code();
                // These codes belong to the refresh call, not to the challenged request: the
                // refresh token itself was refused, so the session ends and null lets the original
                // failure through.
                if (responseCode == 401 || responseCode == 403) {
                    settingPrefs.getValue().setUserState("LOGOUT");
                    /** Send a broadcast to notify that the user had been logged out*/
                    EventBus.getDefault().post(new EmptyMarker());
                    return null;
                }

                // A 422 gives up unless the challenged path contains logout; in that case control
                // falls through to the body checks below.
                if ((loginDetails.raw().code() == 422)) {
                    if(!StringsKt.contains(response.request().url().encodedPath(), "logout", false)) {
                        return null;
                    }
                }

                // A 406 gives up unless the path contains logout or is a profile fetch of the
                // signed-in user. userUid is a Long concatenated into the string, so when it is
                // null the match is against network/v1/profile/null.
                if ((loginDetails.raw().code() == 406)) {
                    if(!StringsKt.contains(response.request().url().encodedPath(), "logout", false)) {
                        String responseURL = response.request().url().encodedPath();
                        auth = ViewUtils.getUserAuth(localDB).getUserAuthDetails();

                        Long userUid = null;
                        if(auth != null && auth.getProfile() != null){
                           userUid = auth.getProfile().getUserUID();
                        }

                        if (!StringsKt.contains(responseURL, "network/v1/profile/"+userUid, false)) {
                            return null;
                        }
                    }
                }

                /**
                 * No new auth details: retry the request with the stored access token.
                 */
                if (loginDetails.body() == null || loginDetails.body().getUserAuthDetails() == null){
                    String newWithAccessToken = ViewUtils.getUserAuth(localDB).getAccessToken();
                    // With no stored access token, null is returned and OkHttp gives up.
                    if(newWithAccessToken != null){
                        request =  response.request().newBuilder()
                                .header("Authorization", newWithAccessToken)
                                .build();
                    }else{
                        request = null;
                    }
                    return request;
                }

                if(loginDetails != null && loginDetails.body() != null && loginDetails.body().getUserAuthDetails() != null){
                    UserAuthDetails userAuth = loginDetails.body().getUserAuthDetails();
                    // The new details are saved through the same Realm before the retry is built,
                    // while it is still open.
                    ViewUtils.getUserAuth(localDB).saveUserAuthDetails(userAuth);
                    logger.tag("TokenAuthenticator");
                    logger.log("<== New token " + (loginDetails.body() != null && loginDetails.body().getUserAuthDetails() != null && loginDetails.body().getUserAuthDetails().getEvtelorAccessToken() != null ? "[redacted]" : null));

                    /** Add New Header to the Request */

                    if(loginDetails != null && loginDetails.body() != null && loginDetails.body().getUserAuthDetails() != null && loginDetails.body().getUserAuthDetails().getEvtelorAccessToken() != null){
                        // If the new details carry no access token, request stays null and the
                        // original response is delivered.
                        request = response.request().newBuilder()
                                .header("Authorization", loginDetails.body().getUserAuthDetails().getEvtelorAccessToken())
                                .build();
                    }

                    return request;
                }

            } catch (Exception e) {
                // Any failure, including a network error on the refresh call, is only logged.
                // request is still null here, so the final return makes OkHttp give up.
                logger.tag("TokenAuthenticator");
                logger.log("<== authenticator error e" + e.getMessage()+" ==>");
            } finally {
                // Runs on every exit from the try, including the early returns above.
                localDB.close();
            }
        } else {
            // Without a refresh token there is no way to renew, so the user is logged out without
            // a server call.
            settingPrefs.getValue().setUserState("LOGOUT");
            /** Send a broadcast to notify that the user had been logged out*/
            EventBus.getDefault().post(new EmptyMarker());
            localDB.close();
        }

        return request;
    }
}
