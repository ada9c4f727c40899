/*
 * Exposes the stored message-content string through a single accessor.
 */
package app.data.realm;

public interface MessageContentAccessor {

    String realmGet$messageContent();
}
