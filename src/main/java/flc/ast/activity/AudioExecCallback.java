package flc.ast.activity;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import mydxx.wyys.kopsb.R;

/**
 * The result of rendering the chosen speed and pitch: on success the file in outPath is saved, on
 * failure it is deleted.
 */
public class AudioExecCallback implements OnEditorListener {
    public final MusicProcessCallback callback;
    public final String outPath;

    public AudioExecCallback(MusicProcessCallback callback, String outPath) {
        this.callback = callback;
        this.outPath = outPath;
    }

    @Override
    public void onSuccess() {
        // The progress dialog is closed on both outcomes.
        callback.activity.dismissDialog();
        // Order matters here: savePath holds this output before saveMusic runs.
        callback.activity.savePath = outPath;
        callback.activity.saveMusic();
    }

    @Override
    public void onFailure() {
        callback.activity.dismissDialog();
        // A failed render leaves no file behind at outPath.
        FileUtils.delete(outPath);
        ToastUtils.showShort(R.string.SwitchViewsFail);
    }

    /**
     * Progress is ignored; only the final outcome changes the screen.
     */
    @Override
    public void onProgress(float progress) {
    }
}
