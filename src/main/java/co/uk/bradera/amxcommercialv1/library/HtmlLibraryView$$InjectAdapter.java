package co.uk.bradera.amxcommercialv1.library;

import co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler;
import co.uk.bradera.amxcommercialv1.web.WebViewUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding <HtmlLibraryView>} implementation which injects dependencies into created instances.
 * @generated
 */
public final class HtmlLibraryView$$InjectAdapter extends Binding<HtmlLibraryView> implements MembersInjector<HtmlLibraryView> {
    private Binding<WebViewUtils> _webViewUtils;
    private Binding<ExternalIntentHandler> _externalIntentHandler;

    public HtmlLibraryView$$InjectAdapter() {
        super(
        		null, 
        		"members/co.uk.bradera.amxcommercialv1.library.HtmlLibraryView", 
        		false, 
        		HtmlLibraryView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        _webViewUtils = (Binding<WebViewUtils>)linker.requestBinding(
        		"co.uk.bradera.amxcommercialv1.web.WebViewUtils", 
        		HtmlLibraryView.class);
        _externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding(
        		"co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler", 
        		HtmlLibraryView.class);
    }

    @Override
    public void getDependencies(
    		Set<Binding<?>> injectBindings,
    		Set<Binding<?>> injectDependencies) {
    	injectDependencies.add(_webViewUtils);
    	injectDependencies.add(_externalIntentHandler);
    }

    @Override
	public void injectMembers(HtmlLibraryView object) {
        object._webViewUtils = _webViewUtils.get();
        object._externalIntentHandler = _externalIntentHandler.get();
    }
}
