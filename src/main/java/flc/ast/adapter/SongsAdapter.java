/*
 * Renders each StkResBean of a song list as a row: a Glide-loaded thumbnail, the name, a singer
 * taken from the description, and a release date converted to slash form.
 */
package flc.ast.adapter;

import android.widget.ImageView;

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
import stark.common.bean.StkResBean;

public class SongsAdapter extends StkProviderMultiAdapter<StkResBean> {
    public SongsAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new SongProvider());
    }

    public class SongProvider extends BaseItemProvider {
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
            // desc must contain a '/' with the singer first and a date after it; spaces are
            // stripped from both parts before use.
            String[] content = mSongContent.split("/");
            helper.setText(R.id.tvSingerName,content[0].replace(" ",""));
            String timeStr = content[1].replace(" ","");
            // The source pattern has literal characters between year, month and day, so the date
            // text must contain them exactly. For example, "X / 2021年03月07" yields "2021/03/07".
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd");
            Date date = TimeUtils.string2Date(timeStr, format);
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd");
            String newDate = TimeUtils.date2String(date, mFormat);
            helper.setText(R.id.tvSongsTime, newDate);
        }
    }
}
