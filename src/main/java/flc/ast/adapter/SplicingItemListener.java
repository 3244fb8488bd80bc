/*
 * Each position reported by a row's trim view goes to playItem with that row's holder and file
 * path, so moving an edge previews from that point. The adapter is read from the provider on each
 * call.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.utils.AudioTrimView;

import stark.common.basic.media.bean.AudioBean;

/**
 * A row's trim range was changed: plays that row's file from the moved edge.
 */
public class SplicingItemListener implements AudioTrimView.TrackChangeListener {

    private final AudioSplicingAdapter.AudioItemProvider provider;
    private final BaseViewHolder holder;
    private final AudioBean bean;

    public SplicingItemListener(AudioSplicingAdapter.AudioItemProvider provider, BaseViewHolder holder, AudioBean bean) {
        this.provider = provider;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void trackChanged(Long ms) {
        AudioSplicingAdapter.playItem((AudioSplicingAdapter) provider.getAdapter(), holder, ms, bean.getPath());
    }
}
