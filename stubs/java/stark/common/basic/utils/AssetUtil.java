// Stand-in for the maker's stark framework (not available): lists and reads files in the app's assets.
package stark.common.basic.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AssetUtil {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    /**
     * "file:///android_asset/" + dir + "/" + name for each file in the asset folder; null when it
     * lists nothing.
     */
    public static List<String> getFilePathsWithAssetPrefix(Context context, String dir) {
        try {
            String[] names = context.getAssets().list(dir);
            if (names == null || names.length == 0) {
                return null;
            }
            List<String> paths = new ArrayList<>();
            for (String name : names) {
                paths.add(ASSET_PREFIX + dir + "/" + name);
            }
            return paths;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file name without folder and extension, e.g. "卡农" for ".../热门/卡农.mid".
     */
    public static String getAssetFileName(String assetUri) {
        return FileUtils.getFileNameNoExtension(assetUri);
    }

    /**
     * The path for AssetManager.open: the uri without "file:///android_asset/".
     */
    public static String getAssetFilePathFromAssetUri(String assetUri) {
        return assetUri.startsWith(ASSET_PREFIX) ? assetUri.substring(ASSET_PREFIX.length()) : assetUri;
    }

    /**
     * The asset's text, or null if it cannot be read.
     */
    public static String readFile2Str(String assetPath) {
        return ResourceUtils.readAssets2String(assetPath);
    }
}
