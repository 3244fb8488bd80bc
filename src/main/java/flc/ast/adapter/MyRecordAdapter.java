/*
 * Binds saved recordings into rows that show the name, the description text and the file's current
 * size.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyRecordBean;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyRecordAdapter extends StkProviderMultiAdapter<MyRecordBean> {

    public MyRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new RecordItemProvider());
    }

    public class RecordItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            MyRecordBean bean = (MyRecordBean) item;
            helper.setText(R.id.tvAudioName, bean.name);
            helper.setText(R.id.tvAudioTime, bean.desc);
            // The size is read from the file at each bind, so it reflects the file on disk rather
            // than a stored value.
            helper.setText(R.id.tvAudioSize, FileUtils.getSize(bean.getAudioPath()));
        }
    }
}
