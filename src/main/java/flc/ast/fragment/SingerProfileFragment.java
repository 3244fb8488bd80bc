/*
 * Shows a two-column grid of popular singers and five region buttons, all fed by StkResApi.
 * initData starts one request for the region tags and one paged request for the grid, and
 * pull-to-refresh and load-more re-run the grid request. The shared page field drives both the
 * request and how its reply is merged. Clicking a grid item or a region button stores values in
 * static fields of the target activity before opening it, while "look more" opens
 * PopSingerActivity.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.PopSingerActivity;
import flc.ast.activity.SingerDetailsActivity;
import flc.ast.activity.SingerListActivity;
import flc.ast.adapter.PopSingerAdapter;
import flc.ast.adapter.SingerAdapter;
import flc.ast.databinding.FragmentSingerProfileBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import stark.common.api.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.bean.StkResBean;
import stark.common.bean.StkTagResBean;

public class SingerProfileFragment extends BaseNoModelFragment<FragmentSingerProfileBinding> {
    /**
     * Delay in milliseconds passed to finishRefresh and finishLoadMore, so the header or footer
     * closes after this time whether or not the reply has arrived.
     */
    private int refreshTime = 200;
    /**
     * 1-based page of the grid request, 10 items per page. The reply callback reads it to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Starts empty and is replaced whole by getSinger's reply; the region buttons index into it.
     */
    private List<StkTagResBean> listSinger = new ArrayList<>();
    private PopSingerAdapter popSinAdapter;
    private SingerAdapter singerAdapter;
    @Override
    public int onCreate() {
        return R.layout.fragment_singer_profile;
    }

    @Override
    public void initView() {
        mDataBinding.srPopSingerList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        popSinAdapter = new PopSingerAdapter();
        mDataBinding.srPopSingerList.setAdapter(popSinAdapter);
        popSinAdapter.setOnItemClickListener(this);
        mDataBinding.tvSingLookMore.setOnClickListener(this);

        mDataBinding.Chinese.setOnClickListener(this);
        mDataBinding.EuropeAmerica.setOnClickListener(this);
        mDataBinding.Japan.setOnClickListener(this);
        mDataBinding.korea.setOnClickListener(this);
        mDataBinding.Other.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both requests start together and reply independently; neither waits for the other.
        getSinger();
        getPopSinger();

        mDataBinding.slPopSinger.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.slPopSinger.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.slPopSinger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is asked for, and getPopSinger appends what it gets back.
                page++;
                getPopSinger();
                mDataBinding.slPopSinger.finishLoadMore(refreshTime);
            }

            // refresh
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next reply replace the grid instead of adding to
                // it.
                page = 1;
                getPopSinger();
                mDataBinding.slPopSinger.finishRefresh(refreshTime);
            }
        });
    }


    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only items from the popular-singer grid open details; the clicked item's URL is stored
        // before the activity starts.
        if (adapter != singerAdapter) {
            if (adapter == popSinAdapter) {
                SingerDetailsActivity.urlDes = popSinAdapter.getItem(position).getUrl();
                startActivity(SingerDetailsActivity.class);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        // Category indexes are fixed positions in the tag list: 0 Chinese, 1 Other, 2
        // Europe/America, 3 Japan, 4 Korea. Until getSinger has returned at least five tags, the
        // region buttons open nothing.
        if (view.getId() != R.id.tvSingLookMore && listSinger.size() < 5) {
            return;
        }
        // Each region passes its tag's hashid together with the label currently shown on screen as
        // the list type.
        if (view.getId() == R.id.Chinese) {
            gotoListSinger(listSinger.get(0).getHashid(),mDataBinding.tvChinese.getText().toString());
        } else if (view.getId() == R.id.EuropeAmerica) {
            gotoListSinger(listSinger.get(2).getHashid(),mDataBinding.tvEuropeAmerica.getText().toString());
        } else if (view.getId() == R.id.Japan) {
            gotoListSinger(listSinger.get(3).getHashid(),mDataBinding.tvJapan.getText().toString());
        } else if (view.getId() == R.id.Other) {
            gotoListSinger(listSinger.get(1).getHashid(),mDataBinding.tvOther.getText().toString());
        } else if (view.getId() == R.id.korea) {
            gotoListSinger(listSinger.get(4).getHashid(),mDataBinding.tvKorea.getText().toString());
        }else if (view.getId() == R.id.tvSingLookMore) {
            startActivity(PopSingerActivity.class);
        }
    }

    @Override
    public int getPageType() {
        return 2;
    }

    private void getPopSinger(){
        StkResApi.getTagResourceList(null, "http://res.service.example/api/tag/getTagResourceList/exDgYmT3l9m", StkResApi.createParamMap(page, 10), new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                // A failed or empty reply leaves the grid as it was instead of clearing it. Page 1
                // replaces the grid and any later page is appended.
                if (!success || list == null || list.size() == 0) return;
                if (page == 1) {
                    popSinAdapter.setList(list);
                } else {
                    popSinAdapter.addData(list);
                }
            }
        });
    }

    private void getSinger(){
        // Asks for the first page of five child tags, which is exactly enough for indexes 0 to 4.
        // A failed or empty reply keeps the previous list, so before any success the region
        // buttons stay inert.
        StkResApi.getChildTagList(null, "http://res.service.example/api/tag/getChildTagList/gZOelzhhSrA", StkResApi.createParamMap( 1,5), new ResultCallback<List<StkTagResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkTagResBean> list) {
                if (list != null && list.size() > 0) {
                    listSinger = list;
                }
            }
        });
    }

    /**
     * The static fields must be written before startActivity so SingerListActivity can read the
     * chosen tag and label.
     */
    private void gotoListSinger(String singerId,String singerType) {
        SingerListActivity.SingerId = singerId;
        SingerListActivity.SingerType = singerType;
        startActivity(SingerListActivity.class);
    }


}
