/*
 * A serializable value holding one media item: local, resized and remote locations, MIME type,
 * size, duration, orientation, modification time, and selection, corruption and source flags. The
 * short constructors all delegate to the full constructor, passing a bit mask that chooses which
 * arguments are replaced by defaults. equals and hashCode cover the same thirteen fields, so two
 * items match only when every field matches, including the mutable selection flag. The setters
 * change fields that hashCode reads, so mutating an item changes its hash.
 */
package me.evtelor.app.data.local;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaDetails implements Serializable {
    private int duration;
    private int height;
    private boolean isFileCorrupted;
    private boolean isSelected;
    private String localImageURI;
    private String mimeType;
    private String modifiedAt;
    private int orientation;
    private Integer remoteImageID;
    private String remoteImageURL;
    private String resizedLocalURI;
    private String sourceType;
    private int width;

    /**
     * Mask 8191 sets bits 1 through 4096, so all thirteen fields take defaults: nulls, zeros,
     * false, "" for mimeType and modifiedAt, and "chosen" for sourceType.
     */
    public MediaDetails() {
        this(null, false, null, 0, 0, 0, 0, null, false, null, null, null, null, 8191);
    }

    /**
     * 8190 is 8191 with bit 1 cleared, so only localImageURI is taken from the argument.
     */
    public MediaDetails(String localImageURI) {
        this(localImageURI, false, null, 0, 0, 0, 0, null, false, null, null, null, null, 8190);
    }

    /**
     * 7936 is 256+512+1024+2048+4096, so the eight given values are kept and the last five fields
     * take defaults.
     */
    public MediaDetails(String localImageURI, boolean isSelected, String mimeType, int width, int height, int duration, int orientation, String modifiedAt) {
        this(localImageURI, isSelected, mimeType, width, height, duration, orientation, modifiedAt, false, null, null, null, null, 7936);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaDetails)) {
            return false;
        }
        MediaDetails mediaDetails = (MediaDetails) obj;
        // Intrinsics.areEqual tolerates null on either side and compares remoteImageID by value,
        // not by identity.
        if (!Intrinsics.areEqual(this.localImageURI, mediaDetails.localImageURI) || this.isSelected != mediaDetails.isSelected || !Intrinsics.areEqual(this.mimeType, mediaDetails.mimeType) || this.width != mediaDetails.width || this.height != mediaDetails.height || this.duration != mediaDetails.duration || this.orientation != mediaDetails.orientation || !Intrinsics.areEqual(this.modifiedAt, mediaDetails.modifiedAt) || this.isFileCorrupted != mediaDetails.isFileCorrupted || !Intrinsics.areEqual(this.sourceType, mediaDetails.sourceType) || !Intrinsics.areEqual(this.remoteImageURL, mediaDetails.remoteImageURL) || !Intrinsics.areEqual(this.remoteImageID, mediaDetails.remoteImageID) || !Intrinsics.areEqual(this.resizedLocalURI, mediaDetails.resizedLocalURI)) {
            return false;
        }
        return true;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getLocalImageURI() {
        return this.localImageURI;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getModifiedAt() {
        return this.modifiedAt;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final Integer getRemoteImageID() {
        return this.remoteImageID;
    }

    public final String getRemoteImageURL() {
        return this.remoteImageURL;
    }

    public final String getResizedLocalURI() {
        return this.resizedLocalURI;
    }

    public final String getSourceType() {
        return this.sourceType;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step and letting int
     * overflow wrap. Null nullable fields count as 0. mimeType, modifiedAt and sourceType are
     * hashed directly because the constructor and setSourceType reject null for them.
     */
    @Override
    public int hashCode() {
        String localUri = this.localImageURI;
        int hashCode = localUri == null ? 0 : localUri.hashCode();
        int selectedHash = (hashCode * 31) + (this.isSelected ? 1 : 0);
        int hashCode2 = Integer.hashCode(this.width) + ((this.mimeType.hashCode() + (selectedHash * 31)) * 31);
        int hashCode3 = Integer.hashCode(this.height) + (hashCode2 * 31);
        int hashCode4 = Integer.hashCode(this.duration) + (hashCode3 * 31);
        int hashCode5 = Integer.hashCode(this.orientation) + (hashCode4 * 31);
        int hashCode6 = (this.modifiedAt.hashCode() + (hashCode5 * 31)) * 31;
        boolean corrupted = this.isFileCorrupted;
        // These steps leave corruptedHash at 1 when the file is corrupted and 0 otherwise.
        int corruptedHash = 1;
        if (!corrupted) {
            corruptedHash = corrupted ? 1 : 0;
        }
        int hashCode7 = this.sourceType.hashCode() + ((hashCode6 + corruptedHash) * 31);
        String remoteUrl = this.remoteImageURL;
        int remoteUrlHash = ((hashCode7 * 31) + (remoteUrl == null ? 0 : remoteUrl.hashCode())) * 31;
        Integer remoteId = this.remoteImageID;
        String resizedUri = this.resizedLocalURI;
        return (resizedUri == null ? 0 : resizedUri.hashCode()) + ((remoteUrlHash + (remoteId == null ? 0 : remoteId.hashCode())) * 31);
    }

    public final boolean isFileCorrupted() {
        return this.isFileCorrupted;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * This and the other setters change the value hashCode returns.
     */
    public final void setFileCorrupted(boolean isFileCorrupted) {
        this.isFileCorrupted = isFileCorrupted;
    }

    public final void setRemoteImageURL(String remoteImageURL) {
        this.remoteImageURL = remoteImageURL;
    }

    public final void setResizedLocalURI(String resizedLocalURI) {
        this.resizedLocalURI = resizedLocalURI;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setSourceType(String sourceType) {
        // Rejecting null here keeps sourceType non-null, which hashCode depends on.
        Intrinsics.checkNotNullParameter(sourceType, "<set-?>");
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        // Lists every field in the same order equals compares them.
        StringBuilder sb = new StringBuilder("MediaDetails(localImageURI=");
        sb.append(this.localImageURI);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", orientation=");
        sb.append(this.orientation);
        sb.append(", modifiedAt=");
        sb.append(this.modifiedAt);
        sb.append(", isFileCorrupted=");
        sb.append(this.isFileCorrupted);
        sb.append(", sourceType=");
        sb.append(this.sourceType);
        sb.append(", remoteImageURL=");
        sb.append(this.remoteImageURL);
        sb.append(", remoteImageID=");
        sb.append(this.remoteImageID);
        sb.append(", resizedLocalURI=");
        sb.append(this.resizedLocalURI);
        sb.append(')');
        return sb.toString();
    }

    // Each set bit in defaultsMask replaces the matching argument with its default;
    // resizedLocalURI always starts out as null.
    public MediaDetails(String localImageURI, boolean isSelected, String mimeType, int width, int height, int duration, int orientation, String modifiedAt, boolean isFileCorrupted, String sourceType, String remoteImageURL, Integer remoteImageID, String resizedLocalURI, int defaultsMask) {
        // Defaults are chosen before the null checks, so a null argument whose bit is set is
        // accepted. A null mimeType, modifiedAt or sourceType whose bit is clear throws.
        String mimeTypeValue = (defaultsMask & 4) != 0 ? "" : mimeType;
        String modifiedAtValue = (defaultsMask & 128) != 0 ? "" : modifiedAt;
        boolean corruptedValue = (defaultsMask & 256) != 0 ? false : isFileCorrupted;
        String sourceTypeValue = (defaultsMask & 512) != 0 ? "chosen" : sourceType;
        Intrinsics.checkNotNullParameter(mimeTypeValue, "mimeType");
        Intrinsics.checkNotNullParameter(modifiedAtValue, "modifiedAt");
        Intrinsics.checkNotNullParameter(sourceTypeValue, "sourceType");
        // Bit 1 selects localImageURI, bit 2 isSelected, 8 to 64 the four ints, and 1024 and 2048
        // the remote fields. For example, with mask 7936 and width 1080, bit 8 is clear, so the
        // width stays 1080.
        this.localImageURI = (defaultsMask & 1) != 0 ? null : localImageURI;
        this.isSelected = (defaultsMask & 2) != 0 ? false : isSelected;
        this.mimeType = mimeTypeValue;
        this.width = (defaultsMask & 8) != 0 ? 0 : width;
        this.height = (defaultsMask & 16) != 0 ? 0 : height;
        this.duration = (defaultsMask & 32) != 0 ? 0 : duration;
        this.orientation = (defaultsMask & 64) != 0 ? 0 : orientation;
        this.modifiedAt = modifiedAtValue;
        this.isFileCorrupted = corruptedValue;
        this.sourceType = sourceTypeValue;
        this.remoteImageURL = (defaultsMask & 1024) != 0 ? null : remoteImageURL;
        this.remoteImageID = (defaultsMask & 2048) != 0 ? null : remoteImageID;
        this.resizedLocalURI = null;
    }
}
