/*
 * An image entry of a gallery slider, identified by URL and id, with a mutable liked flag and a
 * timer flag. The five-argument constructor applies defaults selected by a bitmask, and the
 * two-argument form always sets both defaults. equals, hashCode and toString cover all four
 * fields, so changing isLiked changes equality and the hash.
 */
package me.evtelor.app.views.gallery;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;


public final class ImageSliderModel implements Serializable {
    private final int id;
    private final String imageURL;
    private int isLiked;
    private boolean timerStarted;

    /** The form Kotlin callers use: not liked, no timer. */
    public ImageSliderModel(String imageURL, int id) {
        // 12 is 4 + 8, so both default bits are set, and the 0 and false passed here are
        // overwritten with the same defaults.
        this(imageURL, id, 0, false, 12);
    }

    // Bits 4 and 8 of defaults reset isLiked and timerStarted to their default values.
    public ImageSliderModel(String imageURL, int id, int isLiked, boolean timerStarted, int defaults) {
        Intrinsics.checkNotNullParameter(imageURL, "imageURL");
        // For example, defaults 4 with isLiked 1 stores 0, while defaults 0 keeps 1.
        if ((defaults & 4) != 0) {
            isLiked = 0;
        }
        if ((defaults & 8) != 0) {
            timerStarted = false;
        }
        this.imageURL = imageURL;
        this.id = id;
        this.isLiked = isLiked;
        this.timerStarted = timerStarted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSliderModel)) {
            return false;
        }
        ImageSliderModel imageSliderModel = (ImageSliderModel) obj;
        if (!Intrinsics.areEqual(this.imageURL, imageSliderModel.imageURL)) {
            return false;
        }
        if (this.id != imageSliderModel.id) {
            return false;
        }
        // isLiked is mutable yet takes part in equality, so two models for the same image differ
        // once only one is liked.
        if (this.isLiked != imageSliderModel.isLiked) {
            return false;
        }
        return this.timerStarted == imageSliderModel.timerStarted;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageURL() {
        return this.imageURL;
    }

    public final int getIsLiked() {
        return this.isLiked;
    }

    @Override
    public int hashCode() {
        // This folds the fields in order with a multiplier of 31: ((url*31 + id)*31 + isLiked)*31
        // + timer. After setIsLiked, a model stored in a hashed collection has to be reinserted.
        int hashCode = this.imageURL.hashCode() * 31;
        int hashCode2 = Integer.hashCode(this.id);
        hashCode = (hashCode + hashCode2) * 31;
        hashCode2 = Integer.hashCode(this.isLiked);
        hashCode = (hashCode + hashCode2) * 31;
        return hashCode + (this.timerStarted ? 1 : 0);
    }

    public final void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ImageSliderModel(imageURL=");
        stringBuilder.append(this.imageURL);
        stringBuilder.append(", id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", isLiked=");
        stringBuilder.append(this.isLiked);
        stringBuilder.append(", timerStarted=");
        stringBuilder.append(this.timerStarted);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
