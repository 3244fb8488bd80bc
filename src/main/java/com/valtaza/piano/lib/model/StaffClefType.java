/*
 * Clef choices for the staff exercise, which are bass, treble or random. Each choice carries a
 * display label, and get looks a choice up by its position.
 */
package com.valtaza.piano.lib.model;

import androidx.annotation.Keep;

@Keep
public enum StaffClefType {
    /**
     * 低音谱表
     */
    LOW("低音谱表"),
    /**
     * 高音谱表
     */
    HIGH("高音谱表"),
    /**
     * 随机
     */
    RANDOM("随机");

    private String name;

    StaffClefType(String name) {
        this.name = name;
    }

    /**
     * Linear search by ordinal. An ordinal outside 0 to 2 returns null.
     */
    public static StaffClefType get(int ordinal) {
        for (StaffClefType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }
}
