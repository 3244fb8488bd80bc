/*
 * Lists the recordings kept in the recorder's "/pianoRec" folder, newest first, and lets the user
 * play or stop each one or delete, rename or share it. loadRecFile reads and sorts the folder on a
 * background thread and hands the list to PianoRecFileAdapter. The adapter's selectedFile and
 * playing fields hold the shared play state. The row click handler, the player listener set up in
 * initData and the rename flow each read or write that state, then redraw the rows. mAudioPlayer
 * is created in initData and released and cleared in onDestroyView.
 */
package com.valtaza.piano.lib.ui;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.valtaza.piano.lib.databinding.FragmentPianoRecListBinding;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.sound.SimpleAudioPlayer;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

import com.valtaza.media.recorder.AudioRecorder;

public class PianoRecFragment extends BaseNoModelFragment<FragmentPianoRecListBinding> {

    /**
     * Its listener callbacks drive the adapter's playing flag. It is set to null after release in
     * onDestroyView.
     */
    private SimpleAudioPlayer mAudioPlayer;

    /**
     * Built in initView. Besides the file list it carries selectedFile and playing, which this
     * fragment keeps in step with the player.
     */
    private PianoRecFileAdapter mRecFileAdapter;

    /**
     * Handles taps on the two child views registered in initView. On the play/stop icon, playback
     * stops only when the tapped row's file is the selected one and is playing; every other case
     * plays the tapped file. The more icon opens the action menu anchored at the tapped view.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivPlayStop) {
            File file = mRecFileAdapter.getItem(position);
            // This compares references, so it relies on selectedFile being the very File object
            // the adapter lists; rename swaps both to the same new object. Example: while A plays,
            // tapping A stops it, and tapping B falls through to play B.
            boolean stopPlay = file == mRecFileAdapter.selectedFile && mRecFileAdapter.playing;
            if (stopPlay) {
                mAudioPlayer.stop();
                mRecFileAdapter.playing = false;
                mRecFileAdapter.notifyDataSetChanged();
                return;
            }
            // selectedFile changes only after setDataSource succeeds; if it throws, the selection
            // stays on the earlier file. The playing flag is set later, by onPlayStart.
            mAudioPlayer.play(new SimpleAudioPlayer.ISourceLoader() {
                @Override
                public void onLoadSource(@NonNull MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.setDataSource(file.getAbsolutePath());
                        mRecFileAdapter.selectedFile = file;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (view.getId() == R.id.ivMore) {
            showMoreMenu(view, mRecFileAdapter.getItem(position));
        }
    }

    /**
     * Shows the empty-state view when the adapter holds zero items and hides it otherwise; it runs
     * after loading and after each delete.
     */
    private void checkToShowNoData() {
        mDataBinding.includeNoData.llNoData.setVisibility(mRecFileAdapter.getItemCount() > 0
            ? View.GONE : View.VISIBLE);
    }

    private void navigateBack(View view) {
        getActivity().onBackPressed();
    }

    /**
     * The file is deleted from disk first, then the row is removed by matching the File object.
     */
    private void deleteRecord(File file, View view) {
        FileUtils.delete(file);
        mRecFileAdapter.remove(file);
        checkToShowNoData();
    }

    /**
     * A loading dialog covers the folder scan that RxUtil runs in doBackground; accept then
     * replaces the adapter contents with the emitted list.
     */
    private void loadRecFile() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<File>>() {
            @Override
            public void accept(List<File> fileList) {
                // The dialog closes after a 500 ms delay rather than at once.
                dismissDialog(500L);
                mRecFileAdapter.setNewInstance(fileList);
                checkToShowNoData();
            }

            @Override
            public void doBackground(ObservableEmitter<List<File>> emitter) {
                // The sub-directory is set on the shared recorder before reading getFolderPath, so
                // this order must stay as it is.
                AudioRecorder.getInstance().setFolder("/pianoRec");
                List<File> fileList = FileUtils.listFilesInDir(AudioRecorder.getInstance().getFolderPath());
                // Sorting runs only for two or more files; zero or one file is emitted as listed.
                if (fileList.size() > 1) {
                    File[] files = new File[fileList.size()];
                    fileList.toArray(files);

                    // newest recordings first
                    ArrayUtils.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File f1, File f2) {
                            // Comparing f2 against f1 gives descending modification time, e.g.
                            // times 100 and 200 sort as 200, then 100.
                            return Long.compare(f2.lastModified(), f1.lastModified());
                        }
                    });

                    // Rebuilds the list from the sorted array so the emitted list carries the new
                    // order.
                    fileList = new ArrayList<>(ArrayUtils.asList(files));
                }
                emitter.onNext(fileList);
            }
        });
    }

    /**
     * Only the right button of the confirmation dialog deletes the record.
     */
    private void showDelDialog(File file) {
        new GeneralEvtDialog.Builder(getActivity())
            .content(getString(R.string.sure_del_this_record))
            .rightBtnTextColor(Color.parseColor("#0000FF"))
            .rightBtnListener(view -> deleteRecord(file, view))
            .build().show();
    }

    /**
     * Labels are built in the order delete, rename, share, and onSelect maps positions back by
     * that same order, so both must change together.
     */
    private void showMoreMenu(View anchorView, File file) {
        int[] strIds = new int[]{R.string.delete, R.string.rename, R.string.share};
        String[] strArray = new String[strIds.length];
        for (int i = 0; i < strIds.length; i++) {
            strArray[i] = getResources().getString(strIds[i]);
        }

        new XPopup.Builder(getContext())
            .hasShadowBg(false)
            .isTouchThrough(true)
            .isDestroyOnDismiss(true)
            .atView(anchorView)
            .isCenterHorizontal(false)
            .hasShadowBg(false)
            .asAttachList(strArray, null, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    if (position == 0) {
                        showDelDialog(file);
                    } else if (position == 1) {
                        showRenameDialog(file);
                    } else {
                        IntentUtil.shareFile(getContext(), file.getAbsolutePath());
                    }
                }
            }).show();
    }

    /**
     * The dialog shows the name without its extension; the extension is kept and appended again to
     * whatever name is entered.
     */
    private void showRenameDialog(File file) {
        PianoRenameDialog dialog = new PianoRenameDialog(getContext());
        String oldName = FileUtils.getFileNameNoExtension(file.getAbsolutePath());
        String ext = FileUtils.getFileExtension(file.getAbsolutePath());
        dialog.setFileName(oldName);
        dialog.setListener(new PianoRenameDialog.RenameListener() {
            @Override
            public void onNameConfirmed(String newName) {
                // An unchanged name just closes the dialog with no file operation.
                if (oldName.equals(newName)) {
                    dialog.dismiss();
                    return;
                }
                // Example: renaming /x/pianoRec/a.mp3 to "b" gives /x/pianoRec/b.mp3.
                String newPath = file.getParentFile().getAbsolutePath() + File.separator + newName + "." + ext;
                // The name clash check covers only files listed in the adapter. On a clash a toast
                // appears and the dialog stays open for another name.
                for (File f : mRecFileAdapter.getData()) {
                    if (f.getAbsolutePath().equals(newPath)) {
                        ToastUtils.showShort(R.string.piano_file_name_exist_tip);
                        return;
                    }
                }
                String dstName = newName + "." + ext;
                // FileUtils.rename takes only the new name and keeps the parent folder. If it
                // fails, the list is left unchanged and the dialog still closes.
                boolean ret = FileUtils.rename(file, dstName);
                if (ret) {
                    int pos = mRecFileAdapter.getItemPosition(file);
                    File newFile = new File(newPath);
                    // Moving the selection to the new File object keeps the identity check in
                    // onItemClickCallback matching the renamed row.
                    if (file == mRecFileAdapter.selectedFile) {
                        mRecFileAdapter.selectedFile = newFile;
                    }
                    // Replaces the row in place at the old row's position.
                    mRecFileAdapter.setData(pos, newFile);
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void initData() {
        mAudioPlayer = new SimpleAudioPlayer();
        // Each callback updates the adapter's playing flag and redraws every row, so the play/stop
        // icons follow the player.
        mAudioPlayer.setListener(new SimpleAudioPlayer.IListener() {
            @Override
            public void onPlayEnd() {
                mRecFileAdapter.playing = false;
                mRecFileAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayErr() {
                mRecFileAdapter.playing = false;
                mRecFileAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayStart() {
                mRecFileAdapter.playing = true;
                mRecFileAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);

        mDataBinding.ivBack.setOnClickListener(this::navigateBack);

        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecFileAdapter = new PianoRecFileAdapter();
        // Only these two child ids reach onItemClickCallback, which tells them apart by view id.
        mRecFileAdapter.addChildClickViewIds(R.id.ivPlayStop, R.id.ivMore);
        mRecFileAdapter.setOnItemChildClickListener(this);
        mDataBinding.rvRecord.setAdapter(mRecFileAdapter);
        loadRecFile();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_piano_rec_list;
    }

    @Override
    public void onDestroyView() {
        // Releasing the player stops playback once the view is gone; the null check makes a
        // repeated call harmless.
        super.onDestroyView();
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }

}
