/*
 * A staff note with a code and a low-or-high flag, built on SelBean. getLetter finds the code's
 * index in StaffConst's matching range and returns the letter at that index.
 */
package com.valtaza.piano.lib.widget;

import androidx.annotation.Keep;

import stark.common.basic.bean.SelBean;

/**
 * 五线谱音符.
 */
@Keep
public class StaffNote extends SelBean
{
    public int code;

    public boolean isLow;

    public String getLetter()
    {
        int index = isLow ? StaffConst.indexInLowRange(code) : StaffConst.indexInHighRange(code);
        return StaffConst.rightLetterArray[index];
    }
}
