/*
 * Three states: idle, or scrolling with or without a timestamp.
 */
package me.evtelor.app.views.chat.individualthread;

public enum State {
    IDLE,
    SCROLL_WITHOUT_TIMESTAMP,
    SCROLL_WITH_TIMESTAMP;
}
