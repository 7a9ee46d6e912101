package co.uk.bradera.amxcommercialv1;

import co.uk.bradera.amxcommercialv1.library.operation.FolioArchive;

import java.lang.reflect.Field;

/**
 * The application of the tests: Robolectric starts a new application for each test in the same
 * process, so the archive DAO that a process keeps is let go of first.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        try {
            Field dao = FolioArchive.class.getDeclaredField("_dao");
            dao.setAccessible(true);
            dao.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
