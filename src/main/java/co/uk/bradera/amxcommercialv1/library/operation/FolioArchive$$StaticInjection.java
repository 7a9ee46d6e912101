/*
 * Sets the static PersistenceManager of FolioArchive: attach obtains its binding from the Linker
 * and inject assigns it. This must happen before FolioArchive.getDao is first called, since getDao
 * uses that field.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import co.uk.bradera.amxcommercialv1.persistence.PersistenceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

/**
 * Static Injection.
 */
public final class FolioArchive$$StaticInjection extends StaticInjection {

    private Binding<PersistenceManager> _persistenceManager;

    @Override
    public void attach(Linker linker) {
        _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("co.uk.bradera.amxcommercialv1.persistence.PersistenceManager", FolioArchive.class);
    }

    @Override
    public void inject() {
        FolioArchive._persistenceManager = _persistenceManager.get();
    }
}
