/*
 * Pages through the slider's ImageSliderModel list with one ImageFragment per slide. Each fragment
 * receives the image URL and its position as arguments.
 */
package app.gallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import me.evtelor.app.views.gallery.ImageSliderModel;

public final class ImageSliderPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<ImageSliderModel> slides;

    public ImageSliderPagerAdapter(FragmentManager fragment, ArrayList<ImageSliderModel> sliderData) {
        // Behavior flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the fragment of the
        // visible page is resumed.
        super(fragment, 1);
        this.slides = sliderData;
    }

    @Override
    public int getCount() {
        // The count follows the list's size, so a change to the list needs notifyDataSetChanged
        // before the pager sees it.
        return this.slides.size();
    }

    /** The page of one slide: its photo, by URL and position, in an ImageFragment. */
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("com.google.samples.gridtopager.key.imageRes", this.slides.get(position).getImageURL());
        args.putInt("com.google.samples.gridtopager.key.imagepos", position);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
