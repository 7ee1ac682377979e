/* Stand-in for the image-slider library's slide model (see ImageSlider): one slide's image URL. */
package I1;

public final class a_2 {

    public final String imageUrl;

    public a_2(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
