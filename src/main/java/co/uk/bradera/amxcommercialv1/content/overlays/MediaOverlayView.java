/*
 * Base view for audio and video overlays: a tap toggles between play and pause, and a bound PLAY,
 * PAUSE or STOP action is carried out on the UI thread and then reported done. Subclasses supply
 * isPlaying, play and rewind, and also define how pause and stop behave. While the view is
 * attached it listens to the lifecycle service's paused signal, so the app pausing also pauses
 * playback. Detaching the view stops it.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.app.Activity;
import android.content.Context;

import co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.IOverlayActionTarget;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService;
import co.uk.bradera.amxcommercialv1.foliomodel.OnEventOverlayBinding;
import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;
import co.uk.bradera.amxcommercialv1.foliomodel.OverlayAction;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;

/**
 * An audio or video overlay: a tap or an action plays or pauses it.
 */
abstract class MediaOverlayView extends BaseOverlayView implements IOverlayActionTarget, MediaPlaybackManager.Player, Signal.Handler<Activity> {
    protected final MediaPlaybackManager _mediaManager;
    private final ActivityLifecycleService _lifecycleService;

    MediaOverlayView(Context context, Article article, Overlay overlay, OverlayType type, OverlayBindingActionService bindingService,
            ActivityLifecycleService lifecycleService, MediaPlaybackManager mediaManager) {
        super(context, article, overlay.id, type, bindingService);
        _lifecycleService = lifecycleService;
        _mediaManager = mediaManager;
        // isPlaying is read at tap time, so the same tap pauses a playing overlay and starts a
        // stopped one.
        setOnClickListener(v -> {
            if (isPlaying()) pause(); else play();
        });
    }

    abstract boolean isPlaying();

    abstract void play();

    /** Back to the start. */
    abstract void rewind();

    @Override
    public void executeAction(OverlayAction action, ExecutionDelegate delegate, OnEventOverlayBinding.Type event) {
        // The binding service runs its tasks on a background executor, so post moves the work onto
        // this view's thread. done is called only after the action has run.
        post(() -> {
            switch (action.type) {
                case PLAY: play(); break;
                case PAUSE: pause(); break;
                // pause comes first, which in VideoOverlayView saves the current position; rewind
                // then sets it to 0, so the next play starts from the beginning.
                case STOP: pause(); rewind(); break;
                // State actions such as NEXT_STATE do nothing here, but they still report done.
                default:
            }
            delegate.done();
        });
    }

    @Override
    public void onDispatch(Activity activity) {
        pause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The handler is added only while attached, so a view that is not on screen gets no paused
        // dispatches.
        _lifecycleService.getPausedSignal().add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This undoes the registration made in onAttachedToWindow, then stops playback so that a
        // removed view does not keep playing.
        _lifecycleService.getPausedSignal().remove(this);
        stop();
        super.onDetachedFromWindow();
    }
}
