/*
 * Process-wide singleton for metronome settings, loaded from the "beatSet" SPUtils store on the
 * first getInstance and written back on each change. Every setter returns early when the value is
 * unchanged, then persists the value. The numeric setters clamp first, and all setters except
 * flash and vibrate then call every registered ABeatSetListener in the order they were added. Only
 * getInstance is synchronized, so setters and callbacks run on the caller's thread.
 */
package com.valtaza.beat.lib.core;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BeatSettingManager {

    /**
     * setBpm clamps into this range, so setBpm(10) stores 20 and setBpm(500) stores 400.
     */
    public static final int MIN_BPM = 20;
    public static final int MAX_BPM = 400;

    /**
     * Upper bound for setBeats; the lower bound is 1.
     */
    public static final int MAX_BEATS = 16;

    public static final int MAX_NOTES = 16;

    /**
     * Created lazily by getInstance.
     */
    private static BeatSettingManager sInstance;

    /**
     * Stays null until the first addListener; each notify method skips when it is null.
     */
    private List<ABeatSetListener> listeners;

    //节拍器默认bpm:100
    private int bpm;

    //每节拍数:4
    private int beats;

    //每小节音符数:1
    private int notes;

    //是否开启闪光
    private boolean isOpenFlash = false;

    //是否开启震动
    private boolean isOpenVibrate = false;

    //是否使用人声
    private boolean isSoundByHuman = false;

    /**
     * The constructor overwrites this initializer with the stored value.
     */
    private BeatSoundType beatSoundType = BeatSoundType.YUAN_YIN;

    private SPUtils spUtils;

    private BeatSettingManager() {
        spUtils = SPUtils.getInstance("beatSet");
        // Values come back exactly as last persisted; they are not clamped again on read.
        bpm = spUtils.getInt("key_bpm", 100);
        beats = spUtils.getInt("key_beats", 4);
        notes = spUtils.getInt("key_notes", 1);
        isOpenFlash = spUtils.getBoolean("key_open_flash", false);
        isOpenVibrate = spUtils.getBoolean("key_open_vibrate", false);
        isSoundByHuman = spUtils.getBoolean("key_sound_by_human", false);
        // The sound type is stored by enum constant name, not by display label, and resolved
        // through getByName. YUAN_YIN's name is the fallback when the key is absent.
        String name = BeatSoundType.YUAN_YIN.name();
        name = spUtils.getString("key_beat_sound_type", name);
        beatSoundType = BeatSoundType.getByName(name);
    }

    public BeatSoundType getBeatSoundType() {
        return beatSoundType;
    }

    public void setBeatSoundType(BeatSoundType beatSoundType) {
        if (beatSoundType == null) {
            return;
        }
        // Setting the same type again does not write to storage and does not call listeners.
        if (this.beatSoundType == beatSoundType) {
            return;
        }
        this.beatSoundType = beatSoundType;
        spUtils.put("key_beat_sound_type", beatSoundType.name());
        notifyBeatSoundTypeChanged(beatSoundType);
    }

    public int getBeats() {
        return beats;
    }

    public void setBeats(int beats) {
        // Clamping runs before the equality check. For example setBeats(0) stores 1, and
        // setBeats(20) while beats is already 16 does nothing.
        if (beats > MAX_BEATS) {
            beats = MAX_BEATS;
        } else if (beats < 1) {
            beats = 1;
        }

        if (this.beats == beats) {
            return;
        }
        this.beats = beats;
        spUtils.put("key_beats", beats);
        notifyBeatsChanged(beats);
    }

    public int getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        if (bpm < MIN_BPM) {
            bpm = MIN_BPM;
        } else if (bpm > MAX_BPM) {
            bpm = MAX_BPM;
        }

        if (this.bpm == bpm) {
            return;
        }
        this.bpm = bpm;
        spUtils.put("key_bpm", bpm);
        notifyBpmChanged(bpm);
    }

    public int getNotes() {
        return notes;
    }

    public void setNotes(int notes) {
        if (notes > MAX_NOTES) {
            notes = MAX_NOTES;
        } else if (notes < 1) {
            notes = 1;
        }
        // Same flow as setBeats: clamp to 1..16, skip if unchanged, persist, notify.
        if (this.notes == notes) {
            return;
        }
        this.notes = notes;
        spUtils.put("key_notes", notes);
        notifyNotesChanged(notes);
    }

    public boolean isOpenFlash() {
        return isOpenFlash;
    }

    /**
     * Flash and vibrate are only persisted; no listener callback exists for them.
     */
    public void setOpenFlash(boolean openFlash) {
        if (isOpenFlash == openFlash) {
            return;
        }
        isOpenFlash = openFlash;
        spUtils.put("key_open_flash", openFlash);
    }

    public boolean isOpenVibrate() {
        return isOpenVibrate;
    }

    public void setOpenVibrate(boolean openVibrate) {
        if (isOpenVibrate == openVibrate) {
            return;
        }
        isOpenVibrate = openVibrate;
        spUtils.put("key_open_vibrate", openVibrate);
    }

    public boolean isSoundByHuman() {
        return isSoundByHuman;
    }

    public void setSoundByHuman(boolean soundByHuman) {
        if (isSoundByHuman == soundByHuman) {
            return;
        }
        isSoundByHuman = soundByHuman;
        spUtils.put("key_sound_by_human", soundByHuman);
        notifySoundByHumanChanged(soundByHuman);
    }

    /**
     * Synchronized so that concurrent first calls create one instance, and the preferences are
     * read once.
     */
    public static synchronized BeatSettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new BeatSettingManager();
        }
        return sInstance;
    }


    /**
     * Callbacks run synchronously inside the setter. A listener that calls addListener or
     * delListener from a callback would change the ArrayList while the for-each loop is iterating
     * over it.
     */
    private void notifyBeatSoundTypeChanged(BeatSoundType beatSoundType) {
        if (listeners != null) {
            for (ABeatSetListener listener : listeners) {
                listener.onBeatSoundTypeChanged(beatSoundType);
            }
        }
    }


    private void notifyBeatsChanged(int beats) {
        if (listeners != null) {
            for (ABeatSetListener listener : listeners) {
                listener.onBeatsChanged(beats);
            }
        }
    }

    private void notifyBpmChanged(int bpm) {
        if (listeners != null) {
            for (ABeatSetListener listener : listeners) {
                listener.onBpmChanged(bpm);
            }
        }
    }

    private void notifyNotesChanged(int notes) {
        if (listeners != null) {
            for (ABeatSetListener listener : listeners) {
                listener.onNotesChanged(notes);
            }
        }
    }

    private void notifySoundByHumanChanged(boolean soundByHuman) {
        if (listeners != null) {
            for (ABeatSetListener listener : listeners) {
                listener.onSoundByHumanChanged(soundByHuman);
            }
        }
    }

    public void addListener(ABeatSetListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are detected with equals, so adding the same listener twice keeps one entry
        // and it is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void delListener(ABeatSetListener listener) {
        if (listener == null) {
            return;
        }
        // Removing a listener that was never added is a no-op.
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

}
