/*
 * Lazily created singleton holding the staff exercise settings and progress. The constructor loads
 * the clef type, the completed-exercise count and the prompt flag from the "staff" preferences
 * file. Each setter writes its value back only when it actually changes, while completeOneExercise
 * writes on every call. next() builds one random note from the low or high range chosen by the
 * current clef type.
 */
package com.valtaza.piano.lib.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.valtaza.piano.lib.widget.StaffConst;
import com.valtaza.piano.lib.widget.StaffNote;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Keep
public class StaffManager {

    private int exerciseCount = 0;
    private StaffClefType staffClefType;
    private boolean showPrompt = true;

    private StaffManager() {
        // A stored ordinal outside the enum makes get return null. next() then treats the null
        // type like RANDOM.
        staffClefType = StaffClefType.get(spUtils.getInt("key_staff_type",
                StaffClefType.HIGH.ordinal()));
        exerciseCount = spUtils.getInt("key_exercise_count", 0);
        showPrompt = spUtils.getBoolean("key_show_prompt", true);
    }

    public void completeOneExercise() {
        exerciseCount++;
        // The count is saved on every completion, so it survives process restarts.
        spUtils.put("key_exercise_count", exerciseCount);
    }

    public void setShowPrompt(boolean showPrompt) {
        // This skips a preferences write when the value is unchanged.
        if (this.showPrompt == showPrompt) {
            return;
        }
        this.showPrompt = showPrompt;
        spUtils.put("key_show_prompt", showPrompt);
    }

    public void setStaffClefType(StaffClefType staffClefType) {
        // A null is ignored, so both the field and the stored ordinal keep a valid clef.
        if (staffClefType == null) {
            return;
        }
        if (this.staffClefType == staffClefType) {
            return;
        }
        this.staffClefType = staffClefType;
        spUtils.put("key_staff_type", staffClefType.ordinal());
    }

    private static StaffManager sInstance;

    public static StaffManager getInstance() {
        if (sInstance == null) {
            sInstance = new StaffManager();
        }
        return sInstance;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public StaffClefType getStaffClefType() {
        return staffClefType;
    }

    public boolean isShowPrompt() {
        return showPrompt;
    }

    @NonNull
    public List<StaffNote> next() {
        // The returned list always holds exactly one note.
        List<StaffNote> notes = new ArrayList<>();
        StaffNote staffNote = new StaffNote();
        // LOW always picks bass and HIGH always picks treble. RANDOM, or a null type, picks bass
        // when nextInt(2) returns 0, which is about half the time.
        if (staffClefType == StaffClefType.LOW
                || (staffClefType != StaffClefType.HIGH && new Random().nextInt(2) == 0)) {
            staffNote.code = StaffConst.randomGetLow();
            staffNote.isLow = true;
        } else {
            staffNote.code = StaffConst.randomGetHigh();
            staffNote.isLow = false;
        }
        notes.add(staffNote);
        return notes;
    }

    /**
     * Field initializers run before the constructor body, so this is assigned before the
     * constructor reads from it.
     */
    private SPUtils spUtils = SPUtils.getInstance("staff");
}
