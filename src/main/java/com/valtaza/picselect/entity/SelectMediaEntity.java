package com.valtaza.picselect.entity;

/**
 * A picture of the device in the picture choice, and whether it is chosen.
 */
public class SelectMediaEntity {
    private final String path;
    /**
     * Starts false and only setChecked changes it; path stays as given to the constructor.
     */
    private boolean checked;

    public SelectMediaEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
