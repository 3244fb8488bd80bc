/*
 * Shows AudioBean items through two providers: the library's single-span provider, and
 * AudioItemProvider, which draws item_audio rows. Each row shows the name, the duration as minutes
 * and seconds, and the file size looked up from the path.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mydxx.wyys.kopsb.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.TimeUtil;

/**
 * The device's audio files to choose from: name, duration and size of each.
 */
public class AudioAdapter extends StkProviderMultiAdapter<AudioBean> {

    public AudioAdapter() {
        addItemProvider(new StkSingleSpanProvider<>());
        addItemProvider(new AudioItemProvider());
    }

    public class AudioItemProvider extends BaseItemProvider<AudioBean> {

        @Override
        public int getItemViewType() {
            // This provider draws only the items of view type 1.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_audio;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AudioBean item) {
            helper.setText(R.id.tvAudioItemName, item.getName());
            helper.setText(R.id.tvAudioItemTime, TimeUtil.getMmss(item.getDuration()));
            // The size is read from the file each time the row binds, so it follows changes on
            // disk.
            helper.setText(R.id.tvAudioItemSize, FileUtils.getSize(item.getPath()));
        }
    }
}
