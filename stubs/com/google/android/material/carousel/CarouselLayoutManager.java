// Stands in for material's CarouselLayoutManager: refreshKeylineState() asks for a refresh of the
// carousel, counted here.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public int refreshRequests;

    public void refreshKeylineState() {
        refreshRequests++;
    }
}
