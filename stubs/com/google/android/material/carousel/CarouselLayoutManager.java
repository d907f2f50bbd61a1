// Stands in for material's CarouselLayoutManager of a shrunk build: l0() asks for a refresh of the
// carousel, counted here.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public int refreshRequests;

    public void l0() {
        refreshRequests++;
    }
}
