/*
 * Backs the chat screen. It opens a Realm instance in the constructor, hands it to
 * MessageThreadRepository and closes it in onCleared, and queryChatMessages reads through that
 * same instance. Giphy results follow filterText: GiphyLoadFunction turns each new value into the
 * source behind giphyResults. selectMessage stores a thread digest and broadcasts a TimedIndex on
 * the default EventBus, and md5Hex hex-encodes an MD5 digest of a string.
 */
package app.chat.adapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.random.XorWowRandom;
import kotlin.text.Charsets;

import app.data.prefs.SettingsPrefs;
import app.data.repository.MessageThreadRepository;
import app.models.TimedIndex;

import me.evtelor.app.data.network.NetworkRepository;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.ChatMessageData;
import me.evtelor.app.data.network.model.GiphyModel;
import me.evtelor.app.views.chat.individualthread.HexFormatterKt;

public final class ChatViewModel extends ViewModel {
    public final SettingsPrefs sharedPreferences;
    public final MessageThreadRepository messageThreadRepository;
    public final NetworkRepository networkRepository;
    public final Random random;
    public final Realm realm;
    /**
     * Thread digest stored by the last selectMessage call; null until the first one.
     */
    public String lastSelectedText;
    public MutableLiveData<String> filterText = new MutableLiveData<>();
    public MutableLiveData<Boolean> isTyping = new MutableLiveData<>(Boolean.FALSE);
    public MutableLiveData<Long> lastTimestamp = new MutableLiveData<>(0L);

    public LiveData<Resource<GiphyModel>> giphyResults;

    public ChatViewModel(NetworkRepository networkRepository, SettingsPrefs sharedPreferences,
                         MessageThreadRepository messageThreadRepository) {
        Intrinsics.checkNotNullParameter(networkRepository, "networkRepository");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(messageThreadRepository,
                "messageThreadRepository");
        this.networkRepository = networkRepository;
        this.sharedPreferences = sharedPreferences;
        this.messageThreadRepository = messageThreadRepository;
        this.random = new XorWowRandom(1000000, 0);
        MutableLiveData filterTextAll = this.filterText;
        GiphyLoadFunction function = new GiphyLoadFunction(
                this);
        // switchMap follows the LiveData that GiphyLoadFunction returns for the latest filterText
        // value and drops the previous one; filterText starts with no value, so nothing loads
        // until it is set.
        final LiveData localSwitchMap = androidx.lifecycle.Transformations.switchMap(filterTextAll, function);
        Intrinsics.checkNotNullExpressionValue(localSwitchMap,
                "switchMap(filterTextAll)\u2026)\n            }\n        }");
        this.giphyResults = localSwitchMap;
        // The switchMap result holds no value before it is observed, so this logs null.
        Resource<GiphyModel> resource = giphyResults.getValue();
        timber.log.Timber.d(Intrinsics.stringPlus("giphy ", resource));
        Realm realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
        this.realm = realm;
        // RealmResults from queryChatMessages come from this instance and can't be read after
        // onCleared closes it.
        messageThreadRepository.setDatabase(realm);
    }

    @Override
    protected void onCleared() {
        this.realm.close();
    }

    public final void selectMessage(int id) {
        String hex = this.messageThreadRepository.getThreadDigest(id);
        long latestId = this.messageThreadRepository.getLatestId();
        this.lastSelectedText = hex;
        // lastSelectedText is already updated by the time subscribers receive the id and the
        // latest id.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TimedIndex(id, latestId));
    }

    public final RealmResults<ChatMessageData> queryChatMessages(long userID) {
        RealmResults<ChatMessageData> realmResults;
        Realm realm2 = this.messageThreadRepository.database;
        // With no database set on the repository the caller gets null, not an empty result.
        if (realm2 == null) {
            realmResults = null;
        } else {
            RealmQuery realmQuery = realm2.where(
                    ChatMessageData.class);
            // The group matches messages where userID is either the target or the source, sorted
            // oldest first by timestamp.
            realmQuery.beginGroup();
            realmQuery.equalTo("targetID", userID);
            realmQuery.or();
            realmQuery.equalTo("sourceID", userID);
            realmQuery.endGroup();
            realmQuery.sort("timestamp", Sort.ASCENDING);
            realmResults = realmQuery.findAll();
        }
        return realmResults;
    }

    public final String md5Hex(String value) {
        try {
            byte[] bytes = value.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            // MD5 gives 16 bytes, and each is appended in order through toHex2Digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "bytes");
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(HexFormatterKt.toHex2Digits(b));
            }
            String hex = builder.toString();
            Intrinsics.checkNotNullExpressionValue(hex, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return hex;
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is not expected; the checked exception
            // is rethrown unchecked so md5Hex needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked and the exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
