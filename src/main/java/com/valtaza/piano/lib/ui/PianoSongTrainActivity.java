/*
 * Plays one MIDI song from a shared list as falling notes on a piano view, in appreciate or
 * practice mode, and offers replay, the next song or a mode switch when it ends. The static start
 * method writes the list, position and mode into static fields before launching, and each instance
 * reads them from there. createMidiProcessorAndPlay parses the chosen file on a background thread,
 * then builds a processor with a listener that forwards note-on and note-off events to the player
 * and counts them against the progress bar. Playback starts only while the screen is resumed, and
 * onPause and onResume stop and restart the processor. When the count reaches the file's
 * note-event total, a finish dialog follows after the note fall delay.
 */
package com.valtaza.piano.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.valtaza.midi.lib.mid.MidiFile;
import com.valtaza.midi.lib.mid.event.MidiEvent;
import com.valtaza.midi.lib.mid.event.NoteOff;
import com.valtaza.midi.lib.mid.event.NoteOn;
import com.valtaza.midi.lib.mid.util.MidiEventListener;
import com.valtaza.midi.lib.mid.util.MidiProcessor;
import com.valtaza.midi.lib.model.MidFileBean;
import com.valtaza.piano.lib.databinding.ActivityPianoSongTrainBinding;
import com.valtaza.piano.lib.widget.PianoKeyBoard;
import com.valtaza.piano.lib.widget.PianoSongPlayer;

import com.blankj.utilcode.util.ThreadUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.InputStream;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

public class PianoSongTrainActivity extends BaseNoModelActivity<ActivityPianoSongTrainBinding> {

    private MidiProcessor mProcessor;
    /**
     * Counts note-on plus note-off events handled since the song started; it is both the progress
     * bar value and the end-of-song test against the bar's maximum.
     */
    private int mNoteEventCount;

    /**
     * Static so start can hand the list, position and mode to the new instance without putting
     * them in the intent; each call to start overwrites them.
     */
    private static List<MidFileBean> sPlaySongList;
    private static int sCurPlayPos;
    /**
     * Stays appreciate until start sets a mode.
     */
    private static PianoSongPlayer.PlayMode sMode = PianoSongPlayer.PlayMode.APPRECIATE;

    private void onNoteEventComplete() {
        long dur = mDataBinding.songPlayer.getNoteFallDuration();
        // Delays the finish check by the player's note fall duration, so the dialog comes after
        // the last notes have fallen rather than at the last event.
        ThreadUtils.getMainHandler().postDelayed(this::runFinishCheck, dur);
    }

    private void changeKeyCount(boolean add) {
        PianoKeyBoard pianoKeyBoard = mDataBinding.songPlayer.getPianoKeyBoard();
        // With no keyboard there is nothing to resize.
        if (pianoKeyBoard == null) {
            return;
        }
        int delta = add ? 1 : -1;
        // Adds or removes one key, e.g. 20 keys become 21 or 19.
        pianoKeyBoard.setKeyCount(pianoKeyBoard.getKeyCount() + delta);

        // Keeps the scroll bar's ratio in step with the keyboard's new keys-on-screen ratio.
        mDataBinding.keyScrollBar.setRatioKeyCountInScreen(
                pianoKeyBoard.getRatioKeyCountInScreen());
    }

    private void createMidiProcessorAndPlay() {
        if (mProcessor != null) {
            // Detaches the previous song's listener so it stops moving the progress bar and the
            // player once a new song is loaded.
            mProcessor.unregisterAllEventListeners();
        }
        if (sPlaySongList == null) {
            return;
        }
        // An out-of-range position leaves nothing playing, e.g. position 5 in a list of 5 songs.
        if (sCurPlayPos < 0 || sCurPlayPos >= sPlaySongList.size()) {
            return;
        }
        MidFileBean fileBean = sPlaySongList.get(sCurPlayPos);
        // Posted to the view so the title is set on the main thread.
        mDataBinding.tvSongName.post(() -> showSongTitle(fileBean));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                boolean res = false;
                try {
                    InputStream in;
                    // Asset entries are opened through the asset manager from the path inside
                    // their asset URI, and all other entries through the content resolver from
                    // their URI string.
                    if (fileBean.isAssetFile()) {
                        String assetPath = AssetUtil.getAssetFilePathFromAssetUri(fileBean.getFileUriStr());
                        in = getAssets().open(assetPath);
                    } else {
                        in = getContentResolver().openInputStream(Uri.parse(fileBean.getFileUriStr()));
                    }
                    MidiFile file;
                    try {
                        file = new MidiFile(in);
                    } finally {
                        // The stream is closed as soon as parsing ends, whether or not parsing
                        // succeeded.
                        IOUtil.close(in);
                    }
                    //init total note events
                    mDataBinding.progressBar.post(() -> {
                        // The bar's maximum is the file's note-event count, which onEvent compares
                        // its counter against; it is set through post on the main thread.
                        mDataBinding.progressBar.setMax(file.getNoteEvents().size());
                    });
                    MidiProcessor processor = new MidiProcessor(file);
                    // Assigned on the background thread, while onPause, onResume, playAgain and
                    // the next load read it on the main thread.
                    mProcessor = processor;
                    processor.registerEventListener(new MidiEventListener() {
                        @Override
                        public void onStart(boolean fromBeginning) {
                            // Only a start from the beginning resets the count; resuming after a
                            // pause keeps it.
                            if (fromBeginning) {
                                mNoteEventCount = 0;
                                mDataBinding.progressBar.setProgress(mNoteEventCount);
                            }
                        }

                        @Override public void onEvent(MidiEvent event, long ms) {
                            if (event instanceof NoteOn) {
                                mNoteEventCount++;
                                mDataBinding.progressBar.setProgress(mNoteEventCount);
                                NoteOn noteOn = (NoteOn) event;
                                // The last argument is true only for the song's first event, when
                                // the count is 1 after a reset.
                                mDataBinding.songPlayer.noteOn(noteOn.getNoteValue(),
                                        noteOn.getTick(), mNoteEventCount == 1);
                            } else if (event instanceof NoteOff) {
                                mNoteEventCount++;
                                mDataBinding.progressBar.setProgress(mNoteEventCount);
                                NoteOff noteOff = (NoteOff) event;
                                mDataBinding.songPlayer.noteOff(noteOff.getNoteValue(), noteOff.getTick());
                                // Only a note-off can end the song: with a maximum of 200, a
                                // note-off counted as the 200th event stops the processor and
                                // schedules the finish check.
                                if (mNoteEventCount >= mDataBinding.progressBar.getMax()) {
                                    processor.stop();
                                    onNoteEventComplete();
                                }
                            }
                        }

                        @Override public void onStop(boolean finish) {
                        }
                    }, MidiEvent.class);
                    // Reached only if opening, parsing and listener setup all succeeded; any
                    // exception leaves res false, so accept never starts playback.
                    res = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(res);
            }

            @Override
            public void accept(Boolean res) {
                // A screen left while the song loaded starts it in onResume instead.
                if (res && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    mProcessor.start();
                }
            }
        });
    }

    private void handleClickTrainMode() {
        // Opens a new instance with the same list and position but the opposite mode, removes this
        // processor's listener so it stops touching the views, then closes this screen.
        start(this, sPlaySongList, sCurPlayPos, sMode == PianoSongPlayer.PlayMode.APPRECIATE ? PianoSongPlayer.PlayMode.PRACTICE : PianoSongPlayer.PlayMode.APPRECIATE);
        if (mProcessor != null) {
            mProcessor.unregisterAllEventListeners();
        }
        finish();
    }

    private void showSongTitle(MidFileBean fileBean) {
        mDataBinding.tvSongName.setText(fileBean.getFileName());
    }

    @Override public void initView() {
        mDataBinding.btnBack.setOnClickListener(this::onBackClick);
        mDataBinding.btnAddKey.setOnClickListener(this::onKeyCountIncrease);
        mDataBinding.btnReduceKey.setOnClickListener(this::onKeyCountDecrease);
        // The label names the mode the button switches to, not the current mode.
        mDataBinding.tvTrainMode.setText(getString(sMode == PianoSongPlayer.PlayMode.APPRECIATE ? R.string.piano_practice : R.string.piano_appreciate));
        mDataBinding.tvTrainMode.setOnClickListener(this::onTrainModeClick);
        mDataBinding.keyScrollBar.setProgressChangeListener(this::onScrollProgressChanged);
        mDataBinding.songPlayer.setMode(sMode);
        // Keeps the keyboard's shared sounds loaded when the player leaves the window.
        mDataBinding.songPlayer.setReleaseSoundWhenDetachWindow(false);
        mDataBinding.songPlayer.setPianoMoveListener(this::onPianoMove);
        mDataBinding.songPlayer.setAddPianoListener(this::onKeyBoardRatioChanged);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onKeyCountIncrease(View view) {
        changeKeyCount(true);
    }

    private void onKeyCountDecrease(View view) {
        changeKeyCount(false);
    }

    private void onTrainModeClick(View view) {
        handleClickTrainMode();
    }

    private void onPianoMove(float progress) {
        mDataBinding.keyScrollBar.moveTo(progress);
    }

    private void onScrollProgressChanged(float delta) {
        // The scroll bar reports a movement delta that is applied to the keyboard; onPianoMove
        // carries movement the other way, from keyboard to bar.
        mDataBinding.songPlayer.getPianoKeyBoard().move(delta);
    }

    private void onKeyBoardRatioChanged(PianoKeyBoard keyBoard) {
        mDataBinding.keyScrollBar.setRatioKeyCountInScreen(
                keyBoard.getRatioKeyCountInScreen());
    }

    private void runFinishCheck() {
        // The delayed check can land after the screen has closed, and then no dialog is shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The dialog is chosen from the player's own mode.
        if (mDataBinding.songPlayer.getMode() == PianoSongPlayer.PlayMode.APPRECIATE) {
            showAppreciateFinishDialog();
        } else {
            showPracticeFinishDialog();
        }
    }

    private void onAppreciateTrainClick(View view) {
        handleClickTrainMode();
    }

    private void onListenAgainClick(View view) {
        playAgain();
    }

    private void onPracticePlayAgainClick(View view) {
        playAgain();
    }

    private void onNextSongClick(View view) {
        next();
    }

    private void next() {
        // Wraps to the first song after the last one, e.g. in a 3-song list position 2 becomes 0.
        if (sCurPlayPos < sPlaySongList.size() - 1) {
            sCurPlayPos++;
        } else {
            sCurPlayPos = 0;
        }
        createMidiProcessorAndPlay();
    }

    private void playAgain() {
        if (mProcessor == null) {
            return;
        }
        // Resets before starting so the song replays from the top rather than from where it
        // stopped; with no song loaded this does nothing.
        mProcessor.reset();
        mProcessor.start();
    }

    private void showAppreciateFinishDialog() {
        GeneralEvtDialog dialog = new GeneralEvtDialog.Builder(this)
                .title(getString(R.string.piano_appreciate_dialog_title))
                .content(getString(R.string.piano_appreciate_dialog_content))
                .showEventContainer(false)
                .leftBtnText(getString(R.string.piano_listen_again))
                .leftBtnListener(this::onListenAgainClick)
                .rightBtnText(getString(R.string.piano_have_try))
                .rightBtnTextColor(Color.parseColor("#0000FF"))
                .rightBtnListener(this::onAppreciateTrainClick)
                .build();
        dialog.show();
    }

    private void showPracticeFinishDialog() {
        GeneralEvtDialog dialog = new GeneralEvtDialog.Builder(this)
                .title(getString(R.string.piano_practise_dialog_title))
                .content(getString(R.string.piano_practise_dialog_content, mDataBinding.songPlayer.getScore()))
                .showEventContainer(false)
                .leftBtnText(getString(R.string.play_again))
                .leftBtnListener(this::onPracticePlayAgainClick)
                .rightBtnText(getString(R.string.next_song))
                .rightBtnTextColor(Color.parseColor("#0000FF"))
                .rightBtnListener(this::onNextSongClick)
                .build();
        dialog.show();
    }

    public static void start(Context context, @NonNull List<MidFileBean> list, int position, @NonNull PianoSongPlayer.PlayMode mode) {
        Intent starter = IntentUtil.getIntent(context, PianoSongTrainActivity.class);
        // Set before startActivity so the new instance finds them when initData loads the song.
        sPlaySongList = list;
        sCurPlayPos = position;
        sMode = mode;
        context.startActivity(starter);
    }

    @Override public void initData() {
        // Loads and plays the song that start selected.
        createMidiProcessorAndPlay();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_piano_song_train;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mProcessor != null) {
            // Pauses playback while the screen is not in the foreground; onResume starts it again.
            mProcessor.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts a paused song and also starts one whose loading finished while the screen was
        // not resumed.
        if (mProcessor != null) {
            mProcessor.start();
        }
    }
}
