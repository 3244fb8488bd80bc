/*
 * Receives the result of converting the source audio to WAV. On failure it closes the loading
 * dialog, deletes the partly written output and shows an error. On success it posts playback of
 * the new file onto the activity's root view.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.FileUtils;

import mydxx.wyys.kopsb.R;

public class ConvertListener implements OnEditorListener {
    public final VoiceChangeActivity activity;
    public final String path;

    public ConvertListener(VoiceChangeActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onFailure() {
        activity.dismissDialog();
        FileUtils.delete(path);
        ToastUtils.showShort(R.string.SwitchViewsFail);
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onSuccess() {
        activity.dismissDialog();
        activity.mDataBinding.getRoot().post(new PlayConvertedRunnable(this));
    }
}
