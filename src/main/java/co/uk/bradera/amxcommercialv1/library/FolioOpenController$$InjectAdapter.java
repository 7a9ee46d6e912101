package co.uk.bradera.amxcommercialv1.library;

import co.uk.bradera.amxcommercialv1.configuration.SettingsService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding <FolioOpenController>} implementation which injects dependencies into created instances.
 * @generated
 */
public final class FolioOpenController$$InjectAdapter extends Binding<FolioOpenController> implements MembersInjector<FolioOpenController>, Provider<FolioOpenController> {
    private Binding<SettingsService> _settingsService;

    public FolioOpenController$$InjectAdapter() {
        super(
        		"co.uk.bradera.amxcommercialv1.library.FolioOpenController", 
        		"members/co.uk.bradera.amxcommercialv1.library.FolioOpenController", 
        		true, 
        		FolioOpenController.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
    	_settingsService = (Binding<SettingsService>)linker.requestBinding(
    			"co.uk.bradera.amxcommercialv1.configuration.SettingsService", 
    			FolioOpenController.class);
    }

    @Override
    public void getDependencies(
    		Set<Binding<?>> injectBindings,
    		Set<Binding<?>> injectDependencies) {
    	injectDependencies.add(_settingsService);
    }

    @Override
    public FolioOpenController get() {
    	FolioOpenController result = new FolioOpenController();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FolioOpenController object) {
        object._settingsService = _settingsService.get();
    }
}
