/*
 * Robolectric tests that drive the cut, splice, speed and voice-effect screens and the audio
 * chooser on WAV files written into the public Music folder, then read the saved file's real
 * length back from its WAV header. setUp prepares the shared environment: utilcode's context, the
 * audio-read permission and a content provider answering MediaStore queries. Screens open either
 * by following the intent another screen started (start) or by setting a screen's static field,
 * such as filePath or firstAudio, before building it; those statics carry state between screens.
 * Work on io threads and in ffmpeg finishes asynchronously, so the tests poll through
 * AudioFiles.await and settle, which keep idling the main looper. Further tests check the track
 * view's handles across a relayout and touches on the slide list.
 */
package flc.ast;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import flc.ast.activity.FreeCutActivity;
import flc.ast.activity.OneSynthesisActivity;
import flc.ast.activity.SelectMaterialActivity;
import flc.ast.activity.TransferSpeedActivity;
import flc.ast.activity.VoiceChangeActivity;
import flc.ast.adapter.AudioAdapter;
import flc.ast.utils.SlideRecyclerView;
import flc.ast.utils.StkAudioTrackView;
import mydxx.wyys.kopsb.R;
import stark.common.basic.media.bean.AudioBean;

import static flc.ast.AudioFiles.await;
import static flc.ast.AudioFiles.lengthMs;
import static flc.ast.AudioFiles.myMusic;
import static flc.ast.AudioFiles.savedFile;
import static flc.ast.AudioFiles.settle;
import static flc.ast.AudioFiles.toast;
import static flc.ast.AudioFiles.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four audio tools on files the test makes; each saves into My recordings (ffmpeg does the work). */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {

    /**
     * The test WAVs go into this folder; the chooser tests expect to find them there by file name.
     */
    private final File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);

    @Before
    public void setUp() {
        // Utils.init gives utilcode its application; PathUtils (used by myMusic) and the app's
        // ToastUtils toasts depend on it.
        Utils.init(RuntimeEnvironment.getApplication());
        // Without this grant the chooser would have no permission to read the device's audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Registers the app's DeviceMediaStore under the MediaStore authority, so content-resolver
        // queries the chooser sends to MediaStore reach it.
        Robolectric.setupContentProvider(AppLauncher.DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so a later call returns
     * the next started activity. Building with that same intent passes its extras on, and setup
     * runs the screen through create, start and resume.
     */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the chooser's list of the device's audio, then taps the file called name. */
    private static void choose(SelectMaterialActivity select, String name) throws InterruptedException {
        RecyclerView list = select.findViewById(R.id.srSelMaterList);
        // The list fills asynchronously. Every caller writes two WAVs, so more than one row means
        // the query result has arrived.
        await(() -> list.getAdapter().getItemCount() > 1);
        AudioAdapter adapter = (AudioAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getName().equals(name)) {
                // findViewHolderForAdapterPosition gives null for a row that is not laid out, so
                // the named file must be among the visible rows.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Returns the resource id the play button's drawable was inflated from, letting tests tell
     * R.drawable.zanting1 from R.drawable.bofang1.
     */
    private static int playIcon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.ivStartPaly)).getDrawable()).getCreatedFromResId();
    }

    /** Taps add on the splice screen and hands back the clip the way the picker returns it. */
    private static void add(OneSynthesisActivity splice, File clip, long ms) {
        splice.findViewById(R.id.tvOneAdd).performClick();
        // receiveResult matches the result to a request by its intent, so the exact intent the
        // screen started for a result is passed back.
        Intent request = shadowOf(splice).getNextStartedActivityForResult().intent;
        // Skips the chooser and delivers the AudioBean under "SplicingPath" with RESULT_OK, as the
        // splice screen expects it.
        shadowOf(splice).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("SplicingPath", new AudioBean(clip.getName(), clip.getPath(), ms)));
    }

    /** Drags the start handle a quarter of the track to the right; returns the new start in ms. */
    private static long dragStart(StkAudioTrackView track) {
        float x = track.leftHandleRect.centerX();
        float y = track.leftHandleRect.centerY();
        // All three events share one timestamp; the view reacts only to their positions.
        long t = SystemClock.uptimeMillis();
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + track.getWidth() / 4f, y, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + track.getWidth() / 4f, y, 0));
        // The track area may be narrower than the view, so the test checks only that the start
        // moved by more than 400 ms rather than by an exact quarter.
        assertTrue(track.getStartTime() > 400);
        return track.getStartTime();
    }

    @Test
    public void cutSavesTheChosenRange() throws Exception {
        File song = wav(new File(music, "song.wav"), 4000);
        // A second file is needed so choose sees more than one row.
        wav(new File(music, "other.wav"), 1000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.FreeCutting).performClick();
        SelectMaterialActivity select = start(home, SelectMaterialActivity.class);
        choose(select, "song.wav");
        // The chooser hands the picked path to the cut screen through this static field before
        // starting it.
        assertEquals(song.getPath(), FreeCutActivity.filePath);
        FreeCutActivity cut = start(select, FreeCutActivity.class);
        StkAudioTrackView track = cut.findViewById(R.id.stvTrackView);
        // The track learns its duration asynchronously, so dragging before it reports 4000 would
        // measure against the wrong length.
        await(() -> track.getDuration() == 4000);

        // Saving with the handles untouched gives the CroppingRange message, and the My recordings
        // folder is not even created.
        cut.findViewById(R.id.tvSave).performClick();
        assertEquals(cut.getString(R.string.CroppingRange), toast());
        assertFalse(myMusic().exists());

        long start = dragStart(track);
        assertEquals(4000, track.getEndTime());
        // For example, a start of 1000 leaves 3000 ms, and 3000 / 1000 = 3 gives "00:03". This
        // string form holds only for a selection under 10 s.
        assertEquals("00:0" + (4000 - start) / 1000,
                ((TextView) cut.findViewById(R.id.tvSelectedTime)).getText().toString());

        cut.findViewById(R.id.tvSave).performClick();
        // ffmpeg's cut may differ slightly from the handle time, so 30 ms either way is allowed. A
        // start of 1000 expects a 3000 ms file.
        assertEquals(4000 - start, lengthMs(savedFile()), 30);
        // After saving, the cut screen returns home, but only once the save work posts back, hence
        // the wait.
        await(() -> shadowOf(cut).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spliceJoinsTheTrimmedFiles() throws Exception {
        File first = wav(new File(music, "first.wav"), 3000);
        wav(new File(music, "second.wav"), 2000);
        // The first row of the splice list comes from this static, so it is set before the screen
        // is built.
        OneSynthesisActivity.firstAudio = new AudioBean("first.wav", first.getPath(), 3000);
        OneSynthesisActivity splice = Robolectric.buildActivity(OneSynthesisActivity.class).setup().get();
        RecyclerView rows = splice.findViewById(R.id.srSelAudioList);

        // With a single clip, saving asks for more material instead of writing anything.
        splice.findViewById(R.id.tvSave).performClick();
        assertEquals(splice.getString(R.string.PleaseSelectMaterials), toast());

        splice.findViewById(R.id.tvOneAdd).performClick();
        // peek leaves the intent queued for start() to consume, and keeps the request needed for
        // receiveResult.
        Intent request = shadowOf(splice).peekNextStartedActivityForResult().intent;
        SelectMaterialActivity select = start(splice, SelectMaterialActivity.class);
        choose(select, "second.wav");
        // Picking a file finishes the chooser with a result, which the test forwards by hand
        // because Robolectric does not deliver it between activities.
        assertTrue(select.isFinishing());
        shadowOf(splice).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Row 1 must be bound and have its 2000 ms duration loaded before the rows are read.
        await(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null
                && ((StkAudioTrackView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.stvTrackView)).getDuration() == 2000);
        StkAudioTrackView firstTrack = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stvTrackView);
        assertEquals(3000, firstTrack.getDuration());
        long start = dragStart(firstTrack);

        splice.findViewById(R.id.tvSave).performClick();
        // The join runs asynchronously, so right after the click nothing has been written yet.
        assertFalse(myMusic().exists());
        // The trimmed first clip plus the whole second one. A start of 750 expects 2250 + 2000 =
        // 4250 ms.
        assertEquals(3000 - start + 2000, lengthMs(savedFile()), 30);
    }

    @Test
    public void speedAndPitchChangeTheLengthByTheSpeed() throws Exception {
        TransferSpeedActivity.filePath = wav(new File(music, "song.wav"), 4000).getPath();
        TransferSpeedActivity speed = Robolectric.buildActivity(TransferSpeedActivity.class).setup().get();
        // Twelve steps up from the screen's initial speed should reach the top value.
        for (int i = 0; i < 12; i++) {
            speed.findViewById(R.id.ivMusicSpeedAdd).performClick();
        }
        speed.findViewById(R.id.ivMusicToneAdd).performClick();
        // The label shows +2.0 and the seek bar sits at progress 15; a single tone step shows
        // +1.1.
        assertEquals("+2.0", ((TextView) speed.findViewById(R.id.tvMusicSpeedNum)).getText().toString());
        assertEquals(15, ((android.widget.SeekBar) speed.findViewById(R.id.sbSpeed)).getProgress());
        assertEquals("+1.1", ((TextView) speed.findViewById(R.id.tvMusicToneNum)).getText().toString());

        speed.findViewById(R.id.tvSave).performClick();
        // Four seconds at double speed: 4000 / 2.0 = 2000 ms.
        assertEquals(2000, lengthMs(savedFile()), 30);
    }

    @Test
    public void voiceEffectIsPreviewedAndSaved() throws Exception {
        // The converted and preview files are not registered by wav(), so every source gets a 2000
        // ms length from this provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        File source = wav(new File(music, "voice.wav"), 2000);
        VoiceChangeActivity.filePath = source.getPath();
        VoiceChangeActivity voice = Robolectric.buildActivity(VoiceChangeActivity.class).setup().get();
        // the source is converted to WAV in the work folder, then played from there
        await(() -> !VoiceChangeActivity.filePath.equals(source.getPath()));
        File converted = new File(VoiceChangeActivity.filePath);
        // The conversion keeps the source's length.
        assertEquals(2000, lengthMs(converted), 30);

        voice.findViewById(R.id.tvSave).performClick();
        // Saving before any effect is chosen shows the VoiveType message.
        assertEquals(voice.getString(R.string.VoiveType), toast());
        // Any save work is given 300 ms to run, so the folder check below is not too early.
        settle(300);
        assertFalse(myMusic().exists());

        RecyclerView effects = voice.findViewById(R.id.rvListTab);
        // Row 7 is the effect that the comment further down calls the robot voice. Tapping it
        // starts the preview, and the button turns to zanting1.
        effects.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals(R.drawable.zanting1, playIcon(voice));
        // the preview plays the robot voice that FmodSound renders into the work folder
        await(() -> converted.getParentFile().list((dir, name) -> name.startsWith("fmod_preview")).length == 1);
        voice.findViewById(R.id.tvSave).performClick();
        File saved = savedFile();
        assertEquals(2000, lengthMs(saved), 30);
        // Equal lengths but different bytes show that the effect was applied rather than the
        // converted file being copied.
        assertFalse(Arrays.equals(Files.readAllBytes(converted.toPath()), Files.readAllBytes(saved.toPath())));
    }

    /** Starts voice effects on a file that is no audio and waits for its conversion to fail. */
    private VoiceChangeActivity voiceOn(File broken) throws Exception {
        broken.getParentFile().mkdirs();
        // Plain text bytes make the conversion fail.
        Files.write(broken.toPath(), "not audio".getBytes());
        VoiceChangeActivity.filePath = broken.getPath();
        VoiceChangeActivity voice = Robolectric.buildActivity(VoiceChangeActivity.class).setup().get();
        // Waits until the SwitchViewsFail message is the latest toast, which marks the end of the
        // failed conversion.
        await(() -> voice.getString(R.string.SwitchViewsFail).equals(toast()));
        return voice;
    }

    @Test
    public void voiceConversionFailureIsReported() throws Exception {
        File broken = new File(music, "broken.mp3");
        VoiceChangeActivity voice = voiceOn(broken);
        // On failure the path stays on the source, unlike the success case, where it moves to the
        // converted WAV.
        assertEquals(broken.getPath(), VoiceChangeActivity.filePath);
        // Nothing plays, so the button still shows bofang1.
        assertEquals(R.drawable.bofang1, playIcon(voice));
    }

    @Test
    public void voiceEffectCanBeChosenBeforeAnythingPlayed() throws Exception {
        VoiceChangeActivity voice = voiceOn(new File(music, "broken.mp3"));
        RecyclerView effects = voice.findViewById(R.id.rvListTab);
        effects.findViewHolderForAdapterPosition(7).itemView.performClick();
        // Lets any work posted by the tap run before the colour is read.
        settle(300);
        TextView robot = effects.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tvTabName);
        // The tapped row's name takes the #111111 colour although no preview could play.
        assertEquals(Color.parseColor("#111111"), robot.getCurrentTextColor());
    }

    @Test
    public void clearingTheSearchTextListsAllAudioAgain() throws Exception {
        wav(new File(music, "song.wav"), 1000);
        wav(new File(music, "other.wav"), 1000);
        SelectMaterialActivity select = Robolectric.buildActivity(SelectMaterialActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.srSelMaterList);
        await(() -> list.getAdapter().getItemCount() > 1);
        int all = list.getAdapter().getItemCount();
        EditText search = select.findViewById(R.id.etSearchKey);
        search.setText("song");
        // Filtering follows the text as it is set; only song.wav matches "song".
        assertEquals(1, list.getAdapter().getItemCount());
        // Emptying the box brings back the whole list, visible and with its earlier count.
        search.setText("");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(all, list.getAdapter().getItemCount());
    }

    @Test
    public void spliceJoinsRowsBelowTheScreenToo() throws Exception {
        File clip = wav(new File(music, "clip.wav"), 1000);
        OneSynthesisActivity.firstAudio = new AudioBean("clip.wav", clip.getPath(), 1000);
        OneSynthesisActivity splice = Robolectric.buildActivity(OneSynthesisActivity.class).setup().get();
        // Five additions plus firstAudio give six rows of 1000 ms each.
        for (int i = 1; i < 6; i++) {
            add(splice, clip, 1000);
        }
        RecyclerView rows = splice.findViewById(R.id.srSelAudioList);
        // Only rows on screen are children, so only those are checked for a loaded duration, and
        // there must be at least one.
        await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (((StkAudioTrackView) rows.getChildAt(i).findViewById(R.id.stvTrackView)).getDuration() != 1000) {
                    return false;
                }
            }
            return rows.getChildCount() > 0;
        });
        // Fewer than six children proves that some rows were never bound, and the save must still
        // include them.
        assertTrue(rows.getChildCount() < 6);

        splice.findViewById(R.id.tvSave).performClick();
        // 6 × 1000 ms = 6000 ms.
        assertEquals(6000, lengthMs(savedFile()), 30);
    }

    @Test
    public void cutHandlesStayAtTheChosenRangeOnARelayout() throws Exception {
        FreeCutActivity.filePath = wav(new File(music, "song.wav"), 4000).getPath();
        FreeCutActivity cut = Robolectric.buildActivity(FreeCutActivity.class).setup().get();
        StkAudioTrackView track = cut.findViewById(R.id.stvTrackView);
        await(() -> track.getDuration() == 4000);
        long start = dragStart(track);
        float left = track.leftHandleRect.left;
        // A larger time text changes the view's measured size and requests a new layout.
        track.setTimeTextSize(track.timePaint.getTextSize() + 4);
        // 100 ms of looper time lets the layout pass run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(track.isLaidOut() && !track.isLayoutRequested());
        // The chosen times survive the relayout: the left handle stays within 1 px, and the right
        // handle stays at the track's right edge because the end is still the full 4000 ms.
        assertEquals(start, track.getStartTime());
        assertEquals(4000, track.getEndTime());
        assertEquals(left, track.leftHandleRect.left, 1);
        assertEquals(track.trackRight, track.rightHandleRect.right, 0);
    }

    @Test
    public void trackViewMadeInCodeHasItsHandles() {
        // Built with null attributes, the way code rather than XML would create it.
        StkAudioTrackView track = new StkAudioTrackView(RuntimeEnvironment.getApplication(), null);
        // The width is fixed at 300 and the height is unspecified, so the measured height comes
        // from the view alone.
        track.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(track.getMeasuredHeight() > 0);
    }

    @Test
    public void slideListTouchOnAPlainRowDoesNotSlide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideRecyclerView list = new SlideRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One plain TextView row, with no slide menu behind it.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView header = new TextView(parent.getContext());
                header.setText("Header");
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(header) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        activity.setContentView(list);
        // Runs the layout so the row exists as child 0 and has a height.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // An 80 px drag to the left across the middle of the row, spread over 60 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, row.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, row.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20, row.getHeight() / 2f, 0));
        // The row itself is not scrolled sideways.
        assertEquals(0, row.getScrollX());
    }

    @Test
    public void spliceRowReusedWhileAClipPlaysPlaysItsOwnClip() throws Exception {
        File first = wav(new File(music, "first.wav"), 3000);
        OneSynthesisActivity.firstAudio = new AudioBean("first.wav", first.getPath(), 3000);
        OneSynthesisActivity splice = Robolectric.buildActivity(OneSynthesisActivity.class).setup().get();
        // Nine more clips make ten rows, so the list has to scroll.
        for (int i = 1; i < 10; i++) {
            add(splice, wav(new File(music, "more" + i + ".wav"), 1000), 1000);
        }
        // Gives the rows time to bind and load before they are used.
        settle(300);
        RecyclerView rows = splice.findViewById(R.id.srSelAudioList);
        View firstRow = rows.findViewHolderForAdapterPosition(0).itemView;
        ImageView play = firstRow.findViewById(R.id.ivStartPaly);
        // Starts the first clip playing; its button shows zanting1.
        play.performClick();
        assertEquals(R.drawable.zanting1, shadowOf(play.getDrawable()).getCreatedFromResId());
        // scroll on until the list shows another clip in the playing row's view
        for (int i = 0; i < 100 && (firstRow.getParent() == null || rows.getChildAdapterPosition(firstRow) <= 0); i++) {
            rows.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first row's view is now bound to a later clip.
        assertTrue(rows.getChildAdapterPosition(firstRow) > 0);
        // Rebinding the view to another clip resets its button to bofang1.
        assertEquals(R.drawable.bofang1, shadowOf(play.getDrawable()).getCreatedFromResId());
        // its 1 s clip plays and ends, while the first clip would still run
        play.performClick();
        // 1500 ms lies between the 1000 ms clip and the 3000 ms first clip, so bofang1 here shows
        // that the view played its new clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(R.drawable.bofang1, shadowOf(play.getDrawable()).getCreatedFromResId());
    }
}
