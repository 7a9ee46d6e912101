/*
 * A flip-book overlay: shows one frame at a time, decoded and scaled to the bounds for the current
 * orientation, and advances on the view's handler at framesPerSecond. The view is both the
 * Runnable it posts with postDelayed and the handler for the activity's paused signal, so an
 * activity pause stops playback, and so does detaching. A click switches between playing and
 * paused; autoStart starts playback when the view is attached.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import co.uk.bradera.amxcommercialv1.foliomodel.ImageSequenceOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;
import co.uk.bradera.amxcommercialv1.utils.BitmapUtils;

public class ImageSequenceOverlayView extends BaseOverlayView implements Runnable, Signal.Handler<Activity> {
    private final ImageSequenceOverlay _overlay;
    private final Rect _bounds;
    private final BitmapUtils _bitmapUtils;
    private final ActivityLifecycleService _lifecycleService;
    private final ImageView _image;
    /**
     * Index into overlay.frames of the frame on screen.
     */
    private int _frame;
    private boolean _playing;

    public ImageSequenceOverlayView(Article article, ImageSequenceOverlay overlay, Context context, Orientation orientation,
            BitmapUtils bitmapUtils, ActivityLifecycleService lifecycleService) {
        super(context, article, overlay.id, OverlayType.IMAGE_SEQUENCE, null);
        _overlay = overlay;
        _bounds = orientation == Orientation.PORTRAIT ? overlay.portraitBounds : overlay.landscapeBounds;
        _bitmapUtils = bitmapUtils;
        _lifecycleService = lifecycleService;
        _image = new ImageView(context);
        _image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(_image);
        showFrame(0);
        setOnClickListener(view -> {
            if (_playing) {
                pause();
            } else {
                _tracker.trackStarted();
                play();
            }
        });
    }

    @Override
    public void run() {
        int next = _frame + 1;
        // Example with 10 frames on frame 9: next is 10, which is not below 10, so playback stops
        // unless loop is set; with loop, 10 % 10 shows frame 0.
        _playing = next < _overlay.frames.size() || _overlay.loop;
        if (_playing) {
            showFrame(next % _overlay.frames.size());
            // Integer division: 24 frames per second gives a 41 ms delay.
            postDelayed(this, 1000 / _overlay.framesPerSecond);
        }
    }

    @Override
    public void onDispatch(Activity activity) {
        pause();
    }

    private void showFrame(int frame) {
        _frame = frame;
        _image.setImageBitmap(_bitmapUtils.decodeScaled(_overlay.frames.get(frame).getFile(_article), _bounds.width(), _bounds.height()));
    }

    private void play() {
        // Starting at the last frame rewinds to the first, so playback does not stop on the very
        // next run.
        if (_frame == _overlay.frames.size() - 1) {
            showFrame(0);
        }
        _playing = true;
        postDelayed(this, 1000 / _overlay.framesPerSecond);
    }

    private void pause() {
        _playing = false;
        // Removing the pending run stops any further frame advance.
        removeCallbacks(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes only while attached; the removal on detach keeps a detached view from
        // receiving pauses.
        _lifecycleService.getPausedSignal().add(this);
        if (_overlay.autoStart) {
            play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        _lifecycleService.getPausedSignal().remove(this);
        // Cancels pending frames, so nothing stays posted once the view has left the window.
        pause();
    }
}
