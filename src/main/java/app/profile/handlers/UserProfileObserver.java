/*
 * Renders a UserProfileActivity from each Resource that its profile LiveData emits. A status with
 * ordinal 1 closes the activity's dialog and logs the failure; error code 405 also shows an alert,
 * posts an IndexedTimestamp event and leaves the screen. Ordinals other than 0, 1, 4, 7 and 8 show
 * a generic alert. Ordinal 0 with data hides the shimmer placeholder and publishes the profile to
 * the view model. It then fills the name, title, about rows, friend relation, common-friends
 * label, profile photo and tile gallery. The observer writes shared activity state (relation,
 * lastPosition, the grid's span lookup) and view-model state (profileLiveData, imageSliderModels),
 * and it needs profileImageView to be set before a successful result arrives.
 */
package app.profile.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.models.IndexedTimestamp;

import java.util.ArrayList;

import io.realm.RealmList;

import me.evtelor.app.R;
import me.evtelor.app.customview.ProfileAboutTextView;
import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.Data;
import me.evtelor.app.data.network.model.Relation;
import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.UserProfile;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;
import me.evtelor.app.enum_.UserRelation;
import me.evtelor.app.utils.overscrollbounce.BounceScrollView;
import me.evtelor.app.utils.squareimage.SquareImageView;
import me.evtelor.app.views.gallery.ImageSliderModel;
import me.evtelor.app.views.profile.ProfilePhotoListAdapter;
import me.evtelor.app.views.profile.UserProfileActivity;

import app.data.prefs.SettingsPrefs;
import app.ui.helpers.ProfileUiUtils;
import app.ui.popup.AlertWindow;

public final class UserProfileObserver implements androidx.lifecycle.Observer {
    public final UserProfileActivity activity;

    public UserProfileObserver(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        UserProfileActivity this_run = activity;
        Resource resource = (Resource) it;

        UserProfileActivity.Companion companion = UserProfileActivity.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        // A null emission is ignored, and the screen keeps its current state.
        if (resource!=null){
            // ordinal 0 carries the loaded profile, ordinal 1 a failed request
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal == 1){



                    // The activity's dialog is dismissed before any error handling, so it does not
                    // stay open over the alert or while the screen closes.
                    this_run.dismissDialog();


                    int errorCode = resource.getErrorCode();
                    int errorCode1 = errorCode;
                    // For error code 405 the alert is anchored to the bounceScrollView. The event
                    // is posted on the default EventBus with the constant 2 and this profile's
                    // userId, and onBackPressed then closes the screen. The log line below still
                    // runs after that.
                    if (errorCode1 == 405) {
                        AlertWindow.show(this_run, ProfileUiUtils.getStringChecked(this_run, R.string.error_msg_1, "resources.getString(R.string.error_msg_1)"),
                                (BounceScrollView) this_run.findViewById(R.id.bounceScrollView), 0, 8);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedTimestamp(2, this_run.userId));
                        this_run.onBackPressed();
                    }

                    // Every ordinal-1 result is logged at debug level, whatever its error code;
                    // ProfileUiUtils builds the message from the resource and the two prefixes.
                    timber.log.Timber.Tree tree = timber.log.Timber.asTree();
                    tree.d(ProfileUiUtils.logAndFormatMessage(
                            tree
                            , ProfileUiUtils.formatErrorCode(resource, "Error ===> ")
                            , new Object[0]
                            , resource
                            , "failed "));

                } else if (ordinal != 4 && ordinal != 7 && ordinal != 8) {
                    // Ordinals 4, 7 and 8 reach this point but are left without any UI change;
                    // every other non-0, non-1 ordinal gets the same generic error alert as the
                    // 405 case, without leaving the screen.
                    AlertWindow.show(this_run, ProfileUiUtils.getStringChecked(this_run, R.string.error_msg_1, "resources.getString(R.string.error_msg_1)"),
                            (BounceScrollView) this_run.findViewById(R.id.bounceScrollView), 0, 8);
                }

            } else {
                String fullName;
                UserProfileDetails profile;
                String fullName2;
                UserProfileDetails profile2;

                // A success with null data changes nothing, so the shimmer stays visible until a
                // later emission carries a profile.
                if (resource.getData()!=null){
                    ((ShimmerFrameLayout)this_run.findViewById(R.id.profileShimmer)).setVisibility(View.GONE);
                    ((BounceScrollView)this_run.findViewById(R.id.bounceScrollView)).setVisibility(View.VISIBLE);

                    UserProfileViewModel viewModel = this_run.getViewModel();

                    UserProfile value = (UserProfile)resource.getData();
                    // setValue hands the profile to profileLiveData's observers right away; that
                    // is allowed here because LiveData observers are called on the main thread.
                    viewModel.profileLiveData.setValue(value);

                    UserProfile data1 = (UserProfile)resource.getData();

                    EvtelorAppBar appBar = (EvtelorAppBar)this_run.findViewById(R.id.userProfileAppBar);
                    appBar.refresh();
                    ((FloatingActionButton)this_run.findViewById(R.id.fab)).setVisibility(View.VISIBLE);



                    TextView name = (TextView)this_run.findViewById(R.id.profileName);
                    Data data2 = data1.getDetails();
                    // A missing details or profile object gives null, and TextView shows null as
                    // empty text, so the name field is cleared rather than left with old text.
                    if (data2!=null && (profile2 = data2.getProfile())!=null){
                        fullName2 = profile2.getFullName();
                    }else {fullName2=null;}
                    name.setText(fullName2);




                    Data data3 = data1.getDetails();
                    // The app bar title is set from the full name only when one exists; the
                    // username step further down runs later and replaces it.
                    if (data3!=null && (profile2 = data3.getProfile())!=null){
                        fullName = profile2.getFullName();
                        String it1 = fullName;
                        if (it1 != null) {

                            ((EvtelorAppBar)this_run.findViewById(R.id.userProfileAppBar)).setTitle(it1);

                        }
                    }


                    // Bio and each about row below follow the same two checks: a null value hides
                    // the row at once, and a non-null value is read again and shown only if its
                    // length is above zero. For example, a bio of "" gives false and hides both
                    // the bio text and the quote icon.
                    Data data4 = data1.getDetails();
                    if (data4!=null && (profile = data4.getProfile())!=null){
                        fullName = profile.getBio();
                    }else{fullName=null;}
                    String bio = fullName;
                    if (bio !=null){

                        Data data5 = data1.getDetails();
                        if (data5!=null && (profile = data5.getProfile())!=null){
                            fullName=profile.getBio();
                        }else{
                            fullName=null;
                        } Boolean aBoolean = null;
                        String bio1 = fullName;
                        if (bio1!=null){

                            boolean length = bio1.length() > 0;
                            aBoolean = length;
                        }

                        // aBoolean is null only when the second read of the bio returns null after
                        // the first did not; checkNotNull then throws NullPointerException and the
                        // rest of the rendering is skipped.
                        if(aBoolean == null){
                            kotlin.jvm.internal.Intrinsics.checkNotNull(aBoolean);
                        }
                        if (aBoolean){
                            // A non-empty bio is shown together with the quote image; both views
                            // are always shown or hidden as a pair.
                            TextView bioView = (TextView)this_run.findViewById(R.id.bio);
                            Data bioDetails = data1.getDetails();
                            String bio2 = bioDetails!=null && (profile = bioDetails.getProfile())!=null
                                    ? profile.getBio()
                                    : null;
                            bioView.setText(bio2);
                            ((TextView)this_run.findViewById(R.id.bio)).setVisibility(View.VISIBLE);
                            ((ImageView)this_run.findViewById(R.id.quote)).setVisibility(View.VISIBLE);
                        }else{
                            ((TextView)this_run.findViewById(R.id.bio)).setVisibility(View.GONE);
                            ((ImageView)this_run.findViewById(R.id.quote)).setVisibility(View.GONE);
                        }

                    }else{
                        ((TextView)this_run.findViewById(R.id.bio)).setVisibility(View.GONE);
                        ((ImageView)this_run.findViewById(R.id.quote)).setVisibility(View.GONE);
                    }


                    // Hometown fills bioLocationContainer; its absence or an empty value hides
                    // that row.
                    Data data6 = data1.getDetails();
                    if (data6!=null && (profile = data6.getProfile())!=null){
                        fullName=profile.getHometown();
                    }else{
                        fullName=null;
                    }

                    String hometown = fullName;
                    if (hometown !=null){

                        Data data7 = data1.getDetails();
                        if (data7!=null && (profile = data7.getProfile())!=null){
                            fullName=profile.getHometown();
                        }else {fullName=null;}
                        String hometown1 = fullName;
                        Boolean aBoolean = null;

                        if (hometown1!=null){

                            boolean length = hometown1.length() > 0;
                            aBoolean = length;
                        }
                        // The same null guard as for the bio: a null result here throws before the
                        // row is touched.
                        if(aBoolean == null){
                            kotlin.jvm.internal.Intrinsics.checkNotNull(aBoolean);
                        }
                        if (aBoolean){

                            ProfileAboutTextView view = (ProfileAboutTextView)this_run.findViewById(R.id.bioLocationContainer);
                            Data details = data1.getDetails();
                            String hometown2 = details!=null && (profile2 = details.getProfile())!=null
                                    ? profile2.getHometown()
                                    : null;
                            // bindProfileAbout receives the hometown twice, the container view,
                            // the activity and the container's id; its result is cast back to
                            // ProfileAboutTextView and then made visible.
                            ProfileAboutTextView location = (ProfileAboutTextView)
                                    ProfileUiUtils.bindProfileAbout(
                                            hometown2
                                            , view
                                            , hometown2
                                            , this_run
                                            , R.id.bioLocationContainer);

                            // 0 is View.VISIBLE; the rows below likewise use 0 for visible and 8
                            // for View.GONE.
                            location.setVisibility(0);


                        }else{
                            ((ProfileAboutTextView)this_run.findViewById(R.id.bioLocationContainer)).setVisibility(View.GONE);
                        }

                    }else{
                        ((ProfileAboutTextView)this_run.findViewById(R.id.bioLocationContainer)).setVisibility(View.GONE);
                    }


                    // University fills bioEducationContainer under the same null-then-empty rule.
                    Data data8 = data1.getDetails();
                    if (data8!=null && (profile = data8.getProfile())!=null){
                        fullName=profile.getUniversity();
                    }else{
                        fullName=null;
                    }
                    String university = fullName;
                    if (university!=null){

                        Data data9 = data1.getDetails();
                        if (data9!=null && (profile = data9.getProfile())!=null){
                            fullName=profile.getUniversity();
                        }else {fullName=null;}
                        String university1 = fullName;
                        Boolean aBoolean = null;

                        if (university1!=null){
                            aBoolean=university1.length() > 0;
                        }

                        if(aBoolean == null){
                            kotlin.jvm.internal.Intrinsics.checkNotNull(aBoolean);
                        }
                        if (aBoolean){
                            String str = null;
                            ProfileAboutTextView education = (ProfileAboutTextView)this_run.findViewById(R.id.bioEducationContainer);


                            // str is read again from the details; it stays null only if details or
                            // profile vanished between reads.
                            Data details = data1.getDetails();
                            if (details!=null && (profile2 = details.getProfile())!=null){
                                str=profile2.getUniversity();
                            }
                            ProfileAboutTextView education2 = (ProfileAboutTextView)
                                    ProfileUiUtils.bindProfileAbout(
                                            str
                                            , education
                                            , str
                                            , this_run
                                            , R.id.bioEducationContainer);
                            education2.setVisibility(0);
                        }else{
                            ((ProfileAboutTextView)this_run.findViewById(R.id.bioEducationContainer)).setVisibility(View.GONE);
                        }
                    }else{
                        ((ProfileAboutTextView)this_run.findViewById(R.id.bioEducationContainer)).setVisibility(View.GONE);
                    }



                    // Work fills bioWorksContainer under the same rule.
                    Data data10 = data1.getDetails();
                    if (data10!=null && (profile = data10.getProfile())!=null){
                        fullName=profile.getWork();
                    }else{
                        fullName=null;
                    }
                    String work = fullName;
                    if (work!=null){

                        Data data11 = data1.getDetails();
                        if (data11!=null && (profile = data11.getProfile())!=null){
                            fullName=profile.getWork();
                        }else {fullName=null;}
                        String work1 = fullName;
                        Boolean aBoolean = null;

                        if (work1!=null){
                            aBoolean=work1.length() > 0;
                        }
                        if(aBoolean == null){
                            kotlin.jvm.internal.Intrinsics.checkNotNull(aBoolean);
                        }
                        if (aBoolean){
                            String str = null;
                            ProfileAboutTextView bioWorksContainer = (ProfileAboutTextView)this_run.findViewById(R.id.bioWorksContainer);


                            Data details = data1.getDetails();
                            if (details!=null && (profile2 = details.getProfile())!=null){
                                str=profile2.getWork();
                            }
                            ProfileAboutTextView works = (ProfileAboutTextView)
                                    ProfileUiUtils.bindProfileAbout(
                                            str
                                            , bioWorksContainer
                                            ,str
                                            ,this_run
                                            ,R.id.bioWorksContainer);
                            works.setVisibility(0);
                        }else{
                            ((ProfileAboutTextView)this_run.findViewById(R.id.bioWorksContainer)).setVisibility(View.GONE);
                        }


                    }else{
                        ((ProfileAboutTextView)this_run.findViewById(R.id.bioWorksContainer)).setVisibility(View.GONE);
                    }





                    // Languages fill bioLanguagesContainer; the value is passed as a single
                    // string, not a list.
                    Data data12 = data1.getDetails();
                    if (data12!=null && (profile = data12.getProfile())!=null){
                        fullName=profile.getLanguages();
                    }else{
                        fullName=null;
                    }
                    String languages =fullName;
                    if (languages !=null){

                        Data data13 = data1.getDetails();
                        if (data13!=null && (profile = data13.getProfile())!=null){
                            fullName=profile.getLanguages();
                        }else {fullName=null;}
                        String languages1 = fullName;
                        Boolean aBoolean = null;

                        if (languages1!=null){
                            aBoolean=languages1.length() >0;
                        }

                        if(aBoolean == null){
                            kotlin.jvm.internal.Intrinsics.checkNotNull(aBoolean);
                        }
                        if (aBoolean){
                            String str = null;
                            ProfileAboutTextView bioLanguagesContainer = (ProfileAboutTextView)this_run.findViewById(R.id.bioLanguagesContainer);

                            Data details = data1.getDetails();
                            if (details!=null && (profile2 = details.getProfile())!=null){
                                str=profile2.getLanguages();
                            }
                            ProfileAboutTextView languages3= (ProfileAboutTextView)
                                    ProfileUiUtils.bindProfileAbout(
                                            str
                                            , bioLanguagesContainer
                                            ,str
                                            ,this_run
                                            ,R.id.bioLanguagesContainer);
                            languages3.setVisibility(0);
                        }else{
                            ((ProfileAboutTextView)this_run.findViewById(R.id.bioLanguagesContainer)).setVisibility(8);
                        }
                    }else{
                        ((ProfileAboutTextView)this_run.findViewById(R.id.bioLanguagesContainer)).setVisibility(View.GONE);
                    }





                    // The profile link fills bioLinkContainer under the same rule.
                    Data data14 = data1.getDetails();
                    if (data14!=null && (profile = data14.getProfile())!=null){
                        fullName=profile.getLink();
                    }else{
                        fullName=null;
                    }
                    String link = fullName;
                    if (link!=null){

                        Data data15 = data1.getDetails();
                        if (data15!=null && (profile = data15.getProfile())!=null){
                            fullName=profile.getLink();
                        }else {fullName=null;}
                        String link1 = fullName;
                        Boolean aBoolean = null;

                        if (link1!=null){
                            aBoolean=link1.length() > 0;
                        }

                        if(aBoolean == null){
                            kotlin.jvm.internal.Intrinsics.checkNotNull(aBoolean);
                        }
                        if (aBoolean){
                            String str=null;

                            ProfileAboutTextView bioLinkContainer = (ProfileAboutTextView)this_run.findViewById(R.id.bioLinkContainer);

                            Data details = data1.getDetails();
                            if (details!=null && (profile2 = details.getProfile())!=null){
                                str=profile2.getLink();
                            }
                            ProfileAboutTextView link_1 = (ProfileAboutTextView)
                                    ProfileUiUtils.bindProfileAbout(
                                            str
                                            , bioLinkContainer
                                            , str
                                            , this_run
                                            , R.id.bioLinkContainer);
                            link_1.setVisibility(0);
                        }else{
                            ((ProfileAboutTextView)this_run.findViewById(R.id.bioLinkContainer)).setVisibility(8);
                        }
                    }else{
                        ((ProfileAboutTextView)this_run.findViewById(R.id.bioLinkContainer)).setVisibility(8);
                    }



                    // The relationship value fills bioInterestContainer, not a container named
                    // after relationships.
                    Data data16 = data1.getDetails();
                    if (data16!=null && (profile = data16.getProfile())!=null){
                        fullName=profile.getRelationship();
                    }else{
                        fullName=null;
                    }
                    String relationship = fullName;
                    if (relationship!=null){

                        Data data17 = data1.getDetails();
                        if (data17==null || (profile=data17.getProfile())==null){
                            fullName=null;
                        }else{
                            fullName=profile.getRelationship();
                        }
                        String relationship1 = fullName;
                        // Here null and empty are folded into one flag instead of a Boolean, so
                        // this row has no null-guard throw: a second null read simply hides the
                        // row.
                        boolean isEmpty = relationship1 == null || relationship1.length() == 0;


                        if (!isEmpty){
                            String str=null;
                            ProfileAboutTextView bioInterestContainer= (ProfileAboutTextView)this_run.findViewById(R.id.bioInterestContainer);

                            Data details = data1.getDetails();
                            if (details==null || (profile2 = details.getProfile())==null){
                                str=null;
                            }else{
                                str=profile2.getRelationship();
                            }
                            ProfileAboutTextView interest = (ProfileAboutTextView)ProfileUiUtils.bindProfileAbout(
                                    str
                                    ,bioInterestContainer
                                    ,str
                                    ,this_run
                                    ,R.id.bioInterestContainer);

                            interest.setVisibility(0);
                        }else{
                            ((ProfileAboutTextView)this_run.findViewById(R.id.bioInterestContainer)).setVisibility(8);
                        }
                    }else{
                        ((ProfileAboutTextView)this_run.findViewById(R.id.bioInterestContainer)).setVisibility(8);
                    }


                    // Relation handling and the action button icon run only when profileType
                    // equals "view_type_1"; for any other type, relation and the button keep
                    // whatever they held before.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this_run.profileType,"view_type_1")) {
                        Data data18 = data1.getDetails();
                        Relation relation;
                        // Without details or a relation object the block is skipped, so the
                        // previous relation value stays.
                        if (data18!=null && (relation=data18.getRelation())!=null){
                            Integer status1 = relation.getStatus();
                            Long sources = relation.getSources();


                            // Status 4 is split by sources: when sources equals the viewed userId,
                            // the request is treated as received; when sources is null or differs,
                            // it is treated as sent. For example, with userId 42, sources 42 gives
                            // FRIEND_REQ_RECEIVED and sources 7 gives FRIEND_REQ_SEND.
                            if (status1!=null && status1 == 4) {
                                long userId = this_run.userId;
                                // sources is unboxed and compared by value with the primitive
                                // userId, so this is not a reference comparison of Long objects.
                                if (sources == null || sources != userId) {
                                    this_run.relation = UserRelation.FRIEND_REQ_SEND;
                                    FloatingActionButton actionButton = this_run.actionButton;
                                    if (actionButton!=null){
                                        // The withdraw icon goes on actionButton; if that field
                                        // was never assigned, the activity throws before relation
                                        // is used anywhere else.
                                        actionButton.setImageResource(R.drawable.ic_action_withdraw_req);
                                    }else{
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("actionButton");
                                        throw null;
                                    }
                                } else {

                                    SettingsPrefs prefs = this_run.getViewModel().sharedPref;
                                    // tooltip3Key defaults to true, so the "Accept friend request"
                                    // tooltip shows on the first received request only. Writing
                                    // false afterwards stops it from showing again; apply() saves
                                    // in the background, and the in-memory value is updated at
                                    // once.
                                    boolean showRequestReceivedToolTip = prefs.prefs.getBoolean(prefs.tooltip3Key, true);
                                    if (showRequestReceivedToolTip){
                                        this_run.showTooltip("Accept friend request");
                                        SettingsPrefs sharedPref = this_run.getViewModel().sharedPref;
                                        SharedPreferences.Editor editor = sharedPref.prefs.edit();
                                        editor.putBoolean(sharedPref.tooltip3Key,false);
                                        editor.apply();
                                    }

                                    // The relation is set after the tooltip call, so showTooltip
                                    // runs while relation still holds its earlier value.
                                    this_run.relation = UserRelation.FRIEND_REQ_RECEIVED;
                                    FloatingActionButton actionButton = this_run.actionButton;
                                    if (actionButton!=null){
                                        actionButton.setImageResource(R.drawable.ic_action_accept_friend_req);
                                    }else{
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("actionButton");
                                        throw null;
                                    }
                                }
                            } else if (status1!=null && status1 == 8) {

                                // Status 8 maps to ALREADY_FRIENDS, and setFriendActions
                                // configures the UI for that state without touching any tooltip
                                // preference.
                                this_run.relation = UserRelation.ALREADY_FRIENDS;
                                this_run.setFriendActions();

                            } else {


                                // Any other status, including null, counts as no relation; the
                                // send-request tooltip is shown once, guarded by tooltip4Key in
                                // the same way as tooltip3Key.
                                SettingsPrefs prefs = this_run.getViewModel().sharedPref;
                                boolean showAddFriendToolTip = prefs.prefs.getBoolean(prefs.tooltip4Key, true);

                                if (showAddFriendToolTip){
                                    this_run.showTooltip(
                                            this_run.getString(R.string.tap_to_send_friend_request));
                                    SettingsPrefs sharedPref = this_run.getViewModel().sharedPref;
                                    SharedPreferences.Editor editor = sharedPref.prefs.edit();
                                    editor.putBoolean(sharedPref.tooltip4Key,false);
                                    editor.apply();
                                }

                                this_run.relation = UserRelation.NONE;
                                this_run.setFriendRequestIcon();
                            }

                        }
                    }



                    Data data19 = data1.getDetails();
                    Number commonFriends        ;
                    if (data19!=null && (commonFriends=data19.getCommonFriends())!=null){
                        // lastPosition takes the common-friend count as an int; when the count is
                        // null, it keeps its previous value.
                        this_run.lastPosition = commonFriends.intValue();
                    }
                    Data details1 = data1.getDetails();
                    // The label is filled and shown only for a count above zero; a zero or null
                    // count leaves the label's text and visibility as they were.
                    if ((details1==null?null:details1.getCommonFriends())!=null) {
                        Data details2 = data1.getDetails();
                        Integer intValue1 = details2==null?null:details2.getCommonFriends();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(intValue1);


                        if (intValue1 >0) {
                            Data details3 = data1.getDetails();
                            Integer friendCount;
                            // The count chooses singular or plural: 1 gives "1 Common Friend", and
                            // 3 gives "3 Common Friends".
                            boolean areEqual = details3 != null && (friendCount = details3.getCommonFriends()) != null
                                    && friendCount == 1;

                            if (areEqual){

                                TextView commonFriends2 = (TextView)this_run.findViewById(R.id.common_friends);
                                StringBuilder builder = new StringBuilder();
                                Data details4 = data1.getDetails();
                                commonFriends2.setText(builder.append(details4 == null ? null : details4.getCommonFriends())
                                        .append(" Common Friend").toString());
                            }else{
                                TextView commonFriends2 = (TextView) this_run.findViewById(R.id.common_friends);
                                StringBuilder builder = new StringBuilder();
                                Data details4 = data1.getDetails();
                                commonFriends2.setText(builder.append(details4 == null ? null : details4.getCommonFriends())
                                        .append(" Common Friends").toString());
                            }

                            ((TextView) this_run.findViewById(R.id.common_friends)).setVisibility(View.VISIBLE);

                        }
                    }

                    Data data20 = data1.getDetails();
                    if (data20!=null && (profile = data20.getProfile())!=null){
                        fullName=profile.getUsername();
                    }else{
                        fullName=null;
                    }
                    // A non-null username replaces the full-name title set earlier, because this
                    // assignment comes last. For example, full name "Ann Lee" with username "ann"
                    // ends with the title "ann".
                    String username = fullName;
                    if (username != null) {

                        EvtelorAppBar appBar1 = (EvtelorAppBar)this_run.findViewById(R.id.userProfileAppBar);
                        appBar1.setTitle(username);

                    }
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this_run);
                    Data data21 = data1.getDetails();
                    UserProfilePhoto profilePhoto;
                    URL url;
                    String large;
                    // The large URL of the profile photo is used; a missing details, profile,
                    // photo or url object yields null, and that null is passed to Glide unchanged.
                    if (data21 != null && (profile = data21.getProfile()) != null
                            && (profilePhoto = profile.getProfilePhoto()) != null && (url = profilePhoto.getUrl()) != null) {
                        large = url.getLarge();
                    } else {
                        large = null;
                    }
                    com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(large);
                    // error() attaches a second request that Glide starts only if the primary load
                    // fails.
                    requestBuilder = requestBuilder.error(com.bumptech.glide.Glide.with(this_run).load(-1));
                    com.bumptech.glide.RequestBuilder requestOptions1 = (com.bumptech.glide.RequestBuilder)requestBuilder
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                    SquareImageView imageView = this_run.profileImageView;

                    // profileImageView must be assigned before success is delivered; otherwise the
                    // activity throws and the gallery, span lookup and success log are all
                    // skipped.
                    if (imageView !=null){
                        requestOptions1.into(imageView);

                        RecyclerView recyclerView = this_run.photoGallery;
                        if (recyclerView !=null){
                            // The grid layout manager is attached only when photoGallery exists,
                            // but the checkNotNull that follows throws if it is null, so the
                            // gallery is in practice required here.
                            recyclerView.setLayoutManager(this_run.gridLayoutManager);
                        }

                        RecyclerView recyclerView2 = this_run.photoGallery;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(recyclerView2);

                        // The adapter stays null when details or tiles are missing, and passing
                        // null to setAdapter leaves the gallery with no items.
                        ProfilePhotoListAdapter adapter = null;
                        Data data23 = data1.getDetails();
                        if (data23 != null) {
                            RealmList<UserProfilePhoto> tiles = data23.getTiles();
                            if (tiles!=null){
                                ArrayList<ImageSliderModel> list =
                                        new ArrayList<ImageSliderModel>() ;
                                // Only tiles with a URL object, a large URL and an id become
                                // models; the rest are dropped. For example, three tiles where the
                                // second has no URL give a list of two, so list positions can
                                // differ from tile positions.
                                for (UserProfilePhoto tile : tiles) {
                                    URL tileUrl = tile.getUrl();
                                    String tileLarge;
                                    Number id;
                                    ImageSliderModel imageSliderModel;
                                    if (tileUrl != null && (tileLarge = tileUrl.getLarge()) != null && (id = tile.getId()) != null) {
                                        int number = id.intValue();
                                        // The tile id is narrowed to int; the other constructor
                                        // arguments are fixed constants.
                                        imageSliderModel = new ImageSliderModel(tileLarge, number, 0, false, 12);
                                    } else {
                                        imageSliderModel = null;
                                    }

                                    if (imageSliderModel != null) {
                                        list.add(imageSliderModel);
                                    }
                                }

                                UserProfileViewModel used = this_run.getViewModel();
                                // The view model keeps the same list instance that the adapter
                                // receives, so both refer to one list.
                                used.imageSliderModels = list;

                                // The activity is passed as the context and again as the second
                                // callback argument.
                                adapter =
                                        new ProfilePhotoListAdapter(
                                                this_run
                                                , list
                                                , this_run);
                            }
                        }
                        recyclerView2.setAdapter(adapter);

                        // A new span lookup built from this profile replaces the previous one on
                        // each success; it is set after the adapter, and the grid uses it for the
                        // next layout.
                        this_run.gridLayoutManager.setSpanSizeLookup(new TileSpanSizeLookup(data1));

                        // The success log shows the view model's getProfile() result, after
                        // profileLiveData has already been updated above.
                        timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("user profile success ", this_run.getViewModel().getProfile()));



                    }else{
                        // Reached only when profileImageView is null; the throw ends rendering
                        // after the about rows and relation have already been updated.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("profileImageView");

                        throw null;
                    }

                }

            }

        }
    }
}
