/*
 * Lets the user play an on-screen piano keyboard and record the session into the "/pianoRec"
 * folder of the AudioRecorder singleton. initData registers the activity as a recorder listener,
 * and onStateChanged then swaps the record icon and starts or stops a Handler loop that redraws
 * the elapsed time every 500 ms. A press of the record button starts a recording after the audio
 * permission is granted, or stops a long-enough one and opens a rename dialog for the saved file.
 * When the user changes the key count, the seek bar is given the keyboard's new on-screen ratio.
 * onDestroy stops recording and drops the listener list and the singleton reference.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.media.recorder.RecorderState;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPianoFreeBinding;

import java.io.File;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

import com.valtaza.media.recorder.AudioRecorder;
import com.valtaza.media.recorder.RecorderListener;

/**
 * Screen for free piano play with an optional audio recording of the session. It listens to the
 * shared AudioRecorder, so the record button and timer follow the recorder's state rather
 * than the clicks.
 */
public class PianoFreeActivity extends BaseAc<ActivityPianoFreeBinding> implements RecorderListener {
    /**
     * Created in initData and used only to post and remove mTaskUpdateTime.
     */
    private Handler mHandler;
    // Refreshes the elapsed recording time every half second
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // Shown time is the stored duration plus the live span while recording, e.g.
            // recordedDuration 2000 ms and startTime 1500 ms ago gives 3500 ms for
            // TimeUtil.getHHmmss; in any other state only recordedDuration is shown.
            mDataBinding.tvPianoFreeTime.setText(TimeUtil.getHHmmss(mRecorder.recordedDuration + ((mRecorder.state == RecorderState.RECORDING) ? (System.currentTimeMillis() - mRecorder.startTime) : 0)));
            // Reposts itself, so the loop runs until stopTime removes the pending callback.
            mHandler.postDelayed(this, 500);
        }
    };
    private AudioRecorder mRecorder;
    private Dialog myRenameDialog;
    private EditText dialogRename;


    /**
     * Acts on the recorder's state, not on the button image: IDLE asks for RECORD_AUDIO and starts
     * only on grant; any other state stops and opens the rename dialog if isDurationValid passes,
     * else shows a toast with minDuration in whole seconds (3000 / 1000 = 3).
     */
    private void startREC() {
        if (mRecorder.state == RecorderState.IDLE) {
            StkPermissionHelper.permission("android.permission.RECORD_AUDIO")
                .reqPermissionDesc(getString(R.string.get_audio_permission))
                .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    mRecorder.start();
                }
            })
                .request();
        } else if (mRecorder.isDurationValid()) {
            mRecorder.stop();
            // Clears the name typed for the previous recording before the dialog opens again.
            dialogRename.setText("");
            myRenameDialog.show();
        } else {
            ToastUtils.showShort(getString(R.string.piano_rec_time_too_short_tip_fmt, mRecorder.minDuration / 1000));
        }
    }

    @Override
    public void initData() {
        // Scroll the keyboard along with the progress bar
        mDataBinding.pianoSeekBar.setProgressChangeListener(progress -> mDataBinding.pianoKeyBoard.move(progress));
        // Sends the starting ratio; the scale buttons send it again after each key-count change.
        mDataBinding.pianoSeekBar.setRatioKeyCountInScreen(mDataBinding.pianoKeyBoard.getRatioKeyCountInScreen());

        mRecorder = AudioRecorder.getInstance();
        // Same folder that PianoRecordActivity lists.
        mRecorder.setFolder("/pianoRec");
        mHandler = new Handler();
        // Minimum recording length in milliseconds
        mRecorder.minDuration = 3000L;
        // From here on, recorder state changes arrive in onStateChanged.
        mRecorder.addListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPianoFreeSelSong:
                startActivity(SelSongActivity.class);
                break;
            case R.id.ivPianoFreeRecord:
                startActivity(PianoRecordActivity.class);
                break;
            case R.id.ivPianoFreeRECStart:
                startREC();
                break;
            case R.id.ivPianoFreeScaleAdd:
                // Key count changes the visible ratio, so the seek bar is updated right after to
                // stay in step with the keyboard.
                mDataBinding.pianoKeyBoard.setKeyCount(mDataBinding.pianoKeyBoard.getKeyCount() + 1);
                mDataBinding.pianoSeekBar.setRatioKeyCountInScreen(mDataBinding.pianoKeyBoard.getRatioKeyCountInScreen());
                break;
            case R.id.ivPianoFreeScaleMinus:
                mDataBinding.pianoKeyBoard.setKeyCount(mDataBinding.pianoKeyBoard.getKeyCount() - 1);
                mDataBinding.pianoSeekBar.setRatioKeyCountInScreen(mDataBinding.pianoKeyBoard.getRatioKeyCountInScreen());
                break;
            case R.id.ivDialogRenameCancel:
                myRenameDialog.dismiss();
                // Cancel discards the recording by deleting the file just written.
                FileUtils.delete(mRecorder.filePath);
                break;
            case R.id.ivDialogRenameRight:
                String etName = dialogRename.getText().toString();
                if (TextUtils.isEmpty(etName)) {
                    ToastUtils.showShort(R.string.please_input_audio_name);
                    return;
                }
                String name = FileUtils.getFileNameNoExtension(mRecorder.filePath);
                String ext = FileUtils.getFileExtension(mRecorder.filePath);
                // Keeping the current name needs no rename, so the dialog just closes.
                if (name.equals(etName)) {
                    myRenameDialog.dismiss();
                    return;
                }
                // Target path in the recorder folder keeps the old extension, e.g. name "song" and
                // extension "ext" gives folder/song.ext.
                String newAbsPath = mRecorder.getFolderPath() + File.separator + etName + "." + ext;
                List<File> fileList = FileUtils.listFilesInDir(mRecorder.getFolderPath());
                // A file already at that exact path blocks the rename; the toast shows and the
                // dialog stays open for another name.
                for (File file : fileList) {
                    if (file.getAbsolutePath().equals(newAbsPath)) {
                        ToastUtils.showShort(R.string.piano_file_name_exist_tip);
                        return;
                    }
                }
                String oldAbsPath = mRecorder.filePath;
                String newName = etName + "." + ext;
                FileUtils.rename(FileUtils.getFileByPath(oldAbsPath), newName);
                myRenameDialog.dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop receiving state callbacks before stop() so onStateChanged does not touch this
        // activity's views during teardown.
        mRecorder.removeListener(this);
        mRecorder.stop();
        mRecorder.listeners.clear();
        // Drops the shared reference after its listeners are cleared.
        AudioRecorder.sInstance = null;
        // Removes any pending timer post so the loop does not run after destroy.
        stopTime();
    }

    @Override
    public void initView() {
        mDataBinding.ivPianoFreeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.ivPianoFreeRECStart.setOnClickListener(this);
        mDataBinding.ivPianoFreeRecord.setOnClickListener(this);
        mDataBinding.ivPianoFreeSelSong.setOnClickListener(this);
        mDataBinding.ivPianoFreeScaleAdd.setOnClickListener(this);
        mDataBinding.ivPianoFreeScaleMinus.setOnClickListener(this);
        // One dialog is built here and reused for each finished recording.
        renameDialog();
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);

        Window dialogWindow = myRenameDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Dialog spans the full screen width.
        p.width = (int) (d.widthPixels * 1);
        dialogWindow.setAttributes(p);

        dialogRename = inflate.findViewById(R.id.etDialogRename);
        ImageView ivDialogRenameCancel = inflate.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameRight = inflate.findViewById(R.id.ivDialogRenameRight);

        // Both buttons go to onClickCallback, which handles the cancel and confirm ids.
        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameRight.setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_piano_free;
    }

    @Override
    public void onStateChanged(RecorderState state) {
        if (state == RecorderState.RECORDING) {
            mDataBinding.ivPianoFreeRECStart.setImageResource(R.drawable.aicon_lz2);
            mDataBinding.tvPianoFreeTime.setVisibility(View.VISIBLE);
            startTime();
        } else {
            mDataBinding.ivPianoFreeRECStart.setImageResource(R.drawable.aicon_lz);
            mDataBinding.tvPianoFreeTime.setVisibility(View.INVISIBLE);
            stopTime();
        }
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}
