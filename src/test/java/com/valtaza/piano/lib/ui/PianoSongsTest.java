/*
 * Drives the song list and training screens under Robolectric, with small helpers that pump the
 * main looper and read rows and names out of RecyclerViews. The import test clears the "importMid"
 * store and nulls the import manager's singleton before building the list activity, so it starts
 * with nothing imported. It then follows one song through a picked import, training to its end, a
 * replay through the next-song button, and deletion by long press. The second test doubles the key
 * scroll bar's height and captures where the thumb is drawn through an overriding Canvas.
 */
package com.valtaza.piano.lib.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.valtaza.midi.lib.model.MidFileBean;
import com.valtaza.midi.lib.model.MidImportFileManager;
import com.valtaza.piano.lib.widget.PianoSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import flc.ast.AudioFiles;
import mydxx.wyys.kopsb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The module's song list (categories from the assets, import, deleting an imported song) and the
 * training on a song.
 */
@RunWith(RobolectricTestRunner.class)
public class PianoSongsTest {

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, so work on real
     * background threads gets about five seconds to post back. The last idle runs whatever they
     * posted, and the assertion fails the test if the condition never held.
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
     * findViewHolderForAdapterPosition gives null for a position that is not bound, so callers ask
     * only for rows that are on screen after an idle.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView songs, int position) {
        return ((TextView) row(songs, position).findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * Matches the file name exactly against the manager's current list; an empty list gives false.
     */
    private static boolean imported(String name) {
        for (MidFileBean bean : MidImportFileManager.getInstance().getFileBeanList()) {
            if (name.equals(bean.getFileName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anImportedSongTrainsToItsEndAndALongPressDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device creates utilcodex's provider (which sets up its Utils) when the app starts
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".utilcode.fileprovider").close();
        // nothing imported yet (the manager is a process-wide singleton)
        SPUtils.getInstance("importMid").clear();
        // Nulling the private static instance makes the next getInstance build a new manager
        // instead of returning one that still holds songs from an earlier test.
        Field manager = MidImportFileManager.class.getDeclaredField("sInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        PianoSongListActivity list = Robolectric.buildActivity(PianoSongListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = list.findViewById(R.id.rvCategory);
        RecyclerView songs = list.findViewById(R.id.rvSongList);
        // Six categories, with the first one selected before any click.
        assertEquals(6, categories.getAdapter().getItemCount());
        assertTrue(row(categories, 0).isSelected());
        assertEquals("1 、小星星", name(songs, 0));
        // The idle lets the adapter rebind before the selection and the first song name are read.
        row(categories, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(categories, 2).isSelected());
        assertEquals("1 、卡农", name(songs, 0));
        // the asset songs cannot be deleted
        row(songs, 0).performLongClick();
        // Passes when no dialog was ever shown or the latest one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // two picked files: a MIDI file and one that is not
        list.findViewById(R.id.ivImport).performClick();
        // The import button starts a document picker for a result; the test answers that same
        // request itself through receiveResult.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // Two clip items stand for a multi-select pick; the clip label is left empty.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(AudioFiles.hexFile("Ode.mid", AudioFiles.TWO_NOTES)));
        clip.addItem(new ClipData.Item(Uri.fromFile(AudioFiles.hexFile("Ode.txt", "41424344"))));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, result);
        // The import finishes off the main thread, so the test polls for it; the .txt file must be
        // left out.
        waitFor(() -> imported("Ode.mid"));
        assertFalse(imported("Ode.txt"));
        // the list turns to the imported songs
        assertTrue(row(categories, 4).isSelected());
        assertEquals("1 、Ode.mid", name(songs, 0));

        row(songs, 0).findViewById(R.id.btnPractice).performClick();
        // Robolectric records the started intent but does not launch it, so the training activity
        // is built from that intent by hand.
        PianoSongTrainActivity train = Robolectric.buildActivity(PianoSongTrainActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ProgressBar progress = train.findViewById(R.id.progressBar);
        // Progress moving above zero shows that the song has loaded and playback began.
        waitFor(() -> progress.getProgress() > 0);
        assertEquals("Ode.mid", ((TextView) train.findViewById(R.id.tvSongName)).getText().toString());
        assertEquals(train.getString(R.string.piano_appreciate), ((TextView) train.findViewById(R.id.tvTrainMode)).getText().toString());
        assertEquals(4, progress.getMax());
        // the last note ends at 1000 ms; the dialog waits for it to fall (2000 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(4, progress.getProgress());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        PianoRecordingsTest.tapInDialog(train.getString(R.string.next_song));
        // the only song comes round again (loaded in the background) and ends with a new dialog
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != done && ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals(4, progress.getProgress());
        train.finish();

        // An imported song, unlike an asset song, opens a confirm dialog; OK removes it, which
        // empties the list and shows the no-data layout.
        row(songs, 0).performLongClick();
        PianoRecordingsTest.tapInDialog(list.getString(android.R.string.ok));
        assertFalse(imported("Ode.mid"));
        assertEquals(0, songs.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layoutNoData).getVisibility());
    }

    @Test
    public void theKeyScrollBarThumbTakesANewHeightOfTheBar() {
        // Built without any intent extras, only to lay out the screen.
        PianoSongTrainActivity train = Robolectric.buildActivity(PianoSongTrainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PianoSeekBar bar = train.findViewById(R.id.keyScrollBar);
        assertTrue(bar.getHeight() > 0);
        // Doubling the layout height and requesting layout; the idle runs the layout pass so
        // getHeight reports the new value.
        bar.getLayoutParams().height = bar.getHeight() * 2;
        bar.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        RectF[] thumb = new RectF[1];
        // The Canvas subclass keeps the destination rectangle of the last drawBitmap(Bitmap, Rect,
        // RectF, Paint) call; a one-slot array lets the anonymous class store it.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                thumb[0] = new RectF(dst);
            }
        });
        // The thumb must fill the new bar height, within half a pixel.
        assertEquals(bar.getHeight(), thumb[0].height(), 0.5f);
    }
}
