/*
 * Declares read accessors for the nine stored chat message fields, which ChatMessageDataRealmProxy
 * implements by reading its row.
 */
package app.data.realm;

public interface ChatMessageDataRealmInterface {
    public String realmGet$version();
    public String realmGet$timestamp();
    public int realmGet$messageID();
    public long realmGet$sourceID();
    public Long realmGet$targetID();
    public int realmGet$messageSubType();
    public int realmGet$messageReactionID();
    public String realmGet$messageContent();
    public String realmGet$digest();
}
