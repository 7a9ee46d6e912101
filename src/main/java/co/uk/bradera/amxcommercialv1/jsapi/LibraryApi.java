// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.jsapi;

import javax.inject.Inject;

public class LibraryApi extends JsApiService {
    @Inject public LibraryApi() {}
    @Override public String getName() { return "libraryService"; }
}
