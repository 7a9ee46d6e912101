/*
 * Builds a PreviewCachingStrategy for a given cover grid, handing each one this factory's injected
 * FolioPreviewProvider so every strategy feeds that same provider.
 */
package co.uk.bradera.amxcommercialv1.library;

import co.uk.bradera.amxcommercialv1.library.preview.FolioPreviewProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreviewCachingStrategyFactory {

    @Inject FolioPreviewProvider _folioPreviewProvider;


    @Inject
    public PreviewCachingStrategyFactory() {
    }


    public PreviewCachingStrategy create(CoverGridView view) {
        return new PreviewCachingStrategy(view, _folioPreviewProvider);
    }
}
