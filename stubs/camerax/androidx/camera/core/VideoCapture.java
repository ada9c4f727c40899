/*
 * Stand-in for CameraX (androidx.camera), which is not served here: only the members that the app
 * calls. There is no camera device: a bound camera "sees" a generated scene the size of the
 * preview view it is attached to, and captures write real files of that scene.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.BitSet;
import java.util.concurrent.Executor;

/**
 * Records the camera's frames while recording into an MP4 file: one H.263 video track (CIF), each
 * frame an intra picture whose 8x8 blocks carry their mean colour alone (DC coefficients only).
 */
public final class VideoCapture extends UseCase {
    private OutputFileOptions recording;
    private Executor executor;
    private OnVideoSavedCallback callback;
    private long startedAt;

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /**
     * Unlike CameraX, no frames are taken while recording: only the start time is kept. A second
     * call while recording replaces the first instead of reporting an error.
     */
    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        if (camera == null) {
            executor.execute(() -> callback.onError(5, "Not bound to a Camera", null));
            return;
        }
        recording = options;
        this.executor = executor;
        this.callback = callback;
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Writes one frame per started second of recording (at least one), lasting the recording, and reports the file. */
    public void stopRecording() {
        OutputFileOptions options = recording;
        if (options == null) return;
        recording = null;
        long millis = Math.max(1, SystemClock.elapsedRealtime() - startedAt);
        int frames = (int) ((millis + 999) / 1000), delta = (int) (millis / frames), duration = delta * frames;
        OnVideoSavedCallback callback = this.callback;
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            ByteArrayOutputStream samples = new ByteArrayOutputStream();
            int[] sizes = new int[frames];
            for (int i = 0; i < frames; i++) {
                byte[] picture = picture(camera.frame(), i);
                sizes[i] = picture.length;
                samples.write(picture);
            }
            byte[] ftyp = box("ftyp", "isom".getBytes(), 0, "isom".getBytes(), "3gp4".getBytes());
            byte[] mdat = box("mdat", samples.toByteArray());
            int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}, scene = camera.frameSize();
            // The pixels' aspect ratio (pasp) gives the picture back the scene's shape.
            byte[] entry = box("s263", 0, 1, 0, new byte[12], (short) WIDTH, (short) HEIGHT, 0x480000, 0x480000, 0,
                    (short) 1, new byte[32], (short) 24, (short) -1, box("d263", 0, (byte) 0, (byte) 10, (byte) 0),
                    box("pasp", scene[0] * HEIGHT, scene[1] * WIDTH));
            byte[] stbl = box("stbl", box("stsd", 0, 1, entry), box("stts", 0, 1, frames, delta),
                    box("stsc", 0, 1, 1, frames, 1), box("stsz", 0, 0, frames, sizes), box("stco", 0, 1, ftyp.length + 8));
            byte[] minf = box("minf", box("vmhd", 1, 0, 0), box("dinf", box("dref", 0, 1, box("url ", 1))), stbl);
            byte[] mdia = box("mdia", box("mdhd", 0, 0, 0, 1000, duration, 0x55c40000), box("hdlr", 0, 0, "vide".getBytes(), new byte[13]), minf);
            byte[] trak = box("trak", box("tkhd", 7, 0, 0, 1, 0, duration, new byte[16], matrix, WIDTH << 16, HEIGHT << 16), mdia);
            out.write(ftyp);
            out.write(mdat);
            out.write(box("moov", box("mvhd", 0, 0, 0, 1000, duration, 0x10000, (short) 0x100, new byte[10], matrix, new byte[24], 2), trak));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(1, "Cannot write the video file", e));
            return;
        }
        OutputFileResults results = new OutputFileResults(Uri.fromFile(options.file));
        executor.execute(() -> callback.onVideoSaved(results));
    }

    private static final int WIDTH = 352, HEIGHT = 288;
    /** Y, Cb and Cr of a colour as weights of red, green and blue (of 256) and an offset, as BT.601 gives them. */
    private static final float[][] YCC = {{65.738f, 129.057f, 25.064f, 16}, {-37.945f, -74.494f, 112.439f, 128}, {112.439f, -94.154f, -18.285f, 128}};

    /** An MP4 box: its size and type, then the fields (an int as 4 bytes, a short as 2, a byte as 1, arrays as they are). */
    private static byte[] box(String type, Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        out.writeBytes(type);
        for (Object field : fields) {
            if (field instanceof Integer) out.writeInt((Integer) field);
            else if (field instanceof Short) out.writeShort((Short) field);
            else if (field instanceof Byte) out.writeByte((Byte) field);
            else if (field instanceof int[]) for (int value : (int[]) field) out.writeInt(value);
            else out.write((byte[]) field);
        }
        byte[] box = bytes.toByteArray();
        box[0] = (byte) (box.length >>> 24);
        box[1] = (byte) (box.length >>> 16);
        box[2] = (byte) (box.length >>> 8);
        box[3] = (byte) box.length;
        return box;
    }

    /** One H.263 intra picture of the frame scaled to CIF: each macroblock INTRA with no coefficients past the DC. */
    private static byte[] picture(Bitmap frame, int number) {
        int[] argb = new int[WIDTH * HEIGHT];
        Bitmap.createScaledBitmap(frame, WIDTH, HEIGHT, true).getPixels(argb, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        BitSet bits = new BitSet();
        // Picture start code, temporal reference, PTYPE (CIF, INTRA), PQUANT 1, no CPM and no PEI.
        int at = put(bits, put(bits, put(bits, 0, 0x20, 22), number, 8), 0b1000001100000_00001_0_0, 20);
        for (int y = 0; y < HEIGHT; y += 16) {
            for (int x = 0; x < WIDTH; x += 16) {
                at = put(bits, at, 0b1_0011, 5); // MCBPC: INTRA, no chroma coefficients; CBPY: no luma ones
                for (int block = 0; block < 4; block++) at = put(bits, at, dc(argb, x + (block & 1) * 8, y + (block & 2) * 4, 8, 0), 8);
                for (int part = 1; part < 3; part++) at = put(bits, at, dc(argb, x, y, 16, part), 8);
            }
        }
        return Arrays.copyOf(bits.toByteArray(), (at + 7) / 8);
    }

    /** Writes the count lowest bits of value from bit position at on, the first bit of a byte its highest. */
    private static int put(BitSet bits, int at, int value, int count) {
        for (int i = count - 1; i >= 0; i--, at++) bits.set(at ^ 7, (value >> i & 1) == 1);
        return at;
    }

    /** The mean Y, Cb or Cr (part 0, 1, 2) of a square of pixels as an H.263 INTRADC code (level 128 is 255). */
    private static int dc(int[] argb, int x0, int y0, int size, int part) {
        float sum = 0;
        for (int y = y0; y < y0 + size; y++) {
            for (int x = x0; x < x0 + size; x++) {
                int pixel = argb[y * WIDTH + x];
                float[] w = YCC[part];
                sum += w[3] + (w[0] * (pixel >> 16 & 0xff) + w[1] * (pixel >> 8 & 0xff) + w[2] * (pixel & 0xff)) / 256;
            }
        }
        int level = Math.max(1, Math.min(254, Math.round(sum / (size * size))));
        return level == 128 ? 255 : level;
    }

    public static final class Builder {
        private final VideoCapture capture = new VideoCapture();

        public Builder setTargetRotation(int rotation) {
            capture.targetRotation = rotation;
            return this;
        }

        public VideoCapture build() {
            return capture;
        }
    }
}
