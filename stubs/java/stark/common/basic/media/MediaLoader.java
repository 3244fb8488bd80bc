// Stand-in for the maker's stark framework (not available): loads the device's audio files from MediaStore.
package stark.common.basic.media;

import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

public class MediaLoader {

    /**
     * Call off the main thread. Newest first; rows whose file is missing are skipped. Needs the
     * audio read permission; without it the list is empty.
     */
    public static List<AudioBean> loadAudio() {
        List<AudioBean> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION};
        try (Cursor cursor = Utils.getApp().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                String name = cursor.getString(1);
                list.add(new AudioBean(name != null ? name : new File(path).getName(), path, cursor.getLong(2)));
            }
        } catch (Exception e) {
            Log.e("MediaLoader", "audio query failed", e);
        }
        return list;
    }
}
