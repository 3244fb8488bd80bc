/*
 * Runs a metronome screen that drives shared beat singletons: initView gets the settings manager,
 * beater and sounder and builds four bottom dialogs once, and initData then subscribes listeners
 * and sets the starting values. Taps on the page open a dialog, and each dialog's confirm button
 * copies its wheel or toggle choice into the settings manager, which passes changes on to its
 * listeners. On each beat the listener moves the ripple view and plays a sound. Start and Stop
 * toggle the beater and a spinning plate, and onDestroy undoes every subscription made in
 * initData.
 */
package flc.ast.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import com.contrarywind.view.WheelView;
import com.valtaza.beat.lib.core.BeatSettingManager;
import com.valtaza.beat.lib.core.BeatSoundType;
import com.valtaza.beat.lib.core.BeatSounder;
import com.valtaza.beat.lib.core.Beater;

import flc.ast.databinding.FragmentMelodyBinding;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelFragment;

public class MelodyFragment extends BaseNoModelFragment<FragmentMelodyBinding> {

    /**
     * Pending toggle states for the settings dialog; they are reloaded from the manager when the
     * dialog opens and are written back only when its confirm button is tapped.
     */
    private boolean isSwitch1 = false;
    private boolean isSwitch2 = false;
    private boolean isSwitch3 = false;
    /**
     * Dialogs are built once in initView and reused on every show, so wheel positions persist
     * between openings.
     */
    private Dialog myNoteDialog;
    private Dialog myTimbreDialog;
    private Dialog myBeatDialog;
    private Dialog mySettingsDialog;
    /**
     * Wheels whose current index is read when a dialog is confirmed; initData also sets their
     * starting index, so initView must have run first.
     */
    private WheelView wvNote;
    private WheelView wvTimbre;
    private WheelView wvBeat;
    private ImageView dialogSwitch1, dialogSwitch2, dialogSwitch3;
    /**
     * Replaced by a fresh animator on every Start, so Stop and onDestroy cancel only the latest
     * one.
     */
    private ObjectAnimator rotaAnimator;
    /**
     * Shared singletons fetched in initView; settings changes reach the beater, sounder and ripple
     * view through listeners added in initData.
     */
    private BeatSettingManager mBeatSettingManager;
    private Beater mBeater;
    private BeatSounder mBeatSounder;
    /**
     * Kept so onDestroy can unsubscribe this exact instance from the shared beater.
     */
    private Beater.BeatListener mBeatListener;

    /**
     * Builds the beat-count picker, offering 1 to 16 beats per bar, whose index is always the
     * count minus one.
     */
    private void beatDialog() {
        //节拍选择弹框
        myBeatDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_beat, null);
        myBeatDialog.setContentView(inflate);
        //设置窗口显示位置
        Window dialogWindow = myBeatDialog.getWindow();
        // Bottom gravity plus y = 50 lifts the window 50 px above the screen's bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // Example: on a 1080 px wide screen this gives 972 px; the cast drops any fraction.
        attributes.width = (int) (d.widthPixels * 0.9); //设置宽度
        attributes.y = 50;
        dialogWindow.setAttributes(attributes);

        ImageView ivDialogBeatCancel = inflate.findViewById(R.id.ivDialogBeatCancel);
        ImageView ivDialogBeatRight = inflate.findViewById(R.id.ivDialogBeatRight);
        wvBeat = inflate.findViewById(R.id.wheelView);
        // Both buttons route through onClickCallback, which tells them apart by view id.
        ivDialogBeatCancel.setOnClickListener(this);
        ivDialogBeatRight.setOnClickListener(this);

        wvBeat.setDividerColor(Color.parseColor("#6E4BFF"));
        wvBeat.setTextColorCenter(Color.parseColor("#FFFFFF"));
        wvBeat.setLineSpacingMultiplier(2.5f);
        wvBeat.setDividerType(WheelView.DividerType.WRAP);
        wvBeat.setItemsVisibleCount(3);
        wvBeat.setCyclic(false);

        List<String> beats = new ArrayList<>();
        // Labels are "1" to "16", so the confirm handler can parse the selected label straight
        // back into an int.
        for (int i = 0; i < 16; i++) {
            beats.add((i + 1) + "");
        }

        wvBeat.setAdapter(new ArrayWheelAdapter<>(beats));
    }

    /**
     * Builds the note-value picker; its labels are parsed back to ints on confirm.
     */
    private void noteDialog() {
        //音符选择弹框
        myNoteDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_note, null);
        myNoteDialog.setContentView(inflate);
        //设置窗口显示位置
        Window dialogWindow = myNoteDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = (int) (d.widthPixels * 0.9); //设置宽度
        attributes.y = 50;
        dialogWindow.setAttributes(attributes);

        ImageView ivDialogNoteCancel = inflate.findViewById(R.id.ivDialogNoteCancel);
        ImageView ivDialogNoteRight = inflate.findViewById(R.id.ivDialogNoteRight);
        wvNote = inflate.findViewById(R.id.wheelView);
        ivDialogNoteCancel.setOnClickListener(this);
        ivDialogNoteRight.setOnClickListener(this);

        wvNote.setDividerColor(Color.parseColor("#6E4BFF"));
        wvNote.setTextColorCenter(Color.parseColor("#FFFFFF"));
        wvNote.setLineSpacingMultiplier(2.5f);
        wvNote.setDividerType(WheelView.DividerType.WRAP);
        wvNote.setItemsVisibleCount(3);
        wvNote.setCyclic(false);

        List<String> notes = new ArrayList<>();
        // Order matters: initData selects index 2, which is "4", to match its setNotes(4).
        notes.add("1");
        notes.add("2");
        notes.add("4");
        notes.add("8");
        notes.add("16");
        wvNote.setAdapter(new ArrayWheelAdapter<>(notes));
    }

    /**
     * Builds the settings dialog with three toggle images; it has no wheel, and its state lives in
     * the isSwitch fields.
     */
    private void settingsDialog() {
        //设置弹框
        mySettingsDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_settings, null);
        mySettingsDialog.setContentView(inflate);
        //设置窗口显示位置
        Window dialogWindow = mySettingsDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = (int) (d.widthPixels * 0.9); //设置宽度
        attributes.y = 50;
        dialogWindow.setAttributes(attributes);

        ImageView ivDialogSettingsCancel = inflate.findViewById(R.id.ivDialogSettingsCancel);
        ImageView ivDialogSettingsRight = inflate.findViewById(R.id.ivDialogSettingsRight);
        dialogSwitch1 = inflate.findViewById(R.id.ivDialogSettingsSwitch1);
        dialogSwitch2 = inflate.findViewById(R.id.ivDialogSettingsSwitch2);
        dialogSwitch3 = inflate.findViewById(R.id.ivDialogSettingsSwitch3);
        ivDialogSettingsCancel.setOnClickListener(this);
        ivDialogSettingsRight.setOnClickListener(this);
        // Each toggle tap only flips the pending flag and its image; nothing reaches the manager
        // until confirm.
        dialogSwitch1.setOnClickListener(this);
        dialogSwitch2.setOnClickListener(this);
        dialogSwitch3.setOnClickListener(this);
    }

    /**
     * Starts a full turn of the BPM plate that repeats until cancelled; it is called on each Start
     * tap.
     */
    private void startAnim() {
        rotaAnimator = ObjectAnimator.ofFloat(mDataBinding.ivMelodyBPMPlate, "rotation", 0.0f, 360.0f);
        // With the linear interpolator, this gives one steady turn every 3 seconds.
        rotaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotaAnimator.setInterpolator(new LinearInterpolator());
        rotaAnimator.setDuration(3 * 1000);
        rotaAnimator.start();
    }

    /**
     * Builds the sound-type picker from BeatSoundType.values(), so wheel index i always names
     * types[i].
     */
    private void timbreDialog() {
        //音色选择弹框
        myTimbreDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_timbre, null);
        myTimbreDialog.setContentView(inflate);
        //设置窗口显示位置
        Window dialogWindow = myTimbreDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = (int) (d.widthPixels * 0.9); //设置宽度
        attributes.y = 50;
        dialogWindow.setAttributes(attributes);

        ImageView ivDialogTimbreCancel = inflate.findViewById(R.id.ivDialogTimbreCancel);
        ImageView ivDialogTimbreRight = inflate.findViewById(R.id.ivDialogTimbreRight);
        wvTimbre = inflate.findViewById(R.id.wheelView);
        ivDialogTimbreCancel.setOnClickListener(this);
        ivDialogTimbreRight.setOnClickListener(this);

        wvTimbre.setDividerColor(Color.parseColor("#6E4BFF"));
        wvTimbre.setTextColorCenter(Color.parseColor("#FFFFFF"));
        wvTimbre.setLineSpacingMultiplier(2.5f);
        wvTimbre.setDividerType(WheelView.DividerType.WRAP);
        wvTimbre.setItemsVisibleCount(3);
        wvTimbre.setCyclic(false);

        BeatSoundType[] types = BeatSoundType.values();
        List<String> beatSoundType = new ArrayList<>();
        // The list keeps the enum order, which the confirm handler depends on when it indexes
        // values() with the wheel position.
        for (int i = 0; i < types.length; i++) {
            beatSoundType.add(types[i].getName());
        }
        wvTimbre.setAdapter(new ArrayWheelAdapter<>(beatSoundType));
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        // Registers the beater and sounder with the manager so later setting changes reach them;
        // these must be removed again in onDestroy because all three objects are shared
        // singletons.
        mBeatSettingManager.addListener(mBeater);   // 订阅设置变化，使mBeater同步变化（从而改变节拍声）
        mBeatSettingManager.addListener(mBeatSounder);
        mBeatSettingManager.addListener(mDataBinding.beatView.getBeatSetListener()); // 订阅设置的变化，使波纹View同步变化
        // The listener is stored in a field so the same instance can be removed later.
        mBeater.addListener(mBeatListener = new Beater.BeatListener() { // 订阅节拍的变化，BeatAnimView播放相应的动画
            @Override
            public void onBeat(int beat) {
                mDataBinding.beatView.setSelBeatIdx(beat); // 使BeatAnimView开始相应波纹的动画播放
                // With sound-by-human on, the beat index itself picks the sound; otherwise the
                // ripple view's selected height index picks it.
                if (mBeatSettingManager.isSoundByHuman()) {
                    mBeatSounder.playSound(beat);
                } else {
                    mBeatSounder.playSound(mDataBinding.beatView.getSelBeatHeightIdx());
                }
            }
        });
        // Shows whatever BPM the shared manager already holds rather than a fixed default.
        mDataBinding.tvMelodyBpm.setText(mBeatSettingManager.getBpm() + "");
        // Forces notes to 4 and the first sound type on each setup, and moves the wheels to match:
        // index 2 is "4" and index 0 is the first enum value.
        mBeatSettingManager.setNotes(4);
        wvNote.setCurrentItem(2);
        mBeatSettingManager.setBeatSoundType(BeatSoundType.values()[0]);
        wvTimbre.setCurrentItem(0);
        mDataBinding.beatView.setBeats(mBeatSettingManager.getBeats());
        // Example: a stored count of 4 beats selects wheel index 3, the label "4".
        wvBeat.setCurrentItem(mBeatSettingManager.getBeats() - 1);

        // Three entries, all the same colour, for the ripple view.
        List<Integer> colors = new ArrayList<>();//绘制波纹View的颜色列表
        colors.add(Color.parseColor("#6E4BFF"));
        colors.add(Color.parseColor("#6E4BFF"));
        colors.add(Color.parseColor("#6E4BFF"));
        mDataBinding.beatView.setBeatColorList(colors);
        // The alpha 0x20 makes idle ripples faint white.
        mDataBinding.beatView.setNormalColor(Color.parseColor("#20FFFFFF"));   // 设置普通状态波纹View的颜色

    }

    @Override
    public void initView() {
        mDataBinding.ivMelodyNote.setOnClickListener(this);
        mDataBinding.ivMelodyTimbre.setOnClickListener(this);
        mDataBinding.ivMelodyBeat.setOnClickListener(this);
        mDataBinding.ivMelodySettings.setOnClickListener(this);
        mDataBinding.ivMelodyBPMAdd.setOnClickListener(this);
        mDataBinding.ivMelodyBPMMinus.setOnClickListener(this);
        mDataBinding.ivMelodyStart.setOnClickListener(this);
        mDataBinding.ivMelodyStop.setOnClickListener(this);
        //初始化相关管理
        mBeatSettingManager = BeatSettingManager.getInstance();// 节拍配置管理器
        mBeater = Beater.getInstance();
        mBeatSounder = BeatSounder.getInstance();
        noteDialog();
        timbreDialog();
        beatDialog();
        settingsDialog();
    }

    @Override
    public void onClickCallback(View view) {
        // A single handler for both page buttons and dialog buttons, switched on view id; ids with
        // no case are ignored.
        switch (view.getId()) {
            case R.id.ivDialogSettingsSwitch1:
                isSwitch1 = !isSwitch1;
                dialogSwitch1.setImageResource(isSwitch1 ? R.drawable.aicon_kai : R.drawable.aiocn_guan);
                break;
            case R.id.ivDialogSettingsSwitch2:
                isSwitch2 = !isSwitch2;
                dialogSwitch2.setImageResource(isSwitch2 ? R.drawable.aicon_kai : R.drawable.aiocn_guan);
                break;
            case R.id.ivDialogSettingsSwitch3:
                isSwitch3 = !isSwitch3;
                dialogSwitch3.setImageResource(isSwitch3 ? R.drawable.aicon_kai : R.drawable.aiocn_guan);
                break;
            // Cancel only dismisses, so changes to the pending flags are discarded; they are
            // reloaded when the dialog next opens.
            case R.id.ivDialogSettingsCancel:
                mySettingsDialog.dismiss();
                break;
            case R.id.ivDialogSettingsRight:
                mySettingsDialog.dismiss();
                mBeatSettingManager.setSoundByHuman(isSwitch1);
                mBeatSettingManager.setOpenFlash(isSwitch2);
                mBeatSettingManager.setOpenVibrate(isSwitch3);
                break;
            case R.id.ivDialogTimbreCancel:
                myTimbreDialog.dismiss();
                break;
            case R.id.ivDialogTimbreRight:
                myTimbreDialog.dismiss();
                BeatSoundType[] types = BeatSoundType.values();
                // The wheel position indexes values() directly, which works because the wheel was
                // filled in the same order.
                mBeatSettingManager.setBeatSoundType(types[wvTimbre.getCurrentItem()]);
                break;
            case R.id.ivDialogNoteCancel:
                myNoteDialog.dismiss();
                break;
            case R.id.ivDialogNoteRight:
                myNoteDialog.dismiss();
                // Reads the label instead of the index: index 3 gives "8", so notes becomes 8.
                int notes = Integer.valueOf((String) wvNote.getAdapter().getItem(wvNote.getCurrentItem()));
                mBeatSettingManager.setNotes(notes);
                break;
            case R.id.ivDialogBeatCancel:
                myBeatDialog.dismiss();
                break;
            case R.id.ivDialogBeatRight:
                myBeatDialog.dismiss();
                // Example: index 0 gives "1", so beats becomes 1.
                int beat = Integer.valueOf((String) wvBeat.getAdapter().getItem(wvBeat.getCurrentItem()));
                mBeatSettingManager.setBeats(beat);
                break;
            case R.id.ivMelodyTimbre:
                myTimbreDialog.show();
                break;
            case R.id.ivMelodyNote:
                myNoteDialog.show();
                break;
            case R.id.ivMelodySettings:
                // Resyncs the pending flags and images from the manager before showing, so the
                // dialog shows the saved state and not edits left over from a cancel.
                isSwitch1 = mBeatSettingManager.isSoundByHuman();
                isSwitch2 = mBeatSettingManager.isOpenFlash();
                isSwitch3 = mBeatSettingManager.isOpenVibrate();
                dialogSwitch1.setImageResource(isSwitch1 ? R.drawable.aicon_kai : R.drawable.aiocn_guan);
                dialogSwitch2.setImageResource(isSwitch2 ? R.drawable.aicon_kai : R.drawable.aiocn_guan);
                dialogSwitch3.setImageResource(isSwitch3 ? R.drawable.aicon_kai : R.drawable.aiocn_guan);
                mySettingsDialog.show();
                break;
            case R.id.ivMelodyBeat:
                myBeatDialog.show();
                break;
            case R.id.ivMelodyStart:
                // Swapping visibility means only one of Start and Stop can be tapped at a time, so
                // Stop never runs before startAnim has set rotaAnimator.
                mDataBinding.ivMelodyStart.setVisibility(View.GONE);
                mDataBinding.ivMelodyStop.setVisibility(View.VISIBLE);
                startAnim();
                mBeater.start();
                break;
            case R.id.ivMelodyStop:
                mDataBinding.ivMelodyStart.setVisibility(View.VISIBLE);
                mDataBinding.ivMelodyStop.setVisibility(View.GONE);
                rotaAnimator.cancel();
                mBeater.stop();
                break;
            case R.id.ivMelodyBPMAdd:
                // The label reads the BPM back from the manager instead of using the local sum, so
                // it shows whatever value the manager actually kept.
                mBeatSettingManager.setBpm(mBeatSettingManager.getBpm() + 1);
                mDataBinding.tvMelodyBpm.setText(mBeatSettingManager.getBpm() + "");
                break;
            case R.id.ivMelodyBPMMinus:
                mBeatSettingManager.setBpm(mBeatSettingManager.getBpm() - 1);
                mDataBinding.tvMelodyBpm.setText(mBeatSettingManager.getBpm() + "");
                break;
        }
    }

    @Override
    public int onCreate() {
        // Returns the layout resource for this page rather than a status code.
        return R.layout.fragment_melody;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared beater first so no further onBeat callbacks reach this fragment's views
        // while it is torn down.
        mBeater.stop();
        mBeatSettingManager.delListener(mBeater);
        mBeatSettingManager.delListener(mBeatSounder);
        // The manager, beater and sounder are shared singletons, so the anim view's listener and
        // the beat listener added in initData are removed too, and the rotation is cancelled.
        mBeatSettingManager.delListener(mDataBinding.beatView.getBeatSetListener());
        mBeater.delListener(mBeatListener);
        // The animator exists only once Start has been tapped, hence the null check.
        if (rotaAnimator != null) {
            rotaAnimator.cancel();
        }
        // Frees the shared sounder's resources last, after every listener that could call
        // playSound has been removed.
        mBeatSounder.release();
    }
}
