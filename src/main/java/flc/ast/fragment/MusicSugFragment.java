/*
 * A recommendations screen with two lists filled from tagged resource lists through StkResApi.
 * There is a horizontal strip of up to 10 songs and a vertical popular-songs list loaded 8 per
 * page. The page field drives the popular list: pull-to-refresh resets it to 1 and load-more
 * increments it, and getPopSongData reads it when a result arrives to decide whether to replace or
 * append. Tapping an item stores its URL in SingerDetailsActivity's static field and starts that
 * activity. The popular list's share icon sends the URL as plain text. A "look more" link opens
 * SugSongsActivity.
 */
package flc.ast.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.SingerDetailsActivity;
import flc.ast.activity.SugSongsActivity;
import flc.ast.adapter.PopSongsAdapter;
import flc.ast.adapter.SongsAdapter;
import flc.ast.databinding.FragmentMusicSugBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import stark.common.api.ResultCallback;

import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.bean.StkResBean;

public class MusicSugFragment extends BaseNoModelFragment<FragmentMusicSugBinding> {

    private SongsAdapter songsAdapter;
    private PopSongsAdapter popSongsAdapter;
    /**
     * This is the delay in milliseconds passed to finishRefresh and finishLoadMore, so the
     * indicator closes 200 ms after the gesture.
     */
    private int refreshTime = 200;
    /**
     * This is the current popular-songs page; it starts at 1 and is only changed by the refresh
     * and load-more handlers.
     */
    private int page = 1;

    private void shareSong(String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, "Share");
        startActivity(shareIntent);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_music_sug;
    }

    @Override
    public void initView() {
        mDataBinding.tvSongLookMore.setOnClickListener(this);

        mDataBinding.srPopSongsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        popSongsAdapter = new PopSongsAdapter();
        mDataBinding.srPopSongsList.setAdapter(popSongsAdapter);
        // Share icon and row taps on popular songs arrive as child clicks, handled by id in
        // onItemClickCallback.
        popSongsAdapter.addChildClickViewIds(R.id.ivPopSongsShave,R.id.llPopSongsAll);
        popSongsAdapter.setOnItemClickListener(this);
        popSongsAdapter.setOnItemChildClickListener(this);

        // The recommended-songs strip scrolls sideways and only handles whole-item clicks.
        mDataBinding.srSongList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        songsAdapter = new SongsAdapter();
        mDataBinding.srSongList.setAdapter(songsAdapter);
        songsAdapter.setOnItemClickListener(this);


    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both adapters use this one handler, so adapter identity decides which list was tapped.
        // The popular list is then split by child view id.
        if(adapter==popSongsAdapter) {
            int id = view.getId();
            if (id == R.id.llPopSongsAll) {
                SingerDetailsActivity.urlDes = popSongsAdapter.getItem(position).getUrl();
                startActivity(SingerDetailsActivity.class);
            } else if (id == R.id.ivPopSongsShave) {
                shareSong(popSongsAdapter.getItem(position).getUrl());
            }
        }
        if(adapter==songsAdapter){
            // The URL is handed over through a static field before startActivity.
            SingerDetailsActivity.urlDes = songsAdapter.getItem(position).getUrl();
            startActivity(SingerDetailsActivity.class);
        }
    }

    @Override
    public void initData() {
        // Both lists load once here, with page still at 1, before the refresh listener is
        // attached.
        getPopSongData();
        getSong();
        mDataBinding.slPopSongs.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.slPopSongs.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.slPopSongs.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getPopSongData();
                // The refresh indicator is closed on a timer right after the request is sent, not
                // when the result arrives.
                mDataBinding.slPopSongs.finishRefresh(refreshTime);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request because getPopSongData reads the
                // field. Worked example: from page 1 this requests page 2, whose 8 items are
                // appended.
                page++;
                getPopSongData();
                mDataBinding.slPopSongs.finishLoadMore(refreshTime);
            }
        });
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void onClickCallback(View view) {
        if(view.getId()==R.id.tvSongLookMore){
            startActivity(SugSongsActivity.class);
        }
    }

    private void getSong() {
        // The first argument follows the page, size order used in getPopSongData, so this asks for
        // 10 items at page 0 with no paging afterwards.
        StkResApi.getTagResourceList(null, "http://api.example/api/tag/getTagResourceList/mog9Tq7GX0C", StkResApi.createParamMap(0, 10), new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                if (success) {
                    // A failed request, null or empty result leaves the strip as it was; no error
                    // is shown.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    songsAdapter.setList(list);
                }
            }
        });
    }

    private void getPopSongData() {
        StkResApi.getTagResourceList(null, "http://api.example/api/tag/getTagResourceList/VB2R4JUW4n9", StkResApi.createParamMap(page, 8), new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                if (success) {
                    // An empty result is ignored so a failed refresh does not clear the list that
                    // is already shown. Page 1 replaces the list and any later page is appended.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // The page field is read when the response arrives, so a refresh that resets
                    // it to 1 before an earlier load-more returns makes that late result replace
                    // the list.
                    if (page == 1) {
                        popSongsAdapter.setList(list);
                    } else {
                        popSongsAdapter.addData(list);
                    }
                }
            }
        });
    }

}
