package co.uk.bradera.amxcommercialv1.folioview.controller;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;
import co.uk.bradera.amxcommercialv1.model.Orientation;

import javax.inject.Inject;

public class FolioViewUtils {

    @Inject
    public FolioViewUtils() {
    }

    /**
     * FrameLayout params placing the overlay at its bounds for the orientation; an overlay without
     * bounds for it gets no room.
     */
    public ViewGroup.LayoutParams getLayoutParams(Overlay overlay, Orientation orientation) {
        Rect bounds = orientation == Orientation.PORTRAIT ? overlay.portraitBounds : overlay.landscapeBounds;
        if (null == bounds) {
            bounds = new Rect();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bounds.width(), bounds.height());
        params.leftMargin = bounds.left;
        params.topMargin = bounds.top;
        return params;
    }
}
