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

import k.h.d.h;


import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;
import me.evtelor.app.data.network.model.UserProfileDetails;

import p.c;
import p.k.b.g_2;
import p.q.d;

import s.b0;
import s.g0;
import s.x;

import u.e.d.a;

/**
 *
 * Customized interceptor for error responses (403, 422 and 406).
 * */
public final class ErrorInterceptor implements x {

  private final Context activity;
  private final c sharedPrefDelegate = a.b(SettingsPrefs.class, null,
          null, 6);

  public ErrorInterceptor(Context activity) {
    g_2.e(activity, "activity");
    this.activity = activity;
  }

  public final Context getActivity() {
    return this.activity;
  }

  public final SettingsPrefs getSharedPref() {
    return (SettingsPrefs) sharedPrefDelegate.getValue();
  }

  /**
   * Only the values 403, 422 and 406 get extra handling, and every branch still returns the
   * original response. Callers therefore see the error as well as the side effects.
   */
  @Override
  public g0 intercept(x.a chain) {
    g_2.e(chain, "chain");
    Realm localDB = Realm.getDefaultInstance();
    b0 request = chain.h(); // outgoing request
    g0 response = chain.a(request); // response received for that request

    // The 403 and 422 branches break and reach the final return. Every other branch returns early.
    switch (response.q) {
      case 403:
        w.a.a.a_4.c("++++++++++++++++++++++response Interceptor++++++++++++++++++++++  "
                + response.h(2048).h() + " path " + request.b.b());
        // a 403 on the refresh call logs the user out
        if (d.b(request.b.b(), "/refresh", false, 2)) {
          getSharedPref().setUserState("LOGOUT");
          getSharedPref().setBleStatus(false);
          u.a.a.c.b().f(new EmptyMarker());
        }
        break;

      case 422: {
        h gson = new h();
        UserLoginResponse errorResponse = gson.b(
                response.h(2048).h(),
                UserLoginResponse.class);
        UserAuthDetails userAuthDetails = errorResponse.getUserAuthDetails();
        // This is set before getUserAuthDetails() is checked, so the state changes even when the
        // body carries no auth details.
        getSharedPref().setUserState("SETUP_PENDING");

        if (userAuthDetails != null) {
          UserDetailsRepository userDetailsRepository = ViewUtils.getUserDetailsRepository(localDB);
          UserProfileDetails userProfileDetails = userAuthDetails.getProfile();
          if (userProfileDetails != null) {
            userProfileDetails.getUserUID();
            userDetailsRepository.realm.executeTransaction(new SaveLoginUserUid(userDetailsRepository, errorResponse));
          }
          userDetailsRepository.saveUserAuthDetails(userAuthDetails);


          w.a.a.a_4.f("TokenAuthenticator");
          // Logs only whether a token arrived, never the token itself.
          w.a.a.a_4.c("422 ==> " + (userAuthDetails.getEvtelorAccessToken() == null ? "no access token" : "access token received"));

          UserProfileDetails userProfileDetails1 = userAuthDetails.getProfile();
          // When the profile is missing, null is written for both the full name and the username.
          String userFullName = userProfileDetails1 == null ? null : userProfileDetails1.getFullName();
          userDetailsRepository.realm.executeTransaction(new SetUserFullName(userDetailsRepository, userFullName));

          UserProfileDetails userProfileDetails2 = userAuthDetails.getProfile();
          String username = userProfileDetails2 == null ? null : userProfileDetails2.getUsername();
          userDetailsRepository.realm.executeTransaction(new SetUsername(userDetailsRepository, username));
        }


        // This branch matches "v1/refresh", while the 403 and 406 branches match "/refresh". When
        // response.n.b("allowErrorRedirect") equals "false", the response returns here and no
        // EmptyHolderFive is posted.
        if (d.b(request.b.b(), "v1/refresh", false, 2) && g_2.a(response.n.b("allowErrorRedirect"), "false")) {
          w.a.a.a_4.f("TokenAuthenticator");
          w.a.a.a_4.c("redirection stopped");
          return response;
        }
        u.a.a.c.b().f(new EmptyHolderFive());
        break;
      }
      case 406: {
        h gson = new h();
        UserLoginResponse errorResponse = gson.b(
                response.h(2048).h(),
                UserLoginResponse.class);
        UserAuthDetails userAuthDetails = errorResponse.getUserAuthDetails();
        // Any returned auth details are saved before the opt-out check, so they persist even on
        // the early return.
        if (userAuthDetails != null) {
          UserDetailsRepository userDetailsRepository = ViewUtils.getUserDetailsRepository(localDB);
          userDetailsRepository.saveUserAuthDetails(userAuthDetails);
          w.a.a.a_4.c("details saved " + userAuthDetails);
        }

        if (d.b(request.b.b(), "/refresh", false, 2) && g_2.a(response.n.b("allowErrorRedirect"), "false")) {
          return response;
        }
        // Unlike 422, the state change and the event are both skipped on the refresh opt-out path.
        getSharedPref().setUserState("INCOMPLETE_PROFILE");
        u.a.a.c.b().f(new EmptyMarkerTwo());

        w.a.a.a_4.c("Response error 406");
        return response;
      }
      default:
        localDB.close();
        w.a.a.a_4.c("Error Interceptor");
        return response;
    }
    // you must return a response from the intercept method
    return response;
  }
}
