/*
 * Inspects each response after the request has passed through the rest of the chain. For statuses
 * 403, 422 and 406 it updates the stored user state, saves auth details sent in the body (422 and
 * 406 only) and posts EventBus markers so other parts of the app can react. Bodies are read with
 * peekBody, capped at 2048 bytes, so the caller still receives an unread response. A default Realm
 * instance is opened on each call and closed before each return. Refresh requests that carry the
 * header allowErrorRedirect set to "false" skip the 422 event and, for 406, skip the state change
 * as well.
 */
package me.evtelor.app.data.network;

import io.realm.Realm;
import android.content.Context;

import app.data.prefs.SettingsPrefs;
import app.chat.store.SaveLoginUserUid;
import app.chat.store.SetUserFullName;
import app.chat.store.SetUsername;
import app.chat.store.UserDetailsRepository;
import app.models.EmptyHolderFive;
import app.models.EmptyMarker;
import app.models.EmptyMarkerTwo;
import app.ble.scan.ViewUtils;

import com.google.gson.Gson;


import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;
import me.evtelor.app.data.network.model.UserProfileDetails;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

import java.io.IOException;

import timber.log.Timber;

/**
 *
 * Customized interceptor for error responses (403, 422 and 406).
 * */
public final class ErrorInterceptor implements Interceptor {

  private final Context activity;
  /**
   * Resolved from Koin on the first getSharedPref call, not at construction.
   */
  private final Lazy<SettingsPrefs> sharedPrefDelegate = KoinJavaComponent.inject(SettingsPrefs.class);

  public ErrorInterceptor(Context activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
  }

  public final Context getActivity() {
    return this.activity;
  }

  public final SettingsPrefs getSharedPref() {
    return (SettingsPrefs) sharedPrefDelegate.getValue();
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Intrinsics.checkNotNullParameter(chain, "chain");
    Realm localDB = Realm.getDefaultInstance();
    Request request = chain.request(); // outgoing request
    Response response = chain.proceed(request); // response received for that request

    switch (response.code()) {
      case 403:
        Timber.d("++++++++++++++++++++++response Interceptor++++++++++++++++++++++  "
                + response.peekBody(2048).string() + " path " + request.url().encodedPath());
        // a 403 on the refresh call logs the user out
        if (StringsKt.contains(request.url().encodedPath(), "/refresh", false)) {
          // This runs only for paths containing "/refresh", matched case-sensitively against the
          // encoded path; a 403 anywhere else is only logged.
          getSharedPref().setUserState("LOGOUT");
          getSharedPref().setBleStatus(false);
          EventBus.getDefault().post(new EmptyMarker());
        }
        break;

      case 422: {
        Gson gson = new Gson();
        // Only the first 2048 bytes are parsed. A null result or missing auth details skips the
        // saving block, but the state below is still set.
        UserLoginResponse errorResponse = gson.fromJson(
                response.peekBody(2048).string(),
                UserLoginResponse.class);
        UserAuthDetails userAuthDetails = errorResponse == null ? null : errorResponse.getUserAuthDetails();
        // Set for every 422 before the refresh exemption is checked, so even an exempt refresh
        // call leaves the user in SETUP_PENDING.
        getSharedPref().setUserState("SETUP_PENDING");

        if (userAuthDetails != null) {
          UserDetailsRepository userDetailsRepository = ViewUtils.getUserDetailsRepository(localDB);
          UserProfileDetails userProfileDetails = userAuthDetails.getProfile();
          if (userProfileDetails != null) {
            userProfileDetails.getUserUID();
            // Saving the UID needs a profile. The auth details are saved either way, and the full
            // name and username are written in their own transactions, possibly as null.
            userDetailsRepository.realm.executeTransaction(new SaveLoginUserUid(userDetailsRepository, errorResponse));
          }
          userDetailsRepository.saveUserAuthDetails(userAuthDetails);


          // Timber.tag applies only to the next log call, which is why it is set again before each
          // tagged message.
          Timber.tag("TokenAuthenticator");
          Timber.d("422 ==> " + (userAuthDetails.getEvtelorAccessToken() == null ? "no access token" : "access token received"));

          UserProfileDetails userProfileDetails1 = userAuthDetails.getProfile();
          String userFullName = userProfileDetails1 == null ? null : userProfileDetails1.getFullName();
          userDetailsRepository.realm.executeTransaction(new SetUserFullName(userDetailsRepository, userFullName));

          UserProfileDetails userProfileDetails2 = userAuthDetails.getProfile();
          String username = userProfileDetails2 == null ? null : userProfileDetails2.getUsername();
          userDetailsRepository.realm.executeTransaction(new SetUsername(userDetailsRepository, username));
        }


        // The exemption header is read from response.request(), the request that produced this
        // response. This check matches "v1/refresh", while the 403 and 406 checks match
        // "/refresh".
        if (StringsKt.contains(request.url().encodedPath(), "v1/refresh", false) && Intrinsics.areEqual(response.request().header("allowErrorRedirect"), "false")) {
          Timber.tag("TokenAuthenticator");
          Timber.d("redirection stopped");
          localDB.close();
          return response;
        }
        EventBus.getDefault().post(new EmptyHolderFive());
        break;
      }
      case 406: {
        Gson gson = new Gson();
        UserLoginResponse errorResponse = gson.fromJson(
                response.peekBody(2048).string(),
                UserLoginResponse.class);
        UserAuthDetails userAuthDetails = errorResponse == null ? null : errorResponse.getUserAuthDetails();
        // A 406 saves only the auth details and does not touch the UID, name or username.
        if (userAuthDetails != null) {
          UserDetailsRepository userDetailsRepository = ViewUtils.getUserDetailsRepository(localDB);
          userDetailsRepository.saveUserAuthDetails(userAuthDetails);
          Timber.d("details saved " + userAuthDetails);
        }

        // An exempt refresh call returns here, before the user state changes and before
        // EmptyMarkerTwo is posted.
        if (StringsKt.contains(request.url().encodedPath(), "/refresh", false) && Intrinsics.areEqual(response.request().header("allowErrorRedirect"), "false")) {
          localDB.close();
          return response;
        }
        getSharedPref().setUserState("INCOMPLETE_PROFILE");
        EventBus.getDefault().post(new EmptyMarkerTwo());

        Timber.d("Response error 406");
        localDB.close();
        return response;
      }
      // Any other status, including success, passes through unchanged.
      default:
        localDB.close();
        Timber.d("Error Interceptor");
        return response;
    }
    // you must return a response from the intercept method
    localDB.close();
    return response;
  }
}
