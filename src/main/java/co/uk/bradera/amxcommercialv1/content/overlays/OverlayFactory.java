/*
 * Turns folio model overlays into view objects for a given article and orientation.
 * contentForOverlay tests the overlay's runtime type against a fixed list and hands it to a
 * constructor or helper, passing along the injected services that view needs. An overlay that
 * matches none of the types yields null. An image overlay may become a crossfade view that layers
 * a thumbnail, a default and a high-resolution rendering. A hyperlink overlay is rebuilt as a
 * button overlay with a click binding and then built like any other button.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.R;
import co.uk.bradera.amxcommercialv1.analytics.overlays.OverlayTracker;
import co.uk.bradera.amxcommercialv1.content.LoadPriority;
import co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager;
import co.uk.bradera.amxcommercialv1.content.RendererFactory;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService;
import co.uk.bradera.amxcommercialv1.content.overlays.web.WebOverlayView;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.foliomodel.Asset;
import co.uk.bradera.amxcommercialv1.foliomodel.AudioOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.ButtonOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.Dimension;
import co.uk.bradera.amxcommercialv1.foliomodel.HyperlinkOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.ImageOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.ImagePanOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.ImageSequenceOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.MultiStateOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.OnEventOverlayBinding;
import co.uk.bradera.amxcommercialv1.foliomodel.OpenLinkAction;
import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;
import co.uk.bradera.amxcommercialv1.foliomodel.PdfAsset;
import co.uk.bradera.amxcommercialv1.foliomodel.RasterAsset;
import co.uk.bradera.amxcommercialv1.foliomodel.ScrollableFrameOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.VideoOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.WebviewOverlay;
import co.uk.bradera.amxcommercialv1.folioview.controller.FolioViewUtils;
import co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel;
import co.uk.bradera.amxcommercialv1.folioview.model.VideoOverlayViewModel;
import co.uk.bradera.amxcommercialv1.image.BitmapFactory;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.pdf.PdfManager;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;
import co.uk.bradera.amxcommercialv1.utils.BitmapUtils;
import co.uk.bradera.amxcommercialv1.utils.MediaUtils;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Instantiates views for {@link Overlay}s.
 */
@Singleton
public class OverlayFactory
{
    @Inject
    RendererFactory _rendererFactory;
    @Inject
    FolioViewUtils _folioViewUtils;
    @Inject
    BitmapFactory _bitmapFactory;
    @Inject
    PdfManager _pdfManager;
    @Inject
    FolioViewModel _folioViewModel;
    @Inject
    ThreadUtils _threadUtils;
    @Inject
    SignalFactory _signalFactory;
    @Inject
    ActivityLifecycleService _activityLifecycleService;
    @Inject
    OverlayBindingActionService _bindingService;
    @Inject
    BitmapUtils _bitmapUtils;
    @Inject
    BackgroundExecutor _executor;
    @Inject
    MediaPlaybackManager _mediaManager;
    @Inject
    MediaUtils _mediaUtils;

    /**
     * Tries to create a {@link IOverlayView} for an {@link Overlay}.
     *
     * @param ownerArticle The {@link Article} the {@link Overlay} belongs to.
     * @param overlay The {@link Overlay} to look for a view for.
     * @param overlayData The {@link IOverlayDataStore} for the view.
     * @param orientation The {@link Orientation} to create the view for.
     *
     * @return The {@link IOverlayView} or NULL if none was found.
     */
    public IOverlayView contentForOverlay (Context context, Article ownerArticle, Overlay overlay, IOverlayDataStore overlayData, Orientation orientation)
    {
        // The checks run top to bottom and the first matching type wins. If one listed overlay
        // class extends another, reordering the branches changes which view it gets. Only the
        // image and hyperlink helpers can return null, and an overlay of any unlisted type falls
        // through so null is returned.
        IOverlayView result = null;
        if (overlay instanceof ImageOverlay)
        {
            result = contentForImageOverlay(context, ownerArticle, (ImageOverlay)overlay, orientation);
        }
        else if (overlay instanceof HyperlinkOverlay)
        {
            result = contentForHyperlinkOverlay(context, ownerArticle, (HyperlinkOverlay)overlay, overlayData, orientation);
        }
        else if (overlay instanceof MultiStateOverlay)
        {
            result = contentForContainerOverlay(context, ownerArticle, (MultiStateOverlay)overlay, overlayData, orientation);
        }
        else if (overlay instanceof ButtonOverlay)
        {
            result = contentForButtonOverlay(context, ownerArticle, (ButtonOverlay)overlay, overlayData, orientation);
        }
        else if (overlay instanceof WebviewOverlay)
        {
            result = new WebOverlayView(context, ownerArticle, (WebviewOverlay)overlay, overlayData, _activityLifecycleService, _signalFactory);
        }
        else if (overlay instanceof VideoOverlay)
        {
            // The video view is built from the view model that FolioViewModel keeps for this
            // overlay and article, not from the overlay itself. The cast throws ClassCastException
            // if that model is not a VideoOverlayViewModel.
            result = new VideoOverlayView (context, ownerArticle, (VideoOverlayViewModel)_folioViewModel.getOverlay(overlay, ownerArticle), orientation, _bindingService, _activityLifecycleService, _signalFactory);
        }
        else if (overlay instanceof ScrollableFrameOverlay)
        {
            result = new ScrollableFrameOverlayView(context, ownerArticle, (ScrollableFrameOverlay)overlay, orientation, _signalFactory);
        }
        else if (overlay instanceof ImageSequenceOverlay)
        {
            result = new ImageSequenceOverlayView(ownerArticle, (ImageSequenceOverlay)overlay, context, orientation, _bitmapUtils, _activityLifecycleService);
        }
        else if (overlay instanceof ImagePanOverlay)
        {
            result = new ImagePanOverlayView(context, ownerArticle, (ImagePanOverlay)overlay, orientation, _signalFactory);
        }
        else if (overlay instanceof AudioOverlay)
        {
            result = new AudioOverlayView(context, ownerArticle, (AudioOverlay)overlay, orientation, _bindingService, _executor, _activityLifecycleService, _threadUtils, _mediaUtils, _mediaManager, _bitmapFactory, _bitmapUtils, _signalFactory);
        }
        return result;
    }

    /**
     * Returns null, after logging a warning, when the chosen orientation has no asset. Otherwise
     * it returns either a single view or a crossfade of layers.
     */
    private IOverlayView contentForImageOverlay (Context context, Article ownerArticle, ImageOverlay overlay, Orientation orientation)
    {
        Asset asset;
        Asset pdfThumbnailForLowQuality;
        // Any orientation other than PORTRAIT takes the landscape asset and landscape PDF
        // thumbnail.
        if (orientation == Orientation.PORTRAIT)
        {
            asset = overlay.portraitAsset;
            pdfThumbnailForLowQuality = overlay.portraitPdfThumbnail;
        }
        else
        {
            asset = overlay.landscapeAsset;
            pdfThumbnailForLowQuality = overlay.landscapePdfThumbnail;
        }

        IOverlayView result;
        if (asset == null)
        {
            DpsLog.w(DpsLogCategory.OVERLAYS, "OverlayFactory.contentForImageOverlay asset is NULL for %s", orientation);
            result = null;
        }
        else
        {
            ImageOverlayView viewLowQuality = null;
            ImageOverlayView viewDefault = null;
            ImageOverlayView viewHighRes = null;

            // isThumbnail is simply the inverse of isPdfAsset. So every layer built here for a
            // raster asset is flagged as a thumbnail and every layer for a PDF asset is not,
            // whichever asset that layer draws.
            boolean isPdfAsset = asset instanceof PdfAsset;
            boolean isThumbnail = !isPdfAsset;

            // The low-quality layer exists only when a thumbnail is set, and it loads at
            // OVERLAY_BACKGROUND priority. Its renderer comes from the thumbnail when the main
            // asset is a PDF and from the main asset otherwise.
            if (pdfThumbnailForLowQuality != null)
            {
                viewLowQuality = new ImageOverlayView(context, ownerArticle, overlay, pdfThumbnailForLowQuality, orientation,
                        isPdfAsset ? _rendererFactory.rendererForAsset(ownerArticle, pdfThumbnailForLowQuality)
                                : _rendererFactory.rendererForAsset(ownerArticle, asset),
                        LoadPriority.ContentType.OVERLAY_BACKGROUND, _signalFactory, isThumbnail);
            }

            // The default layer always exists and loads at OVERLAY priority. For a PDF it uses
            // rendererForPdfAsset with false as the last flag, where the high-resolution layer
            // below passes true.
            viewDefault = new ImageOverlayView(context, ownerArticle, overlay, asset, orientation,
                    isPdfAsset ? _rendererFactory.rendererForPdfAsset(ownerArticle, (PdfAsset)asset, true, false)
                            : _rendererFactory.rendererForAsset(ownerArticle, asset),
                    LoadPriority.ContentType.OVERLAY, _signalFactory, isThumbnail);

            // Only PDF assets get a high-resolution layer, which loads at OVERLAY_VIEWPORT
            // priority.
            if (isPdfAsset)
            {
                viewHighRes = new ImageOverlayView(context, ownerArticle, overlay, asset, orientation, _rendererFactory.rendererForPdfAsset(ownerArticle, (PdfAsset)asset, true, true), LoadPriority.ContentType.OVERLAY_VIEWPORT, _signalFactory, isThumbnail);
            }

            // A raster asset with no thumbnail gives only the default view, which is returned as
            // is. A PDF with a thumbnail gives all three layers, and a PDF without one gives the
            // default and high-resolution layers. In both PDF cases the layers are wrapped in a
            // CrossfadeOverlayView, which may then receive a null low-quality layer.
            if(viewHighRes != null || viewLowQuality != null)
            {
                result = new CrossfadeOverlayView(context, LoadPriority.ContentType.OVERLAY, viewLowQuality, viewDefault, viewHighRes, _signalFactory, ownerArticle, overlay, -1);
            }
            else
            {
                result = viewDefault;
            }

            // The automation description is set on whichever view is returned, so it lands on the
            // crossfade wrapper when there is one, not on the inner layers.
            String contentDescription = overlay.contentDescriptionForAutomation;
            if(contentDescription != null)
                result.getView().setContentDescription(contentDescription);
        }
        return result;
    }

    /**
     * Builds a ButtonOverlay from the hyperlink's id, bounds and description and delegates to
     * contentForButtonOverlay. Returns null when the bounds for the requested orientation are
     * missing, even if the other orientation has bounds.
     */
    private ButtonOverlayView contentForHyperlinkOverlay (Context context, Article ownerArticle, HyperlinkOverlay overlay, IOverlayDataStore overlayData, Orientation orientation)
    {
        ButtonOverlayView result;
        Rect boundingBox;

        if (orientation == Orientation.PORTRAIT)
            boundingBox = overlay.portraitBounds;
        else
            boundingBox = overlay.landscapeBounds;

        if (boundingBox == null)
        {
            result = null;
        }
        else
        {
            ButtonOverlay buttonOverlay = new ButtonOverlay(overlay.id);
            buttonOverlay.portraitBounds = overlay.portraitBounds;
            buttonOverlay.landscapeBounds = overlay.landscapeBounds;
            buttonOverlay.contentDescriptionForAutomation = overlay.contentDescriptionForAutomation;

            // A CLICK binding carrying an OpenLinkAction gives the button its link behaviour,
            // using the hyperlink's URI, confirmation flag and open-in-application flag.
            OnEventOverlayBinding binding = new OnEventOverlayBinding(OnEventOverlayBinding.Type.CLICK);
            binding.action = new OpenLinkAction(overlay.uri, overlay.requestNavigationConfirmation, overlay.openInApplication);
            buttonOverlay.bindings.add(binding);

            // Up and down images are optional, and one asset serves both orientations, sized from
            // the current orientation's bounds. For a 300x80 bounding box, each RasterAsset gets
            // Dimension(300, 80).
            if (overlay.upStateAssetUri != null)
            {
                buttonOverlay.portraitNormalAsset = buttonOverlay.landscapeNormalAsset = new RasterAsset(overlay.upStateAssetUri, new Dimension(boundingBox.width(), boundingBox.height()));
            }
            if (overlay.downStateAssetUri != null)
            {
                buttonOverlay.portraitDownAsset = buttonOverlay.landscapeDownAsset = new RasterAsset(overlay.downStateAssetUri, new Dimension(boundingBox.width(), boundingBox.height()));
            }

            result = contentForButtonOverlay(context, ownerArticle, buttonOverlay, overlayData, orientation);
            // Buttons made from hyperlinks have their tracker's own tracking switched off. Buttons
            // built directly through contentForButtonOverlay keep their tracker as created.
            result.getTracker().setOwnTrackingEnabled(false);
        }
        return result;
    }

    /**
     * Creates a new view on every call, both for real button overlays and for the buttons made
     * from hyperlinks.
     */
    private ButtonOverlayView contentForButtonOverlay (Context context, Article ownerArticle, ButtonOverlay overlay, IOverlayDataStore overlayData, Orientation orientation)
    {
        return new ButtonOverlayView(ownerArticle, overlay, overlayData, context, orientation, _bindingService, _rendererFactory, _signalFactory, _threadUtils, _bitmapUtils);
    }

    private MultiStateOverlayView contentForContainerOverlay (Context context, Article ownerArticle, MultiStateOverlay overlay, IOverlayDataStore overlayData, Orientation orientation)
    {
        // The multi-state view receives this factory and a new PlaySlideshowTaskFactory on every
        // call.
        return new MultiStateOverlayView(ownerArticle, overlay, overlayData, context, orientation, this, _activityLifecycleService, new MultiStateOverlayView.PlaySlideshowTaskFactory(), _signalFactory, _threadUtils, _bindingService);
    }

    /**
     * Package-level. Each StateView receives this factory along with the tracker passed in.
     */
    StateView createStateView (Context context, Article ownerArticle, MultiStateOverlay.State state, IOverlayDataStore overlayData, Orientation orientation, OverlayTracker tracker)
    {
        return new StateView(context, ownerArticle, state, overlayData, orientation, this, _folioViewUtils, _threadUtils, tracker, _signalFactory);
    }

    RemoteViews getViewForAudioNotification ()
    {
        // Each call returns a new RemoteViews that holds the application context's package name
        // and the audio_notification layout id.
        return new RemoteViews(MainApplication.getAppContext().getPackageName(), R.layout.audio_notification);
    }

    NotificationCompat.Builder getBuilderForAudioNotification (Context context)
    {
        // Returns a new builder on every call, tied to the given context. The caller configures
        // it.
        return new NotificationCompat.Builder(context);
    }
}
