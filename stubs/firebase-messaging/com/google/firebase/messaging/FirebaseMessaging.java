/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no
 * registry here serves and whose push service cannot be reached: only the token the app registers.
 * The token is made once per process; no message is ever delivered.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Hands out this installation's push token. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /**
     * A new random token is made in each process. Firebase Cloud Messaging keeps one token across
     * app launches.
     */
    private final String token = "standin-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
