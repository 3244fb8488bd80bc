/*
 * Exercises song choice and practice. SelSongActivity shows the songs of whichever category is
 * tapped, and adds picked files through an ACTION_OPEN_DOCUMENT result that is delivered by hand.
 * PianoDrillActivity then runs the chosen song in practice mode. The main looper is idled by hand
 * throughout. idleFor advances its clock so that song timing and the score dialog can be reached
 * without real waiting. waitFor covers work that finishes on other threads.
 */
package flc.ast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.midi.lib.model.MidImportFileManager;
import com.valtaza.piano.lib.widget.PianoSongPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import flc.ast.activity.PianoDrillActivity;
import flc.ast.activity.SelSongActivity;
import mydxx.wyys.kopsb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Song choice (asset categories, import) and practice on a chosen song.
 */
@RunWith(RobolectricTestRunner.class)
public class SongPracticeTest {

    /**
     * Up to 250 rounds of idling and 20 ms sleeps, about 5 s, then a final idle before the assert.
     * A condition still false then fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * The row must already be laid out, or findViewByPosition returns null.
     */
    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void songsByCategoryImportAndPracticeToTheScore() throws Exception {
        SelSongActivity sel = Robolectric.buildActivity(SelSongActivity.class).setup().get();
        RecyclerView kinds = sel.findViewById(R.id.rvSelSongKind);
        RecyclerView songs = sel.findViewById(R.id.rvSelSongDetails);
        // One idle lets the first category fill the song list: two songs, with the first row's
        // name and author checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小星星", cell(songs, 0, R.id.tvSongDetailsItemName));
        assertEquals("莫扎特", cell(songs, 0, R.id.tvSongDetailsItemAuthor));
        assertEquals(2, songs.getAdapter().getItemCount());

        // Tapping category 1 swaps the song list. Category 4 is the one that later shows imported
        // files, and it starts with the empty view.
        kinds.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新年好", cell(songs, 0, R.id.tvSongDetailsItemName));
        kinds.getLayoutManager().findViewByPosition(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, sel.findViewById(R.id.selSongNoData).getVisibility());

        // import two picked files: a MIDI file and one that is not
        sel.findViewById(R.id.ivSelSongImport).performClick();
        Intent pick = shadowOf(sel).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Intent result = new Intent();
        // Two items in one ClipData: a MIDI file and a text file. Only one entry may reach the
        // import manager, so the text file must be turned away.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(AudioFiles.hexFile("two notes.mid", AudioFiles.TWO_NOTES)));
        clip.addItem(new ClipData.Item(Uri.fromFile(AudioFiles.hexFile("notes.txt", "41424344"))));
        result.setClipData(clip);
        shadowOf(sel).receiveResult(pick, Activity.RESULT_OK, result);
        waitFor(() -> MidImportFileManager.getInstance().getFileBeanList().size() == 1);
        // Tapping category 4 again redraws the list, now with the imported file.
        kinds.getLayoutManager().findViewByPosition(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, songs.getAdapter().getItemCount());
        assertEquals("two notes.mid", cell(songs, 0, R.id.tvSongDetailsItemName));
        // An imported file has no author, so the row shows the unknown-author string.
        assertEquals(sel.getString(R.string.unkonwn_author), cell(songs, 0, R.id.tvSongDetailsItemAuthor));

        // practice it: nobody plays, the song runs to its end and the score dialog shows
        songs.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivSongDetailsItemDrill).performClick();
        Intent started = shadowOf(sel).getNextStartedActivity();
        PianoDrillActivity drill = Robolectric.buildActivity(PianoDrillActivity.class, started).setup().get();
        // The drill button leaves the practice mode in a static field, which is read here.
        assertEquals(PianoSongPlayer.PlayMode.PRACTICE, PianoDrillActivity.sMode);
        ProgressBar progress = drill.findViewById(R.id.songProgressBar);
        // Progress above 0 shows the song has started.
        waitFor(() -> progress.getProgress() > 0);
        assertEquals("two notes.mid", ((TextView) drill.findViewById(R.id.tvSongName)).getText().toString());
        assertEquals(4, progress.getMax());
        // the last note ends at 1000 ms; the dialog waits for it to fall (2000 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(4, progress.getProgress());

        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score.isShowing());
        // No key was touched, so the score text is formatted with 0.
        assertEquals(drill.getString(R.string.piano_practise_dialog_content, 0),
                ((TextView) score.findViewById(R.id.tvDialogScoreText)).getText().toString());
        // play again: the song starts over and ends with the dialog again
        score.findViewById(R.id.ivDialogScoreLeftBtn).performClick();
        assertFalse(score.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(score.isShowing());
    }
}
