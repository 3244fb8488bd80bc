/*
 * Shows picked images as a grid of thumbnails loaded from their paths, with a highlight behind
 * checked entries. Alongside a single-span provider, one provider binds type 1 rows from
 * SelectMediaEntity.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.picselect.entity.SelectMediaEntity;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PictureAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public PictureAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new PictureItemProvider());
    }

    public class PictureItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_picture;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            SelectMediaEntity entity = (SelectMediaEntity) item;
            Glide.with(getContext()).load(entity.getPath()).into((ImageView) helper.getView(R.id.ivPicImg));
            // The background is set or removed on every bind, so recycled cells never keep another
            // entity's checked look.
            if (entity.isChecked()) {
                helper.setBackgroundResource(R.id.llSelPic, R.drawable.shape_00ffbe_bk);
            } else {
                helper.getView(R.id.llSelPic).setBackground(null);
            }
        }
    }
}
