/*
 * Plays a MIDI song from the static selItem list on an on-screen piano, in appreciate or practice
 * mode. createMidiProcessorAndPlay opens and parses the file in the background, builds a
 * MidiProcessor, and registers a listener that feeds each note to the player and counts note
 * events into the progress bar. When the count reaches the total, playback stops and, after the
 * note-fall delay, a result dialog appears. Its buttons replay the song, switch mode, or move to
 * the next song. The static fields keep the song list, position and mode across instances, and
 * onPause and onResume stop and restart the current processor.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtaza.midi.lib.mid.MidiFile;
import com.valtaza.midi.lib.mid.event.MidiEvent;
import com.valtaza.midi.lib.mid.event.NoteOff;
import com.valtaza.midi.lib.mid.event.NoteOn;
import com.valtaza.midi.lib.mid.util.MidiEventListener;
import com.valtaza.midi.lib.mid.util.MidiProcessor;
import com.valtaza.midi.lib.model.MidFileBean;
import com.valtaza.piano.lib.widget.PianoKeyBoard;
import com.valtaza.piano.lib.widget.PianoSongPlayer;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPianoDrillBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.InputStream;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;

import com.blankj.utilcode.util.ThreadUtils;

public class PianoDrillActivity extends BaseAc<ActivityPianoDrillBinding> {

    public static PianoSongPlayer.PlayMode sMode = PianoSongPlayer.PlayMode.APPRECIATE;//默认是欣赏模式
    /**
     * Caller-supplied song list; createMidiProcessorAndPlay does nothing when it is null or
     * itemPosition falls outside it.
     */
    public static List<MidFileBean> selItem;
    public static int itemPosition;

    private MidiProcessor mProcessor;
    /**
     * Counts note-on and note-off events played so far in the current song and drives both the
     * progress bar and the end-of-song check.
     */
    private int mNoteEventCount;
    /**
     * Set by showResultDialog: true after an appreciate run, so the dialog's right button switches
     * mode instead of moving to the next song.
     */
    private boolean isComp = false;
    private Dialog myScoreDialog;
    private TextView dialogTitle;
    private TextView dialogText;
    private ImageView dialogLeft;
    private ImageView dialogRight;

    @Override
    public int onCreate() {
        return R.layout.activity_piano_drill;
    }

    @Override
    public void initView() {
        mDataBinding.ivPianoDrillBack.setOnClickListener(v -> finish());
        mDataBinding.ivPianoDrillSwitch.setOnClickListener(this);
        mDataBinding.ivPianoDrillScaleAdd.setOnClickListener(this);
        mDataBinding.ivPianoDrillScaleMinus.setOnClickListener(this);
        scoreDialog();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPianoDrillSwitch:
                handleClickTrainMode();
                break;
            case R.id.ivPianoDrillScaleAdd:
                changeKeyCount(true);
                break;
            case R.id.ivPianoDrillScaleMinus:
                changeKeyCount(false);
                break;
            case R.id.ivDialogScoreLeftBtn:
                myScoreDialog.dismiss();
                playAgain();
                break;
            case R.id.ivDialogScoreRightBtn:
                myScoreDialog.dismiss();
                // After appreciating, the right button switches to practice on the same song;
                // after practice, it advances to the next song.
                if (isComp) handleClickTrainMode();
                else next();
                break;
        }
    }

    private void changeKeyCount(boolean add) {
        PianoKeyBoard pianoKeyBoard = mDataBinding.pianoSongPlayer.getPianoKeyBoard();
        if (pianoKeyBoard == null) return;
        int keyCount = pianoKeyBoard.getKeyCount();
        keyCount += add ? +1 : -1;
        // Adds or removes one key, then updates the scroll bar's ratio so its thumb still matches
        // the share of keys that fit on screen.
        pianoKeyBoard.setKeyCount(keyCount);
        mDataBinding.keyBoardScrollBar.setRatioKeyCountInScreen(pianoKeyBoard.getRatioKeyCountInScreen());
    }

    private void handleClickTrainMode() {
        PianoSongPlayer.PlayMode newMode = (sMode == PianoSongPlayer.PlayMode.APPRECIATE) ? PianoSongPlayer.PlayMode.PRACTICE : PianoSongPlayer.PlayMode.APPRECIATE;
        sMode = newMode;
        // The icon is picked from the mode just switched to.
        mDataBinding.ivPianoDrillSwitch.setImageResource((newMode == PianoSongPlayer.PlayMode.APPRECIATE) ? R.drawable.aicon_lx : R.drawable.aicon_xs);
        // Runs before initPiano starts a new background load, so it acts on the old processor
        // only.
        if (mProcessor != null) mProcessor.unregisterAllEventListeners();
        initPiano();
    }

    @Override
    public void initData() {
        initPiano();

    }

    private void initPiano() {
        // The two listeners keep the keyboard and the scroll bar in step in both directions:
        // dragging the bar moves the keyboard, and keyboard movement moves the bar.
        mDataBinding.keyBoardScrollBar.setProgressChangeListener(progress -> movePianoKeyBoard(progress));
        mDataBinding.pianoSongPlayer.setMode(sMode);
        mDataBinding.pianoSongPlayer.setReleaseSoundWhenDetachWindow(false);
        mDataBinding.pianoSongPlayer.setPianoMoveListener(progress -> moveProgressTo(progress));
        mDataBinding.pianoSongPlayer.setAddPianoListener(new PianoSongPlayer.AddPianoListener() {
            @Override
            public void onPianoKeyBoardAdded(PianoKeyBoard piano) {
                mDataBinding.keyBoardScrollBar.setRatioKeyCountInScreen(piano.getRatioKeyCountInScreen());
                // A colour with zero alpha, so the pronunciation labels on the keys are drawn
                // invisibly.
                piano.setPronuncTextColor(Color.parseColor("#00000000"));
                piano.setBlackKeyDrawable((BitmapDrawable) getDrawable(R.drawable.piano2_btn0));
                piano.setBlackKeyPressedDrawable((BitmapDrawable) getDrawable(R.drawable.piano2_btn1));
                piano.setWhiteKeyDrawable((BitmapDrawable) getDrawable(R.drawable.piano2_btn2));
                piano.setWhiteKeyPressedDrawable((BitmapDrawable) getDrawable(R.drawable.piano2_btn3));
            }
        });
        createMidiProcessorAndPlay();
    }

    private void showSongTitle(MidFileBean bean) {
        mDataBinding.tvSongName.setText(bean.getFileName());
    }

    private void createMidiProcessorAndPlay() {
        // Stops the old processor and drops its listeners so the old song stops feeding notes
        // and progress into the player while the new one loads.
        if (mProcessor != null) {
            mProcessor.stop();
            mProcessor.unregisterAllEventListeners();
        }
        if (selItem != null && itemPosition >= 0 && itemPosition < selItem.size()) {
            MidFileBean bean = selItem.get(itemPosition);
            // The title is set through post, so it shows before the file finishes loading.
            mDataBinding.tvSongName.post(() -> showSongTitle(bean));
            RxUtil.create(new RxUtil.Callback<Boolean>() {
                @Override
                public void doBackground(ObservableEmitter<Boolean> emitter) {
                    try {
                        InputStream inputStream;
                        if (bean.isAssetFile()) {
                            String assetFilePath = AssetUtil.getAssetFilePathFromAssetUri(bean.getFileUriStr());
                            // Asset files are opened through the asset manager after their URI is
                            // turned into an asset path; other files go through the content
                            // resolver.
                            inputStream = getAssets().open(assetFilePath);
                        } else {
                            inputStream = getContentResolver().openInputStream(Uri.parse(bean.getFileUriStr()));
                        }
                        MidiFile midiFile;
                        try {
                            midiFile = new MidiFile(inputStream);
                        } finally {
                            // The stream is closed once parsing ends, even when parsing throws.
                            IOUtil.close(inputStream);
                        }
                        // The maximum is the size of the file's note-event list. It is posted to
                        // the view rather than set directly from doBackground.
                        mDataBinding.songProgressBar.post(() -> mDataBinding.songProgressBar.setMax(midiFile.getNoteEvents().size()));
                        MidiProcessor processor = new MidiProcessor(midiFile);
                        // Stored before accept runs, so accept, playAgain, onResume and onPause
                        // act on this new processor.
                        mProcessor = processor;
                        processor.registerEventListener(new MidiEventListener() {
                            @Override
                            public void onStart(boolean fromBeginning) {
                                // Only a start from the beginning clears the count; a restart
                                // after onPause continues from where it stopped.
                                if (fromBeginning) {
                                    mNoteEventCount = 0;
                                    mDataBinding.songProgressBar.setProgress(mNoteEventCount);
                                }
                            }

                            @Override
                            public void onEvent(MidiEvent event, long ms) {
                                if (event instanceof NoteOn) {
                                    mNoteEventCount++;
                                    mDataBinding.songProgressBar.setProgress(mNoteEventCount);
                                    NoteOn noteOn = (NoteOn) event;
                                    // The last argument is true only for the song's first note-on.
                                    mDataBinding.pianoSongPlayer.noteOn(noteOn.getNoteValue(), noteOn.getTick(), mNoteEventCount == 1);
                                } else if (event instanceof NoteOff) {
                                    mNoteEventCount++;
                                    mDataBinding.songProgressBar.setProgress(mNoteEventCount);
                                    NoteOff noteOff = (NoteOff) event;
                                    mDataBinding.pianoSongPlayer.noteOff(noteOff.getNoteValue(), noteOff.getTick());
                                    // Each NoteOn and NoteOff adds one. Example: with a max of
                                    // 100, the NoteOff that takes the count to 100 stops the
                                    // processor and schedules the result dialog.
                                    if (mNoteEventCount >= mDataBinding.songProgressBar.getMax()) {
                                        processor.stop();
                                        onNoteEventComplete();
                                    }
                                }
                            }

                            @Override
                            public void onStop(boolean completed) {
                            }
                        }, MidiEvent.class);
                        emitter.onNext(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A load failure only logs and emits false, so nothing plays; the previous
                        // processor has already been stopped and stripped of its listeners.
                        emitter.onNext(false);
                    }
                }

                @Override
                public void accept(Boolean succeed) {
                    if (succeed) {
                        mProcessor.start();
                    }
                }
            });
        }
    }

    private void onNoteEventComplete() {
        long noteFallDuration = mDataBinding.pianoSongPlayer.getNoteFallDuration();
        // Waits the note-fall duration so the last falling notes can finish before the dialog
        // appears.
        ThreadUtils.getMainHandler().postDelayed(() -> showResultDialog(), noteFallDuration);
    }

    private void movePianoKeyBoard(float progressRatio) {
        mDataBinding.pianoSongPlayer.getPianoKeyBoard().move(progressRatio);
    }

    private void moveProgressTo(float progressRatio) {
        mDataBinding.keyBoardScrollBar.moveTo(progressRatio);
    }

    private void showResultDialog() {
        // The delayed post can fire after the activity is closing, and a dialog must not be shown
        // then.
        if (isFinishing() || isDestroyed()) return;
        PianoSongPlayer.PlayMode curMode = mDataBinding.pianoSongPlayer.getMode();
        if (curMode == PianoSongPlayer.PlayMode.APPRECIATE) {
            isComp = true;
            dialogTitle.setText(R.string.piano_appreciate_dialog_title);
            dialogText.setText(R.string.piano_appreciate_dialog_content);
            dialogLeft.setImageResource(R.drawable.an_ztyb);
            dialogRight.setImageResource(R.drawable.an_ssk);
        } else {
            isComp = false;
            dialogTitle.setText(R.string.piano_practise_dialog_title);
            // The player's current score is put into the practice message.
            dialogText.setText(getString(R.string.piano_practise_dialog_content, mDataBinding.pianoSongPlayer.getScore()));
            dialogLeft.setImageResource(R.drawable.an_zwyc);
            dialogRight.setImageResource(R.drawable.an_xys);
        }
        myScoreDialog.show();
    }

    private void next() {
        // Wraps to the first song after the last. Example: with 3 songs, position 2 goes to 0.
        itemPosition = itemPosition < selItem.size() - 1 ? itemPosition + 1 : 0;
        createMidiProcessorAndPlay();
    }

    private void playAgain() {
        if (mProcessor == null) return;
        // Resets the processor so the next start plays from the beginning, then starts it again.
        mProcessor.reset();
        mProcessor.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mProcessor != null) {
            mProcessor.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mProcessor != null) {
            mProcessor.stop();
        }
    }

    private void scoreDialog() {
        myScoreDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_score, null);
        myScoreDialog.setContentView(dialogView);
        Window window = myScoreDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is as wide as the screen.
        params.width = dm.widthPixels * 1;
        window.setAttributes(params);

        dialogTitle = dialogView.findViewById(R.id.tvDialogScoreTitle);
        dialogText = dialogView.findViewById(R.id.tvDialogScoreText);
        dialogLeft = dialogView.findViewById(R.id.ivDialogScoreLeftBtn);
        dialogRight = dialogView.findViewById(R.id.ivDialogScoreRightBtn);

        // Both dialog buttons go through onClickCallback, like the activity's own buttons.
        dialogLeft.setOnClickListener(this);
        dialogRight.setOnClickListener(this);
    }
}
