/*
 * Holds the shared reading state: the current folio and the current article, each with a signal
 * that carries the old and new value, plus one map of overlay state. setCurrentFolio empties that
 * map before it dispatches, so anything kept for the previous folio is gone, video positions
 * included. setCurrentArticle only dispatches. getOverlay and the IOverlayDataStore methods share
 * the map and take the object's lock.
 */
package co.uk.bradera.amxcommercialv1.folioview.model;

import co.uk.bradera.amxcommercialv1.content.overlays.IOverlayDataStore;
import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;
import co.uk.bradera.amxcommercialv1.foliomodel.VideoOverlay;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.signal.ChangeSignalMessage;
import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What is being read: the current folio and article, and the state of their overlays, which lasts
 * until another folio is read.
 */
@Singleton
public class FolioViewModel implements IOverlayDataStore {

    /**
     * Fired on every setCurrentFolio call, even when the folio is the same one.
     */
    private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
    private final Signal<ChangeSignalMessage<Article>> _currentArticleChangedSignal;
    /**
     * Keyed by overlay id from setOverlayData and by "video/articleId/overlayId" from getOverlay;
     * each access holds the object's lock.
     */
    private final Map<String, Object> _overlayData = new HashMap<String, Object>();
    private Folio _currentFolio;
    private Article _currentArticle;

    @Inject
    public FolioViewModel(SignalFactory signalFactory) {
        _currentFolioChangedSignal = signalFactory.createSignal();
        _currentArticleChangedSignal = signalFactory.createSignal();
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio) {
        Folio oldFolio = _currentFolio;
        _currentFolio = folio;
        synchronized (this) {
            // Cleared before the dispatch so handlers of the folio change find no state left from
            // before.
            _overlayData.clear();
        }
        // Dispatched after the field is set, so a handler calling getCurrentFolio sees the new
        // folio.
        _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }

    public Article getCurrentArticle() {
        return _currentArticle;
    }

    public void setCurrentArticle(Article article) {
        Article oldArticle = _currentArticle;
        _currentArticle = article;
        // There is no equality check: setting the same article still dispatches, and FolioActivity
        // then redraws it.
        _currentArticleChangedSignal.dispatch(new ChangeSignalMessage<Article>(oldArticle, article));
    }

    public Signal<ChangeSignalMessage<Article>> getCurrentArticleChangedSignal() {
        return _currentArticleChangedSignal;
    }

    /**
     * The model a view of the overlay shows: a {@link VideoOverlayViewModel} for a video, kept by
     * article and overlay id; the overlay itself otherwise.
     */
    public synchronized Object getOverlay(Overlay overlay, Article article) {
        // Non-video overlays keep no view state, so the overlay itself serves as the model.
        if (!(overlay instanceof VideoOverlay)) {
            return overlay;
        }
        // Article "a1" with overlay "v2" gives "video/a1/v2", so the same video in two articles
        // keeps two separate positions.
        String key = "video/" + article.getId() + "/" + overlay.id;
        Object model = _overlayData.get(key);
        // Created once per key and reused until the folio changes.
        if (null == model) {
            model = new VideoOverlayViewModel((VideoOverlay) overlay);
            _overlayData.put(key, model);
        }
        return model;
    }

    @Override
    public synchronized Object getOverlayData(String overlayId) {
        return _overlayData.get(overlayId);
    }

    @Override
    public synchronized void setOverlayData(String overlayId, Object data) {
        _overlayData.put(overlayId, data);
    }
}
