/*
 * Plays the audio file named by the static filePath, with a seek bar, elapsed and total time
 * labels, a play/pause button and a disc image that spins while sound plays. setPlayer wires the
 * seek bar, creates the player and starts playback. The player's listener then drives the UI: play
 * state toggles the spin and the button icon, and time updates move the seek bar and labels.
 * Lifecycle callbacks pause on leaving, resume on return and stop the player on destroy.
 */
package flc.ast.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShowMrecordBinding;

import mydxx.wyys.kopsb.R;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.TimeUtil;

public class ShowMRecordActivity extends BaseAc<ActivityShowMrecordBinding> {
    private IAudioPlayer mAudioPlayer;
    public static String filePath = "";
    private AnimatorSet animatorSet;
    /**
     * Track length in the player's time units, taken from the first time update; playback is
     * paused once current reaches it.
     */
    private int endMusicTime = 0;
    /**
     * Makes the one-time setup of max, title and total length run only on the first time update.
     */
    private boolean isInitTrackViewDuration = false;

    private void setPlayer() {
        mDataBinding.sbMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from onUpdatePlayTime also triggers this callback, so only user
                // drags are turned into seeks; otherwise every update would seek the player to
                // where it already is.
                if (!fromUser) {
                    return;
                }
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
            public void onPlayChange(boolean isPlaying) {
                if (isPlaying) {
                    startAn();
                    mDataBinding.ivStartPaly.setImageResource(R.drawable.zanting1);
                } else {
                    // Ending the set snaps the disc back to its end value instead of leaving it at
                    // a partial angle.
                    animatorSet.end();
                    mDataBinding.ivStartPaly.setImageResource(R.drawable.bofang1);
                }
            }

            @Override
            public void onUpdatePlayTime(int current, int max) {
                if (!isInitTrackViewDuration) {
                    isInitTrackViewDuration = true;
                    mDataBinding.sbMusic.setMax(max);
                    mDataBinding.tvAudioTitle.setText(FileP2pUtil.getFileName(filePath));
                    mDataBinding.tvLength1.setText("00:00");
                    // Total length is shown with a leading slash, so the two labels read like
                    // 00:00/03:25.
                    mDataBinding.tvLength2.setText("/" + TimeUtil.getMmss(max));
                    endMusicTime = max;
                }
                mDataBinding.sbMusic.setProgress(current);
                mDataBinding.tvLength1.setText(TimeUtil.getMmss(current));
                // Pausing at the end leaves the player in a paused state, so the play button can
                // resume it.
                if (current >= endMusicTime) {
                    mAudioPlayer.pause();
                }
            }
        });
        mAudioPlayer.play(filePath);
    }

    /**
     * Builds a new set on each start: one linear rotation from 0 to 360 degrees every 1500 ms,
     * repeated without end. The linear interpolator keeps the speed steady across repeats.
     */
    private void startAn() {
        animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mDataBinding.ivMusicPan, "rotation", 0f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1500);
        animatorSet.playTogether(animator);
        animatorSet.start();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_show_mrecord;
    }

    @Override
    public void initView() {
        mDataBinding.ivRecordBack.setOnClickListener(this);
        mDataBinding.ivStartPaly.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setPlayer();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivRecordBack:
                finish();
                break;
            case R.id.ivStartPaly:
                // Toggles by asking the player directly instead of tracking play state here;
                // resume is used, not play, because the file was already given to the player in
                // setPlayer.
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }
}
