/*
 * Base for overlay views: holds the article, the overlay id and a tracker built from the id and
 * type. Registration with the binding service follows attach and detach, so an id resolves only to
 * a view currently in a window. Subclasses that override these methods must call super to keep
 * that registration.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import co.uk.bradera.amxcommercialv1.analytics.overlays.OverlayTracker;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;

/**
 * An overlay's view. Given a binding service, it is registered there by its id while attached.
 */
abstract class BaseOverlayView extends FrameLayout implements IOverlayView {
    protected final Article _article;
    /**
     * Not final, but built once per view in the constructor.
     */
    protected OverlayTracker _tracker;
    private final String _overlayId;
    private final OverlayBindingActionService _bindingService;

    BaseOverlayView(Context context, Article article, String overlayId, OverlayType type, OverlayBindingActionService bindingService) {
        super(context);
        _article = article;
        _overlayId = overlayId;
        _tracker = new OverlayTracker(overlayId, type);
        _bindingService = bindingService;
    }

    public View getView() {
        return this;
    }

    public Article getArticle() {
        return _article;
    }

    public OverlayTracker getTracker() {
        return _tracker;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (_bindingService != null) {
            // The image, crossfade, pan and sequence views pass null, so they are never registered
            // and cannot be targets of bindings.
            _bindingService.register(_article, _overlayId, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (_bindingService != null) {
            _bindingService.unregister(_article, _overlayId, this);
        }
    }
}
