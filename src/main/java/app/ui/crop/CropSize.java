package app.ui.crop;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CropSize implements Parcelable {
    public static final CropSizeCreator CREATOR = new CropSizeCreator(null);
    public float height;
    public float width;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public CropSize(float f, float f2) {
        this.width = f;
        this.height = f2;
    }

    /**
     * Bit 1 of i zeroes the width and bit 2 zeroes the height. For example, (5f, 7f, 1) gives
     * width 0 and height 7, and i = 3 gives (0, 0) whatever is passed.
     */
    public CropSize(float f, float f2, int i) {
        this((i & 1) != 0 ? 0.0f : f, (i & 2) != 0 ? 0.0f : f2);
    }

    public CropSize() {
        this(0.0f, 0.0f, 3);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeFloat(this.width);
        parcel.writeFloat(this.height);
    }

    public static final class CropSizeCreator implements Parcelable.Creator {
        public CropSizeCreator(DefaultConstructorMarker marker) {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first float read becomes the width,
            // matching writeToParcel.
            return new CropSize(parcel.readFloat(), parcel.readFloat());
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new CropSize[i];
        }
    }
}
