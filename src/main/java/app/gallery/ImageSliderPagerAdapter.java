package app.gallery;

import j.o.b.c0;
import j.o.b.j0;

import java.util.ArrayList;

import me.evtelor.app.views.gallery.ImageSliderModel;

/**
 * Pager over the slide models. The page count always equals the size of the list passed in, which
 * is kept by reference.
 */
public final class ImageSliderPagerAdapter extends j0 {
    public final ArrayList<ImageSliderModel> slides;

    public ImageSliderPagerAdapter(c0 fragment, ArrayList<ImageSliderModel> sliderData) {
        super(fragment, 1);
        this.slides = sliderData;
    }

    @Override
    public int c() {
        return this.slides.size();
    }
}
