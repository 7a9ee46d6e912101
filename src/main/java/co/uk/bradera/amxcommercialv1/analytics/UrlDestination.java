/*
 * Where a tracked URL click led; trackURLClicks logs it.
 */
package co.uk.bradera.amxcommercialv1.analytics;

public enum UrlDestination {
    IN_DEVICE_BROWSER
}
