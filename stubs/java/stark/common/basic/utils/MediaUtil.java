// Stand-in for the maker's stark framework (not available): reads the duration and sample rate of a media file.
package stark.common.basic.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;

import stark.common.basic.media.MediaMetadataInfo;

public class MediaUtil {

    /**
     * Duration in ms; 0 if it cannot be read.
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Never null; the sample rate of the first audio track, or 0 if it cannot be read.
     */
    @NonNull
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        int sampleRate = 0;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/") && format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                    sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    break;
                }
            }
        } catch (Exception ignored) {
        } finally {
            extractor.release();
        }
        return new MediaMetadataInfo(sampleRate);
    }
}
