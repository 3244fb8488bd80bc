/*
 * Builds lists of file entries for fixed asset folder categories. Each public getter passes one
 * folder name to a shared helper, which lists the files under that folder and wraps each path in
 * an entry flagged as an asset.
 */
package com.valtaza.midi.lib.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.AssetUtil;

@Keep
public class MidFileProvider {

    // 热门
    public static List<MidFileBean> getHot() {
        return getAssetMidFileBeans("热门");
    }

    // 经典
    public static List<MidFileBean> getClassic() {
        return getAssetMidFileBeans("经典");
    }

    // 儿歌
    public static List<MidFileBean> getChildrenSong() {
        return getAssetMidFileBeans("儿歌");
    }

    // 舞曲
    public static List<MidFileBean> getDance() {
        return getAssetMidFileBeans("舞曲");
    }

    public static List<MidFileBean> getMore() {
        return getAssetMidFileBeans("更多");
    }

    /**
     * Returns a new list on every call and never null: a null path list from AssetUtil gives an
     * empty list, otherwise one entry per path in the order AssetUtil returns them.
     */
    private static @NonNull List<MidFileBean> getAssetMidFileBeans(String path) {
        List<String> filePathList = AssetUtil.getFilePathsWithAssetPrefix(Utils.getApp(), path);
        List<MidFileBean> list = new ArrayList<>();
        if (filePathList == null) {
            return list;
        }
        for (String fp : filePathList) {
            MidFileBean fileBean = new MidFileBean();
            fileBean.setFileUriStr(fp);
            fileBean.setFileName(AssetUtil.getAssetFileName(fp));
            // The asset flag takes part in equality, so this entry is not equal to an imported
            // entry with the same URI and name.
            fileBean.setAssetFile(true);
            list.add(fileBean);
        }
        return list;
    }
}
