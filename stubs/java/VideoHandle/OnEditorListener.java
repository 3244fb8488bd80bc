// Stand-in for the EpMedia ffmpeg wrapper (VideoHandle, not served): the result callback of an EpEditor job.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
