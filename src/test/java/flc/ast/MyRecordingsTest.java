/*
 * Robolectric tests for the My recordings tab on the home screen: the AudioFiles helper wav writes
 * files into the myMusic() folder before HomeActivity is built, and the tests then drive the list
 * rows, the per-row menu dialog, and the rename and confirm dialogs. The home field holds the
 * current test's activity, and list and rowName read through it, so it must be set first.
 * openMenuAndChoose always works on row 0's menu and returns whichever dialog the chosen item
 * leaves on top.
 */
package flc.ast;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import flc.ast.activity.ShowMRecordActivity;
import mydxx.wyys.kopsb.R;

import static flc.ast.AudioFiles.myMusic;
import static flc.ast.AudioFiles.settle;
import static flc.ast.AudioFiles.toast;
import static flc.ast.AudioFiles.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My recordings tab: its list of saved files, play, rename, delete and clear all. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordingsTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        // Robolectric creates a fresh Application for each test, so utilcode is initialised again
        // every time.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private RecyclerView list() {
        return home.findViewById(R.id.srMyRecordsList);
    }

    private TextView rowName(int position) {
        // Needs row holders to be bound, so it is called only after settle has let the list load.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvAudioName);
    }

    private Dialog openMenuAndChoose(int itemId) throws InterruptedException {
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivAudioEdit).performClick();
        settle(100);
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        settle(100);
        // The latest dialog is the one the menu item opened, which lets callers press its buttons.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsSavedAudioPlaysAndRenames() throws Exception {
        File song = wav(new File(myMusic(), "song.wav"), 2000);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(200);
        assertEquals(View.VISIBLE, list().getVisibility());
        // One file in the folder gives one row, named after the file.
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("song.wav", rowName(0).getText().toString());

        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llAudioAll).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowMRecordActivity.class.getName(), started.getComponent().getClassName());
        ShowMRecordActivity player = Robolectric.buildActivity(ShowMRecordActivity.class, started).setup().get();
        settle(300);
        assertEquals("song.wav", ((TextView) player.findViewById(R.id.tvAudioTitle)).getText().toString());
        // The 2000 passed to wav shows as a length of two seconds.
        assertEquals("/00:02", ((TextView) player.findViewById(R.id.tvLength2)).getText().toString());

        Dialog rename = openMenuAndChoose(R.id.tvRename);
        rename.findViewById(R.id.ivDialogRenameRight).performClick();
        // Confirming with an empty name shows a toast, keeps the dialog open and leaves the file
        // untouched.
        assertEquals(home.getString(R.string.editor_input_name), toast());
        assertTrue(rename.isShowing());
        assertTrue(song.exists());

        ((EditText) rename.findViewById(R.id.etDialogRename)).setText("first take");
        rename.findViewById(R.id.ivDialogRenameRight).performClick();
        settle(100);
        assertFalse(rename.isShowing());
        assertFalse(song.exists());
        // The typed name gets the .wav extension, the old file is gone and the row shows the new
        // name.
        assertTrue(new File(myMusic(), "first take.wav").exists());
        assertEquals("first take.wav", rowName(0).getText().toString());
    }

    @Test
    public void deletesOneThenClearsAll() throws Exception {
        wav(new File(myMusic(), "a.wav"), 1000);
        wav(new File(myMusic(), "b.wav"), 1000);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(200);
        assertEquals(2, list().getAdapter().getItemCount());
        // The order of a.wav and b.wav is not asserted, so the first row's name is read to know
        // which file the delete should remove.
        String first = rowName(0).getText().toString();

        Dialog confirm = openMenuAndChoose(R.id.tvDelete);
        confirm.findViewById(R.id.ivConfirm).performClick();
        settle(100);
        assertFalse(new File(myMusic(), first).exists());
        assertEquals(1, list().getAdapter().getItemCount());

        home.findViewById(R.id.tvClearEmpty).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivCancel).performClick();
        // Cancelling the clear-all dialog keeps the remaining file.
        assertEquals(1, myMusic().listFiles().length);
        home.findViewById(R.id.tvClearEmpty).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm).performClick();
        settle(100);
        // Confirming removes the folder itself, then shows the empty view and hides the list.
        assertFalse(myMusic().exists());
        assertEquals(View.VISIBLE, home.findViewById(R.id.NoList).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
    }
}
