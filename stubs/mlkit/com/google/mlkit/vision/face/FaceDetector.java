/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here
 * and whose model cannot run on a desktop JVM: only the members that the app calls.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/**
 * No model: the "face" is the region of skin-toned pixels (a plain colour rule), reported as one
 * face with its bounding box when it holds at least 1% of the image, else no face.
 */
public final class FaceDetector {
    /**
     * The result task is already complete, while ML Kit detects asynchronously. At most one face
     * is ever reported.
     */
    public Task<List<Face>> process(InputImage image) {
        Bitmap bitmap = image.bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int step = Math.max(1, Math.min(w, h) / 100);
        int left = w, top = h, right = -1, bottom = -1, count = 0, samples = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                samples++;
                int p = bitmap.getPixel(x, y);
                int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15) {
                    count++;
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        List<Face> faces = new ArrayList<>();
        if (count * 100 >= samples) faces.add(new Face(new Rect(left, top, right + 1, bottom + 1)));
        return Tasks.forResult(faces);
    }
}
