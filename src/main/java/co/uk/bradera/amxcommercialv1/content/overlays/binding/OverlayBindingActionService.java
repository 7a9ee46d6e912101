/*
 * Application-wide registry that maps each article's overlay ids to the views now shown, and also
 * runs overlay bindings. runBindings turns every binding that matches the event into a task
 * through OverlayActionTasks and hands it to the background executor. This service is passed to
 * each task so the task can look up its target views by id.
 */
package co.uk.bradera.amxcommercialv1.content.overlays.binding;

import android.view.View;

import co.uk.bradera.amxcommercialv1.content.overlays.IOverlayView;
import co.uk.bradera.amxcommercialv1.foliomodel.OnEventOverlayBinding;
import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Knows the overlay views shown now (registered while attached); runs their bindings.
 */
@Singleton
public class OverlayBindingActionService {
    /**
     * A ConcurrentHashMap is used because tasks running on the executor's threads read it.
     */
    private final Map<String, View> _views = new ConcurrentHashMap<>();
    private final BackgroundExecutor _executor;

    @Inject
    public OverlayBindingActionService(BackgroundExecutor executor) {
        _executor = executor;
    }

    /**
     * The key is the article root, then '#', then the overlay id, so equal ids in different
     * articles do not collide. For example, root /data/a and id img1 give /data/a#img1.
     */
    private static String key(Article article, String overlayId) {
        return article.getRoot() + "#" + overlayId;
    }

    public void register(Article article, String overlayId, View view) {
        _views.put(key(article, overlayId), view);
    }

    public void unregister(Article article, String overlayId, View view) {
        // The two-argument remove deletes the entry only if it still maps to this view. A detach
        // of an older view therefore cannot remove a newer view registered under the same key.
        _views.remove(key(article, overlayId), view);
    }

    /**
     * Returns null when no view is registered for that id in that article.
     */
    public View getOverlayById(Article article, String overlayId) {
        return _views.get(key(article, overlayId));
    }

    public void runBindings(IOverlayView sender, Overlay overlay, OnEventOverlayBinding.Type event) {
        for (OnEventOverlayBinding binding : overlay.bindings) {
            // Only bindings whose event matches are run, each as its own task; a null task from
            // OverlayActionTasks is skipped.
            Runnable task = binding.type == event ? OverlayActionTasks.createTaskForAction(binding.action, sender, overlay.id, event, this) : null;
            if (task != null) {
                _executor.execute(task);
            }
        }
    }
}
