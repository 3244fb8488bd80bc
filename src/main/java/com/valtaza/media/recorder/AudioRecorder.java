package com.valtaza.media.recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.IOUtil;

/**
 * The app's microphone recorder: records with RawAudioRecorder (16-bit mono PCM at 44.1 kHz) and,
 * on stop(), writes the take as a WAV file named by the start time into the folder set with
 * setFolder (under the app's files folder). Listeners hear of state changes on the main thread;
 * use it from the main thread.
 */
public class AudioRecorder implements RawAudioRecorder.StateListener {

    private static final int SAMPLE_RATE = 44100;

    public static AudioRecorder sInstance;

    public RecorderState state = RecorderState.IDLE;

    /** The recording being made, or the last one made; set by start(). */
    public String filePath;

    /** Shortest valid recording in ms (see isDurationValid). */
    public long minDuration;

    /** Length in ms of the last finished recording. */
    public long recordedDuration;

    /** Wall-clock ms at which the current recording began. */
    public long startTime;

    public final List<RecorderListener> listeners = new ArrayList<>();

    private String mFolder = "";

    private String mPcmPath;

    public static synchronized AudioRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new AudioRecorder();
        }
        return sInstance;
    }

    /**
     * The folder of the recordings, e.g. "/pianoRec", under the app's files folder.
     */
    public void setFolder(String folder) {
        mFolder = folder;
    }

    public String getFolderPath() {
        return PathUtils.getFilesPathExternalFirst() + mFolder;
    }

    public void addListener(RecorderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RecorderListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts a new recording unless one is running; RECORDING is reported once the microphone runs.
     */
    public void start() {
        RawAudioRecorder recorder = RawAudioRecorder.getInstance();
        if (state != RecorderState.IDLE || recorder.isWorking()) {
            return;
        }
        FileUtils.createOrExistsDir(getFolderPath());
        filePath = getFolderPath() + File.separator + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd_HHmmss")) + ".wav";
        mPcmPath = Utils.getApp().getCacheDir() + File.separator + "rec.pcm";
        recordedDuration = 0;
        recorder.setStateListener(this);
        recorder.start(new RawAudioRecorder.RecParam.Builder()
                .audioSource(MediaRecorder.AudioSource.MIC)
                .sampleRateInHz(SAMPLE_RATE)
                .channelConfig(AudioFormat.CHANNEL_IN_MONO)
                .audioFormat(AudioFormat.ENCODING_PCM_16BIT)
                .recFilePath(mPcmPath)
                .build());
    }

    /**
     * Stops the recording and writes filePath; does nothing when idle.
     */
    public void stop() {
        RawAudioRecorder recorder = RawAudioRecorder.getInstance();
        if (state == RecorderState.IDLE && !recorder.isWorking()) {
            return;
        }
        recorder.stop();
        // the capture thread ends after its current read; then the PCM file is complete
        for (int i = 0; i < 200 && recorder.isWorking(); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        recordedDuration = recorder.getRecDuration();
        try {
            writeWav(mPcmPath, filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileUtils.delete(mPcmPath);
        setState(RecorderState.IDLE);
    }

    /**
     * True when the recording so far lasts at least minDuration.
     */
    public boolean isDurationValid() {
        return RawAudioRecorder.getInstance().getRecDuration() >= minDuration;
    }

    @Override
    public void onStateChanged(@NonNull RawAudioRecorder.RecState oldState, @NonNull RawAudioRecorder.RecState newState) {
        // the current state, not the reported one: a report may arrive after a later stop()
        RawAudioRecorder recorder = RawAudioRecorder.getInstance();
        if (recorder.getState() == RawAudioRecorder.RecState.REC) {
            startTime = System.currentTimeMillis() - recorder.getRecDuration();
            setState(RecorderState.RECORDING);
        } else if (recorder.getState() == RawAudioRecorder.RecState.IDLE && state == RecorderState.RECORDING) {
            // the capture ended by itself (the microphone failed)
            stop();
        }
    }

    private void setState(RecorderState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (RecorderListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(newState);
        }
    }

    private static void writeWav(String pcmPath, String wavPath) throws IOException {
        File pcm = new File(pcmPath);
        int dataLen = (int) pcm.length();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(pcm);
            out = new FileOutputStream(wavPath);
            int byteRate = SAMPLE_RATE * 2;
            byte[] header = new byte[44];
            putAscii(header, 0, "RIFF");
            putLe(header, 4, 36 + dataLen, 4);
            putAscii(header, 8, "WAVEfmt ");
            putLe(header, 16, 16, 4);
            putLe(header, 20, 1, 2); // PCM
            putLe(header, 22, 1, 2); // mono
            putLe(header, 24, SAMPLE_RATE, 4);
            putLe(header, 28, byteRate, 4);
            putLe(header, 32, 2, 2); // block align
            putLe(header, 34, 16, 2); // bits per sample
            putAscii(header, 36, "data");
            putLe(header, 40, dataLen, 4);
            out.write(header);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            IOUtil.close(in);
            IOUtil.close(out);
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putLe(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }
}
