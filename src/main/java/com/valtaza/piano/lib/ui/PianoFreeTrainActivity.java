/*
 * Free-play piano screen with audio recording. initView wires the buttons and keeps the seek bar's
 * visible-key ratio in step with the keyboard. initData configures the shared AudioRecorder
 * singleton and registers this activity as its listener, and onDestroy detaches and stops it. The
 * record button toggles: when the recorder is idle it asks for microphone permission and then
 * starts; in any other state it refuses recordings shorter than minDuration, then stops and offers
 * a rename dialog whose cancel deletes the file. onStateChanged swaps the record icon and its
 * pulsing animation to match the recorder state.
 */
package com.valtaza.piano.lib.ui;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.media.recorder.RecorderState;
import com.valtaza.piano.lib.databinding.ActivityPianoFreeTrainBinding;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.base.GeneralEvtDialog;

import com.valtaza.media.recorder.AudioRecorder;
import com.valtaza.media.recorder.RecorderListener;

public class PianoFreeTrainActivity extends BaseNoModelActivity<ActivityPianoFreeTrainBinding> implements RecorderListener {

    @Override
    public int onCreate() {
        return R.layout.activity_piano_free_train;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this::goBack);
        mDataBinding.ivSongList.setOnClickListener(this::openSongList);
        mDataBinding.ivAdd.setOnClickListener(this::addKey);
        mDataBinding.ivMinus.setOnClickListener(this::minusKey);
        mDataBinding.ivRecord.setOnClickListener(this::toggleRecord);
        mDataBinding.ivRecList.setOnClickListener(this::openRecList);
        mDataBinding.seekBar.setProgressChangeListener(this::moveProgress);
        // Initial sync so that the seek bar thumb reflects how much of the keyboard fits on
        // screen.
        mDataBinding.seekBar.setRatioKeyCountInScreen(mDataBinding.pianoKeyBoard.getRatioKeyCountInScreen());
    }

    @Override
    public void initData() {
        (mRecorder = AudioRecorder.getInstance()).setFolder("/pianoRec");
        // The value is in milliseconds. The too-short toast divides by 1000 and shows 3 seconds.
        mRecorder.minDuration = 3 * 1000;
        mRecorder.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Besides stopping, this clears every remaining listener and nulls the static instance. As
        // a result, no recorder or listener from this screen stays reachable from static state.
        mRecorder.removeListener(this);
        mRecorder.stop();
        mRecorder.listeners.clear();
        AudioRecorder.sInstance = null;
    }

    private AudioRecorder mRecorder;

    private void goBack(View view) {
        onBackPressed();
    }

    private void openSongList(View view) {
        startActivity(PianoSongListActivity.class);
    }

    private void addKey(View view) {
        clickAdd();
    }

    private void minusKey(View view) {
        clickMinus();
    }

    private void toggleRecord(View view) {
        clickRecord();
    }

    private void openRecList(View view) {
        startActivity(PianoRecListActivity.class);
    }

    /**
     * The seek bar's progress scrolls the keyboard to the matching position.
     */
    private void moveProgress(float progress) {
        mDataBinding.pianoKeyBoard.move(progress);
    }

    @Override
    public void onStateChanged(RecorderState state) {
        // RECORDING shows the stop icon with the pulse. Every other state restores the record icon
        // and cancels the animation.
        if (state == RecorderState.RECORDING) {
            mDataBinding.ivRecord.setImageResource(R.drawable.ic_piano_record_stop);
            startRecAnim();
        } else {
            mDataBinding.ivRecord.setImageResource(R.drawable.ic_piano_record);
            mDataBinding.ivRecord.clearAnimation();
        }
    }

    private void startRecAnim() {
        // Passing true makes both children share the set's interpolator. setDuration on the set
        // gives each 1 s half cycle, with the icon shrinking to half size and half opacity around
        // its center and then reversing forever.
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.5f, 1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setDuration(1000);
        mDataBinding.ivRecord.startAnimation(animationSet);
    }

    private void clickRecord() {
        // IDLE starts a recording. Any other state is treated as a request to stop.
        if (mRecorder.state == RecorderState.IDLE) {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
            PermissionUtils permissionUtil = PermissionUtils.permission(permissions);
            permissionUtil.callback(new PermissionUtils.SingleCallback() {
                @Override
                public void callback(boolean allGranted, @NonNull List<String> granted, @NonNull List<String> deniedForever, @NonNull List<String> denied) {
                    if (allGranted) {
                        mRecorder.start();
                    } else {
                        // Only a permanent denial shows the dialog pointing to app settings. An
                        // ordinary denial does nothing, so the user can tap again to be asked
                        // again.
                        if (deniedForever.size() > 0) {
                            new GeneralEvtDialog.Builder(PianoFreeTrainActivity.this)
                                    .content(getString(R.string.piano_req_rec_audio_per_tip))
                                    .leftBtnText(getString(R.string.refuse))
                                    .rightBtnText(getString(R.string.to_open))
                                    .rightBtnTextColor(Color.parseColor("#0000FF"))
                                    .rightBtnListener(view -> PermissionUtils.launchAppDetailsSettings())
                                    .build()
                                    .show();
                        }
                    }
                }
            });
            permissionUtil.request();
        } else {
            // A recording that is too short keeps running. For example, with minDuration 3000 the
            // toast reports 3 seconds and the user must tap again later.
            if (!mRecorder.isDurationValid()) {
                ToastUtils.showShort(getString(R.string.piano_rec_time_too_short_tip_fmt, mRecorder.minDuration / 1000));
                return;
            }
            mRecorder.stop();
            PianoRenameDialog renameDialog = new PianoRenameDialog(this);

            // For example, a path ending in take1.m4a gives "take1" and "m4a". The extension is
            // reattached to the new name.
            String oldName = mRecorder.filePath;
            String oldNameNoSuffix = FileUtils.getFileNameNoExtension(oldName);
            String suffix = FileUtils.getFileExtension(oldName);

            renameDialog.setFileName(oldNameNoSuffix);
            renameDialog.setListener(new PianoRenameDialog.RenameListener() {
                @Override
                public void onNameConfirmed(String newName) {
                    // Confirming the unchanged name just closes the dialog and keeps the file.
                    if (oldNameNoSuffix.equals(newName)) {
                        renameDialog.dismiss();
                        return;
                    }
                    boolean contains = false;
                    // The candidate is built as a full path so it can be compared with each
                    // existing file's absolute path in the recorder folder.
                    String sameNameFile = mRecorder.getFolderPath() + File.separator + newName + "." + suffix;
                    List<File> fileList = FileUtils.listFilesInDir(mRecorder.getFolderPath());
                    for (File file : fileList) {
                        if (file.getAbsolutePath().equals(sameNameFile)) {
                            contains = true;
                            break;
                        }
                    }
                    if (contains) {
                        ToastUtils.showShort(R.string.piano_file_name_exist_tip);
                        return;
                    }
                    // FileUtils.rename takes only the new file name, so the file stays in its
                    // folder and keeps its original extension.
                    String newAbsPath = newName + "." + suffix;
                    FileUtils.rename(FileUtils.getFileByPath(mRecorder.filePath), newAbsPath);
                    renameDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    // Cancelling discards the recording entirely rather than keeping its generated
                    // name.
                    FileUtils.delete(mRecorder.filePath);
                }
            });
            renameDialog.show();
        }
    }

    private void clickAdd() {
        // Changing the key count changes the fraction of keys visible, so the seek bar ratio is
        // recomputed right after. clickMinus does the same for one key fewer.
        mDataBinding.pianoKeyBoard.setKeyCount(mDataBinding.pianoKeyBoard.getKeyCount() + 1);
        mDataBinding.seekBar.setRatioKeyCountInScreen(mDataBinding.pianoKeyBoard.getRatioKeyCountInScreen());
    }

    private void clickMinus() {
        mDataBinding.pianoKeyBoard.setKeyCount(mDataBinding.pianoKeyBoard.getKeyCount() - 1);
        mDataBinding.seekBar.setRatioKeyCountInScreen(mDataBinding.pianoKeyBoard.getRatioKeyCountInScreen());
    }
}
