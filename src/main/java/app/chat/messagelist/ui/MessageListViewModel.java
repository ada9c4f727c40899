/*
 * View model holding the chat repository and settings for the message list. On creation it opens
 * the default Realm and hands the same instance to the repository, so repository queries run on
 * the realm this view model owns.
 */
package app.chat.messagelist.ui;

import io.realm.Realm;
import app.data.repository.ChatViewModel;
import app.data.prefs.SettingsPrefs;

import androidx.lifecycle.ViewModel;


import kotlin.jvm.internal.Intrinsics;

public final class MessageListViewModel extends ViewModel {
    public final ChatViewModel repository;
    public final SettingsPrefs sharedPref;
    /**
     * After `onCleared` closes this realm, the repository's database is closed too, since both
     * hold the same instance.
     */
    public final Realm realm;
    public MessageListViewModel(ChatViewModel messageThreadRepository, SettingsPrefs sharedPref) {
        super();
        Intrinsics.checkNotNullParameter(messageThreadRepository, "messageThreadRepository");
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        repository = messageThreadRepository;
        this.sharedPref = sharedPref;
        final Realm defaultRealm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(defaultRealm, "getDefaultInstance()");
        this.realm = defaultRealm;
        // Any code reading `repository.database`, such as the typing-expiry task, gets this realm.
        messageThreadRepository.setDatabase(defaultRealm);
    }
    // Closes the realm opened by this view model
    @Override
    public void onCleared() {
        realm.close();
    }
}
