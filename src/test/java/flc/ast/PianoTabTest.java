/*
 * Drives the piano tab end to end under Robolectric. It goes from the home tab to free play: a key
 * touch, a recording, naming it, and checking the WAV on disk. Then it plays the file from the
 * tab's list and shares, renames and deletes it in PianoRecordActivity. setUp grants the
 * microphone permission and sets up the silent input before any activity is built. tearDown stops
 * the shared AudioRecorder and clears its static instance and the audio source, so settings
 * changed here, such as minDuration, do not carry into the next test. waitFor bridges worker
 * threads and the main looper, and the other helpers read toasts, dialogs and list rows.
 */
package flc.ast;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.media.recorder.AudioRecorder;
import com.valtaza.media.recorder.RecorderState;
import com.valtaza.piano.lib.widget.PianoKeyBoard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import flc.ast.activity.PianoFreeActivity;
import flc.ast.activity.PianoRecordActivity;
import flc.ast.adapter.PianoRecordAdapter;
import mydxx.wyys.kopsb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The piano tab: free play with its recorder, and the recordings lists of the tab and of
 * PianoRecordActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PianoTabTest {

    @Before
    public void setUp() {
        // The permission is granted on the application before any activity exists, so the recorder
        // can start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioFiles.silentMicrophone();
    }

    @After
    public void tearDown() {
        AudioRecorder.getInstance().stop();
        // Clearing sInstance makes the next getInstance build a fresh recorder, so the 300 ms
        // minimum set in the test does not leak into later tests.
        AudioRecorder.sInstance = null;
        ShadowAudioRecord.clearSource();
    }

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, about 5 s in all. The
     * sleep gives worker threads time to run, and the idle delivers what they posted back. A last
     * idle runs before the assert, so a condition met on the final round is still seen; one still
     * false after that fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** utilcodex's ToastUtils shows its text in a view of its own. */
    private static String toastText() {
        // Idling first lets a toast that was posted to the main looper actually be shown before
        // the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        View view = ShadowToast.getLatestToast().getView();
        return String.valueOf(((TextView) view.findViewById(android.R.id.message)).getText());
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning a dialog after it is dismissed, so a hidden one is
        // reported as null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * findViewByPosition only finds rows that have been laid out, so callers wait for the list's
     * child count first.
     */
    private static String rowName(RecyclerView list, int row) {
        return ((TextView) list.getLayoutManager().findViewByPosition(row)
                .findViewById(R.id.tvPianoRecordItemName)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and meta state is 0. The event is recycled after
        // dispatch because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void freePlaySoundsKeysAndSavesANamedRecordingThatTheListsShowRenameAndDelete() throws Exception {
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        // Opens the piano tab. With no recordings yet, its empty view must be showing before the
        // test goes on.
        home.findViewById(R.id.tvHomeRhythm).performClick();
        waitFor(() -> home.findViewById(R.id.tvNoData) != null && home.findViewById(R.id.tvNoData).isShown());

        home.findViewById(R.id.tvFreestylePlay).performClick();
        // Robolectric only records the intent that the click launched, so the free play activity
        // is built by hand from that same intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PianoFreeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PianoFreeActivity> freeController = Robolectric.buildActivity(PianoFreeActivity.class, started).setup();
        PianoFreeActivity free = freeController.get();
        shadowOf(Looper.getMainLooper()).idle();

        // the leftmost key is A0 (code 21): the C0 clip played 9 semitones higher
        PianoKeyBoard keyBoard = free.findViewById(R.id.pianoKeyBoard);
        // Horizontal centre of the first key: half of one key's width. For example, a 1040 px
        // keyboard with 52 keys gives x = 10. The touch lands at 90 % of the height.
        float x = keyBoard.getWidth() / (2f * keyBoard.getKeyCount());
        touch(keyBoard, MotionEvent.ACTION_DOWN, x, keyBoard.getHeight() * 0.9f);
        touch(keyBoard, MotionEvent.ACTION_UP, x, keyBoard.getHeight() * 0.9f);
        // sSoundPool is a private static field, so it is read by reflection, and get(null) needs
        // no instance.
        Field pool = PianoKeyBoard.class.getDeclaredField("sSoundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((android.media.SoundPool) pool.get(null));
        // 2^(9/12) is about 1.682, the playback rate that raises a clip by 9 semitones.
        assertEquals(Math.pow(2, 9 / 12.0), sounds.getResourcePlaybacks(R.raw.piano_12).get(0).rate, 0.001);

        AudioRecorder recorder = AudioRecorder.getInstance();
        View recButton = free.findViewById(R.id.ivPianoFreeRECStart);
        recButton.performClick();
        // Recording starts off the main thread, so the state is polled rather than read right
        // after the click.
        waitFor(() -> recorder.state == RecorderState.RECORDING);
        assertEquals(View.VISIBLE, free.findViewById(R.id.tvPianoFreeTime).getVisibility());
        // shorter than the 3 s minimum: refused, it keeps recording
        recButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(free.getString(R.string.piano_rec_time_too_short_tip_fmt, 3), toastText());
        assertEquals(RecorderState.RECORDING, recorder.state);

        // Lowers the minimum so that the 400 ms sleep clears it. The stop click then succeeds and
        // the recorder is back to IDLE at once.
        recorder.minDuration = 300;
        Thread.sleep(400);
        recButton.performClick();
        assertEquals(RecorderState.IDLE, recorder.state);
        Dialog rename = shownDialog();
        // Confirming with an empty name is refused with a toast, and the dialog stays open.
        rename.findViewById(R.id.ivDialogRenameRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(free.getString(R.string.please_input_audio_name), toastText());
        assertTrue(rename.isShowing());
        ((EditText) rename.findViewById(R.id.etDialogRename)).setText("Morning");
        rename.findViewById(R.id.ivDialogRenameRight).performClick();
        assertFalse(rename.isShowing());

        File saved = new File(recorder.getFolderPath(), "Morning.wav");
        assertTrue(saved.exists());
        // Checks the standard 44-byte WAV header: "RIFF" at offset 0, and at offset 40 the data
        // chunk length, which is little-endian. readInt is big-endian, hence reverseBytes.
        try (RandomAccessFile wav = new RandomAccessFile(saved, "r")) {
            byte[] riff = new byte[4];
            wav.readFully(riff);
            assertEquals("RIFF", new String(riff));
            wav.seek(40);
            int dataLen = Integer.reverseBytes(wav.readInt());
            assertEquals(saved.length() - 44, dataLen);
            // 0.4 s × 44100 samples × 2 bytes is 35280 bytes. The 20000 floor leaves room for
            // timing slack.
            assertTrue("about 0.4 s of 16-bit mono at 44.1 kHz", dataLen > 20000);
        }
        // Ends free play before the home activity is cycled, so the tab is the foreground screen
        // again.
        freeController.pause().stop().destroy();

        // back on the tab the list shows it; a tap plays it and a second tap stops it
        homeController.pause().resume();
        RecyclerView tabList = home.findViewById(R.id.rvRecord);
        waitFor(() -> tabList.getAdapter().getItemCount() == 1 && tabList.getChildCount() == 1);
        assertEquals("Morning.wav", rowName(tabList, 0));
        // ShadowMediaPlayer needs MediaInfo for a data source before it can be prepared: here a
        // 400 ms length with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(400, 0));
        PianoRecordAdapter tabAdapter = (PianoRecordAdapter) tabList.getAdapter();
        tabList.getChildAt(0).findViewById(R.id.ivPianoRecordItemPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap on the play icon sets the adapter's playing flag, and the second tap on
        // the same icon clears it.
        assertTrue(tabAdapter.playing);
        tabList.getChildAt(0).findViewById(R.id.ivPianoRecordItemPlay).performClick();
        assertFalse(tabAdapter.playing);

        // the full list renames it, then deletes it
        home.findViewById(R.id.llRhythmMore).performClick();
        PianoRecordActivity records = Robolectric.buildActivity(PianoRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.rvPianoRecord);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.ivPianoRecordItemMore).performClick();
        // Share starts a chooser whose wrapped intent carries the file as a content URI rather
        // than a file path.
        shownDialog().findViewById(R.id.tvDialogMoreShare).performClick();
        Intent share = shadowOf(records).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        list.getChildAt(0).findViewById(R.id.ivPianoRecordItemMore).performClick();
        shownDialog().findViewById(R.id.tvDialogMoreRename).performClick();
        // The rename entry replaces the options dialog with the rename dialog, so the latest shown
        // dialog is re-read.
        rename = shownDialog();
        ((EditText) rename.findViewById(R.id.etDialogRename)).setText("Evening");
        rename.findViewById(R.id.ivDialogRenameRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rename moves the file on disk, and the list row shows the new name.
        assertFalse(saved.exists());
        assertTrue(new File(recorder.getFolderPath(), "Evening.wav").exists());
        assertEquals("Evening.wav", rowName(list, 0));

        list.getChildAt(0).findViewById(R.id.ivPianoRecordItemMore).performClick();
        shownDialog().findViewById(R.id.tvDialogMoreDelete).performClick();
        // Confirming in the delete dialog removes the file. With no rows left, the empty view
        // shows.
        shownDialog().findViewById(R.id.ivDialogDeleteRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(recorder.getFolderPath(), "Evening.wav").exists());
        assertEquals(View.VISIBLE, records.findViewById(R.id.pianoRecordNoData).getVisibility());
    }
}
