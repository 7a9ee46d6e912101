// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;
import co.uk.bradera.amxcommercialv1.utils.BitmapUtils;
import co.uk.bradera.amxcommercialv1.utils.MediaUtils;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;
import co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager;
import co.uk.bradera.amxcommercialv1.content.RendererFactory;
import co.uk.bradera.amxcommercialv1.content.Renderer;
import co.uk.bradera.amxcommercialv1.content.LoadPriority;
import co.uk.bradera.amxcommercialv1.image.BitmapFactory;
import co.uk.bradera.amxcommercialv1.folioview.controller.FolioViewUtils;
import co.uk.bradera.amxcommercialv1.folioview.model.VideoOverlayViewModel;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService;
import co.uk.bradera.amxcommercialv1.analytics.overlays.OverlayTracker;
import co.uk.bradera.amxcommercialv1.foliomodel.*;
import co.uk.bradera.amxcommercialv1.content.overlays.*;

public class ScrollableFrameOverlayView extends FrameLayout implements IOverlayView {
    public ScrollableFrameOverlayView(Context context, Article article, ScrollableFrameOverlay overlay, Orientation o, SignalFactory s) {
        super(context);
    }
    
    public View getView() { return this; }
    public Article getArticle() { return null; }
    public OverlayTracker getTracker() { return null; }
}
