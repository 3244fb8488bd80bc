/*
 * Shows a paged, two-column grid of singer entries fetched from a tag resource endpoint, with
 * pull-to-refresh and load-more. The shared page counter drives each request: refresh resets it to
 * 1, and load-more raises it before asking for the next page of 20. Page 1 results replace the
 * adapter's list, and later pages are appended to it. Tapping an entry puts its URL into
 * SingerDetailsActivity's static urlDes and opens that screen.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PopSingerAdapter;
import flc.ast.databinding.ActivityPopSingerBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import stark.common.api.ResultCallback;

import mydxx.wyys.kopsb.R;

import stark.common.api.StkResApi;

public class PopSingerActivity extends BaseAc<ActivityPopSingerBinding> {

    private PopSingerAdapter popAdapter;
    /**
     * Delay in milliseconds passed to finishLoadMore and finishRefresh, so the indicator closes
     * 200 ms after the request is sent, not when its result arrives.
     */
    private int refreshTime = 200;
    /**
     * One-based page number shared by refresh, load-more and the request callback.
     */
    private int page = 1;

    private void getPopSinger() {
        // The callback reads the page it asked for; a later page that brings nothing goes back, so
        // the next load-more asks for it again.
        int reqPage = page;
        StkResApi.getTagResourceList(null, "http://api.example/api/tag/getTagResourceList/exDgYmT3l9m",
                StkResApi.createParamMap(reqPage, 20), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object data) {
                List list = (List) data;
                if (success && list != null && list.size() != 0) {
                    // A page 1 result is a fresh load or refresh, so it replaces everything shown;
                    // any later page is appended below what is already there.
                    if (reqPage == 1) {
                        popAdapter.setList(list);
                    } else {
                        popAdapter.addData(list);
                    }
                } else if (reqPage > 1 && page == reqPage) {
                    page--;
                }
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pop_singer;
    }

    @Override
    public void initView() {
        mDataBinding.srPopList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        popAdapter = new PopSingerAdapter();
        mDataBinding.srPopList.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(this);
        mDataBinding.ivPopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getPopSinger();
        mDataBinding.slPop.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.slPop.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.slPop.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raised before the request so getPopSinger captures the new page number.
                page++;
                getPopSinger();
                mDataBinding.slPop.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                getPopSinger();
                mDataBinding.slPop.finishRefresh(refreshTime);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The details screen reads its URL from this static field, so it must be set before the
        // activity starts.
        SingerDetailsActivity.urlDes = popAdapter.getItem(position).getUrl();
        startActivity(SingerDetailsActivity.class);
    }
}
