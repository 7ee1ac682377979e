/* Stand-in for the image-slider library's slide model (see ImageSlider): one slide's image URL. */
package com.denzcoskun.imageslider.models;

public final class SlideModel {

    public final String imageUrl;

    public SlideModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
