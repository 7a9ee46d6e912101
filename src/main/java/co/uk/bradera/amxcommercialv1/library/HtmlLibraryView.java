package co.uk.bradera.amxcommercialv1.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.jsapi.LibraryApiMediator;
import co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler;
import co.uk.bradera.amxcommercialv1.utils.UriUtils;
import co.uk.bradera.amxcommercialv1.web.DpsWebChromeClient;
import co.uk.bradera.amxcommercialv1.web.WebViewUtils;

import javax.inject.Inject;

/**
 * This class provides the HTML5 library view
 *
 */
public class HtmlLibraryView extends WebView {

    private static final String LIBRARY_FOLDER_URL = "file:///android_asset/library/";

    @Inject WebViewUtils _webViewUtils;
    @Inject ExternalIntentHandler _externalIntentHandler;


    @SuppressLint("NewApi")
    public HtmlLibraryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        MainApplication mainApplication = (MainApplication)context.getApplicationContext();
        mainApplication.getApplicationGraph().inject(this);

        // Apply the general viewer configuration
        _webViewUtils.applyViewerConfig(this);

        // Allow all requests from this file:// link.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        	getSettings().setAllowUniversalAccessFromFileURLs(true);
        }

        // Fit the page to the viewport
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);

        // Allow zoom
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onFinishInflate() {
        // Setup JS mediator
        addJavascriptInterface(new LibraryApiMediator(this), "_adobedps_native_bridge");

        // Show the local HTML page
        loadUrl("file:///android_asset/library/index.html");

        // Eliminate the long press actions.
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Disable more drag-actions, such as for example selecting text.
        setLongClickable(false);

        // Add Web View client
        WebViewClient client = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                DpsLog.e(DpsLogCategory.WEBVIEW, "%s, %d, %s", description, errorCode, failingUrl);
            }

            // Handle links which start other applications (browser, Twitter, Mail, etc.)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                boolean isHandled = true;

                // Only the library's own pages load here, as this view has the native bridge and
                // file access; ExternalIntentHandler opens any other link but a file
                if (!url.startsWith(LIBRARY_FOLDER_URL) || uri.getPathSegments().contains("..")) {
                    if (!UriUtils.isFileUri(uri)) {
                        _externalIntentHandler.handleUri(uri);
                    }
                    DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", url);
                } else {
                    DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", url);
                    isHandled = false;
                }

                return isHandled;
            }
        };
        setWebViewClient(client);

        // Enable JS alerts etc.
        DpsWebChromeClient chromeClient = new DpsWebChromeClient();
        chromeClient.setJsAlertsEnabled(true);
        setWebChromeClient(chromeClient);
    }

}
