/*
 * Shows a screen for picking a song: a vertical list of six categories drives a two-column grid of
 * MIDI song entries, and the user can also import MIDI files from the system document picker.
 * initView wires both lists, and initData fills them with the first category selected. A category
 * click moves the single selection marker kept in oldPosition and reloads the grid through
 * setDetails and setList. An import runs from the picker result through handleImportMusicFile,
 * which parses each file with createFromUri and hands the valid ones to MidImportFileManager. The
 * play buttons on a song pass the grid's list to PianoDrillActivity through its static fields.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.midi.lib.mid.MidiFile;
import com.valtaza.midi.lib.model.MidFileBean;
import com.valtaza.midi.lib.model.MidFileProvider;
import com.valtaza.midi.lib.model.MidImportFileManager;
import com.valtaza.piano.lib.widget.PianoSongPlayer;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.SongDetailsAdapter;
import flc.ast.adapter.SongKindAdapter;
import flc.ast.bean.MySongKindBean;
import flc.ast.databinding.ActivitySelSongBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

public class SelSongActivity extends BaseAc<ActivitySelSongBinding> {

    private SongKindAdapter kindAdapter;
    private SongDetailsAdapter detailsAdapter;
    /**
     * Index of the selected category row; it starts at 0 to match initData, where only the first
     * category is created with selected = true.
     */
    private int oldPosition = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_song;
    }

    @Override
    public void initView() {
        mDataBinding.ivSelSongBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The import button goes to onClickCallback, and the two adapters go to
        // onItemClickCallback, through this activity's listeners.
        mDataBinding.ivSelSongImport.setOnClickListener(this);

        mDataBinding.rvSelSongKind.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        kindAdapter = new SongKindAdapter();
        mDataBinding.rvSelSongKind.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener(this);

        mDataBinding.rvSelSongDetails.setLayoutManager(new GridLayoutManager(mContext, 2));
        detailsAdapter = new SongDetailsAdapter();
        mDataBinding.rvSelSongDetails.setAdapter(detailsAdapter);
        // Only these two child views are routed to the detail branch of onItemClickCallback by
        // view id.
        detailsAdapter.addChildClickViewIds(R.id.ivSongDetailsItemEnjoy, R.id.ivSongDetailsItemDrill);
        detailsAdapter.setOnItemClickListener(this);
        detailsAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        List<MySongKindBean> songKindBeans = new ArrayList<>();
        songKindBeans.add(new MySongKindBean(getString(R.string.song_kind_text1), true));
        songKindBeans.add(new MySongKindBean(getString(R.string.song_kind_text2), false));
        songKindBeans.add(new MySongKindBean(getString(R.string.song_kind_text3), false));
        songKindBeans.add(new MySongKindBean(getString(R.string.song_kind_text4), false));
        songKindBeans.add(new MySongKindBean(getString(R.string.song_kind_text5), false));
        songKindBeans.add(new MySongKindBean(getString(R.string.song_kind_text6), false));
        kindAdapter.setList(songKindBeans);

        // Category 0 is pre-selected above, so the grid starts with the same list that
        // setDetails(0) loads.
        detailsAdapter.setList(MidFileProvider.getHot());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored, and so is any request code other than the 1001 used in
        // handleClickImportMusic.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1001) {
            if (data == null) return;
            // A single pick arrives as getData(); when getData() is null, the multi-select URIs
            // are read from ClipData instead.
            Uri firstUri = data.getData();
            List<Uri> uriList = new ArrayList<>();
            if (firstUri != null) {
                uriList.add(firstUri);
                handleImportMusicFile(uriList);
            } else {
                ClipData clipData = data.getClipData();
                if (clipData == null) return;
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uriList.add(clipData.getItemAt(i).getUri());
                }
                handleImportMusicFile(uriList);
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
        if (adapter == kindAdapter) {
            // Clearing the old row before setting the new one keeps exactly one category selected.
            // For example, clicking row 3 while row 0 is selected clears row 0, marks row 3 and
            // loads getDance().
            kindAdapter.getItem(oldPosition).selected = false;
            kindAdapter.notifyItemChanged(oldPosition);
            oldPosition = position;
            kindAdapter.getItem(oldPosition).selected = true;
            kindAdapter.notifyItemChanged(oldPosition);
            setDetails(oldPosition);
        } else if (adapter == detailsAdapter) {
            // The switch is on the clicked view's id, so any view other than the two registered
            // child buttons does nothing.
            switch (view.getId()) {
                case R.id.ivSongDetailsItemDrill:
                    gotoPianoDrill(detailsAdapter.getData(), position, true);
                    break;
                case R.id.ivSongDetailsItemEnjoy:
                    gotoPianoDrill(detailsAdapter.getData(), position, false);
                    break;
            }
        }
    }

    /**
     * Parses the stream as a MIDI file to validate it, and returns a bean only when at least one
     * track is found; a failed open or parse, or zero tracks, returns null.
     */
    private MidFileBean createFromUri(Uri uri) {
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            MidiFile midiFile;
            try {
                midiFile = new MidiFile(is);
            } finally {
                // Closed in finally so the stream is released even if the MidiFile constructor
                // throws.
                IOUtil.close(is);
            }
            if (midiFile.getTrackCount() > 0) {
                MidFileBean fileBean = new MidFileBean();
                fileBean.setFileUriStr(uri.toString());
                File file = UriUtils.uri2FileNoCacheCopy(uri);
                // Uses the name of the resolved file when the URI maps to one, and otherwise falls
                // back to the name read from the URI.
                fileBean.setFileName(file != null ? FileUtils.getFileName(file) : UriUtil.getFileNameByUri(uri));
                return fileBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hands data over through PianoDrillActivity's static fields, so they must be set before
     * startActivity. The list passed is the grid's current list, not a copy made here.
     */
    private void gotoPianoDrill(List<MidFileBean> selItem, int itemPosition, boolean isPractice) {
        PianoDrillActivity.selItem = selItem;
        PianoDrillActivity.itemPosition = itemPosition;
        PianoDrillActivity.sMode = isPractice ? PianoSongPlayer.PlayMode.PRACTICE : PianoSongPlayer.PlayMode.APPRECIATE;
        startActivity(PianoDrillActivity.class);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSelSongImport) {
            handleClickImportMusic();
        }
    }

    private void handleClickImportMusic() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/midi");
        // Multiple selection is allowed, and that is why onActivityResult also reads ClipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, 1001);
    }

    /**
     * Shows a progress dialog and parses every URI in doBackground, skipping those for which
     * createFromUri returns null. accept closes the dialog and stores the batch only if it is
     * non-empty.
     */
    private void handleImportMusicFile(List<Uri> uriList) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<List<MidFileBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MidFileBean>> emitter) {
                List<MidFileBean> midFileBeanList = new ArrayList<>();
                for (Uri uri : uriList) {
                    MidFileBean midFileBean = createFromUri(uri);
                    if (midFileBean != null) {
                        midFileBeanList.add(midFileBean);
                    }
                }
                emitter.onNext(midFileBeanList);
            }

            @Override
            public void accept(List<MidFileBean> midFileBeanList) {
                dismissDialog();
                if (midFileBeanList != null && midFileBeanList.size() > 0) {
                    MidImportFileManager.getInstance().addMidFileBeans(midFileBeanList);
                }
            }
        });
    }

    private void setDetails(int kind) {
        switch (kind) {
            case 0:
                setList(MidFileProvider.getHot());
                break;
            case 1:
                setList(MidFileProvider.getChildrenSong());
                break;
            case 2:
                setList(MidFileProvider.getClassic());
                break;
            case 3:
                setList(MidFileProvider.getDance());
                break;
            // Category 4 is the user's imported songs. With none stored, the grid is hidden and
            // the empty-state view is shown, and the adapter keeps its previous data.
            case 4:
                List<MidFileBean> fileBeanList = MidImportFileManager.getInstance().getFileBeanList();
                if (fileBeanList == null || fileBeanList.size() <= 0) {
                    mDataBinding.rvSelSongDetails.setVisibility(View.GONE);
                    mDataBinding.selSongNoData.setVisibility(View.VISIBLE);
                    return;
                }
                setList(fileBeanList);
                break;
            case 5:
                setList(MidFileProvider.getMore());
                break;
        }
    }

    /**
     * Every non-empty load goes through here, so it undoes the empty state set in case 4 by
     * showing the grid and hiding selSongNoData.
     */
    private void setList(List<MidFileBean> data) {
        detailsAdapter.setList(data);
        mDataBinding.rvSelSongDetails.setVisibility(View.VISIBLE);
        mDataBinding.selSongNoData.setVisibility(View.GONE);
    }
}
