package flc.ast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (Robolectric is the host): starts an activity, runs the main looper, prints
 * the texts on screen and saves a screenshot as target/screen.png. Not a test; run it with
 * {@code mvn -B test -Dtest=AppLauncher [-Dactivity=Class] [-Dextras=k=v,...] [-Dstatics=Class.field=v,...]
 * [-Dclicks=viewId,...] [-Dmedia=hostFile,...] [-Dpictures=n]}. Without -Dactivity it starts the launcher intent (HomeActivity).
 * A step of -Dclicks is a view id to click ({@code id#2}: the third view with that id, e.g. a list row), {@code id=text}
 * to type text into it, or {@code id/0.1-0.5} to drag across it from 10% to 50% of its width. -Dmedia copies files of this machine into the device's shared storage;
 * -Dpictures=n puts n pictures there.
 * The host plays the device: the user grants the permissions the app asks for, the media store lists the audio and
 * pictures in shared storage, the microphone hears silence in real time, and MediaPlayer / MediaMetadataRetriever know the real length of the audio files (ffprobe).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so the app's permission prompts pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Audio extensions go to Music; any other file goes to Pictures. REPLACE_EXISTING lets a
        // rerun overwrite earlier copies.
        for (String file : list("media")) {
            File from = new File(file);
            File dir = Environment.getExternalStoragePublicDirectory(isAudio(from)
                    ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            Files.copy(from.toPath(), new File(dir, from.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Integer.getInteger gives 0 when -Dpictures is unset.
        addPictures(Integer.getInteger("pictures", 0));
        AudioFiles.silentMicrophone();
        // a device creates the manifest's content providers as the app starts (utilcodex's sets up
        // its Utils there); Robolectric does so only on first use
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".utilcode.fileprovider").close();
        // animation frames follow the clock instead of moving it
        ShadowChoreographer.setPaused(true);
        // MediaStore queries now reach DeviceMediaStore.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        // A null MediaInfo is returned for files ffprobe cannot read.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            long ms = durationMs(new File(pathOf(source)));
            return ms < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) ms, 0);
        });
        // "com.x.Foo.DEBUG=true" sets static field DEBUG of com.x.Foo to true: the class ends at
        // the last '.' before the first '='. A null receiver means the field must be static, and
        // it is set before any activity starts.
        for (String set : list("statics")) {
            String target = set.substring(0, set.indexOf('='));
            Field field = Class.forName(target.substring(0, target.lastIndexOf('.')))
                    .getDeclaredField(target.substring(target.lastIndexOf('.') + 1));
            field.setAccessible(true);
            field.set(null, value(field.getType(), set.substring(set.indexOf('=') + 1)));
        }
        Intent intent;
        // Without -Dactivity the launcher intent is used; its component names the class to build.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(app, Class.forName(name));
        }
        // The value starts after the first '=', so it may hold '=', but never ',' because list()
        // splits on commas. Digits beyond int range make parseInt throw.
        for (String extra : list("extras")) {
            String key = extra.substring(0, extra.indexOf('='));
            String v = extra.substring(extra.indexOf('=') + 1);
            if (v.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(v));
            } else if (v.equals("true") || v.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(v));
            } else {
                intent.putExtra(key, v);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Tells the retriever the length of each audio file present before the screen starts.
        registerAudio();
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        // A screen may start another at once; follow shows the one finally on top.
        activity = follow(activity);
        for (String click : list("clicks")) {
            // "rvList#2" is id rvList, index 2. Anything after the first '=' or '/' is typed text
            // or a drag range. An unknown id name gives 0.
            String[] idName = click.split("[=/]")[0].split("#");
            int id = activity.getResources().getIdentifier(idName[0], "id", activity.getPackageName());
            View view = findShown(activity, id, idName.length > 1 ? Integer.parseInt(idName[1]) : 0);
            if (view == null) {
                // When nothing matches the id, the whole step is taken as a text on screen.
                view = findText(activity, click);
            }
            System.out.println("== click " + click + (view == null ? " (not on screen)" : ""));
            if (view != null) {
                if (click.contains("=")) {
                    ((TextView) view).setText(click.substring(click.indexOf('=') + 1));
                } else if (click.contains("/")) {
                    String[] range = click.substring(click.indexOf('/') + 1).split("-");
                    // "0.1-0.5" drags from 10% to 50% of the view's width.
                    drag(view, Float.parseFloat(range[0]), Float.parseFloat(range[1]));
                } else {
                    view.performClick();
                }
                settle();
                // A step may start or finish an activity, so settle and follow after each.
                activity = follow(activity);
            }
        }
        System.out.println("== screen of " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView(), "");
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so both are at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory mvn runs in.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath());
    }

    /** The activities under the shown one, each with the request it started the next one for (or null). */
    private static final Deque<Object[]> BACK_STACK = new ArrayDeque<>();

    /**
     * Starts the activity that the current one started, as the system would, and shows it; when the shown one
     * finishes, goes back to the one under it and hands it the result it asked for.
     */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity activity) throws Exception {
        // Checks in order: an activity started for another app, one started in this app, then a
        // finishing one with a screen under it. Anything else is the shown screen.
        while (true) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // No component means an intent for another app; it is only printed, and the loop moves
            // on to the next one.
            if (next != null && next.getComponent() == null) {
                // an intent for another app (e.g. a share chooser): only told
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                Intent shown = inner != null ? inner : next;
                System.out.println("== sent " + next.getAction() + ": " + shown.getAction() + " "
                        + shown.getStringExtra(Intent.EXTRA_TEXT));
            } else if (next != null) {
                System.out.println("== started " + next.getComponent().getClassName());
                // The request is null for a plain start; then no result is handed back on return.
                BACK_STACK.push(new Object[]{activity, shadowOf(activity).getNextStartedActivityForResult()});
                registerAudio();
                activity = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                settle();
            } else if (activity.isFinishing() && !BACK_STACK.isEmpty()) {
                Object[] under = BACK_STACK.pop();
                ShadowActivity.IntentForResult request = (ShadowActivity.IntentForResult) under[1];
                if (request != null) {
                    // Hands over the result code and intent the finishing activity set, as
                    // onActivityResult would receive them.
                    shadowOf((Activity) under[0]).receiveResult(request.intent,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                activity = (Activity) under[0];
                System.out.println("== back to " + activity.getClass().getName());
                settle();
            } else {
                return activity;
            }
        }
    }

    /** Puts n pictures (plain colours) into the device's shared storage, where the media store finds them. */
    private static void addPictures(int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            // Six colours, repeating from the seventh picture; files are named picture0.png,
            // picture1.png and so on.
            bitmap.eraseColor(colors[i % colors.length]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "picture" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Drags a finger across the view at half its height, from and to the given fractions of its width. */
    private static void drag(View view, float from, float to) {
        // Ten moves 20 ms apart, then UP at 220 ms. From 0.1 to 0.5 on a 300 px view: down at x
        // 30, moves at 42, 54, … 150.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from * view.getWidth(), y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = (from + (to - from) * i / 10) * view.getWidth();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to * view.getWidth(), y, 0));
    }

    /** The device's shared storage (the parent of its Music, Pictures... folders). */
    private static File sharedStorage() {
        // Music's parent folder, which holds Pictures and the other shared folders too.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getParentFile();
    }

    /**
     * Matched against the whole lower-cased file name.
     */
    private static final String AUDIO = ".*\\.(wav|mp3|m4a|aac|ogg|flac|amr)";
    private static final String PICTURE = ".*\\.(png|jpg|jpeg|webp)";

    private static boolean isAudio(File file) {
        return file.getName().toLowerCase().matches(AUDIO);
    }

    /** The length in ms of a media file as ffprobe reads it; -1 when it cannot. */
    static long durationMs(File file) {
        if (!file.isFile()) {
            return -1;
        }
        try {
            // ffprobe must be on the PATH; otherwise start throws and the result is -1. Output
            // such as "12.345" becomes 12345 ms, and a non-number fails parseDouble, giving -1.
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getPath()).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            return p.waitFor() == 0 ? Math.round(Double.parseDouble(out) * 1000) : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * "" when the field is missing; durationMs then gives -1, since "" is no file.
     */
    private static String pathOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return String.valueOf(field.get(source));
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** The audio files of the app's storage and of the shared storage. */
    private static List<File> audioFiles() {
        Context app = RuntimeEnvironment.getApplication();
        List<File> files = new ArrayList<>();
        // getExternalFilesDir may give null; collect skips a null root.
        for (File root : new File[]{app.getFilesDir(), app.getExternalFilesDir(null), sharedStorage()}) {
            collect(root, files, AUDIO);
        }
        return files;
    }

    private static void collect(File dir, List<File> into, String names) {
        // listFiles gives null for a non-directory or an unreadable one; the loop then adds
        // nothing.
        File[] children = dir == null ? null : dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i].isDirectory()) {
                collect(children[i], into, names);
            } else if (children[i].getName().toLowerCase().matches(names)) {
                into.add(children[i]);
            }
        }
    }

    /** Tells MediaMetadataRetriever the length of each audio file there is now (before a screen starts). */
    private static void registerAudio() {
        for (File file : audioFiles()) {
            // An unreadable file is stored as "-1".
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(durationMs(file)));
        }
    }

    /** The device's media store: lists the audio files and pictures in shared storage, newest first. */
    public static class DeviceMediaStore extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DURATION};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Only audio and image paths list anything; other URIs get an empty cursor. Selection
            // and sort order are ignored.
            String names = uri.getPath().startsWith("/external/audio") ? AUDIO
                    : uri.getPath().startsWith("/external/images") ? PICTURE : null;
            if (names == null) {
                return cursor;
            }
            List<File> files = new ArrayList<>();
            collect(sharedStorage(), files, names);
            // Newest first by last-modified time; _ID is the 1-based position in this order, so
            // ids shift as files are added.
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        case MediaStore.MediaColumns._ID: row[c] = i + 1; break;
                        case MediaStore.MediaColumns.DATA: row[c] = file.getPath(); break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: case MediaStore.MediaColumns.TITLE: row[c] = file.getName(); break;
                        case MediaStore.MediaColumns.DURATION: row[c] = durationMs(file); break;
                        case MediaStore.MediaColumns.SIZE: row[c] = file.length(); break;
                        // DATE_ADDED is in seconds.
                        case MediaStore.MediaColumns.DATE_ADDED: row[c] = file.lastModified() / 1000; break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Read-only: no type, no insert, and delete and update change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A step that names no view id taps the shown text (e.g. a popup's or a list's row), in a showing dialog first. */
    private static View findText(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
        found = found != null ? found : findText(activity.getWindow().getDecorView(), text);
        // a tap on the text goes to the clickable view it lies in (e.g. a list row)
        while (found != null && !found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact match of the whole text counts. Invisible subtrees are skipped, and the
        // first match depth-first wins.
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

    /** The index-th view with the id, in a showing dialog first. */
    private static View findShown(Activity activity, int id, int index) {
        // The dialog's views hide the activity's only when the dialog has some with this id. An
        // index past the matches gives null.
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            findAll(dialog.getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            findAll(activity.getWindow().getDecorView(), id, found);
        }
        return index < found.size() ? found.get(index) : null;
    }

    private static void findAll(View view, int id, List<View> into) {
        // Unlike findText, hidden views are included.
        if (view.getId() == id) {
            into.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            findAll(((ViewGroup) view).getChildAt(i), id, into);
        }
    }

    /**
     * Runs the main looper, giving background work (RxJava's io threads) time to post back; the
     * looper's clock moves on with the wait.
     */
    private static void settle() throws InterruptedException {
        // -Dwait defaults to 1500 ms: 15 rounds of 100 ms on the clock and 100 ms of real sleep.
        // With 0, only the final idle runs.
        long waitMs = Long.getLong("wait", 1500);
        for (long t = 0; t < waitMs; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only the URL of a web page is printed, not its content.
        if (view instanceof WebView) {
            System.out.println(indent + "[web page " + ((WebView) view).getUrl() + "]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static String[] list(String property) {
        // An unset or empty property gives no items. Items cannot contain commas, and trailing
        // empty items are dropped.
        String v = System.getProperty(property, "");
        return v.isEmpty() ? new String[0] : v.split(",");
    }

    /**
     * Only int and boolean fields are parsed; any other field gets the raw String.
     */
    private static Object value(Class<?> type, String v) {
        if (type == int.class) {
            return Integer.parseInt(v);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(v);
        }
        return v;
    }
}
