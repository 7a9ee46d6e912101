// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.image;


import javax.inject.Inject;

public class BitmapFactory {
    @Inject public BitmapFactory() {}

}
