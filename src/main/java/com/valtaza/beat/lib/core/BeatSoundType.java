/*
 * Six metronome sound styles, each carrying a display label. getByName matches the constant
 * identifier from name(), not that label, and returns null when nothing matches.
 */
package com.valtaza.beat.lib.core;

import androidx.annotation.Keep;

@Keep
public enum BeatSoundType {

    YUAN_YIN("原音"),

    ZHONG_GU_YIN("重鼓音"),

    JIA_ZI_GU("架子鼓"),

    KUAI_BAN_YIN("快板音"),

    SHI_ZHONG_YIN("时钟音"),

    QING_QIN_YIN("轻琴音");

    private String name;

    BeatSoundType(String name) {
        this.name = name;
    }

    public static BeatSoundType getByName(String name) {
        for (BeatSoundType e : values()) {
            if (e.name().equals(name)) {
                return e;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

}
