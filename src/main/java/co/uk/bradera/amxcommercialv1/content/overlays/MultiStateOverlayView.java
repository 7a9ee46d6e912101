/*
 * Multi-state overlay view that shows one state's child view at a time. The current index is kept
 * in the overlay data store under the overlay id, so a view built again with the same store
 * resumes at that state. showState wraps or rejects an index, saves it, and swaps in a state view
 * built by the OverlayFactory. Actions can step, jump or start a slideshow. The slideshow is a
 * Runnable posted on this view; it calls nextSlide, which posts it again until showState fails.
 * Each action cancels a pending slide, and so does detaching.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;

import co.uk.bradera.amxcommercialv1.content.overlays.binding.IOverlayActionTarget;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService;
import co.uk.bradera.amxcommercialv1.foliomodel.MultiStateOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.OnEventOverlayBinding;
import co.uk.bradera.amxcommercialv1.foliomodel.OverlayAction;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

/**
 * Shows one state at a time, its index kept in the data store; a looping one wraps around.
 */
public class MultiStateOverlayView extends BaseOverlayView implements IOverlayActionTarget {
    private final MultiStateOverlay _overlay;
    private final IOverlayDataStore _overlayData;
    private final Orientation _orientation;
    private final OverlayFactory _factory;
    private final Runnable _slideshow;

    public MultiStateOverlayView(Article article, MultiStateOverlay overlay, IOverlayDataStore overlayData, Context context, Orientation orientation,
            OverlayFactory factory, ActivityLifecycleService lifecycleService, PlaySlideshowTaskFactory slideshowFactory,
            SignalFactory signalFactory, ThreadUtils threadUtils, OverlayBindingActionService bindingService) {
        super(context, article, overlay.id, OverlayType.MULTI_STATE, bindingService);
        _overlay = overlay;
        _overlayData = overlayData;
        _orientation = orientation;
        _factory = factory;
        _slideshow = slideshowFactory.create(this);
        // The stored or initial state is shown right away, so the view has content before it is
        // attached.
        showState(getCurrentState());
    }

    int getCurrentState() {
        Object index = _overlayData.getOverlayData(_overlay.id);
        // The stored value is cast to Integer. When nothing has been stored yet, initialStateIndex
        // is used.
        return index == null ? _overlay.initialStateIndex : (Integer) index;
    }

    boolean showState(int index) {
        int count = _overlay.states.size();
        if (_overlay.loop && count > 0) {
            // Looping wraps both ways. With 3 states, index 3 becomes (3+3)%3 = 0 and index -1
            // becomes (-1+3)%3 = 2. Adding count first keeps a step of -1 from ending up negative.
            index = (index + count) % count;
        }
        // Without loop, or with no states, an index out of range changes nothing and returns
        // false. This is what ends a non-looping slideshow at its last state.
        if (index < 0 || index >= count) {
            return false;
        }
        // The index is saved before the child is rebuilt, so getCurrentState already returns the
        // new index.
        _overlayData.setOverlayData(_overlay.id, index);
        removeAllViews();
        // Each change builds a new state view and drops the old one, so state views are never
        // reused.
        addView(_factory.createStateView(getContext(), _article, _overlay.states.get(index), _overlayData, _orientation, _tracker));
        return true;
    }

    @Override
    public void executeAction(OverlayAction action, ExecutionDelegate delegate, OnEventOverlayBinding.Type event) {
        post(() -> {
            // Each action first cancels a pending slide. A step or jump therefore interrupts a
            // running slideshow, and a repeated PLAY restarts the delay instead of posting a
            // second runnable.
            removeCallbacks(_slideshow);
            if (action.type == OverlayAction.Type.NEXT_STATE || action.type == OverlayAction.Type.PREVIOUS_STATE) {
                showState(getCurrentState() + (action.type == OverlayAction.Type.NEXT_STATE ? 1 : -1));
            } else if (action.type == OverlayAction.Type.PLAY) {
                // PLAY only schedules the first slide, delayMs from now; nextSlide keeps the
                // slideshow going after that.
                postDelayed(_slideshow, _overlay.delayMs);
            }
            // The loop condition skips this search for every type except GO_TO_STATE. The search
            // has no break, so with duplicate ids each match is shown in turn and the last one
            // stays; an unknown stateId changes nothing.
            for (int i = 0; action.type == OverlayAction.Type.GO_TO_STATE && i < _overlay.states.size(); i++) {
                if (_overlay.states.get(i).id.equals(action.stateId)) {
                    showState(i);
                }
            }
            delegate.done();
        });
    }

    /** The slideshow's step: the next state, again after the delay while there is one. */
    void nextSlide() {
        // The next slide is posted only if this step succeeded. A non-looping show stops after the
        // last state, while a looping one runs until an action or detach cancels it.
        if (showState(getCurrentState() + 1)) {
            postDelayed(_slideshow, _overlay.delayMs);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With autoStart the slideshow begins on every attach, and the first change happens
        // delayMs later.
        if (_overlay.autoStart) {
            postDelayed(_slideshow, _overlay.delayMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending slide so a detached view stops stepping.
        removeCallbacks(_slideshow);
    }

    /**
     * A method reference gives a new object each time. The one Runnable made here is kept in
     * _slideshow so that removeCallbacks can match it.
     */
    public static class PlaySlideshowTaskFactory {
        Runnable create(MultiStateOverlayView view) {
            return view::nextSlide;
        }
    }
}
