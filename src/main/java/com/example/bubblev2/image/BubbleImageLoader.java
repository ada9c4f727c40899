/*
 * When run, it starts a Glide request tied to the image view. The request shows the bubble
 * drawable until the URL's image arrives, then shows that image cropped to a circle.
 */
package com.example.bubblev2.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import me.evtelor.app.R;

/**
 * Loads a profile picture into a bubble's image as a circle; posted to the image view so it runs
 * once the view is attached.
 */
public final class BubbleImageLoader implements Runnable {
    public final String url;
    public final ImageView imageView;

    public BubbleImageLoader(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Glide.with(imageView).load(url).placeholder(R.drawable.social_bubble).circleCrop().into(imageView);
    }
}
