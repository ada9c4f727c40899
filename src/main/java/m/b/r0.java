/*
 * Read accessors for the seven ChatThreadData columns that q0 implements.
 */
package m.b;

public interface r0 {

    String realmGet$version();
    String realmGet$timestamp();
    int realmGet$messageID();
    int realmGet$sourceID();
    Long realmGet$targetID();
    int realmGet$messageSubType();
    int realmGet$messageReactionID();
}
