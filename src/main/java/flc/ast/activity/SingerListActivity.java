/*
 * Lists the singers under one tag, given by the static SingerId, page by page with pull-to-refresh
 * and load-more, under the title in the static SingerType. The page counter is shared with the
 * request callback: refresh resets it to 1, load-more raises it, and 20 entries are asked for per
 * page. Page 1 replaces the list, later pages are appended, and tapping an entry opens
 * SingerDetailsActivity with that entry's URL.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.SingersSelAdapter;
import flc.ast.databinding.ActivitySingerListBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import stark.common.api.ResultCallback;

import mydxx.wyys.kopsb.R;

import stark.common.api.StkResApi;

public class SingerListActivity extends BaseAc<ActivitySingerListBinding> {

    /**
     * Appended to the request path as the tag id; an empty value means no request is made and
     * refresh is never wired.
     */
    public static String SingerId = "";
    public static String SingerType = "";
    private SingersSelAdapter selAdapter;
    /**
     * Delay in milliseconds after which the refresh and load-more indicators close, regardless of
     * whether the request has returned.
     */
    private int refreshTime = 200;
    private int page = 1;

    private void getDataList(String ids) {
        // The callback reads the page it asked for; a later page that brings nothing goes back, so
        // the next load-more asks for it again.
        int reqPage = page;
        // The tag id is joined directly onto the path, so the id must already be in a form valid
        // inside a URL.
        StkResApi.getTagResourceList(null, "http://api.example/api/tag/getTagResourceList/" + ids,
                StkResApi.createParamMap(reqPage, 20), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object data) {
                List list = (List) data;
                if (success && list != null && list.size() != 0) {
                    // A page 1 result replaces what is shown; any other page is appended.
                    if (reqPage == 1) {
                        selAdapter.setList(list);
                    } else {
                        selAdapter.addData(list);
                    }
                } else if (reqPage > 1 && page == reqPage) {
                    page--;
                }
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_singer_list;
    }

    @Override
    public void initView() {
        mDataBinding.srSingerList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selAdapter = new SingersSelAdapter();
        mDataBinding.srSingerList.setAdapter(selAdapter);
        selAdapter.setOnItemClickListener(this);
        mDataBinding.ivSingerBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The title is set even when SingerId is empty and the list stays blank.
        mDataBinding.tvSingerType.setText(SingerType);
        if (!SingerId.isEmpty()) {
            getDataList(SingerId);
            mDataBinding.slSinger.setRefreshHeader(new ClassicsHeader(mContext));
            mDataBinding.slSinger.setRefreshFooter(new ClassicsFooter(mContext));
            mDataBinding.slSinger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout layout) {
                    // Raised before getDataList so the request captures the next page number.
                    page++;
                    getDataList(SingerId);
                    mDataBinding.slSinger.finishLoadMore(refreshTime);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout layout) {
                    page = 1;
                    getDataList(SingerId);
                    mDataBinding.slSinger.finishRefresh(refreshTime);
                }
            });
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivSingerBack) {
            finish();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // SingerDetailsActivity reads its page address from this static field when it starts.
        SingerDetailsActivity.urlDes = selAdapter.getItem(position).getUrl();
        startActivity(SingerDetailsActivity.class);
    }
}
