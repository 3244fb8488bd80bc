/*
 * Shows filters as rows of a name and an image, with a highlight behind the selected filter.
 * Alongside a single-span provider built with 110, one provider binds type 1 rows from FilterItem.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.pmu.bean.FilterItem;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MusicFilterAdapter extends StkProviderMultiAdapter<FilterItem> {

    public MusicFilterAdapter() {
        addItemProvider(new StkSingleSpanProvider(110));
        addItemProvider(new FilterItemProvider());
    }

    public class FilterItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music_filter;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            FilterItem filterItem = (FilterItem) item;
            helper.setText(R.id.tvFilterName, filterItem.name);
            helper.setImageResource(R.id.ivFilImg, filterItem.imgRes);
            boolean isSelected = filterItem.isSelected();
            View llFilter = helper.getView(R.id.llFilter);
            // The background is set or cleared on every bind, so a recycled row drops a stale
            // highlight; changes to the selection appear only once the row is notified.
            if (isSelected) {
                llFilter.setBackgroundResource(R.drawable.shape_00ffbe_bk33);
            } else {
                llFilter.setBackground(null);
            }
        }
    }
}
