/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), a crash-reporting
 * service that is not served here: only the members that the app calls. Messages go to the
 * device log instead of a report.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Goes to the device log at once. Crashlytics keeps it for the next crash report.
     */
    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}
