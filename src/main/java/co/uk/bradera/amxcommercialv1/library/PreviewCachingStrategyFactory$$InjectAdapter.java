package co.uk.bradera.amxcommercialv1.library;

import co.uk.bradera.amxcommercialv1.library.preview.FolioPreviewProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding <PreviewCachingStrategyFactory>} implementation which injects dependencies into created instances.
 * @generated
 */
public final class PreviewCachingStrategyFactory$$InjectAdapter extends Binding<PreviewCachingStrategyFactory> implements MembersInjector<PreviewCachingStrategyFactory>, Provider<PreviewCachingStrategyFactory> {
    private Binding<FolioPreviewProvider> _folioPreviewProvider;

    public PreviewCachingStrategyFactory$$InjectAdapter() {
        super(
        		"co.uk.bradera.amxcommercialv1.library.PreviewCachingStrategyFactory", 
        		"members/co.uk.bradera.amxcommercialv1.library.PreviewCachingStrategyFactory", 
        		true, 
        		PreviewCachingStrategyFactory.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
    	_folioPreviewProvider = (Binding<FolioPreviewProvider>) linker.requestBinding(
    			"co.uk.bradera.amxcommercialv1.library.preview.FolioPreviewProvider", 
    			PreviewCachingStrategyFactory.class);
    }

    @Override
    public void getDependencies(
    		Set<Binding<?>> injectBindings, 
    		Set<Binding<?>> injectDependencies) {
    	injectDependencies.add(_folioPreviewProvider);
    }

    @Override
    public PreviewCachingStrategyFactory get() {
    	PreviewCachingStrategyFactory result = new PreviewCachingStrategyFactory();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PreviewCachingStrategyFactory object) {
        object._folioPreviewProvider = _folioPreviewProvider.get();
    }
}
