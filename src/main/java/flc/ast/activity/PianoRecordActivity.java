/*
 * Lists the recordings in the recorder's "/pianoRec" folder as a two-column grid, newest first,
 * and lets the user play, rename, share or delete them. getRecord reads and sorts the folder in
 * doBackground and hands the list to PianoRecordAdapter in accept. The adapter's playing and
 * playingFile fields are set both by item clicks and by the SimpleAudioPlayer listener, and each
 * change is followed by notifyDataSetChanged. Any item click stores the item in selFile, which the
 * later menu actions use: rename, share and single delete. One delete dialog serves both clear-all
 * and single delete, and isClear picks which branch its confirm button runs.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.PianoRecordAdapter;
import flc.ast.databinding.ActivityPianoRecordBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.sound.SimpleAudioPlayer;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

import com.valtaza.media.recorder.AudioRecorder;

public class PianoRecordActivity extends BaseAc<ActivityPianoRecordBinding> {
    private PianoRecordAdapter recordAdapter;
    /**
     * Item last clicked in the grid; target of rename, share and single delete.
     */
    private File selFile = null;
    private SimpleAudioPlayer mAudioPlayer;
    private Dialog myMoreDialog;
    private Dialog myRenameDialog;
    private Dialog myDeleteDialog;
    private EditText dialogRename;
    private TextView dialogTitle;
    private TextView dialogText;
    /**
     * True when the delete dialog was opened by the clear button, false when opened from the more
     * menu.
     */
    private boolean isClear = false;

    @Override
    public void initView() {
        mDataBinding.ivPianoRecordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivPianoRecordClear.setOnClickListener(this);
        mDataBinding.rvPianoRecord.setLayoutManager(new GridLayoutManager(mContext, 2));
        recordAdapter = new PianoRecordAdapter();
        mDataBinding.rvPianoRecord.setAdapter(recordAdapter);
        // Child clicks are reported only for the play and more buttons of each item.
        recordAdapter.addChildClickViewIds(R.id.ivPianoRecordItemPlay, R.id.ivPianoRecordItemMore);
        recordAdapter.setOnItemClickListener(this);
        recordAdapter.setOnItemChildClickListener(this);
        recordAdapter.compact = false;

        moreDialog();
        renameDialog();
        deleteDialog();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPianoRecordClear:
                // Clear does nothing when the list is already empty.
                if (recordAdapter.getItemCount() <= 0) return;
                isClear = true;
                dialogTitle.setText(R.string.dialog_delete_title1);
                dialogText.setText(R.string.dialog_delete_text1);
                myDeleteDialog.show();
                break;
            case R.id.tvDialogMoreRename:
                myMoreDialog.dismiss();
                dialogRename.setText("");
                myRenameDialog.show();
                break;
            case R.id.tvDialogMoreShare:
                myMoreDialog.dismiss();
                shareRecord();
                break;
            case R.id.tvDialogMoreDelete:
                myMoreDialog.dismiss();
                isClear = false;
                dialogTitle.setText(R.string.dialog_delete_title2);
                dialogText.setText(R.string.dialog_delete_text2);
                myDeleteDialog.show();
                break;
            case R.id.tvDialogMoreCancel:
                myMoreDialog.dismiss();
                break;
            case R.id.ivDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.ivDialogRenameRight:
                String etName = dialogRename.getText().toString();
                if (TextUtils.isEmpty(etName)) {
                    ToastUtils.showShort(R.string.please_input_audio_name);
                    return;
                }
                renameRecord(etName);
                break;
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteRight:
                myDeleteDialog.dismiss();
                if (isClear) {
                    // Clear-all deletes everything in the folder and then rereads it from disk
                    // instead of editing the adapter.
                    FileUtils.deleteAllInDir(FileUtils.getFileByPath(AudioRecorder.getInstance().getFolderPath()));
                    getRecord();
                } else {
                    // Single delete removes the file and the same object from the adapter, then
                    // updates the empty view.
                    FileUtils.delete(selFile);
                    recordAdapter.remove(selFile);
                    checkToShowNoData();
                }
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Set before the switch, so selFile follows every click, including play.
        selFile = recordAdapter.getItem(position);

        switch (view.getId()) {
            case R.id.ivPianoRecordItemMore:
                myMoreDialog.show();
                break;
            case R.id.ivPianoRecordItemPlay:
                File file = recordAdapter.getItem(position);
                // Toggles: a different file, or the same file while not playing, starts playback;
                // the file already playing is stopped. Comparison is by reference to playingFile.
                if (!(file == recordAdapter.playingFile && recordAdapter.playing)) {
                    mAudioPlayer.play(new SimpleAudioPlayer.ISourceLoader() {
                        @Override
                        public void onLoadSource(@NonNull MediaPlayer mediaPlayer) {
                            try {
                                mediaPlayer.setDataSource(file.getAbsolutePath());
                                // playingFile changes only when setDataSource succeeds.
                                recordAdapter.playingFile = file;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    mAudioPlayer.stop();
                    // Flag is cleared here and the list redrawn so the play icon resets.
                    recordAdapter.playing = false;
                    recordAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Swaps the grid and the empty view by item count; called after each load and single delete.
     */
    private void checkToShowNoData() {
        if (recordAdapter.getItemCount() <= 0) {
            mDataBinding.rvPianoRecord.setVisibility(View.GONE);
            mDataBinding.pianoRecordNoData.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rvPianoRecord.setVisibility(View.VISIBLE);
            mDataBinding.pianoRecordNoData.setVisibility(View.GONE);
        }
    }

    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(inflate);

        Window dialogWindow = myDeleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Delete dialog spans the full screen width.
        p.width = (int) (d.widthPixels * 1);
        dialogWindow.setAttributes(p);

        dialogTitle = inflate.findViewById(R.id.tvDialogDeleteTitle);
        dialogText = inflate.findViewById(R.id.tvDialogDeleteText);
        ImageView ivDialogDeleteCancel = inflate.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivDialogDeleteRight = inflate.findViewById(R.id.ivDialogDeleteRight);

        ivDialogDeleteCancel.setOnClickListener(this);
        ivDialogDeleteRight.setOnClickListener(this);
    }

    private void getRecord() {
        // Loading dialog is dismissed in accept once the list arrives.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<File>>() {
            @Override
            public void doBackground(ObservableEmitter<List<File>> emitter) {
                // Points the recorder at the folder PianoFreeActivity records into before asking
                // for its path.
                AudioRecorder.getInstance().setFolder("/pianoRec");
                List<File> fileList = FileUtils.listFilesInDir(AudioRecorder.getInstance().getFolderPath());
                // Sorting only runs when there are two or more files; zero or one file is passed
                // on as listed.
                if (fileList.size() > 1) {
                    File[] array = new File[fileList.size()];
                    fileList.toArray(array);
                    // Newest recordings first
                    ArrayUtils.sort(array, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            // Descending by last modified time: o1 at 100 and o2 at 200 gives a
                            // positive result, so o2 comes first.
                            return Long.compare(o2.lastModified(), o1.lastModified());
                        }
                    });
                    // Sorted array is copied into a new ArrayList for the adapter.
                    fileList = new ArrayList<>(ArrayUtils.asList(array));
                }
                emitter.onNext(fileList);
            }

            @Override
            public void accept(List<File> list) {
                dismissDialog();
                // Replaces the adapter's whole list with the fresh one.
                recordAdapter.setNewInstance(list);
                checkToShowNoData();
            }
        });
    }

    private void moreDialog() {
        myMoreDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_more, null);
        myMoreDialog.setContentView(inflate);

        Window dialogWindow = myMoreDialog.getWindow();
        // Bottom sheet style: 90% of screen width, raised 20 px from the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.90);
        p.y = 20;
        dialogWindow.setAttributes(p);

        TextView tvDialogMoreRename = inflate.findViewById(R.id.tvDialogMoreRename);
        TextView tvDialogMoreShare = inflate.findViewById(R.id.tvDialogMoreShare);
        TextView tvDialogMoreDelete = inflate.findViewById(R.id.tvDialogMoreDelete);
        TextView tvDialogMoreCancel = inflate.findViewById(R.id.tvDialogMoreCancel);

        // All four menu items route to onClickCallback, which closes this dialog before acting.
        tvDialogMoreRename.setOnClickListener(this);
        tvDialogMoreShare.setOnClickListener(this);
        tvDialogMoreDelete.setOnClickListener(this);
        tvDialogMoreCancel.setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_piano_record;
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);

        Window dialogWindow = myRenameDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 1);
        dialogWindow.setAttributes(p);

        dialogRename = inflate.findViewById(R.id.etDialogRename);
        ImageView ivDialogRenameCancel = inflate.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameRight = inflate.findViewById(R.id.ivDialogRenameRight);

        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameRight.setOnClickListener(this);
    }

    /**
     * Renames selFile in its own folder with its old extension. An unchanged name just closes the
     * dialog. A name whose path matches any listed file shows a toast and leaves the dialog open.
     * Otherwise the file is renamed and, only on success, the adapter item at selFile's position
     * is replaced by a File for the new path. E.g. "a.ext" renamed to "b" becomes parent/b.ext.
     */
    private void renameRecord(String name) {
        String oldName = FileUtils.getFileNameNoExtension(selFile.getAbsolutePath());
        String oldExtName = FileUtils.getFileExtension(selFile.getAbsolutePath());
        if (oldName.equals(name)) {
            myRenameDialog.dismiss();
            return;
        }
        String newPath = selFile.getParentFile().getAbsolutePath() + File.separator + name + "." + oldExtName;
        // Duplicate check runs against the adapter's list rather than a fresh folder listing.
        for (File file : recordAdapter.getData()) {
            if (file.getAbsolutePath().equals(newPath)) {
                ToastUtils.showShort(R.string.piano_file_name_exist_tip);
                return;
            }
        }
        boolean isRename = FileUtils.rename(selFile, name + "." + oldExtName);
        if (isRename) {
            recordAdapter.setData(recordAdapter.getItemPosition(selFile), new File(newPath));
        }
        // Dialog also closes when the rename fails.
        myRenameDialog.dismiss();
    }

    private void shareRecord() {
        Uri selUri = UriUtil.path2Uri(mContext, selFile.getAbsolutePath());
        Intent shareRecordIntent = new Intent();
        shareRecordIntent.setAction(Intent.ACTION_SEND);
        shareRecordIntent.setType("audio/*");
        shareRecordIntent.putExtra(Intent.EXTRA_STREAM, selUri);
        startActivity(Intent.createChooser(shareRecordIntent, "Share"));
    }

    @Override
    public void initData() {
        // Starts the list load; the player and its listener are set up right after.
        getRecord();

        mAudioPlayer = new SimpleAudioPlayer();
        mAudioPlayer.setListener(new SimpleAudioPlayer.IListener() {
            @Override
            public void onPlayStart() {
                // Start, end and error each set the playing flag and redraw every item so the play
                // icons follow the player.
                recordAdapter.playing = true;
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayEnd() {
                recordAdapter.playing = false;
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayErr() {
                recordAdapter.playing = false;
                recordAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check covers a destroy before initData created the player; the reference is cleared
        // after release.
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }
}
