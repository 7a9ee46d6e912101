// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.content;

public interface Renderer {
    android.graphics.Bitmap render();
}
