/*
 * Joins several audio clips into one WAV file and saves it. The list starts with the static
 * firstAudio, and more clips come from SelectMaterialActivity, which is started with request 1001
 * and returns an AudioBean under "SplicingPath". Each row's AudioTrimView gives the part of the
 * clip to keep. Saving needs at least two rows: it pauses playback, concatenates the clips with
 * EpEditor, then copies the result into a MyMusic path and public storage before returning home.
 * One player is shared with the adapter and is paused when adding, saving or pausing, and stopped
 * on destroy.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.EpMedia;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.AudioSplicingAdapter;
import flc.ast.databinding.ActivityOneSynthesisBinding;
import flc.ast.utils.AudioTrimView;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class OneSynthesisActivity extends BaseAc<ActivityOneSynthesisBinding> {

    /**
     * Set by the caller before launch and added as the first row in initView.
     */
    public static AudioBean firstAudio;
    /**
     * The same player is passed to the adapter, so row playback and this activity's pause and stop
     * calls act on one instance.
     */
    private IAudioPlayer mAudioPlayer;
    private AudioSplicingAdapter splicingAdapter;
    /**
     * Holds the concatenated file's path, set in onSuccess before saveMusic reads it.
     */
    private String savePath = "";

    /**
     * Reads the trim range of each row from its track view. Rows that are not laid out return
     * null and are joined whole.
     */
    private void remixMusic() {
        showDialog(getString(R.string.Loading));
        List<EpMedia> musicList = new ArrayList<>();
        for (int i = 0; i < splicingAdapter.getItemCount(); i++) {
            AudioTrimView audioTrimView = (AudioTrimView) splicingAdapter.getViewByPosition(i, R.id.stvTrackView);
            if (audioTrimView == null) {
                musicList.add(new EpAudio(splicingAdapter.getItem(i).getPath()));
                continue;
            }
            // Trim times are read in milliseconds and clip takes a start and a length in seconds;
            // for example, start 2500 and end 7000 give clip(2.5, 4.5). An end before the start is
            // clamped to length 0.
            float start = (float) audioTrimView.getStartTime() / 1000;
            float duration = (float) audioTrimView.getEndTime() / 1000 - start;
            if (duration < 0) {
                duration = 0;
            }
            EpMedia media = new EpAudio(splicingAdapter.getItem(i).getPath());
            media.clip(start, duration);
            musicList.add(media);
        }

        // With no rows to join, the method only closes the dialog, so the user sees nothing.
        if (musicList.size() == 0) {
            dismissDialog();
            return;
        }

        // The output name is the current time in milliseconds plus the WAV suffix, placed in the
        // work directory.
        String outPath = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + AudioFormat.WAV.getSuffix());
        EpEditor.audioConcat(musicList, outPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                savePath = outPath;
                // The path is stored before saveMusic runs, because saveMusic copies from
                // savePath.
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
        // The background step copies the joined file twice, to a generated path under /MyMusic and
        // to public storage, then emits an empty string only to trigger accept, which shows the
        // toast and goes home.
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void accept(String path) {
                Toast.makeText(mContext, getString(R.string.SavedSuccess), Toast.LENGTH_SHORT).show();
                startActivity(HomeActivity.class);
            }

            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String generateFilePath = FileUtil.generateFilePath("/MyMusic", AudioFormat.WAV.getSuffix());
                FileUtils.copy(savePath, generateFilePath);
                FileP2pUtil.copyPrivateAudioToPublic(mContext, savePath);
                emitter.onNext("");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.tvOneAdd.setOnClickListener(this);
        mDataBinding.ivOneBack.setOnClickListener(this);
        mAudioPlayer = new AudioPlayerImpl();
        mDataBinding.srSelAudioList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        splicingAdapter = new AudioSplicingAdapter(mAudioPlayer);
        mDataBinding.srSelAudioList.setAdapter(splicingAdapter);
        splicingAdapter.addChildClickViewIds(R.id.sllSpDel);
        splicingAdapter.setOnItemClickListener(this);
        splicingAdapter.setOnItemChildClickListener(this);
        splicingAdapter.addData(firstAudio);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 is handled, and a missing AudioBean is
        // ignored.
        if (resultCode != RESULT_OK || requestCode != 1001) {
            return;
        }

        AudioBean audioBean = (AudioBean) data.getSerializableExtra("SplicingPath");
        if (audioBean == null) {
            return;
        }

        splicingAdapter.addData(audioBean);
    }

    @Override
    public void onClickCallback(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivOneBack) {
            finish();
        } else if (viewId == R.id.tvOneAdd) {
            // Playback is paused before the picker opens so the current row does not keep playing.
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            }
            // The picker reads the static kind, so it is set before the intent is started.
            SelectMaterialActivity.kind = 5;
            Intent intent = new Intent(this, SelectMaterialActivity.class);
            startActivityForResult(intent, 1001);
        } else if (viewId == R.id.tvSave) {
            // Fewer than two rows leaves nothing to join, so a toast asks for more material.
            if (splicingAdapter.getItemCount() >= 2) {
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                }
                remixMusic();
            } else {
                ToastUtils.showShort(R.string.PleaseSelectMaterials);
            }
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_one_synthesis;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only a click whose view id is sllSpDel removes that row; notifyDataSetChanged then
        // rebinds every row so the positions match.
        int id = view.getId();
        if (id == R.id.sllSpDel) {
            splicingAdapter.removeAt(position);
            splicingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops while the activity is not in the foreground.
        if (null != mAudioPlayer && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }
}
