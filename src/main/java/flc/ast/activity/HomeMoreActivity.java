/*
 * Shows one of three paged resource lists, chosen by the static kind, in a vertical list with
 * pull-to-refresh and load-more. initData sets the title and endpoint for kind and fetches page 1,
 * initView builds the adapter, and getData fills it. Refresh resets to page 1 and load-more moves
 * to the next page, so both end up in getData. Tapping a row opens that resource in a web view.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.api.ResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.HomeMoreAdapter;
import flc.ast.databinding.ActivityHomeMoreBinding;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import mydxx.wyys.kopsb.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;

public class HomeMoreActivity extends BaseAc<ActivityHomeMoreBinding> {

    private HomeMoreAdapter moreAdapter;
    /**
     * Delay in milliseconds passed to finishRefresh and finishLoadMore. The header or footer
     * closes after this delay whether or not the reply has arrived.
     */
    private int refreshTime = 200;
    private int page = 1;
    /**
     * Stays empty unless kind is 1, 2 or 3, and an empty url makes getData return at once, so any
     * other kind shows an empty list.
     */
    private String url = "";
    /**
     * Static and read only once in initData, so it must be set before this activity is started.
     */
    public static int kind;

    @Override
    public int onCreate() {
        return R.layout.activity_home_more;
    }

    @Override
    public void initData() {
        switch (kind) {
            case 1:
                mDataBinding.tvTitle.setText(R.string.home_kind_text1);
                url = "http://resapi.example/api/tag/getTagResourceList/12sPAKobxaA";
                break;
            case 2:
                mDataBinding.tvTitle.setText(R.string.home_kind_text2);
                url = "http://resapi.example/api/tag/getTagResourceList/zTvHtE0jdfl";
                break;
            case 3:
                mDataBinding.tvTitle.setText(R.string.home_kind_text3);
                url = "http://resapi.example/api/tag/getTagResourceList/dGVB7QSyJO6";
                break;
        }

        getData();

        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page moves forward before the request; if the reply for it comes back empty or
                // fails, getData steps it back.
                page++;
                getData();
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the whole list rather than append
                // to it.
                page = 1;
                getData();
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.rvMoreList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        moreAdapter = new HomeMoreAdapter();
        mDataBinding.rvMoreList.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Looks the item up by the tapped position and passes its url and name to the shared web
        // view activity.
        BaseWebviewActivity.open(mContext, moreAdapter.getItem(position).getUrl(), moreAdapter.getItem(position).getName());
    }

    private void getData() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Requests 6 items per page. The callback reads the page it asked for, so a page change
        // before the reply arrives does not decide whether the reply replaces or appends.
        int reqPage = page;
        StkResApi.getTagResourceList(null, url, StkApi.createParamMap(reqPage, 6), new ResultCallback() {
            @Override
            public void onResult(boolean isSuc, String msg, @Nullable Object data) {
                List list = (List) data;
                // A failed, null or empty reply leaves the current list untouched, and a later
                // page goes back so the next load-more asks for it again. Page 1 replaces the list
                // and any later page is appended.
                if (isSuc && list != null && list.size() != 0) {
                    if (reqPage == 1) {
                        moreAdapter.setList(list);
                    } else {
                        moreAdapter.addData(list);
                    }
                } else if (reqPage > 1 && page == reqPage) {
                    page--;
                }
            }
        });
    }

}
