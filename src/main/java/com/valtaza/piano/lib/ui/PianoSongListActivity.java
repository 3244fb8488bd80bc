/*
 * Song browser with a category list beside a PianoSongListFragment that shows the chosen
 * category's songs. Tapping a category highlights it and loads its list from MidFileProvider, or,
 * for the user's own category, from MidImportFileManager. Deletion is enabled only for that
 * imported category. The import button opens the system document picker for MIDI files. Returned
 * URIs are parsed in the background; each valid file is stored in the import manager and the view
 * switches to the imported category.
 */
package com.valtaza.piano.lib.ui;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.midi.lib.mid.MidiFile;
import com.valtaza.midi.lib.model.MidFileBean;
import com.valtaza.midi.lib.model.MidFileProvider;
import com.valtaza.midi.lib.model.MidImportFileManager;
import com.valtaza.piano.lib.databinding.ActivityPianoSongListBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.UriUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

public class PianoSongListActivity extends BaseNoModelActivity<ActivityPianoSongListBinding> {

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQ_IMPORT_MID_FILE = 1;

    private PianoSongCategoryAdapter mCategoryAdapter;

    private PianoSongListFragment mSongListFragment;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        handleItemClickCallback(baseQuickAdapter, view, position);
    }

    /**
     * Positions follow the order in loadCategories: 0 hot, 1 children's songs, 2 classic, 3 dance,
     * 4 mine, 5 more. Any other position only updates the highlight and turns deletion off. The
     * view is not read, which lets the import path pass null.
     */
    private void handleItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (mCategoryAdapter.selectedPosition != position) {
            mCategoryAdapter.selectedPosition = position;
            mCategoryAdapter.notifyDataSetChanged();
        }
        // Deletion is cleared for every category first; case 4 turns it back on.
        mSongListFragment.setCanDel(false);
        switch (position) {
            case 0: {
                mSongListFragment.setFileBeanList(MidFileProvider.getHot());
                break;
            }
            case 1: {
                mSongListFragment.setFileBeanList(MidFileProvider.getChildrenSong());
                break;
            }
            case 2: {
                mSongListFragment.setFileBeanList(MidFileProvider.getClassic());
                break;
            }
            case 3: {
                mSongListFragment.setFileBeanList(MidFileProvider.getDance());
                break;
            }
            case 4: {
                // imported songs are the only ones the user may delete
                mSongListFragment.setCanDel(true);
                mSongListFragment.setFileBeanList(MidImportFileManager.getInstance().getFileBeanList());
                break;
            }
            case 5: {
                mSongListFragment.setFileBeanList(MidFileProvider.getMore());
                break;
            }
        }
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this::goBack);
        mDataBinding.ivImport.setOnClickListener(this::importClicked);

        mDataBinding.rvCategory.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 10dp above and below each category row.
                int margin = SizeUtils.dp2px(10.0F);
                outRect.set(0, margin, 0, margin);
            }
        });
        mCategoryAdapter = new PianoSongCategoryAdapter();
        mCategoryAdapter.setNewInstance(loadCategories());
        mCategoryAdapter.setOnItemClickListener(this);
        mDataBinding.rvCategory.setAdapter(mCategoryAdapter);
        // Highlights the first category to match the hot list given to the fragment just below.
        if (mCategoryAdapter.selectedPosition != 0) {
            mCategoryAdapter.selectedPosition = 0;
            mCategoryAdapter.notifyDataSetChanged();
        }

        mSongListFragment = new PianoSongListFragment();
        // The list is set before the fragment is added to flContainer.
        mSongListFragment.setFileBeanList(MidFileProvider.getHot());
        FragmentUtils.add(getSupportFragmentManager(), mSongListFragment, R.id.flContainer);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_piano_song_list;
    }

    /**
     * Multiple selection is allowed, so the result may arrive as one getData URI or as ClipData
     * items.
     */
    private void handleClickImportMusic() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/midi");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQ_IMPORT_MID_FILE);
    }

    /**
     * Returns a bean only when the stream parses as a MidiFile with at least one track. Any
     * exception or a zero track count returns null, and the caller skips that URI. The URI string
     * is stored. The name comes from the file path when the URI maps to a file, otherwise from the
     * URI itself.
     */
    private MidFileBean createFromUri(Uri uri) {
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            MidiFile midiFile;
            try {
                midiFile = new MidiFile(is);
            } finally {
                // The stream is closed even when parsing throws.
                IOUtil.close(is);
            }
            if (midiFile.getTrackCount() <= 0) {
                return null;
            }
            MidFileBean bean = new MidFileBean();
            bean.setFileUriStr(uri.toString());
            File parsedFile = UriUtils.uri2FileNoCacheCopy(uri);
            String fileName = parsedFile != null ? FileUtils.getFileName(parsedFile) : UriUtil.getFileNameByUri(uri);
            bean.setFileName(fileName);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses every picked URI on a background thread under a progress dialog. If none is valid,
     * accept only closes the dialog.
     */
    private void handleImportMusicFile(List<Uri> uriList) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<List<MidFileBean>>() {
            @Override
            public void accept(List<MidFileBean> list) {
                dismissDialog();
                if (list != null && list.size() > 0) {
                    MidImportFileManager.getInstance().addMidFileBeans(list);
                    // Reuses the category click handler with position 4 so the highlight, the
                    // delete flag and the list all switch to the imported songs.
                    handleItemClickCallback(mCategoryAdapter, null, 4);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<MidFileBean>> emitter) {
                List<MidFileBean> list = new ArrayList<>();
                for (Uri uri : uriList) {
                    MidFileBean bean = createFromUri(uri);
                    if (bean != null) {
                        list.add(bean);
                    }
                }
                emitter.onNext(list);
            }
        });
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void importClicked(View view) {
        handleClickImportMusic();
    }

    private List<String> loadCategories() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.piano_hot));
        list.add(getString(R.string.piano_er_ge));
        list.add(getString(R.string.piano_classic));
        list.add(getString(R.string.piano_dance_song));
        list.add(getString(R.string.mine));
        list.add(getString(R.string.more));
        return list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here without touching the lists.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_IMPORT_MID_FILE) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            List<Uri> uriList = new ArrayList<>();
            // A single pick arrives through getData. Several picks arrive as ClipData, whose item
            // URIs are collected in order.
            if (uri != null) {
                uriList.add(uri);
                handleImportMusicFile(uriList);
            } else {
                ClipData clipData = data.getClipData();
                if (clipData == null) {
                    return;
                }
                int cnt = clipData.getItemCount();
                for (int i = 0; i < cnt; ++i) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uriList.add(item.getUri());
                }
                handleImportMusicFile(uriList);
            }
        }
    }
}
