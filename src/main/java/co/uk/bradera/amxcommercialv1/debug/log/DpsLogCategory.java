/*
 * Log categories; DpsLog uses each constant's name as the log tag.
 */
package co.uk.bradera.amxcommercialv1.debug.log;

public enum DpsLogCategory {
    ACTIVITY, FOLIO_PROCESSING, DOWNLOAD, DATABASE, PREVIEW_IMAGES, WEBVIEW, JS_BRIDGE, OVERLAYS
}
