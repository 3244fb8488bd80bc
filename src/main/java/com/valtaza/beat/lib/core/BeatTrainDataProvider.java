/*
 * Supplies three difficulty lists of BeatTrainBean, read from encrypted JSON assets and cached in
 * static fields after the first read. getDataFromAsset reads the asset as text, decrypts it with
 * AESUtil and parses it with Gson. encodeJson does the reverse for one asset: it encrypts its text
 * and writes it to a path that FileUtil builds under "tmp".
 */
package com.valtaza.beat.lib.core;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

import stark.common.basic.utils.AESUtil;
import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.FileUtil;

@Keep
public class BeatTrainDataProvider {
    public static final String simpleDataFilePath = "beat_train_simple.json";
    public static final String middleDataFilePath = "beat_train_middle.json";
    public static final String hardDataFilePath = "beat_train_hard.json";

    private static List<BeatTrainBean> sSimpleDatas;
    private static List<BeatTrainBean> sMiddleDatas;
    private static List<BeatTrainBean> sHardDatas;

    private static void encodeJson(String fileName) {
        String str = AssetUtil.readFile2Str(fileName);
        String res = AESUtil.encrypt(str);
        String cacheDirPath = FileUtil.generateFilePathByName("tmp", fileName);
        FileIOUtils.writeFileFromString(FileUtils.getFileByPath(cacheDirPath), res, false);
    }

    private static String decode(String encStr) {
        return AESUtil.decrypt(encStr);
    }

    private static List<BeatTrainBean> getDataFromAsset(String fileName) {
        String jsonStr = decode(AssetUtil.readFile2Str(fileName));
        // The anonymous TypeToken keeps the generic List<BeatTrainBean> type, which Gson needs to
        // build the element objects.
        List<BeatTrainBean> list = GsonUtils.fromJson(jsonStr, new com.google.gson.reflect.TypeToken<List<BeatTrainBean>>(){}.getType());
        return list;
    }

    public static List<BeatTrainBean> getSimple() {
        // The cache is only filled with a non-null result. A null parse leaves it null, so the
        // next call reads and decrypts the asset again. The static fields are not synchronized, so
        // concurrent first calls may each read the asset.
        if (sSimpleDatas != null) {
            return sSimpleDatas;
        }
        sSimpleDatas = getDataFromAsset(simpleDataFilePath);
        return sSimpleDatas;
    }

    public static List<BeatTrainBean> getMiddle() {
        if (sMiddleDatas != null) {
            return sMiddleDatas;
        }
        sMiddleDatas = getDataFromAsset(middleDataFilePath);
        return sMiddleDatas;
    }

    public static List<BeatTrainBean> getHard() {
        if (sHardDatas != null) {
            return sHardDatas;
        }
        sHardDatas = getDataFromAsset(hardDataFilePath);
        return sHardDatas;
    }
}
