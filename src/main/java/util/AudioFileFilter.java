package util;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts audio files (by extension) for the My recordings list; folders are not accepted.
 */
public class AudioFileFilter implements FileFilter {

    private static final String[] EXTENSIONS = {".wav", ".mp3", ".m4a", ".aac", ".ogg", ".flac", ".amr"};

    @Override
    public boolean accept(File file) {
        // Also false for a path that does not exist.
        if (!file.isFile()) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device language, so "SONG.MP3" matches
        // ".mp3".
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
