/*
 * Renders the edited audio for TransferSpeedActivity. The background step reads the metadata of
 * the static source path. The result step copies the activity's pitch and speed, and the sample
 * rate when it is known, into an editor job that writes a new file in the audio work folder.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

/**
 * 音频处理回调
 */
public class MusicProcessCallback implements RxUtil.Callback<MediaMetadataInfo> {
    /**
     * Source of mPitch and mSpeed, which are read when the job is built.
     */
    public final TransferSpeedActivity activity;

    public MusicProcessCallback(TransferSpeedActivity activity) {
        this.activity = activity;
    }

    /**
     * The metadata is read off the main thread. The result may be null; RxJava takes no null, so
     * an unknown sample rate (0) is passed on instead.
     */
    @Override
    public void doBackground(ObservableEmitter<MediaMetadataInfo> emitter) {
        MediaMetadataInfo info = MediaUtil.getMediaMetadataInfo(TransferSpeedActivity.filePath);
        emitter.onNext(info != null ? info : new MediaMetadataInfo(0));
    }

    @Override
    public void accept(MediaMetadataInfo t) {
        EpAudio epAudio = new EpAudio(TransferSpeedActivity.filePath);
        epAudio.setPitch(activity.mPitch);
        epAudio.setTempo(activity.mSpeed);
        // A rate of 0, the fallback from doBackground, counts as unknown, so no rate is set.
        if (t != null && t.getSampleRate() > 0) {
            epAudio.setSampleRate(t.getSampleRate());
        }
        String extension = FileUtils.getFileExtension(TransferSpeedActivity.filePath);
        // The output keeps the source extension and adds a millisecond timestamp. For example,
        // song.mp3 gives BSBD<millis>.mp3, so saves made at different moments get different names.
        String outputPath = WorkPathUtil.generateAudioFilePathByName("BSBD" + System.currentTimeMillis() + "." + extension);
        EpEditor.audioExec(epAudio, outputPath, new AudioExecCallback(this, outputPath));
    }
}
