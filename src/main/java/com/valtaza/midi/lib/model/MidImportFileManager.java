/*
 * Keeps the list of externally imported file entries in a process-wide singleton. The list is
 * loaded once from a shared-preferences file as JSON, and the whole list is written back after a
 * change. Add and delete skip null input and entries already present or absent, comparing by URI,
 * name and asset flag; only a call that changes the list saves.
 */
package com.valtaza.midi.lib.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 外部导入的文件都需要手动添加
 */
@Keep
public class MidImportFileManager {

    private static MidImportFileManager sInstance;

    private SPUtils spUtils;

    private List<MidFileBean> fileBeanList;

    private MidImportFileManager() {
        spUtils = SPUtils.getInstance("importMid");
        String fileBeanListStr = spUtils.getString("key_import_mid_files", "");
        // Stored text that is not valid JSON for the list is dropped rather than failing
        // construction; the next save then overwrites it.
        try {
            fileBeanList = GsonUtils.fromJson(fileBeanListStr, new TypeToken<List<MidFileBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            fileBeanList = null;
        }

        // Covers both the parse failure and a missing value, so fileBeanList is never null after
        // construction.
        if (fileBeanList == null) {
            fileBeanList = new ArrayList<>();
        }
    }

    private void save() {
        String listStr = GsonUtils.toJson(fileBeanList);
        spUtils.put("key_import_mid_files", listStr);
    }

    public static synchronized MidImportFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new MidImportFileManager();
        }
        return sInstance;
    }
    
    public void addMidFileBean(MidFileBean fileBean) {
        if (fileBean == null) {
            return;
        }
        if (!fileBeanList.contains(fileBean)) {
            fileBeanList.add(fileBean);
            save();
        }
    }

    public void addMidFileBeans(List<MidFileBean> fileBeans) {
        if (fileBeans == null) {
            return;
        }
        // Saves once for the whole batch, and only if at least one entry was new; a duplicate
        // inside fileBeans is added only once because each add is seen by the next contains check.
        boolean isChanged = false;
        for (MidFileBean fileBean : fileBeans) {
            if (!fileBeanList.contains(fileBean)) {
                fileBeanList.add(fileBean);
                isChanged = true;
            }
        }
        if (isChanged) {
            save();
        }
    }

    public void delMidFileBean(MidFileBean fileBean) {
        if (fileBean == null) {
            return;
        }
        if (fileBeanList.contains(fileBean)) {
            fileBeanList.remove(fileBean);
            save();
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it are not written to storage until
     * a later add or delete saves.
     */
    public @NonNull List<MidFileBean> getFileBeanList() {
        return fileBeanList;
    }

}
