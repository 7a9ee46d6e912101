/*
 * Web-view overlay: a WebView set up by WebViewUtils that loads the overlay's url and exposes a
 * ReadingApiMediator to the page's scripts. While attached it pauses the WebView when the
 * activity's paused signal fires. It resumes the WebView whenever its window becomes visible
 * again. As an IOverlayView it returns itself as the view, together with a tracker it creates for
 * the overlay id.
 */
package co.uk.bradera.amxcommercialv1.content.overlays.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.uk.bradera.amxcommercialv1.analytics.overlays.OverlayTracker;
import co.uk.bradera.amxcommercialv1.content.overlays.IOverlayDataStore;
import co.uk.bradera.amxcommercialv1.content.overlays.IOverlayView;
import co.uk.bradera.amxcommercialv1.foliomodel.WebviewOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.jsapi.ReadingApiMediator;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;
import co.uk.bradera.amxcommercialv1.utils.UriUtils;
import co.uk.bradera.amxcommercialv1.web.WebViewUtils;

/**
 * Shows a web overlay's page, with the reading services bridged to it.
 */
public class WebOverlayView extends WebView implements IOverlayView, Signal.Handler<Activity> {
    private final Article _article;
    private final ActivityLifecycleService _lifecycleService;
    private final OverlayTracker _tracker;

    public WebOverlayView(Context context, Article article, WebviewOverlay overlay, IOverlayDataStore overlayData,
            ActivityLifecycleService lifecycleService, SignalFactory signalFactory) {
        super(context);
        _article = article;
        _lifecycleService = lifecycleService;
        // The tracker is built here from the overlay id and the WEB_VIEW type.
        _tracker = new OverlayTracker(overlay.id, OverlayType.WEB_VIEW);
        new WebViewUtils().applyViewerConfig(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser app.
        setWebViewClient(new WebViewClient());
        // Page scripts reach the mediator under this exact global name, so scripts that call it
        // depend on the string.
        addJavascriptInterface(new ReadingApiMediator(this), "_adobedps_native_bridge");
        String url = overlay.url;
        loadUrl(UriUtils.isHttpUri(Uri.parse(url)) ? url : "file://" + article.getRoot().getPath() + "/" + url);
    }

    @Override
    public void onDispatch(Activity activity) {
        // This is WebView.onPause, called when the activity's paused signal fires.
        onPause();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The view resumes only on becoming visible. Becoming hidden does not pause it; pausing
        // comes from the paused signal alone.
        if (visibility == VISIBLE) onResume();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        _lifecycleService.getPausedSignal().add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler is removed before super, the reverse of the order used on attach.
        _lifecycleService.getPausedSignal().remove(this);
        super.onDetachedFromWindow();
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
}
