/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here
 * and whose model cannot run on a desktop JVM: only the members that the app calls.
 */
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient() {
        return new FaceDetector();
    }
}
