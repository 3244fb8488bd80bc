/*
 * Describes one file entry by its URI string, display name and whether it lives in the app's
 * assets, with equality over all three fields so lists of entries can be checked for duplicates.
 */
package com.valtaza.midi.lib.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Objects;

import stark.common.basic.bean.SelBean;

@Keep
public class MidFileBean extends SelBean {

    /**
     * Defaults to false, so an entry counts as non-asset unless the flag is set.
     */
    private boolean isAssetFile = false;

    @NonNull
    private String fileUriStr;

    private String fileName;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MidFileBean bean = (MidFileBean) o;
        // fileUriStr is dereferenced, so it must be set on this bean before equals is called;
        // fileName may be null on either side.
        return isAssetFile == bean.isAssetFile && fileUriStr.equals(bean.fileUriStr)
                && Objects.equals(fileName, bean.fileName);
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUriStr() {
        return fileUriStr;
    }

    public boolean isAssetFile() {
        return isAssetFile;
    }

    public void setAssetFile(boolean assetFile) {
        isAssetFile = assetFile;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUriStr(@NonNull String fileUriStr) {
        this.fileUriStr = fileUriStr;
    }
}
