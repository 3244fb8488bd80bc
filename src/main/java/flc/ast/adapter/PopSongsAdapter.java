/*
 * Renders each StkResBean of a pop-song list as a card. Glide loads the thumbnail into a rounded
 * image and the name is shown unchanged. The description is split into a singer name and a release
 * date, and the date is reformatted for display.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.view.RoundImageView;
import stark.common.bean.StkResBean;

public class PopSongsAdapter extends StkProviderMultiAdapter<StkResBean> {
    /**
     * Both providers must be registered before any item is bound; PopSongProvider handles view
     * type 1.
     */
    public PopSongsAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new PopSongProvider());
    }

    public class PopSongProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pop_songs;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            StkResBean item = (StkResBean) data;
            Glide.with(getContext()).load(item.getThumbUrl()).into((RoundImageView) helper.getView(R.id.ivPopSongsImg));
            helper.setText(R.id.tvPopSongsName,item.getName());
            String mSongContent = item.getDesc();
            // desc must hold at least one '/', with the singer before it and a yyyy-MM-dd date
            // after it. Spaces are removed from both parts, even inside the name.
            String[] content = mSongContent.split("/");
            helper.setText(R.id.tvPopSingerName,content[0].replace(" ",""));
            String timeStr = content[1].replace(" ","");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Example: desc "Some Singer / 2021-03-07" shows "SomeSinger" and "2021/03/07".
            Date date = TimeUtils.string2Date(timeStr, format);
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd");
            String newDate = TimeUtils.date2String(date, mFormat);
            helper.setText(R.id.tvPopSongsTime, newDate);
        }
    }
}
