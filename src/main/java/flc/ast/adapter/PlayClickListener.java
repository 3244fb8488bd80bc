/*
 * Plays or pauses one row through the adapter's shared player, which also records the holder that
 * is playing. If this holder is playing, it pauses. Otherwise playItem starts this file from the
 * trim start shown by the row's track view, and this also happens after a pause.
 */
package flc.ast.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.utils.StkAudioTrackView;

import mydxx.wyys.kopsb.R;

import stark.common.basic.media.bean.AudioBean;

/**
 * A row's play button: pauses that row while it plays, else plays it from its trim start.
 */
public class PlayClickListener implements View.OnClickListener {

    private final AudioSplicingAdapter.AudioItemProvider provider;
    private final BaseViewHolder holder;
    private final AudioBean bean;

    public PlayClickListener(AudioSplicingAdapter.AudioItemProvider provider, BaseViewHolder holder, AudioBean bean) {
        this.provider = provider;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        AudioSplicingAdapter adapter = (AudioSplicingAdapter) provider.getAdapter();
        // Both checks are needed: a paused row is still playingHolder, so tapping it again
        // restarts from the trim start rather than resuming.
        if (adapter.playingHolder == holder && adapter.audioPlayer.isPlaying()) {
            adapter.audioPlayer.pause();
            return;
        }
        StkAudioTrackView trackView = holder.getView(R.id.stvTrackView);
        AudioSplicingAdapter.playItem(adapter, holder, trackView.getStartTime(), bean.getPath());
    }
}
