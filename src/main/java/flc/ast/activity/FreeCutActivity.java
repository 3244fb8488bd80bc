/*
 * Lets the user pick a time range of the audio file named by the static filePath, preview it, and
 * save that range as a new file. initData wires the trim view's callbacks and then setPlayer
 * creates the player and starts playback at once. The player's first time update sizes the seek
 * bar and trim view and sets the range end to the full duration. From then on, every update pauses
 * playback once the position reaches endMusicTime. Saving clips the chosen range to a WAV file,
 * copies it out on a background task and then opens the home screen.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.EpMedia;
import VideoHandle.OnEditorListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityFreeCutBinding;
import flc.ast.utils.AudioTrimView;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;

import mydxx.wyys.kopsb.R;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class FreeCutActivity extends BaseAc<ActivityFreeCutBinding> {

    /**
     * Must be set by the caller before this activity starts; setPlayer, musicCrop and the title
     * label all read it.
     */
    public static String filePath = "";
    /**
     * End of the selected range in milliseconds; the first play-time update sets it to the track
     * duration, and the trim view callbacks change it later.
     */
    private int endMusicTime = 0;
    private int startMusicTime = 0;
    /**
     * Rebuilt by startAn each time playback starts and ended when playback stops.
     */
    private AnimatorSet animatorSet;
    /**
     * Ensures the duration-dependent views are set up only once, on the first play-time update.
     */
    private boolean isInitTrackViewDuration = false;
    //音频播放器
    private IAudioPlayer mAudioPlayer;
    /**
     * Path of the clipped WAV from musicCrop; saveMusic's background task copies from it.
     */
    private String savePath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_free_cut;
    }

    @Override
    public void initView() {
        mDataBinding.ivStartPaly.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.ivFreeBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //拖动选择区间的回调
        mDataBinding.stvTrackView.setListener(new AudioTrimView.TrackChangeListener() {
            @Override
            public void rangeMoved(long startTime, long endTime) {//区间被移动时回调
                if (mAudioPlayer == null) return;
                mDataBinding.tvStartTime.setText(TimeUtil.getMmss(startTime));
                mDataBinding.tvEndTime.setText(TimeUtil.getMmss(endTime));
                mDataBinding.tvSelectedTime.setText(TimeUtil.getMmss(endTime - startTime));
                startMusicTime = (int) startTime;
                endMusicTime = (int) endTime;
                mAudioPlayer.seekTo((int) startTime);
                mAudioPlayer.resume();
            }

            @Override
            public void endMoved(long endTime) {//区间结束时间起点被拖动时回调
                if (mAudioPlayer == null) return;
                mDataBinding.tvEndTime.setText(TimeUtil.getMmss(endTime));
                // The start is read back from its mm:ss label, so it is whole seconds; for example
                // a label of "01:05" gives 65000 ms.
                String startTimeStr = mDataBinding.tvStartTime.getText().toString();
                long startTime = getMills(startTimeStr);
                mDataBinding.tvSelectedTime.setText(TimeUtil.getMmss(endTime - startTime));
                endMusicTime = (int) endTime;
                // Seeking to the new end puts the position at endMusicTime, so the next time
                // update at or past it pauses playback.
                mAudioPlayer.seekTo((int) endTime);
                mAudioPlayer.resume();
            }

            @Override
            public void startMoved(long startTime) {//区间起始时间起点被拖动时回调
                if (mAudioPlayer == null) return;
                mDataBinding.tvStartTime.setText(TimeUtil.getMmss(startTime));
                String endTimeStr = mDataBinding.tvEndTime.getText().toString();
                long endTime = getMills(endTimeStr);
                mDataBinding.tvSelectedTime.setText(TimeUtil.getMmss(endTime - startTime));
                startMusicTime = (int) startTime;
                mAudioPlayer.seekTo((int) startTime);
                mAudioPlayer.resume();
            }
        });
        setPlayer();
    }

    /**
     * Turns "mm:ss" into milliseconds; for example "02:30" gives (2*60+30)*1000 = 150000. A string
     * without a colon or with non-numeric parts throws.
     */
    private long getMills(String time) {
        String mm = time.split(":")[0];
        String ss = time.split(":")[1];
        return (Integer.parseInt(mm) * 60 + Integer.parseInt(ss)) * 1000;
    }

    private void musicCrop() {
        showDialog(getString(R.string.Loading));
        final EpMedia epMedia = new EpAudio(filePath);
        // The trim view works in milliseconds but clip takes seconds; for example a start of 5000
        // and an end of 12500 become clip(5.0, 7.5).
        float startTime = mDataBinding.stvTrackView.getStartTime() / 1000F;
        float endTime = mDataBinding.stvTrackView.getEndTime() / 1000F;
        float duration = endTime - startTime;
        // An end before the start would give a negative length, so the length is clamped to zero.
        if (duration < 0) {
            duration = 0;
        }
        epMedia.clip(startTime, duration);
        // The output is named after the current time in milliseconds.
        String outPath = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + ".wav");
        ArrayList<EpMedia> list = new ArrayList<>();
        list.add(epMedia);
        // Concatenating a one-item list writes just that clip to outPath; the result arrives
        // through the listener.
        EpEditor.audioConcat(list, outPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                // Stored in the field because saveMusic's background callback reads the clip path
                // from there.
                savePath = outPath;
                saveMusic();
            }

            @Override
            public void onFailure() {
                dismissDialog();
                ToastUtils.showShort(R.string.SwitchViewsFail);
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }

    private void saveMusic() {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                // This local shadows the field, so the copy below reads the clip from the field
                // and writes it to a new path under /MyMusic.
                String savePath = FileUtil.generateFilePath("/MyMusic", AudioFormat.WAV.getSuffix());
                FileUtils.copy(FreeCutActivity.this.savePath, savePath);
                FileP2pUtil.copyPrivateAudioToPublic(mContext, FreeCutActivity.this.savePath);
                // Emitting one value makes accept run, which shows the success toast and opens the
                // home screen.
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                Toast.makeText(mContext, getString(R.string.SavedSuccess), Toast.LENGTH_SHORT).show();
                startActivity(HomeActivity.class);
            }
        });
    }

    private void setPlayer() {
        mDataBinding.sbMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress changes made by code, such as setProgress in onUpdatePlayTime, are
                // skipped, so only user drags seek the player.
                if (!fromUser) return;
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo(progress);
                    mDataBinding.tvLength1.setText(TimeUtil.getMmss(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean playing) {
                if (playing) {
                    startAn();
                    mDataBinding.ivStartPaly.setImageResource(R.drawable.zanting1);
                } else {
                    animatorSet.end();
                    mDataBinding.ivStartPaly.setImageResource(R.drawable.bofang1);
                }
            }

            @Override
            public void onUpdatePlayTime(int progress, int max) {
                // On the first update, max is the track length; it sizes the seek bar, the labels
                // and the trim view, and sets the range end.
                if (!isInitTrackViewDuration) {
                    isInitTrackViewDuration = true;
                    mDataBinding.sbMusic.setMax(max);
                    mDataBinding.tvAudioTitle.setText(FileP2pUtil.getFileName(filePath));
                    mDataBinding.tvEndTime.setText(TimeUtil.getMmss(max));
                    mDataBinding.tvLength2.setText("/" + TimeUtil.getMmss(max));
                    endMusicTime = max;
                    mDataBinding.stvTrackView.setDuration(max);
                }
                mDataBinding.stvTrackView.setPlayTime(progress);
                mDataBinding.sbMusic.setProgress(progress);
                mDataBinding.tvLength1.setText(TimeUtil.getMmss(progress));
                // Stops the preview at the end of the selected range.
                if (progress >= endMusicTime) {
                    mAudioPlayer.pause();
                }
            }
        });
        mAudioPlayer.play(filePath);
    }

    private void startAn() {
        animatorSet = new AnimatorSet();
        // Spins the disc image a full turn every 1500 ms, at even speed, repeating until the set
        // is ended.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(mDataBinding.ivMusicPan, "rotation", 0f, 360f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1500);
        animatorSet.playTogether(rotate);
        animatorSet.start();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivFreeBack:
                finish();
                break;
            case R.id.tvSave:
                // A range of start 0 and end equal to the duration covers the whole track, so the
                // save is refused with a toast.
                if (mDataBinding.stvTrackView.getStartTime() == 0 && mDataBinding.stvTrackView.getEndTime() == mDataBinding.stvTrackView.getDuration()) {
                    ToastUtils.showShort(R.string.CroppingRange);
                    return;
                }
                musicCrop();
                break;
            case R.id.ivStartPaly:
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    // When the range end has been moved before the track end, playback restarts
                    // from the range start; otherwise it resumes where it paused.
                    if (endMusicTime < mDataBinding.sbMusic.getMax()) {
                        mAudioPlayer.seekTo(startMusicTime);
                    }
                    mAudioPlayer.resume();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback continues when the screen returns, even if it was paused by the user.
        if (mAudioPlayer != null) mAudioPlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the activity is not in the foreground.
        if (mAudioPlayer != null) mAudioPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player when the activity is destroyed.
        if (mAudioPlayer != null) mAudioPlayer.stop();
    }
}
