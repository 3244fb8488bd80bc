// Stand-in for the maker's stark framework (not available): content:// Uris for sharing files, and display names of Uris.
package stark.common.basic.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class UriUtil {

    /**
     * A content:// Uri served by utilcodex's UtilsFileProvider (authority package + ".utilcode.fileprovider").
     */
    public static Uri path2Uri(Context context, String path) {
        String authority = Utils.getApp().getPackageName() + ".utilcode.fileprovider";
        return FileProvider.getUriForFile(context, authority, new File(path));
    }

    /**
     * The provider's display name; else the last path segment.
     */
    public static String getFileNameByUri(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        try (Cursor cursor = Utils.getApp().getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return uri.getLastPathSegment();
    }
}
