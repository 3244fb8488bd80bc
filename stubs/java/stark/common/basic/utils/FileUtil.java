// Stand-in for the maker's stark framework (not available): paths for files the app saves, under PathUtils.getFilesPathExternalFirst().
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {

    /**
     * root + subDir + "/" + a new timestamp name + suffix; the directory is created.
     */
    public static String generateFilePath(String subDir, String suffix) {
        String dir = getDir(subDir);
        String name = String.valueOf(System.currentTimeMillis());
        String path = dir + "/" + name + suffix;
        for (int i = 1; new File(path).exists(); i++) {
            path = dir + "/" + name + "_" + i + suffix;
        }
        return path;
    }

    public static String generateFilePathByName(String subDir, String name) {
        return getDir(subDir) + "/" + name;
    }

    private static String getDir(String subDir) {
        String dir = PathUtils.getFilesPathExternalFirst() + (subDir.startsWith("/") ? "" : "/") + subDir;
        FileUtils.createOrExistsDir(dir);
        return dir;
    }
}
