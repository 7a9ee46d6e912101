/*
 * Shows an image at its own pixel size inside a possibly smaller frame and scrolls the frame as
 * the user drags. Every touch event stores its position. A move scrolls by the change since the
 * last stored position, clamped to the range from 0 to the image size minus the view size.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.widget.ImageView;

import co.uk.bradera.amxcommercialv1.foliomodel.Asset;
import co.uk.bradera.amxcommercialv1.foliomodel.ImagePanOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;

/**
 * The image at its own size, moved by dragging within the overlay's bounds.
 */
public class ImagePanOverlayView extends BaseOverlayView {
    private final ImageView _image;
    private float _x;
    private float _y;

    public ImagePanOverlayView(Context context, Article article, ImagePanOverlay overlay, Orientation orientation, SignalFactory signalFactory) {
        // Orientation picks the asset; the package constructor lets other views supply their own
        // id, type and asset.
        this(context, article, overlay.id, OverlayType.IMAGE_PAN, orientation == Orientation.PORTRAIT ? overlay.portraitAsset : overlay.landscapeAsset);
    }

    ImagePanOverlayView(Context context, Article article, String overlayId, OverlayType type, Asset asset) {
        super(context, article, overlayId, type, null);
        _image = new ImageView(context);
        // Uses Android's BitmapFactory, not the app's, and decodes on the calling thread.
        _image.setImageBitmap(BitmapFactory.decodeFile(asset.getFile(article).getPath()));
        addView(_image, new LayoutParams(_image.getDrawable().getIntrinsicWidth(), _image.getDrawable().getIntrinsicHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Example: scrollX 0, last x 100, new x 80 gives 20. With an image 500 wide in a view
            // 300 wide, the limit is 200, so the scroll becomes 20. An image narrower than the
            // view gives a negative limit, and the clamp keeps the scroll at 0.
            scrollTo(clamp(getScrollX() + _x - event.getX(), _image.getWidth() - getWidth()),
                    clamp(getScrollY() + _y - event.getY(), _image.getHeight() - getHeight()));
        }
        // Stored on every event, including ACTION_DOWN, so the first move is measured from the
        // touch-down point.
        _x = event.getX();
        _y = event.getY();
        // Returning true consumes the gesture, so the following ACTION_MOVE events keep arriving.
        return true;
    }

    private static int clamp(float value, int max) {
        // The cast truncates, so 20.7 scrolls to 20.
        return (int) Math.max(0, Math.min(value, max));
    }
}
