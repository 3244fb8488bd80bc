// Stand-in for the maker's stark framework (not available): the app-private work folder for audio jobs.
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

public class WorkPathUtil {

    /**
     * filesDir + "/work/audio/" + fileName; the directory is created.
     */
    public static String generateAudioFilePathByName(String fileName) {
        String dir = Utils.getApp().getFilesDir() + "/work/audio/";
        FileUtils.createOrExistsDir(dir);
        return dir + fileName;
    }
}
