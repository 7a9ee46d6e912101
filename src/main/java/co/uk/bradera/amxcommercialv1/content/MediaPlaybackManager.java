package co.uk.bradera.amxcommercialv1.content;

import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Knows the media overlay that plays now: one at a time.
 */
@Singleton
public class MediaPlaybackManager {

    /** Called on the UI thread. */
    public interface Player {
        Article getArticle();
        void pause();
        /** Lets go of the media. */
        void stop();
    }

    private final ThreadUtils _threadUtils;
    private Player _playing;

    @Inject
    public MediaPlaybackManager(ThreadUtils threadUtils) {
        _threadUtils = threadUtils;
    }

    /** Pauses the one that played before. */
    public synchronized void setPlaying(Player player) {
        if (_playing != null && _playing != player) {
            _playing.pause();
        }
        _playing = player;
    }

    public synchronized void setStopped(Player player) {
        if (_playing == player) {
            _playing = null;
        }
    }

    public synchronized void informOfArchive(Folio folio) {
        if (_playing != null && folio.getId().equals(_playing.getArticle().getFolio().getId())) {
            _threadUtils.runOnUiThread(_playing::stop);
            _playing = null;
        }
    }
}
