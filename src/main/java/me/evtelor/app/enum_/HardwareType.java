/*
 * Two device platforms, Android and iOS, carrying no extra data.
 */
package me.evtelor.app.enum_;

public enum HardwareType {
    ANDROID,
    IOS
    ;

    HardwareType() {
    }
}
