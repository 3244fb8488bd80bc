package flc.ast;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (Robolectric is the host): starts an activity, runs the main looper, prints
 * the texts on screen and saves a screenshot as target/screen.png. Not a test; run it with
 * {@code mvn -B test -Dtest=AppLauncher [-Dactivity=Class] [-Dextras=k=v,...] [-Dstatics=Class.field=v,...]
 * [-Dclicks=viewId,...] [-Dpictures=n]}. Without -Dactivity it starts the launcher intent (HomeActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a user who allows what the app asks for, and a microphone that hears silence in real time
        shadowOf((Application) app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size * 1000L / (44100 * 2));
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        // a device creates the manifest's content providers as the app starts (utilcodex's sets up
        // its Utils there); Robolectric does so only on first use
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".utilcode.fileprovider").close();
        // animation frames follow the clock instead of moving it
        ShadowChoreographer.setPaused(true);
        for (String set : list("statics")) {
            String target = set.substring(0, set.indexOf('='));
            Field field = Class.forName(target.substring(0, target.lastIndexOf('.')))
                    .getDeclaredField(target.substring(target.lastIndexOf('.') + 1));
            field.setAccessible(true);
            field.set(null, value(field.getType(), set.substring(set.indexOf('=') + 1)));
        }
        addPictures(app, Integer.getInteger("pictures", 0));
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(app, Class.forName(name));
        }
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
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        activity = follow(activity);
        for (String click : list("clicks")) {
            int id = activity.getResources().getIdentifier(click, "id", activity.getPackageName());
            View view = findShown(activity, id);
            if (view == null) {
                view = findText(activity, click);
            }
            System.out.println("== click " + click + (view == null ? " (not on screen)" : ""));
            if (view != null) {
                view.performClick();
                settle();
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath());
    }

    /**
     * Puts n pictures into the device's gallery (MediaStore images) and lets the app read them, as
     * the user would have allowed it.
     */
    private static void addPictures(Context app, int n) throws Exception {
        if (n > 0) {
            shadowOf((Application) app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};
        for (int i = 0; i < n; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "picture" + i + ".png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            File file;
            try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null)) {
                cursor.moveToFirst();
                file = new File(cursor.getString(0));
            }
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i % colors.length]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Starts the activity that the current one started, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            // an intent for another app (e.g. a share chooser): only told
            Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
            Intent shown = inner != null ? inner : next;
            System.out.println("== sent " + next.getAction() + ": " + shown.getAction() + " "
                    + shown.getStringExtra(Intent.EXTRA_TEXT));
            next = shadowOf(activity).getNextStartedActivity();
        }
        while (next != null && next.getComponent() != null) {
            System.out.println("== started " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            settle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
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

    private static View findShown(Activity activity, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return activity.findViewById(id);
    }

    /**
     * Runs the main looper, giving background work (RxJava's io threads) time to post back; the
     * looper's clock moves on with the wait.
     */
    private static void settle() throws InterruptedException {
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
        String v = System.getProperty(property, "");
        return v.isEmpty() ? new String[0] : v.split(",");
    }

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
