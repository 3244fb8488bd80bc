/*
 * Reads one file's duration in the background and, on accept, finds that bean's row and gives the
 * value to its track view and seek bar. The row is looked up by bean only when the value arrives,
 * so a row that is off screen by then gets nothing.
 */
package flc.ast.adapter;

import android.widget.SeekBar;

import flc.ast.utils.StkAudioTrackView;

import io.reactivex.rxjava3.core.ObservableEmitter;

import mydxx.wyys.kopsb.R;

import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Reads a row's file duration off the main thread, then gives it to that row's track view (the
 * trim range) and seek bar.
 */
public class DurationCallback implements RxUtil.Callback<Long> {

    private final AudioSplicingAdapter.AudioItemProvider provider;
    private final AudioBean bean;

    public DurationCallback(AudioSplicingAdapter.AudioItemProvider provider, AudioBean bean) {
        this.provider = provider;
        this.bean = bean;
    }

    @Override
    public void doBackground(ObservableEmitter<Long> emitter) {
        emitter.onNext(MediaUtil.getDuration(bean.getPath()));
    }

    @Override
    public void accept(Long duration) {
        AudioSplicingAdapter adapter = (AudioSplicingAdapter) provider.getAdapter();
        // The position is looked up when the duration arrives, not when the work started.
        int position = adapter.getItemPosition(bean);
        StkAudioTrackView trackView = (StkAudioTrackView) adapter.getViewByPosition(position, R.id.stvTrackView);
        SeekBar seekBar = (SeekBar) adapter.getViewByPosition(position, R.id.sbProgress);
        // getViewByPosition gives null for a row that is not bound on screen; the duration is then
        // dropped.
        if (trackView == null || seekBar == null) {
            return;
        }
        trackView.setDuration(duration);
        // intValue narrows the long duration so the seek bar's range uses the same scale as the
        // track view.
        seekBar.setMax(duration.intValue());
    }
}
