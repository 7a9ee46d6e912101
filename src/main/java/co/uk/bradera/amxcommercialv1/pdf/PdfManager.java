// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.pdf;


import javax.inject.Inject;

public class PdfManager {
    @Inject public PdfManager() {}

}
