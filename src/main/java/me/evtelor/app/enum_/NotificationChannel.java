/*
 * Six notification channels, each pairing a human-readable display name with a lowercase string
 * id; both are fixed at declaration and read only through the two getters.
 */
package me.evtelor.app.enum_;

public enum NotificationChannel {

    CHANNEL_1("Friend Request", "friend_request"),
    CHANNEL_2("View", "profile_view"),
    CHANNEL_3("Photo Tile Like", "likes"),
    CHANNEL_4("New Message", "messages"),
    CHANNEL_5("Background Visibility", "visibility"),
    CHANNEL_6("Others", "others");

    private final String channelName;
    private final String id;

    NotificationChannel(String channelName, String id) {

        this.channelName = channelName;
        this.id = id;

    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getId() {
        return id;
    }
}
