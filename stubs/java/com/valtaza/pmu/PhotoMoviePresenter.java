// Stand-in for the maker's photo-movie renderer (com.valtaza.pmu, an OpenGL engine, not available):
// keeps the chosen pictures, music, filter and transition, shows the first picture as a still
// preview, and on save makes a slideshow video of the pictures over the music with Debian's ffmpeg.
package com.valtaza.pmu;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valtaza.photomovie.PhotoMovieFactory;
import com.valtaza.pmu.bean.FilterItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores the filter and transition that callers pick, but makeVideo never reads them, so the saved
 * video cuts straight from one picture to the next with no effect, whereas an OpenGL photo-movie
 * renderer plays the chosen transition and applies the filter.
 */
public class PhotoMoviePresenter {

    private static final String TAG = "PhotoMoviePresenter";
    /** Width and height of the saved video, and how long each picture shows in it. */
    private static final int VIDEO_SIZE = 720;
    private static final int SECONDS_PER_PHOTO = 2;
    private static final int PREVIEW_MAX_SIZE = 1024;

    public PhotoMovieFactory.PhotoMovieType transitionType = PhotoMovieFactory.PhotoMovieType.THAW;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private PhotoMovieListener mListener;
    private volatile List<String> mPhotoPaths = new ArrayList<>();
    private volatile FilterItem mMovieFilter;
    private volatile File mMusicFile;
    private volatile Process mSaveProcess;

    public PhotoMoviePresenter(Context context, PhotoMovieListener listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    public void setListener(PhotoMovieListener listener) {
        mListener = listener;
    }

    /**
     * Loads the pictures on a worker thread and reports each step to the listener on the main
     * thread; pictures that do not decode are left out, and with none left it reports an error.
     */
    public void setImagePaths(List<String> paths) {
        List<String> all = new ArrayList<>(paths);
        new Thread(() -> {
            List<String> loaded = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                float progress = (float) i / all.size();
                mMainHandler.post(() -> {
                    if (mListener != null) {
                        mListener.onPreparingPhoto(progress);
                    }
                });
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                decode(all.get(i), bounds);
                if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                    loaded.add(all.get(i));
                }
            }
            Bitmap preview = loaded.isEmpty() ? null : decodePreview(loaded.get(0));
            mMainHandler.post(() -> {
                mPhotoPaths = loaded;
                if (mListener == null) {
                    return;
                }
                if (loaded.isEmpty()) {
                    mListener.onPreparedError();
                    return;
                }
                mListener.getGLTextureView().setPicture(preview);
                mListener.onPreparedPhoto(loaded.size(), all.size());
            });
        }).start();
    }

    public void setTransition(PhotoMovieFactory.PhotoMovieType type) {
        transitionType = type;
    }

    public void setMovieFilter(FilterItem filter) {
        mMovieFilter = filter;
    }

    /** Copies the music into the cache for the save; call it off the main thread. */
    public void setMusicUri(Uri uri) {
        File file = new File(mContext.getCacheDir(), "photo_movie_music_" + System.nanoTime());
        try (InputStream in = openMusic(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "music not readable: " + uri, e);
            file.delete();
            return;
        }
        File old = mMusicFile;
        mMusicFile = file;
        if (old != null) {
            old.delete();
        }
    }

    /**
     * Writes the video on a worker thread; onStart runs at once, onProgress and onResult on the
     * main thread.
     */
    public void saveVideo(SaveCallback callback) {
        List<String> photos = mPhotoPaths;
        File music = mMusicFile;
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File out = new File(dir != null ? dir : mContext.getFilesDir(), "PhotoMovie_" + System.currentTimeMillis() + ".mp4");
        callback.onStart();
        new Thread(() -> {
            boolean ok = !photos.isEmpty() && makeVideo(photos, music, out, callback);
            if (!ok) {
                out.delete();
            }
            mMainHandler.post(() -> callback.onResult(ok, out.getAbsolutePath()));
        }).start();
    }

    /** Stops a save that is still running. */
    public void reset() {
        Process process = mSaveProcess;
        if (process != null) {
            process.destroy();
        }
    }

    private InputStream openMusic(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
            // android.resource://<package>/<raw id>
            return mContext.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        }
        return mContext.getContentResolver().openInputStream(uri);
    }

    private static Bitmap decodePreview(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > PREVIEW_MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(path, options);
    }

    /** Like BitmapFactory.decodeFile: null when the file is missing or not a picture. */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** Each picture, fitted into the frame, shows SECONDS_PER_PHOTO; the music loops under them. */
    private boolean makeVideo(List<String> photos, File music, File out, SaveCallback callback) {
        int n = photos.size();
        int totalSeconds = n * SECONDS_PER_PHOTO;
        String size = VIDEO_SIZE + ":" + VIDEO_SIZE;
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-v", "error",
                "-nostats", "-progress", "pipe:1"));
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < n; i++) {
            cmd.addAll(Arrays.asList("-loop", "1", "-framerate", "25", "-t", String.valueOf(SECONDS_PER_PHOTO),
                    "-i", photos.get(i)));
            graph.append('[').append(i).append(":v]scale=").append(size)
                    .append(":force_original_aspect_ratio=decrease,pad=").append(size)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1[v").append(i).append("];");
        }
        for (int i = 0; i < n; i++) {
            graph.append("[v").append(i).append(']');
        }
        graph.append("concat=n=").append(n).append(":v=1:a=0,format=yuv420p[v]");
        if (music != null) {
            cmd.addAll(Arrays.asList("-stream_loop", "-1", "-i", music.getPath()));
        }
        cmd.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[v]"));
        if (music != null) {
            cmd.addAll(Arrays.asList("-map", n + ":a", "-c:a", "aac"));
        }
        cmd.addAll(Arrays.asList("-c:v", "mpeg4", "-q:v", "4", "-t", String.valueOf(totalSeconds), out.getPath()));
        try {
            Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            mSaveProcess = process;
            int last = -1;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // -progress prints key=value lines; out_time_us is the time written so far
                    if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
                        long us = Long.parseLong(line.substring(line.indexOf('=') + 1));
                        int percent = (int) Math.max(0, Math.min(100, us / 10_000L / totalSeconds));
                        if (percent != last) {
                            last = percent;
                            mMainHandler.post(() -> callback.onProgress(percent));
                        }
                    }
                }
            }
            return process.waitFor() == 0 && out.length() > 0;
        } catch (IOException | NumberFormatException e) {
            Log.e(TAG, "ffmpeg failed", e);
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        } finally {
            mSaveProcess = null;
        }
    }

    public interface SaveCallback {
        void onStart();

        void onProgress(int progress);

        void onResult(boolean success, String path);
    }
}
