/*
 * Plays the file at filePath and lets the user change speed (0.5–2.0) and pitch (0.1–2.0). The
 * changes come from plus/minus buttons or from two seek bars, and each one is applied to the live
 * player at once. Both kinds of control write the same mSpeed and mPitch fields, which
 * MusicProcessCallback reads when Save starts a background render. Player callbacks drive the
 * position bar, the time labels and a spinning disc. Playback pauses, resumes and stops with the
 * activity's lifecycle.
 */
package flc.ast.activity;

import progress.SpeedPitchProgress;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityTransferSpeedBinding;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Locale;

import mydxx.wyys.kopsb.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class TransferSpeedActivity extends BaseAc<ActivityTransferSpeedBinding> {

    /**
     * Static source path, played by setPlayer and read by MusicProcessCallback; it must hold a
     * file before this screen opens.
     */
    public static String filePath = "";

    private IAudioPlayer mAudioPlayer;
    private AnimatorSet animatorSet;
    /**
     * Track length in ms, taken from the first play-time update; playback is paused once the
     * position reaches it.
     */
    private int endMusicTime = 0;
    /**
     * Makes the one-time setup of the position bar and labels run only on the first update.
     */
    private boolean isInitTrackViewDuration = false;
    /**
     * Package-visible so MusicProcessCallback can read the chosen values.
     */
    float mSpeed = 1.0f;
    float mPitch = 1.0f;
    /**
     * File that saveMusic copies from.
     */
    String savePath = "";

    /**
     * Shows a loading dialog, then runs metadata reading and the audio render through
     * MusicProcessCallback.
     */
    private void changeMusic() {
        showDialog(getString(R.string.Loading));
        RxUtil.create(new MusicProcessCallback(this));
    }

    final void saveMusic() {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // Writes one copy under /MyMusic with the WAV suffix and, through FileP2pUtil,
                // another into public storage.
                String outputPath = FileUtil.generateFilePath("/MyMusic", AudioFormat.WAV.getSuffix());
                FileUtils.copy(savePath, outputPath);
                FileP2pUtil.copyPrivateAudioToPublic(mContext, savePath);
                // The emitted value only triggers accept and is not read.
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                Toast.makeText(mContext, getString(R.string.SavedSuccess), Toast.LENGTH_SHORT).show();
                startActivity(HomeActivity.class);
            }
        });
    }

    private void setMusicSpeed(boolean isReduce) {
        int reduce = isReduce ? -1 : 1;
        // Float steps drift, for example 1.1 + 0.1 can give 1.2000000476. Rounding to one decimal
        // brings the value back to 1.2.
        mSpeed += reduce * 0.1f;
        // Round to one decimal; a fixed locale keeps the decimal point parseable
        mSpeed = Float.parseFloat(String.format(Locale.US, "%.1f", mSpeed));
        // The value is clamped to 0.5–2.0. For example, at 0.5 a minus press gives 0.4, which is
        // set back to 0.5. At the lower end the minus icon switches to jian1, and at the upper end
        // the plus icon switches to jia1.
        if (mSpeed <= 0.5f) {
            mSpeed = 0.5f;
            mDataBinding.ivMusicSpeedMinus.setImageResource(R.drawable.jian1);
            mDataBinding.ivMusicSpeedAdd.setImageResource(R.drawable.jia2);
        } else {
            mDataBinding.ivMusicSpeedMinus.setImageResource(R.drawable.jian2);
        }
        if (mSpeed >= 2.0f) {
            mSpeed = 2.0f;
            mDataBinding.ivMusicSpeedMinus.setImageResource(R.drawable.jian2);
            mDataBinding.ivMusicSpeedAdd.setImageResource(R.drawable.jia1);
        } else {
            mDataBinding.ivMusicSpeedAdd.setImageResource(R.drawable.jia2);
        }
        mDataBinding.tvMusicSpeedNum.setText("+" + String.format("%.1f", mSpeed));
        int progress = SpeedPitchProgress.speedToProgress(mSpeed);
        // A programmatic setProgress reports fromUser false, so the seek bar listener ignores it
        // and does not convert the value back.
        mDataBinding.sbSpeed.setProgress(progress);
        if (mAudioPlayer != null) {
            mAudioPlayer.setSpeed(mSpeed);
        }
    }

    private void setMusicTone(boolean isReduce) {
        int reduce = isReduce ? -1 : 1;
        // Same rounding and clamping as speed, but the lower limit is 0.1.
        mPitch += reduce * 0.1f;
        // Round to one decimal; a fixed locale keeps the decimal point parseable
        mPitch = Float.parseFloat(String.format(Locale.US, "%.1f", mPitch));
        if (mPitch <= 0.1f) {
            mPitch = 0.1f;
            mDataBinding.ivMusicToneMinus.setImageResource(R.drawable.jian1);
            mDataBinding.ivMusicToneAdd.setImageResource(R.drawable.jia2);
        } else {
            mDataBinding.ivMusicToneMinus.setImageResource(R.drawable.jian2);
        }
        if (mPitch >= 2.0f) {
            mPitch = 2.0f;
            mDataBinding.ivMusicToneMinus.setImageResource(R.drawable.jian2);
            mDataBinding.ivMusicToneAdd.setImageResource(R.drawable.jia1);
        } else {
            mDataBinding.ivMusicToneAdd.setImageResource(R.drawable.jia2);
        }
        mDataBinding.tvMusicToneNum.setText("+" + String.format("%.1f", mPitch));
        int progress = SpeedPitchProgress.pitchToProgress(mPitch);
        mDataBinding.sbTone.setProgress(progress);
        if (mAudioPlayer != null) {
            mAudioPlayer.setPitch(mPitch);
        }
    }

    private void setPlayer() {
        mDataBinding.sbMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. Programmatic progress updates from
                // onUpdatePlayTime would otherwise seek back into the track.
                if (!fromUser) {
                    return;
                }
                if (mAudioPlayer != null) {
                    // The progress is in ms, because the bar's max is set to the track length in
                    // ms.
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
            public void onUpdatePlayTime(int currentMs, int totalMs) {
                // The track length is only known once playback reports it, so the bar max and the
                // labels are set here on the first callback.
                if (!isInitTrackViewDuration) {
                    isInitTrackViewDuration = true;
                    mDataBinding.sbMusic.setMax(totalMs);
                    mDataBinding.tvAudioTitle.setText(FileP2pUtil.getFileName(filePath));
                    mDataBinding.tvLength1.setText("00:00");
                    mDataBinding.tvLength2.setText("/" + TimeUtil.getMmss(totalMs));
                    endMusicTime = totalMs;
                }
                mDataBinding.sbMusic.setProgress(currentMs);
                mDataBinding.tvLength1.setText(TimeUtil.getMmss(currentMs));
                if (currentMs >= endMusicTime) {
                    mAudioPlayer.pause();
                }
            }

            @Override
            public void onPlayChange(boolean isPlaying) {
                // Each play start builds a fresh animator, so the disc spins again from 0 degrees.
                if (isPlaying) {
                    startAn();
                    mDataBinding.ivStartPaly.setImageResource(R.drawable.zanting1);
                } else {
                    animatorSet.end();
                    mDataBinding.ivStartPaly.setImageResource(R.drawable.bofang1);
                }
            }
        });
        mAudioPlayer.play(filePath);
    }

    private void setTransSpeed() {
        // The 15 steps across 0.5 to 2.0 give 0.1 per step, the same step the buttons use.
        mDataBinding.sbSpeed.setMax(15);
        mDataBinding.sbSpeed.setProgress(SpeedPitchProgress.speedToProgress(mSpeed));
        mDataBinding.tvMusicSpeedNum.setText("+" + String.format("%.1f", mSpeed));
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                // Slider values are not rounded like the button values, and the buttons'
                // enabled-look icons are not updated here.
                mSpeed = ProgressConvertUtil.progress2value(progress, 0.5f, 2.0f, 15);
                mDataBinding.tvMusicSpeedNum.setText("+" + String.format("%.1f", mSpeed));
                if (mAudioPlayer != null) {
                    mAudioPlayer.setSpeed(mSpeed);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The 19 steps across 0.1 to 2.0 also give 0.1 per step.
        mDataBinding.sbTone.setMax(19);
        mDataBinding.sbTone.setProgress(SpeedPitchProgress.pitchToProgress(mPitch));
        mDataBinding.tvMusicToneNum.setText("+" + String.format("%.1f", mPitch));
        mDataBinding.sbTone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                mPitch = ProgressConvertUtil.progress2value(progress, 0.1f, 2.0f, 19);
                mDataBinding.tvMusicToneNum.setText("+" + String.format("%.1f", mPitch));
                if (mAudioPlayer != null) {
                    mAudioPlayer.setPitch(mPitch);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Rotates the disc 0 to 360 degrees every 1500 ms with a linear interpolator, repeating
     * without end, so the speed stays constant.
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
    public void initData() {
        // setPlayer runs first, so the player exists and has started before the speed and pitch
        // controls are wired.
        setPlayer();
        setTransSpeed();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivSpeedBack.setOnClickListener(this);
        mDataBinding.ivStartPaly.setOnClickListener(this);
        mDataBinding.ivMusicSpeedMinus.setOnClickListener(this);
        mDataBinding.ivMusicSpeedAdd.setOnClickListener(this);
        mDataBinding.ivMusicToneMinus.setOnClickListener(this);
        mDataBinding.ivMusicToneAdd.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivSpeedBack) {
            finish();
        } else if (id == R.id.ivStartPaly) {
            // Toggles between pause and resume; the icon and animation follow through
            // onPlayChange.
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            } else {
                mAudioPlayer.resume();
            }
        } else if (id == R.id.ivMusicSpeedAdd) {
            setMusicSpeed(false);
        } else if (id == R.id.ivMusicSpeedMinus) {
            setMusicSpeed(true);
        } else if (id == R.id.ivMusicToneAdd) {
            setMusicTone(false);
        } else if (id == R.id.ivMusicToneMinus) {
            setMusicTone(true);
        } else if (id == R.id.tvSave) {
            // Save renders the edited audio first, rather than copying the file directly.
            changeMusic();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_transfer_speed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lifecycle hooks check for null because they can run before setPlayer has created
        // the player.
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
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
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }
}
