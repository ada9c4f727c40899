/*
 * Declares the app's HTTP API for Retrofit, with each method mapped to one endpoint. Relative
 * paths resolve against the base URL of the Retrofit instance, while @Url methods take a full
 * address instead. Methods returning LiveData<ApiResponse<...>> depend on a call adapter that
 * turns the call into observable LiveData. Methods returning Call are executed by the caller, as
 * refreshAuthentication does synchronously with authenticateWithRefreshToken. Some endpoints carry
 * a fixed url_intercept_option header, and list endpoints fix pageSize=20 in the path and take a
 * pageCursor query.
 */
package me.evtelor.app.data.network;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.evtelor.app.data.network.model.AccountSettings;
import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.data.network.model.BasicChatData;
import me.evtelor.app.data.network.model.BioRequest;
import me.evtelor.app.data.network.model.ChangePassword;
import me.evtelor.app.data.network.model.CountryCodeResponse;
import me.evtelor.app.data.network.model.Discovery;
import me.evtelor.app.data.network.model.DiscoveryRequest;
import me.evtelor.app.data.network.model.FeedbackRequest;
import me.evtelor.app.data.network.model.FriendsResponse;
import me.evtelor.app.data.network.model.GiphyModel;
import me.evtelor.app.data.network.model.Location;
import me.evtelor.app.data.network.model.MediaCallbackRequestData;
import me.evtelor.app.data.network.model.MediaResponse;
import me.evtelor.app.data.network.model.MediaURLRequestData;
import me.evtelor.app.data.network.model.MediaUrls;
import me.evtelor.app.data.network.model.NotificationListResponse;
import me.evtelor.app.data.network.model.NotificationPreference;
import me.evtelor.app.data.network.model.NotificationSeenModel;
import me.evtelor.app.data.network.model.PhotoTiles;
import me.evtelor.app.data.network.model.PhotoTilesResponse;
import me.evtelor.app.data.network.model.RelationshipStatusData;
import me.evtelor.app.data.network.model.ReportOptions;
import me.evtelor.app.data.network.model.User;
import me.evtelor.app.data.network.model.UserBasicDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;
import me.evtelor.app.data.network.model.UserProfile;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NetworkService {

    /**
     * There is no relative path: the whole address comes from url, which NetworkRepository has
     * already rewritten to the configured Giphy base.
     */
    @GET
    LiveData<ApiResponse<GiphyModel>> loadGiphyMedias(@Url String url);

    /**
     * The url_intercept_option header is a constant added to every request of this method. Its
     * value here is 1, the same as on logout, refresh, signup and the availability check.
     */
    @Headers({"url_intercept_option:1"})
    @POST("auth/v1/login")
    LiveData<ApiResponse<UserLoginResponse>> validateUserLoginCredentials(@retrofit2.http.Body User response);

    @Headers({"url_intercept_option:1"})
    @POST("auth/v1/logout")
    LiveData<ApiResponse<BaseResponse>> userLogOutRequest(@Header("Authorization") String authorization);

    /**
     * X-TOKEN carries the refresh token, and allowErrorRedirect is sent as the text true or false.
     * It returns Call so refreshAuthentication can execute it synchronously inside the
     * authenticator.
     */
    @Headers({"url_intercept_option:1"})
    @POST("auth/v1/refresh")
    Call<UserLoginResponse> authenticateWithRefreshToken(@Header("X-TOKEN") String refreshToken , @Header("allowErrorRedirect") boolean allowErrorRedirect);

    @Headers({"url_intercept_option:1"})
    @POST("auth/v1/signup")
    LiveData<ApiResponse<UserLoginResponse>> createNewUser(@retrofit2.http.Body UserBasicDetails response);

    @Headers({"url_intercept_option:1"})
    @GET("profile/v1/available/{entity}/{value}")
    LiveData<ApiResponse<BaseResponse>> availabilityCheck(@Path("entity") String entity, @Path("value") String value, @Query("iso") String iso);

    @GET("profile/v1/countryCodes")
    LiveData<ApiResponse<CountryCodeResponse>> getCountryCodeList();

    @POST("profile/v1/recover/{entity}/{value}")
    LiveData<ApiResponse<BaseResponse>> requestPasswordReset(@Path("entity") String entity, @Path("value") String entityValue, @Query("iso") String countryCode);

    /**
     * Retrofit URL-encodes path values, so a value containing slashes or spaces stays in one path
     * segment.
     */
    @PUT("profile/v1/dob/{t}")
    LiveData<ApiResponse<BaseResponse>> changeDateOfBirth(@Path("t") String dob);

    @PUT("profile/v1/fullName/{t}")
    LiveData<ApiResponse<BaseResponse>> changeFullName(@Path("t") String fullName);

    @PUT("profile/v1/username/{value}")
    LiveData<ApiResponse<BaseResponse>> updateUsername(@Path("value") String userName);

    @PUT("profile/v1/password")
    LiveData<ApiResponse<BaseResponse>> changePassword(@retrofit2.http.Body ChangePassword response);

    @POST("profile/v1/verify/{entity}/{value}")
    LiveData<ApiResponse<BaseResponse>> updateEntities(@Path("entity") String entity, @Path("value") String entityValue, @Query("iso") String countryCode);

    /**
     * Multipart upload to a full URL: src is a named text part. The file is a MultipartBody.Part,
     * which Retrofit requires to have no name in the annotation because it carries its own
     * headers.
     */
    @Multipart
    @POST
    LiveData<ApiResponse<MediaResponse>> uploadProfilePhoto(@Url String photoId, @Part("src") RequestBody src, @Part MultipartBody.Part file);

    /**
     * Each element of filePart is added as its own part after the tiles part.
     */
    @Multipart
    @POST
    LiveData<ApiResponse<PhotoTilesResponse>> uploadPhotoTiles(@Url String photoId, @Part("tiles") RequestBody src, @Part() ArrayList<MultipartBody.Part> filePart);

    @PUT("profile/v1/photos")
    LiveData<ApiResponse<BaseResponse>> updatePhotoTiles(@retrofit2.http.Body PhotoTiles photoTileDetails);

    /**
     * Returns Call, so the caller decides whether to run it synchronously or enqueue it.
     */
    @POST("media/v1/upload")
    Call<UserLoginResponse> sendMediaCallbackRequest(@retrofit2.http.Body MediaCallbackRequestData request);

    /**
     * The fixed ios=0 stays in the path, and token is appended as a second query parameter.
     */
    @PUT("notification/v1/register?ios=0")
    LiveData<ApiResponse<BaseResponse>> registerFCMClientToken(@Query("token") String clientToken);

    @GET("profile/v1/entities")
    LiveData<ApiResponse<AccountSettings>> getSettingsDetails();

    @PUT("profile/v1/prefrences")
    LiveData<ApiResponse<BaseResponse>> updateNotificationDetails(@retrofit2.http.Body NotificationPreference notificationPreference);

    @PUT("profile/v1/account")
    LiveData<ApiResponse<BaseResponse>> deActivateUserAccount();

    @DELETE("profile/v1/account")
    LiveData<ApiResponse<BaseResponse>> deleteUserAccount();

    /**
     * pageSize is fixed at 20, and a null pageCursor is left out of the URL.
     */
    @GET("network/v1/friends?pageSize=20")
    LiveData<ApiResponse<FriendsResponse>> getFriendsList(@Query("pageCursor") String pageCursor);

    @GET("network/v1/friends/blocked?pageSize=20")
    LiveData<ApiResponse<FriendsResponse>> getBlockedUsers(@Query("pageCursor") String pageCursor);

    @POST("network/v1/block/{userID}")
    LiveData<ApiResponse<BaseResponse>> blockUser(@Path("userID") long id);

    /**
     * Uses the same path as blockUser with report=1 fixed in it; reason is appended after it.
     */
    @POST("network/v1/block/{userID}?report=1")
    LiveData<ApiResponse<BaseResponse>> reportUser(@Path("userID") long id, @Query("reason") int reportReasonID);

    @DELETE("network/v1/block/{userID}")
    LiveData<ApiResponse<BaseResponse>> unBlockUserByID(@Path("userID") long id);

    @DELETE("network/v1/friend/{id}")
    LiveData<ApiResponse<BaseResponse>> unFriendUser(@Path("id") long friendID);

    @POST("network/v1/friend/request/{userID}")
    LiveData<ApiResponse<BaseResponse>> sendFriendRequest(@Path("userID") String id);

    @DELETE("network/v1/friend/request/{userID}")
    LiveData<ApiResponse<BaseResponse>> withdrawFriendRequest(@Path("userID") String id);

    @POST("network/v1/friend/{userID}")
    LiveData<ApiResponse<BaseResponse>> acceptFriendRequest(@Path("userID") long id);

    @HTTP(method = "DELETE", path = "notification/v1", hasBody = true)
    LiveData<ApiResponse<BaseResponse>> deleteNotification(@retrofit2.http.Body NotificationSeenModel notificationID);

    @PUT("notification/v1")
    LiveData<ApiResponse<BaseResponse>> seeNotification(@retrofit2.http.Body NotificationSeenModel notificationIdList);

    @GET("profile/v1/relationshipPreferences")
    LiveData<ApiResponse<RelationshipStatusData>> getRelationshipMaster();

    @GET("profile/v1/verified")
    LiveData<ApiResponse<AccountSettings>> getProfileVerification();

    @PUT("profile/v1/me")
    Call<BaseResponse> updateUserBioDetails(@retrofit2.http.Body BioRequest bioRequest);

    /**
     * Sends raw bytes to an absolute URL with value 2 for url_intercept_option. content-type comes
     * from the caller, and the x-amz-meta-src and x-amz-meta-uid headers travel with the body.
     * ResponseBody leaves the reply unparsed.
     */
    @Headers({"url_intercept_option:2"})
    @PUT
    Call<ResponseBody> uploadMedia(@Header("content-type") String contentType, @Header("x-amz-meta-src") String xAmzMetaSrc, @Header("x-amz-meta-uid") String xAmzMetaUid, @Url String url, @retrofit2.http.Body RequestBody requestBody);

    @GET("im/v1/thread/search/{query}?pageSize=20")
    LiveData<ApiResponse<FriendsResponse>> searchFriendsQuery(@Path("query") String query, @Query("pageCursor") String pageCursor);

    @GET("network/v1/friends/{userID}/common?pageSize=20")
    LiveData<ApiResponse<FriendsResponse>> getCommonFriends(@Path("userID") long userID, @Query("pageCursor") String pageCursor);

    @GET("notification/v1?pageSize=20")
    LiveData<ApiResponse<NotificationListResponse>> getNotificationList(@Query("pageCursor") String pageCursor);

    @GET("im/v1/thread/{targetUserID}")
    LiveData<ApiResponse<BasicChatData>> getThreadID(@Path("targetUserID") String targetUserID);

    @DELETE("im/v1/thread/{threadID}")
    LiveData<ApiResponse<BaseResponse>> deleteMessageThread(@Path("threadID") String threadID);

    @PUT("im/v1/mute/{threadID}")
    LiveData<ApiResponse<BaseResponse>> muteMessageThread(@Path("threadID") String threadID);

    @DELETE("im/v1/mute/{threadID}")
    LiveData<ApiResponse<BaseResponse>> unMuteMessageThread(@Path("threadID") String threadID);

    /**
     * Its path network/v1/profile/{userUID} is the one refreshAuthentication still retries on a
     * 406 when userUID is the signed-in user.
     */
    @GET("network/v1/profile/{userUID}")
    LiveData<ApiResponse<UserProfile>> getUserProfileDetails(@Path("userUID") String userUID, @Query(value = "fromDiscovery") int fromDiscovery);

    @GET("profile/v1/reportOptions")
    LiveData<ApiResponse<ReportOptions>> getReportOptions();

    @POST("notification/v1/react/{photoTileID}")
    LiveData<ApiResponse<BaseResponse>> reactPhotoTiles(@Path("photoTileID") String photoTileID);

    @POST("profile/v1/feedback")
    LiveData<ApiResponse<BaseResponse>> sendFeedback(@retrofit2.http.Body FeedbackRequest feedbackRequest);

    @POST("discovery/v1/init")
    LiveData<ApiResponse<Discovery>> discoveryInitRequest (@retrofit2.http.Body Location location) ;

    @POST("discovery/v1/refresh")
    LiveData<ApiResponse<Discovery>> discoveryRefreshRequest (@retrofit2.http.Body DiscoveryRequest discoveryRequest) ;

    @POST("discovery/v1/fallback")
    LiveData<ApiResponse<Discovery>> discoveryFallbackRequest (@retrofit2.http.Body DiscoveryRequest discoveryRequest) ;

    @HTTP(method = "POST", path = "media/v1/urls", hasBody = true)
    Call<MediaUrls> getMediaURLSForUpload (@retrofit2.http.Body MediaURLRequestData mediaURLRequestData);
}
