// Stand-in for the maker's stark framework (not available): file names, and copies of app files into the shared Music / Movies collections.
package stark.common.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileP2pUtil {

    private static final String TAG = "FileP2pUtil";

    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    public static void copyPrivateAudioToPublic(Context context, String path) {
        copyToPublic(context, path, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC, "audio/mpeg");
    }

    public static void copyPrivateVideoToPublic(Context context, String path) {
        copyToPublic(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "video/mp4");
    }

    /**
     * Callers run this in RxUtil.doBackground and emit afterwards, so a failure is only logged.
     */
    private static void copyToPublic(Context context, String path, Uri collection, String dirType, String defMime) {
        File src = new File(path);
        if (!src.isFile()) {
            return;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(src).toLowerCase());
        if (mime == null) {
            mime = defMime;
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, src.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirType);
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                uri = resolver.insert(collection, values);
                if (uri == null) {
                    return;
                }
                try (InputStream in = new FileInputStream(src); OutputStream out = resolver.openOutputStream(uri)) {
                    android.os.FileUtils.copy(in, out);
                }
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            } else {
                File dest = new File(Environment.getExternalStoragePublicDirectory(dirType), src.getName());
                if (FileUtils.copy(src, dest)) {
                    MediaScannerConnection.scanFile(context, new String[]{dest.getAbsolutePath()}, new String[]{mime}, null);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "copy to public failed: " + path, e);
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
