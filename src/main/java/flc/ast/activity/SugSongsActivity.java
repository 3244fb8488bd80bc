/*
 * Shows a paged list of songs from a remote tag resource. Pull-to-refresh reloads page 1, which
 * replaces the rows, and load-more requests the next page, whose rows are appended. The page
 * counter is shared by the listeners and the async callback, and the callback rolls it back when a
 * later page brings nothing. Each row can be shared as a text link or opened in
 * SingerDetailsActivity.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PopSongsAdapter;
import flc.ast.databinding.ActivitySugSongsBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import mydxx.wyys.kopsb.R;

import stark.common.api.StkResApi;

import stark.common.api.ResultCallback;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SugSongsActivity extends BaseAc<ActivitySugSongsBinding> {

    private PopSongsAdapter songsAdapter;
    /**
     * Delay in ms before the header or footer is closed; it does not wait for the data to arrive.
     */
    private int refreshTime = 200;
    /**
     * 1-based page to request next, changed by both listeners and by the result callback.
     */
    private int page = 1;

    /**
     * Requests 20 items for the current page. On failure, null or an empty result the adapter is
     * left unchanged, so a failed load-more keeps the rows already shown, and a later page goes
     * back so the next load-more asks for it again. The callback reads the page it asked for.
     */
    private void getPopSongData() {
        int reqPage = page;
        StkResApi.getTagResourceList(null, "http://songs.example/api/tag/getTagResourceList/VB2R4JUW4n9", StkResApi.createParamMap(reqPage, 20), new ResultCallback() {
            @Override
            public void onResult(boolean isSuc, String extraInfo, @Nullable Object data) {
                List list = (List) data;
                if (isSuc && list != null && !list.isEmpty()) {
                    if (reqPage == 1) {
                        songsAdapter.setList(list);
                    } else {
                        songsAdapter.addData(list);
                    }
                } else if (reqPage > 1 && page == reqPage) {
                    page--;
                }
            }
        });
    }

    /**
     * Sends the URL as plain text through the system share chooser, so the user picks the target
     * app.
     */
    private void shareSong(String url) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void initData() {
        getPopSongData();

        mDataBinding.slSugSongs.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.slSugSongs.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.slSugSongs.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If that page comes back empty or fails,
                // the callback steps it back.
                ++page;
                getPopSongData();
                // Closes the footer after refreshTime ms, whether or not the request has finished.
                mDataBinding.slSugSongs.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With page 1 the callback uses setList, so the rows on screen are replaced, not
                // extended.
                page = 1;
                getPopSongData();
                mDataBinding.slSugSongs.finishRefresh(refreshTime);
            }
        });
    }

    @Override
    public void initView() {
        mDataBinding.srSugSongsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        songsAdapter = new PopSongsAdapter();
        mDataBinding.srSugSongsList.setAdapter(songsAdapter);
        // Clicks on these two child views are routed by id in onItemClickCallback.
        songsAdapter.addChildClickViewIds(R.id.ivPopSongsShave, R.id.llPopSongsAll);
        songsAdapter.setOnItemClickListener(this);
        songsAdapter.setOnItemChildClickListener(this);

        mDataBinding.ivSugBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_sug_songs;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id == R.id.ivPopSongsShave) {
            shareSong(songsAdapter.getItem(position).getUrl());
        } else if (id == R.id.llPopSongsAll) {
            // The URL is passed through a static field, so it must be set before the next screen
            // starts.
            SingerDetailsActivity.urlDes = songsAdapter.getItem(position).getUrl();
            startActivity(SingerDetailsActivity.class);
        }
    }
}
