package co.uk.bradera.amxcommercialv1.folioview.controller;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;

import co.uk.bradera.amxcommercialv1.MainApplication;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel;
import co.uk.bradera.amxcommercialv1.library.FolioOpenController;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler;
import co.uk.bradera.amxcommercialv1.utils.UriUtils;
import co.uk.bradera.amxcommercialv1.web.WebViewUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Follows the links of an article: to another article, another folio, or outside the reader.
 */
public class NavigationController {

    @Inject FolioViewModel _folioViewModel;
    @Inject LibraryModel _libraryModel;
    @Inject FolioOpenController _folioOpenController;
    @Inject ExternalIntentHandler _externalIntentHandler;
    @Inject WebViewUtils _webViewUtils;

    @Inject
    public NavigationController() {
    }

    /**
     * navto://articleId shows that article of the current folio.
     */
    public void handleNavToUri(Uri uri) {
        Folio folio = _folioViewModel.getCurrentFolio();
        Article article = null == folio ? null : folio.getArticle(uri.getHost());
        if (null == article) {
            DpsLog.w(DpsLogCategory.ACTIVITY, "No article for %s", uri);
        } else {
            _folioViewModel.setCurrentArticle(article);
        }
    }

    /**
     * goto://folioId[/articleId] opens that folio of the library, at the article when one is named.
     */
    public void handleGoToUri(Uri uri) {
        Folio folio = _libraryModel.getFolio(uri.getHost());
        if (null == folio) {
            DpsLog.w(DpsLogCategory.ACTIVITY, "No folio for %s", uri);
            return;
        }
        List<String> path = uri.getPathSegments();
        Article article = path.isEmpty() ? null : folio.getArticle(path.get(0));
        if (null != article) {
            _folioViewModel.setCurrentFolio(folio);
            _folioViewModel.setCurrentArticle(article);
        }
        _folioOpenController.openFolio(folio);
    }

    /**
     * A web link asked to open in the app, and a file of the folio, which other apps cannot read,
     * show in a web view over the reader; any other link goes to the device's apps.
     */
    public void handleUri(Uri uri, boolean openInApp) {
        Activity activity = MainApplication.getCurrentActivity();
        if (null != activity && ((openInApp && UriUtils.isHttpUri(uri)) || UriUtils.isFileUri(uri))) {
            WebView webView = new WebView(activity);
            _webViewUtils.applyViewerConfig(webView);
            webView.loadUrl(uri.toString());
            Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
            dialog.setContentView(webView);
            dialog.show();
        } else if (!_externalIntentHandler.handleUri(uri)) {
            DpsLog.w(DpsLogCategory.ACTIVITY, "No application opens %s", uri);
        }
    }
}
