/*
 * Bundles a CropSize and a RectF crop rectangle into a Parcelable so both can be written to and
 * restored from a Parcel. writeToParcel writes size first and crop second. The Parcel constructor
 * reads them back in that same order, and CREATOR sends unmarshalling to that constructor.
 */
package app.ui.crop;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CropConfig implements Parcelable {
    /**
     * Parcelable unmarshalling finds the creator through this static field named CREATOR.
     */
    public static final CropConfigCreator CREATOR = new CropConfigCreator(null);
    public RectF crop;
    public CropSize size;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Bit 1 of i replaces cropSize with an all-zero CropSize, and bit 2 replaces rectF with an
     * empty RectF. For example, i = 3 ignores both arguments and i = 0 keeps both.
     */
    public CropConfig(CropSize cropSize, RectF rectF, int i) {
        cropSize = (i & 1) != 0 ? new CropSize(0.0f, 0.0f, 3) : cropSize;
        rectF = (i & 2) != 0 ? new RectF() : rectF;
        Intrinsics.checkNotNullParameter(cropSize, "size");
        Intrinsics.checkNotNullParameter(rectF, "crop");
        this.size = cropSize;
        this.crop = rectF;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order must match the read order in the Parcel constructor, or the size and
        // the crop come back swapped or fail the cast.
        parcel.writeParcelable(this.size, i);
        parcel.writeParcelable(this.crop, i);
    }

    public CropConfig(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Parcelable parcelable = parcel.readParcelable(CropSize.class.getClassLoader());
        // If the parcel yields null instead of a CropSize, this throws before any field is set.
        Intrinsics.checkNotNull(parcelable);
        CropSize cropSize = (CropSize) parcelable;
        Parcelable parcelable2 = parcel.readParcelable(RectF.class.getClassLoader());
        Intrinsics.checkNotNull(parcelable2);
        RectF rectF = (RectF) parcelable2;
        Intrinsics.checkNotNullParameter(cropSize, "size");
        Intrinsics.checkNotNullParameter(rectF, "crop");
        this.size = cropSize;
        this.crop = rectF;
    }

    public static final class CropConfigCreator implements Parcelable.Creator {
        public CropConfigCreator(DefaultConstructorMarker marker) {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CropConfig(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new CropConfig[i];
        }
    }
}
