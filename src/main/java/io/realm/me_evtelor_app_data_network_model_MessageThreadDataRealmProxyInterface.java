/*
 * Nine read accessors for a message thread. muted and frozen are boxed Booleans that may be null,
 * unlike the primitive unread and typing flags. The typing time is a primitive long, and target
 * and message are linked objects.
 */
package io.realm;

import me.evtelor.app.data.network.model.MessageFragments;
import me.evtelor.app.data.network.model.UserProfileDetails;

/**
 * The MessageThreadData column getters that the model implements, under Realm's generated name.
 */
public interface me_evtelor_app_data_network_model_MessageThreadDataRealmProxyInterface {
    int realmGet$threadID();
    String realmGet$lastActivityAt();
    boolean realmGet$isUnreadThread();
    Boolean realmGet$muted();
    Boolean realmGet$frozen();
    boolean realmGet$typingIndicatorStatus();
    long realmGet$typingIndicatorTime();
    UserProfileDetails realmGet$target();
    MessageFragments realmGet$message();
}
