/*
 * Plays metronome clicks from one of two clip sets, chosen by BeatSettingManager. One set is
 * sixteen counted voice clips picked by the system language. The other is three clips of the
 * selected BeatSoundType. A separate training clip always follows the sound type. Each load runs
 * in RxUtil's doBackground and sets isLoadSoundComplete in accept, and play calls made before then
 * are dropped without sound. The two ABeatSetListener overrides start the reload that matches each
 * kind of setting change.
 */
package com.valtaza.beat.lib.core;

import android.app.Application;
import android.media.SoundPool;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mydxx.wyys.kopsb.R;

import stark.common.basic.utils.RxUtil;

/**
 * Singleton that loads beat clips into one SoundPool and reloads them when sound settings change.
 * The clip list is refilled on background threads and read on the main thread, so the methods
 * that touch it are synchronized.
 */
@Keep
public class BeatSounder extends ABeatSetListener{


    private SoundPool soundPool;
    private static BeatSounder sInstance;

    /**
     * Every loader clears this when it starts and sets it in its accept callback. Both play
     * methods return silently while it is false.
     */
    private boolean isLoadSoundComplete = false;
    /**
     * Holds SoundPool sample ids in play order, so playSound(i) plays entry i.
     */
    private List<Integer> playSoundIdList = new ArrayList<>();

    /**
     * 0 means no training clip has been loaded yet, so doBackground has nothing to unload.
     */
    private int beatTrainSoundId = 0;

    private BeatSounder() {
        soundPool = new SoundPool.Builder().build();
        if (BeatSettingManager.getInstance().isSoundByHuman()) {
            loadHumanSound();
        }
        else {
            loadSoundByType(BeatSettingManager.getInstance().getBeatSoundType());
        }
        // Loaded in both modes, because the training clip depends only on the sound type.
        loadBeatTrainSoundByType(BeatSettingManager.getInstance().getBeatSoundType());
    }

    public static synchronized BeatSounder getInstance() {
        if (sInstance == null) {
            sInstance = new BeatSounder();
        }
        return sInstance;
    }


    private void loadBeatTrainSoundByType(BeatSoundType soundType) {
        isLoadSoundComplete = false;
        RxUtil.create(new RxUtil.Callback<Boolean>() {

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Unloads the previous training clip before loading its replacement, so the pool
                // holds one training sample at a time.
                if (beatTrainSoundId != 0) {
                    soundPool.unload(beatTrainSoundId);
                }
                Application context = Utils.getApp();
                switch (soundType) {
                    case YUAN_YIN:
                        // Each style's training clip is the same file as index 0 of that style's
                        // set in realLoadSoundByType.
                        beatTrainSoundId = soundPool.load(context, R.raw.yuanyin1, 1);
                        break;
                    case ZHONG_GU_YIN:
                        beatTrainSoundId = soundPool.load(context, R.raw.zhongguyin1, 1);
                        break;
                    case JIA_ZI_GU:
                        beatTrainSoundId = soundPool.load(context, R.raw.jiazigu1, 1);
                        break;
                    case KUAI_BAN_YIN:
                        beatTrainSoundId = soundPool.load(context, R.raw.kuaiban1, 1);
                        break;
                    case SHI_ZHONG_YIN:
                        beatTrainSoundId = soundPool.load(context, R.raw.shizhongyin1, 1);
                        break;
                    case QING_QIN_YIN:
                        beatTrainSoundId = soundPool.load(context, R.raw.qingqinyin1, 1);
                        break;
                }
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean value) {
                isLoadSoundComplete = true;
            }
        });
    }

    /**
     * 异步加载人声
     */
    private void loadHumanSound() {
        isLoadSoundComplete = false;
        RxUtil.create(new RxUtil.Callback<Boolean>() {

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // unloadSound and realLoadHumanSound are each synchronized separately. A playSound
                // call that lands between them sees an empty list and returns without sound.
                unloadSound();
                realLoadHumanSound();
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean value) {
                isLoadSoundComplete = true;
            }
        });
    }

    private synchronized void realLoadHumanSound() {
        playSoundIdList.clear();
        Application context = Utils.getApp();
        Locale currentLanguage = LanguageUtils.getSystemLanguage();
        int[] ids;
        // A Chinese or unknown system language selects the v1..v16 clips, and any other selects
        // the English number words. For example "zh_CN" gives v1..v16 and "en_US" gives
        // one..sixteen.
        if (currentLanguage == null || currentLanguage.toString() == null || currentLanguage.toString().startsWith("zh")) {
            ids = new int[] {
                    R.raw.v1, R.raw.v2, R.raw.v3, R.raw.v4,
                    R.raw.v5, R.raw.v6, R.raw.v7, R.raw.v8,
                    R.raw.v9, R.raw.v10, R.raw.v11, R.raw.v12,
                    R.raw.v13, R.raw.v14, R.raw.v15, R.raw.v16,
            };
        } else {
            ids = new int[] {
                    R.raw.one, R.raw.two, R.raw.three, R.raw.four,
                    R.raw.five, R.raw.six, R.raw.seven, R.raw.eight,
                    R.raw.nine, R.raw.ten, R.raw.eleven, R.raw.twelve,
                    R.raw.thirteen, R.raw.fourteen, R.raw.fifteen, R.raw.sixteen,
            };
        }
        // Sixteen entries, one per count up to BeatSettingManager.MAX_BEATS of 16.
        for (int id : ids) {
            playSoundIdList.add(soundPool.load(context, id, 1));
        }
    }

    /**
     * 异步加载指定类型的音频
     *
     * @param soundType 音频类型
     */
    private void loadSoundByType(BeatSoundType soundType) {
        isLoadSoundComplete = false;
        RxUtil.create(new RxUtil.Callback<Boolean>() {

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                unloadSound();
                realLoadSoundByType(soundType);
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean value) {
                isLoadSoundComplete = true;
            }
        });
    }

    /**
     * Three clips per style. playSound clamps any position from 3 upward to index 2.
     */
    private synchronized void realLoadSoundByType(BeatSoundType soundType) {
        playSoundIdList.clear();
        Application context = Utils.getApp();
        switch (soundType) {
            case YUAN_YIN:
                playSoundIdList.add(soundPool.load(context, R.raw.yuanyin1, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.yuanyin2, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.yuanyin3, 1));
                break;
            case ZHONG_GU_YIN:
                playSoundIdList.add(soundPool.load(context, R.raw.zhongguyin1, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.zhongguyin2, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.zhongguyin3, 1));
                break;
            case JIA_ZI_GU:
                playSoundIdList.add(soundPool.load(context, R.raw.jiazigu1, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.jiazigu2, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.jiazigu3, 1));
                break;
            case KUAI_BAN_YIN:
                playSoundIdList.add(soundPool.load(context, R.raw.kuaiban1, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.kuaiban2, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.kuaiban3, 1));
                break;
            case SHI_ZHONG_YIN:
                playSoundIdList.add(soundPool.load(context, R.raw.shizhongyin1, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.shizhongyin2, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.shizhongyin3, 1));
                break;
            case QING_QIN_YIN:
                playSoundIdList.add(soundPool.load(context, R.raw.qingqinyin1, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.qingqinyin2, 1));
                playSoundIdList.add(soundPool.load(context, R.raw.qingqinyin3, 1));
                break;
        }
    }

    private synchronized void unloadSound() {
        if (playSoundIdList == null) {
            return;
        }
        // Every sample id still in the list is released from the pool before the list is emptied.
        for (Integer id : playSoundIdList) {
            soundPool.unload(id);
        }
        playSoundIdList.clear();
    }

    //音频声色变化时
    @Override
    public void onBeatSoundTypeChanged(BeatSoundType type) {
        loadBeatTrainSoundByType(type);
        // In voice mode only the training clip changes; the counted voice clips stay loaded.
        if (BeatSettingManager.getInstance().isSoundByHuman()) {
            return;
        }
        loadSoundByType(type);
    }

    //开启人声变化
    @Override
    public void onSoundByHumanChanged(boolean soundByHuman) {
        if (soundByHuman) {
            loadHumanSound();
        }
        else {
            // Turning voice off reloads the style clips from the current setting, not from a
            // cached type.
            loadSoundByType(BeatSettingManager.getInstance().getBeatSoundType());
        }
    }

    public void playBeatTrainSound() {
        if (!isLoadSoundComplete) {
            return;
        }
        // Plays at full volume on both channels, priority 1, no loop, normal rate.
        soundPool.play(beatTrainSoundId, 1, 1, 1, 0, 1);
    }

    /**
     * 播放指定音频
     * @param playSoundPos 音频位置
     */
    public synchronized void playSound(int playSoundPos) {
        if (!isLoadSoundComplete) {
            return;
        }

        if (playSoundIdList == null || playSoundIdList.size() == 0) {
            return;
        }

        // Negative positions are ignored. With three clips loaded, positions 3 and above all play
        // index 2.
        if (playSoundPos < 0) return;

        if (playSoundPos >= playSoundIdList.size()) {
            playSoundPos = playSoundIdList.size() - 1;
        }
        soundPool.play(playSoundIdList.get(playSoundPos), 1, 1, 1, 0, 1);
    }

    public synchronized void release() {
        playSoundIdList.clear();
        // Clearing sInstance makes the next getInstance build a new pool and reload the clips from
        // the current settings.
        soundPool.release();
        sInstance = null;
    }
}
