package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import util.DateFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import mydxx.wyys.kopsb.R;

import provider.ItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;

/**
 * Same layout logic as PopSongsAdapter, but the date in desc uses the pattern "yyyy年MM月dd", with
 * no trailing day character.
 */
public class SongsAdapter extends StkProviderMultiAdapter<StkResBean> {
    public SongsAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new SongProvider());
    }

    public class SongProvider extends ItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_songs;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            StkResBean item = (StkResBean) data;
            Glide.with(getContext()).load(item.getThumbUrl()).into((ImageView) helper.getView(R.id.ivSongImg));
            helper.setText(R.id.tvSongName,item.getName());
            String mSongContent = item.getDesc();
            String[] content = mSongContent.split("/");
            helper.setText(R.id.tvSingerName,content[0].replace(" ",""));
            String timeStr = content[1].replace(" ","");
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd");
            Date date = DateFormatUtil.parseDate(timeStr, format);
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd");
            String newDate = DateFormatUtil.formatDate(date, mFormat);
            helper.setText(R.id.tvSongsTime, newDate);
        }
    }
}
