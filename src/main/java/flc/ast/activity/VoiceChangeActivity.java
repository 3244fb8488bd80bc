/*
 * Plays one audio file with a chosen voice effect and saves the result. initData fills the effect
 * tabs and reads the duration of the static filePath. It then either plays the file at once or
 * first converts it to WAV through ConvertListener, whose success path repoints filePath at the
 * WAV. Picking a tab restarts playback with that effect. Saving renders the effect to a new WAV in
 * the background, copies it to a music folder and the public audio store, then opens the home
 * screen. A Handler task advances the seek bar once per second, and startTime and stopTime keep it
 * in step with the spinning disc.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demon.fmodsound.FmodSound;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.VoiceTabAdapter;
import flc.ast.bean.VoiceTabBean;
import flc.ast.databinding.ActivityVoiceChangeBinding;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import mydxx.wyys.kopsb.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

import player.FmodAudioPlayer;

public class VoiceChangeActivity extends BaseAc<ActivityVoiceChangeBinding> {

    private VoiceTabAdapter tabAdapter;
    /**
     * Adapter position of the last highlighted tab; the click handler clears this row before
     * marking the new one.
     */
    private int pos = 0;

    /**
     * Static and shared: PlayConvertedRunnable overwrites it with the converted WAV path, and
     * setEffect and saving then read that new path.
     */
    public static String filePath = ""; //源文件

    private String savePath = ""; //保存路径
    private AnimatorSet animatorSet;//动画
    private int playSecond = 0;//播放进度(毫秒) 实时
    /**
     * Stays -1 until a tab is clicked; while it is -1 the save button only shows a hint and saves
     * nothing.
     */
    private int selEffect = -1;//选择音效

    /**
     * Package-private so PlayConvertedRunnable can play through it; it is created in initData and
     * is null before that, which closeMusic checks for.
     */
    FmodAudioPlayer mFmodAudioPlayer;

    /**
     * Duration in milliseconds, truncated to int; it is also the seek bar's maximum.
     */
    private int maxDuration;//播放最大时间

    private Handler mHandler;
    /**
     * Advances by a fixed 1000 ms per tick instead of asking the player for its position. It stops
     * once the next tick plus the duration's sub-second remainder would pass the end: with
     * maxDuration 3500 the remainder is 500, so the ticks show 1000, 2000 and 3000, and the tick
     * reaching 4000 gives 4500 > 3500, which resets the bar to zero and stops.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            playSecond += 1000;
            int last = maxDuration % 1000;
            if (playSecond + last > maxDuration) {
                playSecond = 0;
                mDataBinding.sbMusic.setProgress(0);
                mDataBinding.tvLength1.setText(R.string.time1);
                stopTime();
            } else {
                mDataBinding.sbMusic.setProgress(playSecond);
                mDataBinding.tvLength1.setText(TimeUtil.getMmss(playSecond));
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Restarts playback from the beginning. The timer is stopped and zeroed first so no old tick
     * carries over, and the effect is set on the player before play is called.
     */
    private void setEffect(int pos) {
        stopTime();
        playSecond = 0;
        selEffect = pos;
        mFmodAudioPlayer.effect = pos;
        mFmodAudioPlayer.play(filePath);
        startTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the task cannot update the binding after destroy, then stops and
        // releases the player.
        mHandler.removeCallbacks(mTaskUpdateTime);
        closeMusic();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_voice_change;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivStartPaly.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.ivVoiceBack.setOnClickListener(this);
        mDataBinding.rvListTab.setLayoutManager(new GridLayoutManager(mContext, 4));
        tabAdapter = new VoiceTabAdapter();
        mDataBinding.rvListTab.setAdapter(tabAdapter);
        tabAdapter.addChildClickViewIds(R.id.sllTabAll);
        tabAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getVoiceData();
        // getVoiceData relies on tabAdapter from initView, and the player must exist before
        // startTime or the conversion callback uses it.
        mFmodAudioPlayer = new FmodAudioPlayer(this);

        mHandler = new Handler();

        maxDuration = (int) MediaUtil.getDuration(filePath);
        mDataBinding.sbMusic.setMax(maxDuration);
        mDataBinding.tvAudioTitle.setText(FileP2pUtil.getFileName(filePath));
        mDataBinding.tvLength2.setText("/" + TimeUtil.getMmss(maxDuration));
        mDataBinding.tvLength1.setText(R.string.time1);
        // Only a file with this extension plays directly; any other is converted first and played
        // from ConvertListener's success path.
        if (FileUtils.getFileExtension(filePath).equalsIgnoreCase("wac")) {
            mFmodAudioPlayer.play(filePath);
            startTime();
        } else {
            convert2Wav();
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivVoiceBack:
                finish();
                break;
            case R.id.ivStartPaly:
                // Three cases: a playing player pauses and stops the timer; a paused one replays
                // filePath from the start; any other gets resume.
                if (mFmodAudioPlayer.playing) {
                    mFmodAudioPlayer.pause();
                    stopTime();
                } else {
                    if (mFmodAudioPlayer.paused) {
                        mFmodAudioPlayer.play(filePath);
                    } else {
                        mFmodAudioPlayer.resume();
                    }
                    startTime();
                }
                break;
            case R.id.tvSave:
                if (selEffect != -1) {
                    changeMusic();
                } else {
                    ToastUtils.showShort(R.string.VoiveType);
                }
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old highlight before moving pos, then marks and refreshes the clicked row;
        // clicking the same row clears it and sets it again.
        tabAdapter.getItem(pos).selected = false;
        tabAdapter.notifyItemChanged(pos);
        pos = position;
        tabAdapter.getItem(position).selected = true;
        tabAdapter.notifyItemChanged(position);

        // The tab's index, not its position, picks the effect, so position 1 maps to effect 2
        // through voiceIndexList.
        setEffect(tabAdapter.getItem(position).index);
    }

    private void changeMusic() {
        showDialog(getString(R.string.Loading));
        // The name comes from the current time in milliseconds, so each save writes a separate
        // WAV.
        String path = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + AudioFormat.WAV.getSuffix());
        RxUtil.create(new RxUtil.Callback<Integer>() {
            @Override
            public void doBackground(ObservableEmitter<Integer> emitter) throws Throwable {
                // Renders the chosen effect over the whole source file; the int result is what
                // accept checks.
                int result = FmodSound.INSTANCE.saveSound(filePath, selEffect, path);
                emitter.onNext(result);
            }

            @Override
            public void accept(Integer data) {
                dismissDialog();
                // A result of 0 counts as success. On any other result the partial output file is
                // deleted and the failure is shown.
                if (data == 0) {
                    savePath = path;
                    saveMusic();
                } else {
                    FileUtils.delete(path);
                    ToastUtils.showShort(R.string.SwitchViewsFail);
                }
            }
        });
    }

    private void closeMusic() {
        if (mFmodAudioPlayer != null) {
            // Stop comes before release, and the null check covers a destroy that happens before
            // initData created the player.
            mFmodAudioPlayer.stop();
            mFmodAudioPlayer.release();
        }
    }

    //转换
    private void convert2Wav() {
        // The WAV is named after the source's base name, so converting a file with the same name
        // again targets the same path.
        String path = WorkPathUtil.generateAudioFilePathByName(FileUtils.getFileNameNoExtension(filePath) + AudioFormat.WAV.getSuffix());
        // Conversion runs asynchronously; ConvertListener reports the outcome and deletes the
        // output if it fails.
        EpEditor.audioFormatConvert(filePath, path, new ConvertListener(this, path));
    }

    private void getVoiceData() {
        // These are parallel arrays and must stay the same length; the label at position i uses
        // effect voiceIndexList[i].
        String[] voiceList = {"正常", "大叔", "搞笑", "恐怖", "萝莉", "空灵", "混合", "机器人"};
        int[] voiceIndexList = {0, 2, 1, 7, 3, 5, 6, 4};

        for (int i = 0; i < voiceList.length; i++) {
            VoiceTabBean bean = new VoiceTabBean(voiceList[i], false, voiceIndexList[i]);
            tabAdapter.addData(bean);
        }
    }

    private void saveMusic() {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) throws Throwable {
                // One copy goes to a generated path under /MyMusic and another into the public
                // audio store; the empty string emitted only signals completion.
                String musicPath = FileUtil.generateFilePath("/MyMusic", AudioFormat.WAV.getSuffix());
                FileUtils.copy(savePath, musicPath);
                FileP2pUtil.copyPrivateAudioToPublic(mContext, savePath);
                emitter.onNext("");
            }

            @Override
            public void accept(String path) {
                Toast.makeText(mContext, getString(R.string.SavedSuccess), Toast.LENGTH_SHORT).show();
                startActivity(HomeActivity.class);
            }
        });
    }

    /**
     * Builds a fresh set on each call; the rotation turns once every 1500 ms at constant speed and
     * repeats until stopTime ends it.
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

    final void startTime() {
        // A start while the timer runs (the converted file starting after a tap while converting)
        // replaces it, so one timer and one spin run.
        stopTime();
        // The button switches to the pause icon, and the first tick is posted without delay.
        startAn();
        mDataBinding.ivStartPaly.setImageResource(R.drawable.zanting1);
        mHandler.post(mTaskUpdateTime);
    }

    /**
     * animatorSet is null until startAn has run once, e.g. while the source is still converting.
     */
    private void stopTime() {
        if (animatorSet != null) animatorSet.end();
        mDataBinding.ivStartPaly.setImageResource(R.drawable.bofang1);
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}
