/*
 * Observes a Resource for one slider item. Once a status with ordinal 0 carries data, it records
 * the item index in the activity's reactionStatuses, refreshes the like icon from the model at the
 * activity's current position, and sets isLiked to 2 on the model at sliderIndex. A status with
 * ordinal 8 is only logged.
 */
package app.gallery;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Objects;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.gallery.ImageSliderActivity;
import me.evtelor.app.views.gallery.ImageSliderModel;

public final class ImageSliderResourceObserver implements Observer {
    public final ImageSliderActivity activity;
    /**
     * itemIndex is the value recorded in reactionStatuses, while sliderIndex picks the model whose
     * isLiked gets set.
     */
    public final int itemIndex;
    public final int sliderIndex;

    public ImageSliderResourceObserver(ImageSliderActivity imageSliderActivity, int i, int i2) {
        this.activity = imageSliderActivity;
        this.itemIndex = i;
        this.sliderIndex = i2;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        ImageSliderActivity imageSliderActivity = this.activity;
        int i = this.itemIndex;
        int i2 = this.sliderIndex;
        int i3 = ImageSliderActivity.REQUEST_CODE;
        if (resource != null) {
            int ordinal = resource.getStatus().ordinal();
            if (ordinal == 0) {
                if (resource.getData() != null) {
                    ArrayList<Integer> arrayList = imageSliderActivity.reactionStatuses;
                    // contains boxes i to an Integer, so each index is stored at most once, even
                    // over repeated emissions.
                    if (!arrayList.contains(i)) {
                        arrayList.add(Integer.valueOf(i));
                    }
                    ArrayList<ImageSliderModel> arrayList2 = imageSliderActivity.models;
                    ImageSliderModel imageSliderModel = null;
                    // The icon is read from the model at currentPosition before the set at
                    // sliderIndex. When both point to the same slide, the icon shows the value it
                    // had before being set to 2.
                    ImageSliderModel imageSliderModel2 = arrayList2 == null ? null : arrayList2.get(imageSliderActivity.currentPosition);
                    Integer isLiked = imageSliderModel2 == null ? null : imageSliderModel2.getIsLiked();
                    // Throws NullPointerException when models is null or that model has no isLiked
                    // value, before any model is changed.
                    Objects.requireNonNull(isLiked);
                    imageSliderActivity.updateLikeIcon(isLiked);
                    ArrayList<ImageSliderModel> arrayList3 = imageSliderActivity.models;
                    if (arrayList3 != null) {
                        imageSliderModel = arrayList3.get(i2);
                    }
                    if (imageSliderModel != null) {
                        imageSliderModel.setIsLiked(2);
                    }
                }
            } else if (ordinal == 8) {
                timber.log.Timber.d("Loading");
            }
        }
    }
}
