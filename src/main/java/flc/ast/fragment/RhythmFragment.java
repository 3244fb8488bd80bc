/*
 * Lists the piano recordings stored in the recorder's "/pianoRec" folder, newest first, reloading
 * them each time the fragment resumes, and lets the user play or stop a recording or rename, share
 * or delete it through three dialogs. List taps and dialog buttons all arrive in
 * onItemClickCallback or onClickCallback. A row tap stores its file in selFile, and the later
 * rename, share and delete actions work on that file. Playback state is shared with the adapter
 * through its playingFile and playing fields, which the tap handler and the player listener from
 * initData keep updated.
 */
package flc.ast.fragment;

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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.activity.PianoFreeActivity;
import flc.ast.activity.PianoRecordActivity;
import flc.ast.adapter.PianoRecordAdapter;
import flc.ast.databinding.FragmentRhythmBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.sound.SimpleAudioPlayer;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

import com.valtaza.media.recorder.AudioRecorder;

public class RhythmFragment extends BaseNoModelFragment<FragmentRhythmBinding> {

    /**
     * File of the most recently tapped row, set on every item click before a dialog can open; read
     * by delete, rename and share, and null until the first tap.
     */
    private File selFile = null;

    /**
     * Built once by moreDialog, renameDialog and deleteDialog in initView and afterwards only
     * shown or dismissed; the more dialog opens the rename and delete dialogs.
     */
    private Dialog myMoreDialog, myRenameDialog, myDeleteDialog;
    private EditText dialogRename;
    private PianoRecordAdapter recordAdapter;
    /**
     * Created in initData and released and nulled in onDestroy.
     */
    private SimpleAudioPlayer mAudioPlayer;

    @Override
    public int onCreate() {
        return R.layout.fragment_rhythm;
    }

    @Override
    public void initView() {
        mDataBinding.tvFreestylePlay.setOnClickListener(this);
        mDataBinding.llRhythmMore.setOnClickListener(this);
        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recordAdapter = new PianoRecordAdapter();
        mDataBinding.rvRecord.setAdapter(recordAdapter);
        // Only child views registered here raise child clicks, and the switch in
        // onItemClickCallback matches exactly these two ids.
        recordAdapter.addChildClickViewIds(R.id.ivPianoRecordItemPlay, R.id.ivPianoRecordItemMore);
        recordAdapter.setOnItemClickListener(this);
        recordAdapter.setOnItemChildClickListener(this);
        recordAdapter.compact = true;
        // The dialogs must exist before any row or button click can show them.
        moreDialog();
        renameDialog();
        deleteDialog();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Stored for every click, including taps whose view id matches neither case below.
        selFile = recordAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivPianoRecordItemMore:
                myMoreDialog.show();
                break;
            case R.id.ivPianoRecordItemPlay:
                File file = recordAdapter.getItem(position);
                // Playback starts when the tapped file differs from the last loaded one or nothing
                // is playing; only a tap on the file that is currently playing stops it. For
                // example, with A playing, tapping B loads B, and tapping B again stops it.
                boolean play = !file.equals(recordAdapter.playingFile) || !recordAdapter.playing;
                if (play) {
                    mAudioPlayer.play(new SimpleAudioPlayer.ISourceLoader() {
                        @Override
                        public void onLoadSource(@NonNull MediaPlayer mediaPlayer) {
                            try {
                                mediaPlayer.setDataSource(file.getAbsolutePath());
                                // playingFile changes only after setDataSource succeeds; if it
                                // throws, the trace is printed and playingFile keeps its previous
                                // value.
                                recordAdapter.playingFile = file;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    mAudioPlayer.stop();
                    // The flag is cleared here directly and the whole list redrawn so the row
                    // icons match the stopped state.
                    recordAdapter.playing = false;
                    recordAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Called after every load and every deletion so the empty-state text replaces the list once no
     * recordings remain.
     */
    private void checkToShowNoData() {
        if (recordAdapter.getItemCount() > 0) {
            mDataBinding.rvRecord.setVisibility(View.VISIBLE);
            mDataBinding.tvNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvRecord.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(dialogView);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        // A factor of 1.0 makes the dialog as wide as the screen.
        p.width = (int) (d.widthPixels * 1.0);
        window.setAttributes(p);

        TextView tvTitle = dialogView.findViewById(R.id.tvDialogDeleteTitle);
        TextView tvText = dialogView.findViewById(R.id.tvDialogDeleteText);
        tvTitle.setText(R.string.dialog_delete_title2);
        tvText.setText(R.string.dialog_delete_text2);
        ImageView ivCancel = dialogView.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivRight = dialogView.findViewById(R.id.ivDialogDeleteRight);
        ivCancel.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after release makes a repeated call skip the release.
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files added or changed in the folder while the
        // fragment was hidden.
        getRecord();
    }

    private void getRecord() {
        RxUtil.create(new RxUtil.Callback<List<File>>() {
            @Override
            public void doBackground(ObservableEmitter<List<File>> emitter) {
                // The folder is set before getFolderPath is read so the listing comes from
                // "/pianoRec".
                AudioRecorder.getInstance().setFolder("/pianoRec");
                List<File> files = FileUtils.listFilesInDir(AudioRecorder.getInstance().getFolderPath());
                // Lists of zero or one file need no ordering and go to the adapter as returned.
                if (files.size() > 1) {
                    File[] fileList = new File[files.size()];
                    files.toArray(fileList);
                    // newest recordings first
                    ArrayUtils.sort(fileList, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            // Comparing o2 before o1 sorts by descending modification time: files
                            // stamped 100 and 200 come out as 200, then 100.
                            return Long.compare(o2.lastModified(), o1.lastModified());
                        }
                    });
                    files = new ArrayList<>(ArrayUtils.asList(fileList));
                }
                // The listing is handed to accept, which replaces the adapter's data and then
                // updates the empty state.
                emitter.onNext(files);
            }

            @Override
            public void accept(List<File> files) {
                recordAdapter.setNewInstance(files);
                checkToShowNoData();
            }
        });
    }

    private void moreDialog() {
        myMoreDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_more, null);
        myMoreDialog.setContentView(dialogView);
        Window window = myMoreDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog takes 90% of the screen width, e.g. 972 of 1080 px, and with bottom gravity y
        // lifts it 100 px above the bottom edge.
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 100;
        window.setAttributes(p);
        TextView tvRename = dialogView.findViewById(R.id.tvDialogMoreRename);
        TextView tvShare = dialogView.findViewById(R.id.tvDialogMoreShare);
        TextView tvDelete = dialogView.findViewById(R.id.tvDialogMoreDelete);
        TextView tvCancel = dialogView.findViewById(R.id.tvDialogMoreCancel);
        tvRename.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(dialogView);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 1.0);
        window.setAttributes(p);

        dialogRename = dialogView.findViewById(R.id.etDialogRename);
        ImageView ivCancel = dialogView.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivRight = dialogView.findViewById(R.id.ivDialogRenameRight);
        ivCancel.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteRight:
                myDeleteDialog.dismiss();
                // The row is removed from the adapter whether or not the file deletion succeeded.
                FileUtils.delete(selFile);
                recordAdapter.remove(selFile);
                checkToShowNoData();
                break;
            case R.id.ivDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.ivDialogRenameRight:
                String name = dialogRename.getText().toString();
                // An empty name only shows a hint and leaves the rename dialog open for another
                // try.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.please_input_audio_name);
                } else {
                    renameRecord(name);
                }
                break;
            case R.id.tvDialogMoreCancel:
                myMoreDialog.dismiss();
                break;
            case R.id.tvDialogMoreDelete:
                myMoreDialog.dismiss();
                myDeleteDialog.show();
                break;
            case R.id.tvDialogMoreRename:
                myMoreDialog.dismiss();
                // Cleared on each opening so text typed for an earlier file does not carry over.
                dialogRename.setText("");
                myRenameDialog.show();
                break;
            case R.id.tvDialogMoreShare:
                myMoreDialog.dismiss();
                shareRecord();
                break;
            case R.id.tvFreestylePlay:
                startActivity(PianoFreeActivity.class);
                break;
            case R.id.llRhythmMore:
                startActivity(PianoRecordActivity.class);
                break;
        }
    }

    private void renameRecord(String name) {
        // The extension is kept and only the base name changes: "/x/pianoRec/song.mp3" renamed to
        // "tune" becomes "/x/pianoRec/tune.mp3". An unchanged name just closes the dialog.
        String oldName = FileUtils.getFileNameNoExtension(selFile.getAbsolutePath());
        String ext = FileUtils.getFileExtension(selFile.getAbsolutePath());
        if (oldName.equals(name)) {
            myRenameDialog.dismiss();
            return;
        }
        String newFilePath = selFile.getParentFile().getAbsolutePath() + File.separator + name + "." + ext;
        // Name clashes are checked against the adapter's list; on a match a hint is shown, nothing
        // is renamed and the dialog stays open.
        for (File file : recordAdapter.getData()) {
            if (file.getAbsolutePath().equals(newFilePath)) {
                ToastUtils.showShort(R.string.piano_file_name_exist_tip);
                return;
            }
        }
        // On success the adapter row at the old position is replaced by a File for the new path;
        // on failure the list is left unchanged, and either way the dialog closes.
        if (FileUtils.rename(selFile, name + "." + ext)) {
            int pos = recordAdapter.getItemPosition(selFile);
            recordAdapter.setData(pos, new File(newFilePath));
        }
        myRenameDialog.dismiss();
    }

    private void shareRecord() {
        // The recording is offered to other apps through an ACTION_SEND chooser with an audio MIME
        // type and the file's Uri as the stream extra.
        Uri uri = UriUtil.path2Uri(mContext, selFile.getAbsolutePath());
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void initData() {
        // The listener keeps the adapter's playing flag in step with the player, setting it on
        // start and clearing it on end or error, and redraws the list each time.
        mAudioPlayer = new SimpleAudioPlayer();
        mAudioPlayer.setListener(new SimpleAudioPlayer.IListener() {
            @Override
            public void onPlayStart() {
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

}
