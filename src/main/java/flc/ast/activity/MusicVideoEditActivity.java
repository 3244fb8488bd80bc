/*
 * Builds a photo movie from the image paths in the static listPath, letting the user pick a
 * transition, a filter and background music before saving it as a video. Callers set listPath,
 * selTran, selMusic and isTran before launch; these choose the images, the first picks and the tab
 * that opens. initView creates the PhotoMoviePresenter and initData fills the three pickers and
 * pushes the first picks to it, so the presenter must exist before initData runs. Each picker
 * remembers its flagged row in an old-position field, and a click moves that flag and sends the
 * new choice to the presenter. Saving runs through the presenter's saveVideo, whose callbacks
 * drive a progress dialog.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.photomovie.PhotoMovieFactory;
import com.valtaza.photomovie.render.GLTextureView;
import com.valtaza.pmu.PhotoMovieListener;
import com.valtaza.pmu.PhotoMoviePresenter;
import com.valtaza.pmu.bean.FilterItem;
import com.valtaza.pmu.bean.FilterType;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.MusicAdapter;
import flc.ast.adapter.MusicFilterAdapter;
import flc.ast.adapter.TranAdapter;
import flc.ast.databinding.ActivityMusicVideoEditBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import flc.ast.bean.MusicItem;
import flc.ast.bean.TranItem;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class MusicVideoEditActivity extends BaseAc<ActivityMusicVideoEditBinding> implements PhotoMovieListener {

    /**
     * Image paths handed to the presenter in initView, so callers fill this before the activity
     * starts.
     */
    public static List<String> listPath = new ArrayList<>();
    /**
     * Index into the five transitions built in initData; it is used directly with getItem and
     * list.get, so it must be 0 to 4.
     */
    public static int selTran;
    /**
     * Index into the six music entries built in initData, or -1 to start with no music loaded.
     */
    public static int selMusic;
    /**
     * Chooses the tab shown on start: true opens the transition list and false opens the music
     * list; it is unboxed in initData, so it must not be null.
     */
    public static Boolean isTran = true;
    /**
     * Row of the currently flagged item in each picker, kept so a click can clear exactly that
     * flag before setting the new one.
     */
    private int filterOldPosition = 0;
    private int tranOldPosition = 0;
    private MusicFilterAdapter filterAdapter;
    private TranAdapter tranAdapter;

    private PhotoMoviePresenter mMoviePresenter;
    private MusicAdapter musicAdapter;
    private int musicOldPosition = 0;

    /**
     * Initialization data
     */
    @Override
    public void initData() {
        List<TranItem> list = new ArrayList<>();
        list.add(new TranItem(R.drawable.p1, R.drawable.p11, getString(R.string.Gradient), PhotoMovieFactory.PhotoMovieType.THAW, false));
        list.add(new TranItem(R.drawable.p2, R.drawable.p22, getString(R.string.UpDown), PhotoMovieFactory.PhotoMovieType.VERTICAL_TRANS, false));
        list.add(new TranItem(R.drawable.p3, R.drawable.p33, getString(R.string.Window), PhotoMovieFactory.PhotoMovieType.WINDOW, false));
        list.add(new TranItem(R.drawable.p4, R.drawable.p44, getString(R.string.StackUp), PhotoMovieFactory.PhotoMovieType.GRADIENT, false));
        list.add(new TranItem(R.drawable.p5, R.drawable.p55, getString(R.string.LeftRight), PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS, false));
        mDataBinding.rvTransition.setLayoutManager(new GridLayoutManager(mContext, 5));
        tranAdapter = new TranAdapter();
        mDataBinding.rvTransition.setAdapter(tranAdapter);
        tranAdapter.setOnItemClickListener(this);
        tranAdapter.setList(list);
        // Syncing the old position with the first pick makes the first click clear this row and
        // not row 0.
        tranOldPosition = selTran;
        tranAdapter.getItem(selTran).selected = true;
        tranAdapter.notifyDataSetChanged();
        // The first transition reaches the presenter here, which needs mMoviePresenter from
        // initView already in place.
        mMoviePresenter.setTransition(list.get(selTran).movieType);


        List<FilterItem> filterItemList = new ArrayList<>();
        filterItemList.add(new FilterItem(R.drawable.filter_1, getString(R.string.filter0), FilterType.NONE));
        filterItemList.add(new FilterItem(R.drawable.filter_2, getString(R.string.filter1), FilterType.GRAY));
        filterItemList.add(new FilterItem(R.drawable.filter_3, getString(R.string.filter2), FilterType.SNOW));
        filterItemList.add(new FilterItem(R.drawable.filter_4, getString(R.string.filter3), FilterType.KUWAHARA));
        filterItemList.add(new FilterItem(R.drawable.filter_5, getString(R.string.filter4), FilterType.LUT1));
        filterItemList.add(new FilterItem(R.drawable.filter_6, getString(R.string.filter5), FilterType.LUT2));
        filterItemList.add(new FilterItem(R.drawable.filter_7, getString(R.string.filter6), FilterType.CAMEO));
        filterItemList.add(new FilterItem(R.drawable.filter_8, getString(R.string.filter7), FilterType.LUT3));
        filterItemList.add(new FilterItem(R.drawable.filter_9, getString(R.string.filter8), FilterType.LUT5));
        filterItemList.add(new FilterItem(R.drawable.filter_10, getString(R.string.filter9), FilterType.LUT4));
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new MusicFilterAdapter();
        mDataBinding.rvFilter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);
        filterAdapter.setList(filterItemList);
        // The filter list starts flagged on row 0, matching filterOldPosition, but no filter is
        // sent to the presenter here.
        filterAdapter.getItem(0).setSelected(true);
        filterAdapter.notifyDataSetChanged();


        List<MusicItem> musicItems = new ArrayList<>();
        musicItems.add(new MusicItem(R.raw.music1, R.drawable.hpxr, getString(R.string.LivelySummer), false));
        musicItems.add(new MusicItem(R.raw.music2, R.drawable.sqlm, getString(R.string.LyricalRomance), false));
        musicItems.add(new MusicItem(R.raw.music3, R.drawable.ajwr, getString(R.string.QuietGentle), false));
        musicItems.add(new MusicItem(R.raw.music4, R.drawable.hkml, getString(R.string.JoyfulBright), false));
        musicItems.add(new MusicItem(R.raw.music5, R.drawable.lmsks, getString(R.string.music_name5), false));
        musicItems.add(new MusicItem(R.raw.music6, R.drawable.dgjz, getString(R.string.music_name6), false));
        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        musicAdapter = new MusicAdapter();
        mDataBinding.rvMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
        musicAdapter.setList(musicItems);
        // With -1 nothing is flagged and no music loads; otherwise row selMusic is flagged and its
        // raw resource is loaded, e.g. 2 loads music3.
        if (selMusic != -1) {
            musicOldPosition = selMusic;
            musicAdapter.getItem(selMusic).selected = true;
            musicAdapter.notifyItemChanged(selMusic);
            setMusic(musicItems.get(selMusic).musicRes);
        }

        // clearView dims all three tabs and hides every list, and the branch then lights one; with
        // isTran true only the transition list is visible.
        clearView();
        if (isTran) {
            mDataBinding.ivTransition.setImageResource(R.drawable.zhuanchang1);
            mDataBinding.tvTransition.setTextColor(Color.parseColor("#00FFBE"));
            mDataBinding.rvTransition.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.ivMusic.setImageResource(R.drawable.yinyue1);
            mDataBinding.tvMusic.setTextColor(Color.parseColor("#00FFBE"));
            mDataBinding.rvMusic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter == musicAdapter) {
            musicAdapter.getItem(musicOldPosition).selected = false;
            musicOldPosition = position;
            musicAdapter.getItem(position).selected = true;
            musicAdapter.notifyDataSetChanged();
            setMusic(musicAdapter.getItem(position).musicRes);
        } else if (adapter == tranAdapter) {
            tranAdapter.getItem(tranOldPosition).selected = false;
            tranOldPosition = position;
            tranAdapter.getItem(position).selected = true;
            tranAdapter.notifyDataSetChanged();
            mMoviePresenter.setTransition(tranAdapter.getItem(position).movieType);
        } else if (adapter == filterAdapter) {
            filterAdapter.getItem(filterOldPosition).setSelected(false);
            filterOldPosition = position;
            filterAdapter.getItem(position).setSelected(true);
            filterAdapter.notifyDataSetChanged();
            mMoviePresenter.setMovieFilter(filterAdapter.getItem(position));
        }
    }

    /**
     * Puts every tab icon in its unselected drawable with grey text and hides all three lists, so
     * each tab handler can call it first and then show only its own panel.
     */
    private void clearView() {
        mDataBinding.ivTransition.setImageResource(R.drawable.zhuanchang2);
        mDataBinding.tvTransition.setTextColor(Color.parseColor("#666666"));
        mDataBinding.ivFilter.setImageResource(R.drawable.lvjing2);
        mDataBinding.tvFilter.setTextColor(Color.parseColor("#666666"));
        mDataBinding.ivMusic.setImageResource(R.drawable.yinyue2);
        mDataBinding.tvMusic.setTextColor(Color.parseColor("#666666"));
        mDataBinding.rvMusic.setVisibility(View.GONE);
        mDataBinding.rvTransition.setVisibility(View.GONE);
        mDataBinding.rvFilter.setVisibility(View.GONE);
    }

    /**
     * The save button is disabled before this call and re-enabled in onResult whatever the
     * outcome, so only one save runs at a time. On success the private file is copied to public
     * storage and the user goes home; on failure the presenter is reset.
     */
    private void saveMusicAlbum() {
        // The save keeps its own reference, since onDestroy drops the field while it may still run.
        PhotoMoviePresenter presenter = mMoviePresenter;
        presenter.saveVideo(new PhotoMoviePresenter.SaveCallback() {
            @Override
            public void onStart() {
                showDialog(getString(R.string.MusicInProgress));
            }

            @Override
            public void onProgress(int progress) {
                // The progress value from the presenter is inserted into the MackProgress format
                // string.
                showDialog(String.format(getString(R.string.MackProgress), progress));
            }

            @Override
            public void onResult(boolean success, String path) {
                dismissDialog();
                mDataBinding.tvMvSave.setEnabled(true);
                if (success) {
                    FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
                    ToastUtils.showShort(R.string.SavedMyAlbum);
                    startActivity(HomeActivity.class);
                } else {
                    presenter.reset();
                    ToastUtils.showShort(R.string.SaveFailed);
                }
            }
        });
    }

    /**
     * The presenter asks for this view through PhotoMovieListener to render the preview.
     */
    @Override
    @NonNull
    public GLTextureView getGLTextureView() {
        return mDataBinding.glTextureView;
    }

    /**
     * Initialization interface
     */
    @Override
    public void initView() {
        mDataBinding.ivMVBack.setOnClickListener(this);
        mDataBinding.tvMvSave.setOnClickListener(this);
        mDataBinding.transition.setOnClickListener(this);
        mDataBinding.filter.setOnClickListener(this);
        mDataBinding.music.setOnClickListener(this);
        // An existing presenter is kept if initView runs again, while the listener and image paths
        // are set on every call.
        if (mMoviePresenter == null) {
            mMoviePresenter = new PhotoMoviePresenter(mContext, this);
        }
        mMoviePresenter.setListener(this);
        mMoviePresenter.setImagePaths(listPath);
    }

    @Override
    public void onClickCallback(View v) {
        int viewId = v.getId();
        // Back finishes the activity, Save starts the export, and each tab id switches the panel
        // by calling clearView and then highlighting its own icon, text and list.
        if (viewId == R.id.ivMVBack) {
            finish();
        } else if (viewId == R.id.tvMvSave) {
            mDataBinding.tvMvSave.setEnabled(false);
            saveMusicAlbum();
        } else if (viewId == R.id.Music) {
            clearView();
            mDataBinding.ivMusic.setImageResource(R.drawable.yinyue1);
            mDataBinding.tvMusic.setTextColor(Color.parseColor("#00FFBE"));
            mDataBinding.rvMusic.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.Transition) {
            clearView();
            mDataBinding.ivTransition.setImageResource(R.drawable.zhuanchang1);
            mDataBinding.tvTransition.setTextColor(Color.parseColor("#00FFBE"));
            mDataBinding.rvTransition.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.Filter) {
            clearView();
            mDataBinding.ivFilter.setImageResource(R.drawable.lvjing1);
            mDataBinding.tvFilter.setTextColor(Color.parseColor("#00FFBE"));
            mDataBinding.rvFilter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_music_video_edit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The music load and the save keep their own reference, so their callbacks that arrive
        // after destroy still find the presenter.
        mMoviePresenter = null;
    }

    /**
     * Both preparation results close the loading dialog that onPreparingPhoto opens.
     */
    @Override
    public void onPreparedError() {
        dismissDialog();
    }

    @Override
    public void onPreparedPhoto(int curResNo, int total) {
        dismissDialog();
    }

    @Override
    public void onPreparingPhoto(float loadProgress) {
        // The same loading text is shown on every progress report, so the dialog stays up until
        // preparation ends.
        showDialog(getString(R.string.ImageLoading));
    }

    /**
     * Builds an android.resource URI from the package name and raw id and loads it on the
     * background side of RxUtil. Once loading finishes, the presenter's current transitionType is
     * applied again and the loading dialog closes.
     */
    public void setMusic(int musicRes) {
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + musicRes);
        if (uri == null) {
            return;
        }
        showDialog(getString(R.string.LoadingMusic));
        // The load keeps its own reference, since onDestroy drops the field while it may still run.
        PhotoMoviePresenter presenter = mMoviePresenter;
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                presenter.setMusicUri(uri);
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean aBoolean) {
                presenter.setTransition(presenter.transitionType);
                dismissDialog();
            }
        });
    }

}
