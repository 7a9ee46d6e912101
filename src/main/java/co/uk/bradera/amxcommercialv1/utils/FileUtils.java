package co.uk.bradera.amxcommercialv1.utils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils {

    @Inject
    public FileUtils() {
    }

    public File createFile(String path) {
        return new File(path);
    }

    public File appendPathToFile(File file, String path) {
        return new File(file, path);
    }

    /**
     * Deletes a file, or a folder with all it holds. Returns false if something stayed.
     */
    public boolean delete(File file) {
        File[] children = file.listFiles();
        if (null != children) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
