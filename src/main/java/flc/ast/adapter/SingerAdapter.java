/*
 * Shows a fixed list of singer categories without reading the bound item's data. The label and the
 * drawable both come from the holder's adapter position, through the two switch helpers below.
 * Positions 0 to 4 each have their own label and image.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkTagResBean;

public class SingerAdapter extends StkProviderMultiAdapter<StkTagResBean> {
    public SingerAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new SingerProvider());
    }

    public class SingerProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_singer;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            // getAdapterPosition is read at bind time, so the label follows the row's current
            // position rather than any field of the item.
            helper.setText(R.id.ivSingerName, getSingerName(helper.getAdapterPosition()));
            helper.setImageResource(R.id.ivSingerImg, getSingerImg(helper.getAdapterPosition()));
        }
    }

    //歌手分类名称
    private String getSingerName(int position) {
        // Positions outside 0 to 4 match no case and return this empty string.
        String content = "";
        switch (position) {
            case 0:
                content = "华语";
                break;
            case 1:
                content = "欧美";
                break;
            case 2:
                content = "日本";
                break;
            case 3:
                content = "韩国";
                break;
            case 4:
                content = "其他";
                break;
        }
        return content;
    }

    //歌手图片
    private int getSingerImg(int position) {
        // The default is the same as case 0's image, so any position outside 0 to 4 shows hy1 with
        // an empty label.
        int image = R.drawable.hy1;
        switch (position) {
            case 0:
                image = R.drawable.hy1;
                break;
            case 1:
                image = R.drawable.om1;
                break;
            case 2:
                image = R.drawable.rb1;
                break;
            case 3:
                image = R.drawable.hg1;
                break;
            case 4:
                image = R.drawable.qt1;
                break;
        }
        return image;
    }
}
