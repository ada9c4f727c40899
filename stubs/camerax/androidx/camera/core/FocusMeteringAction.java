/*
 * Stand-in for CameraX (androidx.camera), which is not served here: only the members that the app
 * calls. There is no camera device: a bound camera "sees" a generated scene the size of the
 * preview view it is attached to, and captures write real files of that scene.
 */
package androidx.camera.core;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    final MeteringPoint point;

    FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    public static final class Builder {
        private final MeteringPoint point;

        /**
         * Unlike CameraX, this stub ignores the metering mode, and disableAutoCancel does nothing.
         */
        public Builder(MeteringPoint point, int meteringMode) {
            this.point = point;
        }

        public Builder disableAutoCancel() {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point);
        }
    }
}
