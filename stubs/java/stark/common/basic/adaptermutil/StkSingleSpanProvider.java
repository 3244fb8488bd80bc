// Stand-in for the maker's stark framework (not available): a provider for an extra full-width
// cell (an ad slot) of the given height in dp; no item of the app uses its view type, so it makes
// an empty view and binds nothing.
package stark.common.basic.adaptermutil;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {

    private static final int SINGLE_SPAN_TYPE = -100;

    public StkSingleSpanProvider() {
        this(0);
    }

    public StkSingleSpanProvider(int heightDp) {
    }

    @Override
    public int getItemViewType() {
        return SINGLE_SPAN_TYPE;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
    }
}
