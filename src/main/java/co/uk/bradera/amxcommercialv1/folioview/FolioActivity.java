/*
 * Renders one article at a time into a plain FrameLayout that fills the screen. onCreate injects
 * the dependencies and lets open settle the current folio and article in the shared
 * FolioViewModel. It then draws that article and only afterwards subscribes to the model's
 * article-changed signal. From then on, every change of current article clears and redraws the
 * screen, whether it comes from this activity or from elsewhere. onNewIntent runs open again, so a
 * new folio reaches the screen only through that signal. onDestroy unsubscribes.
 */
package co.uk.bradera.amxcommercialv1.folioview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.content.overlays.IOverlayView;
import co.uk.bradera.amxcommercialv1.content.overlays.OverlayFactory;
import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;
import co.uk.bradera.amxcommercialv1.folioview.controller.FolioViewUtils;
import co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.library.operation.ArticleParse;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.ChangeSignalMessage;
import co.uk.bradera.amxcommercialv1.signal.Signal;

import java.io.File;

import javax.inject.Inject;

/**
 * Shows the current article of the folio named by the extra "folioId" (of the library) or
 * "folio_dir" (a folio folder's Uri): its overlays, each at its bounds.
 */
public class FolioActivity extends Activity {

    /**
     * Null until the inject call in onCreate fills these; nothing may read them before it.
     */
    @Inject FolioViewModel _folioViewModel;
    @Inject LibraryModel _libraryModel;
    @Inject OverlayFactory _overlayFactory;
    @Inject FolioViewUtils _folioViewUtils;

    private FrameLayout _content;

    private final Signal.Handler<ChangeSignalMessage<Article>> _articleChanged = new Signal.Handler<ChangeSignalMessage<Article>>() {
        @Override
        public void onDispatch(ChangeSignalMessage<Article> message) {
            showArticle(message.getNewValue());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before open and showArticle, which read the injected fields.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _content = new FrameLayout(this);
        setContentView(_content);
        open(getIntent());
        // Drawn directly because the handler is not added yet when open sets the article; adding
        // it first could draw the article twice.
        showArticle(_folioViewModel.getCurrentArticle());
        _folioViewModel.getCurrentArticleChangedSignal().add(_articleChanged);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Unlike onCreate there is no direct redraw: if open changes the article, the signal
        // handler redraws, otherwise the screen stays as it is.
        open(intent);
    }

    @Override
    protected void onDestroy() {
        // FolioViewModel is a singleton, so without this its signal would keep this handler and
        // redraw a destroyed activity.
        _folioViewModel.getCurrentArticleChangedSignal().remove(_articleChanged);
        super.onDestroy();
    }

    /**
     * A folio other than the current one (another folder) becomes current at its first article; the
     * current one stays at its article, as when the screen turns.
     */
    private void open(Intent intent) {
        Uri folioDir = intent.getParcelableExtra("folio_dir");
        // folio_dir is used when present, folioId only otherwise.
        Folio folio = null != folioDir ? new Folio(new File(folioDir.getPath()))
                : _libraryModel.getFolio(intent.getStringExtra("folioId"));
        Folio current = _folioViewModel.getCurrentFolio();
        // Roots are compared, not objects, because a folder folio is a new Folio on every call; a
        // null folio always resets the model.
        if (null == folio || null == current || !folio.getRoot().equals(current.getRoot())) {
            _folioViewModel.setCurrentFolio(folio);
            // A null or empty folio leaves no current article.
            _folioViewModel.setCurrentArticle(null == folio || folio.getArticles().isEmpty() ? null : folio.getArticles().get(0));
        }
    }

    /**
     * Parses the article and shows its overlays; an article that cannot be parsed (ArticleParse
     * logs why) shows nothing.
     */
    private void showArticle(Article article) {
        // Cleared first so a null or unparsable article leaves an empty screen rather than the
        // previous article's overlays.
        _content.removeAllViews();
        if (null == article) {
            return;
        }
        ArticleParse parse = new ArticleParse(article, false);
        // The parse is made with new, so it is injected by hand before it runs.
        MainApplication.getApplication().getApplicationGraph().inject(parse);
        parse.run();
        // run was called directly on this thread, so the failure is known here and aborts before
        // any overlay is read.
        if (null != parse.getFailure()) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A square screen counts as portrait; a 1280 wide by 800 high screen gives 800 >= 1280
        // false, so LANDSCAPE.
        Orientation orientation = metrics.heightPixels >= metrics.widthPixels ? Orientation.PORTRAIT : Orientation.LANDSCAPE;
        for (Overlay overlay : article.getOverlays()) {
            IOverlayView view = _overlayFactory.contentForOverlay(this, article, overlay, _folioViewModel, orientation);
            // Overlays the factory returns no view for are skipped.
            if (null != view) {
                // Bounds (10,20)-(110,70) give a 100x50 view at margins 10 and 20; missing bounds
                // give 0x0 at the corner.
                _content.addView(view.getView(), _folioViewUtils.getLayoutParams(overlay, orientation));
            }
        }
    }
}
