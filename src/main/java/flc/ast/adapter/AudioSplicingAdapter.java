/*
 * Lists audio clips in rows, each with a track view, a seek bar and a play button, all sharing the
 * one player passed in. The adapter remembers which row and path are playing, and the player
 * listener updates only that row's icon, track position, seek bar and time text. playItem either
 * seeks and resumes within the playing row or switches rows, starts the new file and seeks after a
 * short delay. The inner provider binds each row and hands clicks and track events to helper
 * classes.
 */
package flc.ast.adapter;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.utils.AudioTrimView;
import flc.ast.utils.StkAudioTrackView;

import com.blankj.utilcode.util.FileUtils;

import playback.SeekPlayRunnable;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class AudioSplicingAdapter extends StkProviderMultiAdapter<AudioBean> {

    /**
     * These view fields are overwritten on every bind, so they hold the views of the row bound
     * last, not the playing one.
     */
    public SeekBar seekBar;
    public ImageView ivStartPaly;//播放
    public TextView tvLength2;
    public StkAudioTrackView stvTrackView;
    public IAudioPlayer audioPlayer;

    /**
     * The row whose controls reflect playback, or null. playingPath lets a rebind tell whether a
     * reused holder still shows the playing clip.
     */
    public BaseViewHolder playingHolder;
    public String playingPath;

    public AudioSplicingAdapter(IAudioPlayer player) {
        super();
        addItemProvider(new AudioItemProvider());
        audioPlayer = player;
        // Player events reach the UI only through this listener and playingHolder.
        player.setListener(playerListener);
    }

    public IAudioPlayer.IListener playerListener = new IAudioPlayer.IListener() {
        @Override
        public void onPlayChange(boolean isPlaying) {
            if (playingHolder != null) {
                playingHolder.setImageResource(R.id.ivStartPaly, isPlaying ? R.drawable.zanting1 : R.drawable.bofang1);
            }
        }

        @Override
        public void onUpdatePlayTime(int cur, int total) {
            if (playingHolder != null) {
                AudioTrimView tvw = playingHolder.getView(R.id.stvTrackView);
                tvw.setPlayTime(cur);

                SeekBar sb = playingHolder.getView(R.id.sbProgress);
                sb.setProgress(cur);

                playingHolder.setText(R.id.tvLength1, TimeUtil.getMmss(cur));
            }
        }
    };

    public static void playItem(AudioSplicingAdapter adapter, BaseViewHolder holder, long curPos, String mediaPath) {
        // Same row: jump to curPos and continue without reloading the file.
        if (adapter.playingHolder == holder) {
            adapter.audioPlayer.seekTo((int) curPos);
            adapter.audioPlayer.resume();
        } else {
            if (adapter.playingHolder != null) {
                adapter.playingHolder.setImageResource(R.id.ivStartPaly, R.drawable.bofang1);
            }
            adapter.playingHolder = holder;
            adapter.playingPath = mediaPath;
            // The new file starts from its beginning, and the seek to curPos is posted 100 ms
            // later on the row's track view, after play has been issued.
            adapter.audioPlayer.play(mediaPath);

            StkAudioTrackView tvw = holder.getView(R.id.stvTrackView);
            tvw.postDelayed(new SeekPlayRunnable(adapter, curPos), 100);
        }
    }

    public class AudioItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_audio_splicing;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            AudioBean audioBean = (AudioBean) item;
            // A holder reused for another clip is no longer the playing row.
            if (helper == playingHolder && !audioBean.getPath().equals(playingPath)) {
                helper.setImageResource(R.id.ivStartPaly, R.drawable.bofang1);
                playingHolder = null;
            }
            helper.setText(R.id.tvVideoName, audioBean.getName());
            helper.setText(R.id.tvVideoTime, TimeUtil.getMmss(audioBean.getDuration()));
            helper.setText(R.id.tvVideoSize, FileUtils.getSize(audioBean.getPath()));

            seekBar = helper.getView(R.id.sbProgress);
            ivStartPaly = helper.getView(R.id.ivStartPaly);
            tvLength2 = helper.getView(R.id.tvLength2);
            stvTrackView = helper.getView(R.id.stvTrackView);

            stvTrackView.setListener(new SplicingItemListener(this, helper, audioBean));

            RxUtil.create(new DurationCallback(this, audioBean));

            // The duration is read from the file here, and the row's duration label is rewritten
            // with it, replacing the value set from the bean above.
            tvLength2.setText("/" + TimeUtil.getMmss(MediaUtil.getDuration(audioBean.getPath())));
            long duration = MediaUtil.getDuration(audioBean.getPath());
            ((TextView) helper.getView(R.id.tvVideoTime)).setText(TimeUtil.getMmss(duration));

            ivStartPaly.setOnClickListener(new PlayClickListener(this, helper, audioBean));
        }
    }
}
