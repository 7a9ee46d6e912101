// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.utils;


import javax.inject.Inject;

public class MediaUtils {
    @Inject public MediaUtils() {}

}
