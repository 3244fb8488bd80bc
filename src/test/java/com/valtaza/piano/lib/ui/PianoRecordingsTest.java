/*
 * Robolectric tests for the piano module's recording flow. The main test drives the free training
 * screen to record a take. It refuses a take shorter than the 3 s minimum, then names the take in
 * a dialog, opens the recordings list, and plays, renames, shares and deletes the take through the
 * row buttons and popup dialogs. Two more tests check that recording can start once a busy
 * microphone is free, and that the raw recorder stops at a set duration. The tests share a paused
 * Choreographer and the AudioRecorder singleton, which setUp and tearDown put in place and undo.
 * Background recorder threads run on the wall clock, so waitFor combines real sleeps with looper
 * time.
 */
package com.valtaza.piano.lib.ui;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.media.recorder.AudioRecorder;
import com.valtaza.media.recorder.RawAudioRecorder;
import com.valtaza.media.recorder.RecorderState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import flc.ast.AudioFiles;
import mydxx.wyys.kopsb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The module's free training records a take that is named, then listed, played, renamed, shared
 * and deleted in its recordings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PianoRecordingsTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting RECORD_AUDIO up front lets the record button start without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the record button pulses for ever: its frames follow the clock (see run())
        ShadowChoreographer.setPaused(true);
        // a device creates utilcodex's provider (which sets up its Utils) when the app starts
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".utilcode.fileprovider").close();
        // This runs for every test, before any screen is built, so each recorder reads from the
        // same microphone source. tearDown clears that source again.
        AudioFiles.silentMicrophone();
    }

    @After
    public void tearDown() {
        // The recorder is a singleton shared across tests. Stopping it and clearing sInstance
        // keeps one test's take, or its changed minDuration, out of the next test.
        AudioRecorder.getInstance().stop();
        AudioRecorder.sInstance = null;
        ShadowAudioRecord.clearSource();
        // setPaused is static, so it must be undone here or later tests would keep paused frames.
        ShadowChoreographer.setPaused(false);
    }

    /** Runs the main looper for a frame's time, so that a pending layout and what waits for it run. */
    private static void run() {
        // 20 ms is about one frame. Since the Choreographer is paused, frames and posted work
        // advance only as this looper time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Polls up to 250 times, running 20 ms of looper time and sleeping 20 ms of wall time each
     * round. That gives about 5 s for work on other threads and on the main looper to reach the
     * condition. A final run lets follow-up work settle before the assert.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            run();
            Thread.sleep(20);
        }
        run();
        assertTrue(done.getAsBoolean());
    }

    private static String toastText() {
        // The toast is shown through the looper, so run first and then read the message TextView
        // from the latest toast's view.
        run();
        View view = ShadowToast.getLatestToast().getView();
        return String.valueOf(((TextView) view.findViewById(android.R.id.message)).getText());
    }

    /** Taps the text in the showing dialog (a popup row or a dialog button). */
    static void tapInDialog(String text) {
        // This fails at once if the latest dialog is already dismissed, so a stale dialog is never
        // searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        run();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text has the same
     * characters as text, or null if none matches. contentEquals accepts any CharSequence,
     * including styled text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row's view (not one that an item animation still shows). */
    private static View row(RecyclerView list, int position) {
        // If the position is not laid out, findViewHolderForAdapterPosition returns null and this
        // line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowName(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvFileName)).getText().toString();
    }

    @Test
    public void aTakeTooShortIsRefusedThenTheNamedTakeIsListedPlayedRenamedSharedAndDeleted() throws Exception {
        PianoFreeTrainActivity train = Robolectric.buildActivity(PianoFreeTrainActivity.class).setup().get();
        AudioRecorder recorder = AudioRecorder.getInstance();
        View record = train.findViewById(R.id.ivRecord);
        // The first click starts recording on a background thread, so the test waits for the
        // RECORDING state instead of checking right away.
        record.performClick();
        waitFor(() -> recorder.state == RecorderState.RECORDING);
        // under the 3 s minimum: refused, and it keeps recording
        record.performClick();
        assertEquals(train.getString(R.string.piano_rec_time_too_short_tip_fmt, 3), toastText());
        assertEquals(RecorderState.RECORDING, recorder.state);

        // Lowering the minimum to 300 and sleeping 400 ms makes the next click a valid stop.
        recorder.minDuration = 300;
        Thread.sleep(400);
        record.performClick();
        assertEquals(RecorderState.IDLE, recorder.state);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etName);
        // The dialog is prefilled with the recorded file's name without its ".wav" extension.
        assertEquals(new File(recorder.filePath).getName(), name.getText() + ".wav");
        // A name of only spaces must be refused with the input_name tip, and the dialog must stay
        // open.
        name.setText("  ");
        rename.findViewById(R.id.tvConfirm).performClick();
        assertEquals(train.getString(R.string.input_name), toastText());
        assertTrue(rename.isShowing());
        name.setText("Sonata");
        rename.findViewById(R.id.tvConfirm).performClick();
        assertFalse(rename.isShowing());
        File saved = new File(recorder.getFolderPath(), "Sonata.wav");
        // The saved file must hold more than 20000 bytes, which checks that recorded audio was
        // written and not just a header.
        assertTrue(saved.length() > 20000);

        // an older take lies beside it: the list shows the newest first
        File older = new File(recorder.getFolderPath(), "Older.wav");
        Files.copy(saved.toPath(), older.toPath());
        // Setting the copy's modification time 60000 ms earlier fixes the expected order, whatever
        // the copy time was.
        assertTrue(older.setLastModified(saved.lastModified() - 60000));
        train.findViewById(R.id.ivRecList).performClick();
        Intent started = shadowOf(train).getNextStartedActivity();
        // The list screen is built from the exact intent the record screen started, so any extras
        // it carries reach the list.
        PianoRecListActivity records = Robolectric.buildActivity(PianoRecListActivity.class, started).setup().get();
        RecyclerView list = records.findViewById(R.id.rvRecord);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Sonata.wav", rowName(list, 0));
        assertEquals("Older.wav", rowName(list, 1));

        // a tap plays it, a second tap stops it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(400, 0));
        PianoRecFileAdapter adapter = (PianoRecFileAdapter) list.getAdapter();
        row(list, 0).findViewById(R.id.ivPlayStop).performClick();
        run();
        assertTrue(adapter.playing);
        // selectedFile records which row's file is playing, so the same button can stop it on the
        // second tap.
        assertEquals(saved, adapter.selectedFile);
        row(list, 0).findViewById(R.id.ivPlayStop).performClick();
        run();
        assertFalse(adapter.playing);

        // renamed: a name in use is refused and the dialog stays
        row(list, 0).findViewById(R.id.ivMore).performClick();
        // The more button opens a popup dialog, and tapping its Rename row opens a new rename
        // dialog, fetched as the latest one.
        tapInDialog(records.getString(R.string.rename));
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("Older");
        rename.findViewById(R.id.tvConfirm).performClick();
        assertEquals(records.getString(R.string.piano_file_name_exist_tip), toastText());
        assertTrue(rename.isShowing());
        ((EditText) rename.findViewById(R.id.etName)).setText("Nocturne");
        rename.findViewById(R.id.tvConfirm).performClick();
        run();
        // After the rename, the file exists only under the new name, and row 0 shows it without
        // the list being reopened.
        File renamed = new File(recorder.getFolderPath(), "Nocturne.wav");
        assertTrue(renamed.exists());
        assertFalse(saved.exists());
        assertEquals("Nocturne.wav", rowName(list, 0));

        row(list, 0).findViewById(R.id.ivMore).performClick();
        tapInDialog(records.getString(R.string.share));
        // The started activity is a chooser: the send intent is nested in EXTRA_INTENT, and its
        // stream is a content Uri, not a file path.
        Intent share = shadowOf(records).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        row(list, 0).findViewById(R.id.ivMore).performClick();
        // Deleting takes two dialogs, the popup's Delete row and then the confirmation's OK
        // button.
        tapInDialog(records.getString(R.string.delete));
        tapInDialog(records.getString(android.R.string.ok));
        assertFalse(renamed.exists());
        assertEquals(1, adapter.getItemCount());
        assertEquals("Older.wav", rowName(list, 0));
        // One file is left, so the no-data view stays hidden.
        assertEquals(View.GONE, records.findViewById(R.id.includeNoData).getVisibility());
    }

    /** A microphone that another app holds while busy is set: the recorder cannot be set up. */
    @Implements(AudioRecord.class)
    public static class ShadowBusyMicrophone {
        /**
         * volatile, because the test thread changes busy while another thread may read it during
         * recorder setup.
         */
        static volatile boolean busy;

        @Implementation
        protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
            return 4096;
        }

        @Implementation
        protected int native_setup(Object record, Object attributes, int[] sampleRate, int channelMask, int channelIndexMask,
                int audioFormat, int bufferSize, int[] session, Parcel attributionSource, long nativeRecord, int sharedHistoryMs, int halFlags) {
            // Returning ERROR makes the AudioRecord set up fail, as it would with a microphone
            // held by another app.
            return busy ? AudioRecord.ERROR : AudioRecord.SUCCESS;
        }
    }

    @Test
    @Config(shadows = ShadowBusyMicrophone.class)
    public void aTakeStartsOnceTheBusyMicrophoneIsFree() throws Exception {
        PianoFreeTrainActivity train = Robolectric.buildActivity(PianoFreeTrainActivity.class).setup().get();
        AudioRecorder recorder = AudioRecorder.getInstance();
        View record = train.findViewById(R.id.ivRecord);
        ShadowBusyMicrophone.busy = true;
        record.performClick();
        // The failed attempt must end on its own with the working flag cleared and the recorder
        // back to IDLE, so a second click can start again.
        waitFor(() -> !RawAudioRecorder.getInstance().isWorking());
        assertEquals(RecorderState.IDLE, recorder.state);
        ShadowBusyMicrophone.busy = false;
        record.performClick();
        waitFor(() -> recorder.state == RecorderState.RECORDING);
    }

    @Test
    public void aTakeWithATimeLimitEndsAtItAndReportsItsLength() throws Exception {
        RawAudioRecorder recorder = RawAudioRecorder.getInstance();
        // A 300 ms limit on a 44100 Hz mono 16-bit take written to a cache file.
        recorder.start(new RawAudioRecorder.RecParam.Builder()
                .audioSource(MediaRecorder.AudioSource.MIC)
                .sampleRateInHz(44100)
                .channelConfig(AudioFormat.CHANNEL_IN_MONO)
                .audioFormat(AudioFormat.ENCODING_PCM_16BIT)
                .recDuration(300)
                .recFilePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "limit.pcm").getPath())
                .build());
        // The take must first reach REC and then stop working by itself, with no stop call from
        // the test.
        waitFor(() -> recorder.getState() == RawAudioRecorder.RecState.REC);
        waitFor(() -> !recorder.isWorking());
        assertEquals(RawAudioRecorder.RecState.IDLE, recorder.getState());
        // The reported length must be at least the 300 ms limit; it is checked as a lower bound
        // only.
        assertTrue("length " + recorder.getRecDuration(), recorder.getRecDuration() >= 300);
    }
}
