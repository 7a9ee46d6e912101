// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.library;

public class CoverGridView extends android.widget.ListView {
    public CoverGridView(android.content.Context c) { super(c); }
}
