/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here
 * and whose model cannot run on a desktop JVM: only the members that the app calls.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public final class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
