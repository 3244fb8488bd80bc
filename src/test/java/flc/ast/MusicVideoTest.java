/*
 * Robolectric tests for the music-video flow: the home screen's video tab plays track previews and
 * picks a track or transition, the picture picker collects paths, and the editor applies a filter,
 * transition and music and then saves a video. The choices travel between screens through static
 * fields of MusicVideoEditActivity, so each editor test sets them before building the activity.
 * Native graphics mode makes Bitmap encoding write real PNG data. waitFor polls background work,
 * makePictures writes real image files, field and field0 read private fields by reflection, and
 * clickItem forces a RecyclerView layout so that rows exist before they are clicked.
 */
package flc.ast;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.photomovie.PhotoMovieFactory;
import com.valtaza.pmu.PhotoMoviePresenter;
import com.valtaza.pmu.bean.FilterItem;
import com.valtaza.pmu.bean.FilterType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.activity.MusicVideoEditActivity;
import flc.ast.activity.SelPictureActivity;
import flc.ast.adapter.PictureAdapter;
import mydxx.wyys.kopsb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicVideoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        for (int res : new int[]{R.raw.music1, R.raw.music2, R.raw.music3, R.raw.music4, R.raw.music5, R.raw.music6}) {
            // Registers each raw track with ShadowMediaPlayer with a 4000 ms duration and no
            // preparation delay, so that MediaPlayer can prepare these resource URIs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + res),
                    new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
    }

    private static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Polls every 50 ms of real time, running main-looper tasks on each pass, for at most
        // timeoutMs; e.g. 5000 allows about 100 polls.
        for (long t = 0; t < timeoutMs && !condition.getAsBoolean(); t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted during the final sleep before the condition decides
        // pass or fail.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Pictures in the app's files, or (inMediaStore) added to the device's MediaStore images. */
    private List<String> makePictures(boolean inMediaStore, int... colors) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            // Defaults to the app's external pictures folder as pic<i>.png.
            File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pic" + i + ".png");
            if (inMediaStore) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // In MediaStore mode the row is inserted first, and the file is then written at
                // the DATA path that the provider assigned to that row.
                Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                    cursor.moveToFirst();
                    file = new File(cursor.getString(0));
                }
                file.getParentFile().mkdirs();
            }
            // A TRANSPARENT colour writes no file and adds no path, but in MediaStore mode its row
            // still exists.
            if (colors[i] == Color.TRANSPARENT) {
                continue;
            }
            // The width grows 16 px per index so each picture differs, e.g. index 0 is 64×48 and
            // index 3 is 112×48.
            Bitmap bitmap = Bitmap.createBitmap(64 + i * 16, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** The text of the latest toast (utilcodex shows it in its own view). */
    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void clickItem(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080×1920 makes the list bind view holders; without
        // a layout, findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void videoTabPreviewsTracksAndOpensPictureChoiceWithItsChoice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvHomeVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView play3 = home.findViewById(R.id.Play3);

        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.flHomeContainer);

        play3.performClick();
        // The clicked button switches to the pause icon while the others keep the play icon.
        assertEquals(R.drawable.zanting00, shadowOf(play3.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bofang00, shadowOf(((ImageView) home.findViewById(R.id.Play1)).getDrawable()).getCreatedFromResId());
        // field0 is used because this test method declares no checked exceptions.
        MediaPlayer player = (MediaPlayer) field0(tab, "mPlayer");
        assertEquals(R.raw.music3, shadowOf(player).getSourceResId());
        // The preview loops the third track until it is clicked again.
        assertTrue(player.isPlaying() && player.isLooping());
        play3.performClick();
        assertEquals(R.drawable.bofang00, shadowOf(play3.getDrawable()).getCreatedFromResId());
        assertFalse(player.isPlaying());

        home.findViewById(R.id.srQuietGentle).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SelPictureActivity.class.getName(), next.getComponent().getClassName());
        // Choosing a track from the tab records its index and clears isTran; choosing a transition
        // sets selTran and isTran.
        assertEquals(2, MusicVideoEditActivity.selMusic);
        assertFalse(MusicVideoEditActivity.isTran);

        home.findViewById(R.id.tvWindow).performClick();
        assertEquals(SelPictureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, MusicVideoEditActivity.selTran);
        assertTrue(MusicVideoEditActivity.isTran);
    }

    @Test
    public void choosingPicturesGoesOnToTheEditorWithTheirPaths() throws Exception {
        // the third row's file is gone
        List<String> paths = makePictures(true, Color.RED, Color.GREEN, Color.TRANSPARENT, Color.BLUE);
        // Without this permission the picker would have no images to query.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        SelPictureActivity activity = Robolectric.buildActivity(SelPictureActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvSelPicList);
        // Four MediaStore rows are inserted, but one has no file, so only 3 rows are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 3, 5000);

        activity.findViewById(R.id.tvSelPicNext).performClick();
        // Next with nothing selected shows a toast and opens nothing.
        assertEquals(activity.getString(R.string.sel_picture_none), toastText());
        assertNull(shadowOf(activity).getNextStartedActivity());

        clickItem(list, 0);
        clickItem(list, 1);
        clickItem(list, 2);
        // The second click on row 1 deselects it, leaving rows 0 and 2 selected in that order.
        clickItem(list, 1);
        activity.findViewById(R.id.tvSelPicNext).performClick();
        assertEquals(MusicVideoEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // rows are newest first; pictures added within the same second keep no fixed order
        PictureAdapter adapter = (PictureAdapter) list.getAdapter();
        assertEquals(new HashSet<>(paths), new HashSet<>(Arrays.asList(adapter.getItem(0).getPath(),
                adapter.getItem(1).getPath(), adapter.getItem(2).getPath())));
        // The editor receives the selected paths in selection order, i.e. rows 0 then 2.
        assertEquals(Arrays.asList(adapter.getItem(0).getPath(), adapter.getItem(2).getPath()),
                MusicVideoEditActivity.listPath);
    }

    @Test
    public void editorSwitchesFilterTransitionAndMusicThenSavesAndGoesHome() throws Exception {
        // The static choices are set before the editor is built; selTran 0 with isTran true shows
        // up below as THAW with the transition list visible.
        MusicVideoEditActivity.listPath = makePictures(false, Color.YELLOW, Color.CYAN);
        MusicVideoEditActivity.selMusic = 1;
        MusicVideoEditActivity.selTran = 0;
        MusicVideoEditActivity.isTran = true;
        MusicVideoEditActivity activity = Robolectric.buildActivity(MusicVideoEditActivity.class).setup().get();
        PhotoMoviePresenter presenter = (PhotoMoviePresenter) field(activity, "mMoviePresenter");
        // A lambda cannot throw checked exceptions, hence field0; this waits until both pictures
        // are loaded into the presenter.
        waitFor(() -> ((List<?>) field0(presenter, "mPhotoPaths")).size() == 2, 5000);
        assertEquals(PhotoMovieFactory.PhotoMovieType.THAW, presenter.transitionType);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvTranList).getVisibility());

        activity.findViewById(R.id.Filter).performClick();
        // Opening the filter tab hides the transition list, and filter row 1 selects GRAY.
        assertEquals(View.GONE, activity.findViewById(R.id.rvTranList).getVisibility());
        clickItem(activity.findViewById(R.id.rvFilterList), 1);
        assertSame(FilterType.GRAY, ((FilterItem) field(presenter, "mMovieFilter")).type);

        activity.findViewById(R.id.Transition).performClick();
        clickItem(activity.findViewById(R.id.rvTranList), 3);
        // Transition row 3 selects GRADIENT.
        assertEquals(PhotoMovieFactory.PhotoMovieType.GRADIENT, presenter.transitionType);

        // The first music file loads in the background; its reference is kept so the wait below
        // can detect when it is replaced.
        waitFor(() -> field0(presenter, "mMusicFile") != null, 5000);
        File music = (File) field(presenter, "mMusicFile");
        activity.findViewById(R.id.Music).performClick();
        clickItem(activity.findViewById(R.id.rvMusicList), 4);
        waitFor(() -> field0(presenter, "mMusicFile") != music, 5000);
        try (InputStream raw = app.getResources().openRawResource(R.raw.music5)) {
            // The file now matches raw music5 byte for byte in length, so row 4 loaded that track.
            assertEquals(raw.available(), ((File) field(presenter, "mMusicFile")).length());
        }

        activity.findViewById(R.id.tvMvSave).performClick();
        // Save disables its button until the export finishes; the wait allows up to 60 s.
        assertFalse(activity.findViewById(R.id.tvMvSave).isEnabled());
        waitFor(() -> activity.findViewById(R.id.tvMvSave).isEnabled(), 60000);
        assertEquals(activity.getString(R.string.SavedMyAlbum), toastText());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File[] videos = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        // Exactly one video is written to the app's movies folder, and a MediaStore video row
        // points at a file of the same size.
        assertEquals(1, videos.length);
        assertTrue(videos[0].length() > 1000);
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(videos[0].length(), new File(cursor.getString(0)).length());
        }
    }

    private static Object field0(Object owner, String name) {
        // Turns reflection's checked exceptions into AssertionError, so the helper can be used in
        // lambdas and in tests without a throws clause.
        try {
            return field(owner, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void saveWithoutUsablePicturesFailsAndCanBeTriedAgain() throws Exception {
        // A path with no file, no music (-1) and selTran 4 with isTran false; the editor maps
        // these to HORIZONTAL_TRANS, shows the music list and loads no music file.
        MusicVideoEditActivity.listPath = new ArrayList<>(Arrays.asList("/sdcard/missing.jpg"));
        MusicVideoEditActivity.selMusic = -1;
        MusicVideoEditActivity.selTran = 4;
        MusicVideoEditActivity.isTran = false;
        MusicVideoEditActivity activity = Robolectric.buildActivity(MusicVideoEditActivity.class).setup().get();
        PhotoMoviePresenter presenter = (PhotoMoviePresenter) field(activity, "mMoviePresenter");
        assertEquals(PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS, presenter.transitionType);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvMusicList).getVisibility());
        assertNull(field(presenter, "mMusicFile"));
        // Waits until the latest dialog has been shown and then dismissed before saving.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing(), 5000);

        View save = activity.findViewById(R.id.tvMvSave);
        save.performClick();
        // The button is re-enabled after the failure, so saving can be tried again; the result is
        // the SaveFailed toast and no new screen.
        waitFor(save::isEnabled, 10000);
        assertEquals(activity.getString(R.string.SaveFailed), toastText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingWhileTheMusicLoadsLetsTheLoadFinish() throws Exception {
        MusicVideoEditActivity.listPath = makePictures(false, Color.YELLOW);
        MusicVideoEditActivity.selMusic = 0;
        MusicVideoEditActivity.selTran = 0;
        MusicVideoEditActivity.isTran = true;
        // the background load runs only when the test lets it, after the screen is gone
        TestScheduler io = new TestScheduler();
        // Routing the io scheduler to a TestScheduler queues background work until triggerActions,
        // so the load can run after the activity is destroyed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            ActivityController<MusicVideoEditActivity> controller = Robolectric.buildActivity(MusicVideoEditActivity.class).setup();
            PhotoMoviePresenter presenter = (PhotoMoviePresenter) field(controller.get(), "mMoviePresenter");
            controller.pause().stop().destroy();
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            // The load still delivers its music file to the presenter and logs nothing under the
            // RxUtil tag.
            assertNotNull(field(presenter, "mMusicFile"));
            assertTrue(ShadowLog.getLogsForTag("RxUtil").isEmpty());
        } finally {
            // Restores the default schedulers so later tests run background work normally.
            RxJavaPlugins.reset();
        }
    }
}
