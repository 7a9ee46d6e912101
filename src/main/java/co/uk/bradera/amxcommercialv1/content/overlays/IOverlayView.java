/*
 * What overlay code needs from any overlay view: its Android view, its article and its tracker.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.view.View;

import co.uk.bradera.amxcommercialv1.analytics.overlays.OverlayTracker;
import co.uk.bradera.amxcommercialv1.model.Article;

public interface IOverlayView {
    View getView();
    Article getArticle();
    OverlayTracker getTracker();
}
