/*
 * Singleton that records raw PCM audio into a file on a background thread, with pause, resume and
 * stop driven from other threads through one shared state field. start() spawns the capture
 * thread, which recreates the target file, starts an AudioRecord and moves the state to REC. It
 * then reads buffer after buffer until the state turns IDLE, writing only while in REC. Every
 * state change goes through onStateChanged, which updates the field at once and posts the listener
 * callback to the main thread. Duration is the sum of closed REC segments plus the running one.
 */
package com.valtaza.media.recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stark.common.basic.utils.IOUtil;

/**
 * 安卓录原始pcm音频PCM
 * <p>
 * 直接调用{@code start()}开始录制音频 {@code pause()}暂停 {@code resume()}恢复 {@code stop()}停止
 */

@Keep
public class RawAudioRecorder {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one recorder.
     */
    private static RawAudioRecorder sInstance;

    /**
     * Assigned on the capture thread, so just after start() it may still hold the previous path.
     */
    private String mRecFilePath;

    /**
     * 开始录制的时间
     */
    private long mStartRecTime;

    /**
     * 当前的状态
     */
    private volatile RecState mState = RecState.IDLE;

    /**
     * 取得录音的时长单位ms
     */
    private long mRecDuration = 0L;

    private StateListener stateListener;

    /**
     * Set before the capture thread starts and cleared only after that thread has closed the file
     * and released the recorder, so an overlapping start() is ignored.
     */
    private volatile boolean isWorking = false;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private RawAudioRecorder() {
    }

    public synchronized static RawAudioRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new RawAudioRecorder();
        }
        return sInstance;
    }

    private void onStateChanged(final RecState oldState, final RecState newState) {
        // Same-state transitions are dropped without a callback, which makes repeated stop calls
        // or idle calls harmless.
        if (newState == oldState) {
            return;
        }
        // The field changes synchronously so the capture loop sees it at once. The listener gets
        // the captured old and new states later, on the main thread.
        mState = newState;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(oldState, newState);
                }
            }
        });
    }

    /**
     * 取得录音的时长，单位ms
     *
     * @return 录音的总时长
     */
    public long getRecDuration() {
        // Example: 3000 ms recorded before a pause, resumed at time t and queried at t+500, gives
        // 3500.
        long dur = mRecDuration;
        if (mState == RecState.REC) {
            dur += (System.currentTimeMillis() - mStartRecTime);
        }
        return dur;
    }

    /**
     * 录制的音频文件路径
     *
     * @return 文件路径
     */

    public String getRecFilePath() {
        return mRecFilePath;
    }

    /**
     * 获取当前状态
     *
     * @return 当前状态
     */
    public RecState getState() {
        return mState;
    }

    /**
     * 暂停录音
     */
    public void pause() {
        if (mState == RecState.REC) {
            // Closes the running segment before switching, so time spent paused is never counted.
            mRecDuration += (System.currentTimeMillis() - mStartRecTime);
            onStateChanged(mState, RecState.PAUSE);
        }
    }

    /**
     * 恢复录音
     */
    public void resume() {
        if (mState == RecState.PAUSE) {
            mStartRecTime = System.currentTimeMillis();
            onStateChanged(mState, RecState.REC);
        }
    }

    /**
     * True while the capture thread runs: after stop() it turns false once the file is closed.
     */
    public boolean isWorking() {
        return isWorking;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 开始录制音频
     */
    public void start(@NonNull RecParam recParam) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        // Resets the total for the new recording before the thread starts.
        mRecDuration = 0L;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int audioSource = recParam.audioSource;
                int sampleRateInHz = recParam.sampleRateInHz;
                int channelConfig = recParam.channelConfig;
                int audioFormat = recParam.audioFormat;
                int bufferSizeInBytes = recParam.bufferSizeInBytes;
                long recDuration = recParam.recDuration;

                mRecFilePath = recParam.recFilePath;

                File recFile = FileUtils.getFileByPath(mRecFilePath);
                if (recFile != null) {
                    // An existing file is deleted and then recreated along with its parent
                    // directory. Failures here are only printed, and the stream below still tries
                    // to open the path.
                    if (!recFile.exists() || recFile.delete()) {
                        if (FileUtils.createOrExistsDir(recFile.getParentFile())) {
                            try {
                                recFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                FileOutputStream fos = null;
                AudioRecord audioRecord = null;
                try {
                    fos = new FileOutputStream(mRecFilePath);
                    // The buffer size is the device minimum computed in RecParam.Builder.build.
                    byte[] audioData = new byte[bufferSizeInBytes];
                    audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
                    audioRecord.startRecording();
                    mStartRecTime = System.currentTimeMillis();
                    // Moves from the current state, normally IDLE, to REC; the segment clock is
                    // set just before, so durations start from here.
                    onStateChanged(mState, RecState.REC);
                    while (mState != RecState.IDLE) {
                        // Reads even while paused to keep draining the recorder, but only REC data
                        // is written.
                        int readAudioBytesCount = audioRecord.read(audioData, 0, bufferSizeInBytes);
                        if (mState == RecState.REC) {
                            fos.write(audioData, 0, readAudioBytesCount);
                            // A positive limit ends the loop once the total time reaches it. For
                            // example, a limit of 10000 with 4000 ms from earlier segments stops
                            // after 6000 ms in the current one. The limit is checked only after a
                            // buffer is written.
                            if (recDuration > 0) {
                                long dur = mRecDuration;
                                dur += (System.currentTimeMillis() - mStartRecTime);
                                if (dur >= recDuration) {
                                    mRecDuration = dur;
                                    break;
                                }
                            }
                        }
                    }
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    IOUtil.close(fos);
                    if (audioRecord != null) {
                        // The recorder is stopped (when it could be set up) and released even after
                        // an error, so the mic is freed for the next start.
                        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            audioRecord.stop();
                        }
                        audioRecord.release();
                    }
                }
                // Covers the limit exit and error exits, where the state can still be REC; after
                // stop() it is already IDLE and this does nothing.
                onStateChanged(mState, RecState.IDLE);
                // Cleared last, so a new start() cannot begin while this recording is still being
                // closed.
                isWorking = false;
            }
        }).start();

    }

    /**
     * 停止录音
     */
    public void stop() {
        if (mState == RecState.IDLE) {
            return;
        }

        if (mState == RecState.REC) {
            mRecDuration += (System.currentTimeMillis() - mStartRecTime);
        }
        // Only signals the capture thread. The file is closed there later, and isWorking stays
        // true until then.
        onStateChanged(mState, RecState.IDLE);
    }

    public interface StateListener {
        void onStateChanged(@NonNull RecState oldState, @NonNull RecState newState);
    }

    public enum RecState {
        IDLE, // 空闲状态
        REC, // 录制中
        PAUSE, // 暂停
    }

    @Keep
    public static class RecParam {
        public int audioSource;//录音源
        public int sampleRateInHz;//采样率
        public int channelConfig;//存储配置
        public int audioFormat;//存储位数
        public int bufferSizeInBytes;//缓冲区大小
        public long recDuration; // 取得录音的时长 单位ms
        public String recFilePath;//目标文件路径

        public RecParam(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, long recDuration, String recFilePath) {
            this.audioSource = audioSource;
            this.sampleRateInHz = sampleRateInHz;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
            this.bufferSizeInBytes = bufferSizeInBytes;
            this.recDuration = recDuration;
            this.recFilePath = recFilePath;
        }

        @Keep
        public static class Builder {
            public int audioSource;//录音源
            public int sampleRateInHz;//采样率
            public int channelConfig;//存储配置
            public int audioFormat;//存储位数
            /**
             * A value of 0 or less means no length limit.
             */
            public long recDuration = 0L; // 取得录音的时长 单位ms
            public String recFilePath;//目标文件路径

            public Builder audioFormat(int audioFormat) {
                this.audioFormat = audioFormat;
                return this;
            }

            public Builder audioSource(int audioSource) {
                this.audioSource = audioSource;
                return this;
            }

            public RecParam build() {
                int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
                // getMinBufferSize returns a negative error code for unsupported combinations, so
                // build fails early.
                if (bufferSizeInBytes <= 0) {
                    throw new RuntimeException("build: this device do not support sampleRateInHz:" + sampleRateInHz + ", channelConfig:" + channelConfig + ", audioFormat:" + audioFormat);
                }
                if (TextUtils.isEmpty(recFilePath)) {
                    throw new RuntimeException("build: you have to call recFilePath(String recFilePath) to set the recFilePath.");
                }
                return new RecParam(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, recDuration, recFilePath);
            }

            public Builder channelConfig(int channelConfig) {
                this.channelConfig = channelConfig;
                return this;
            }

            public Builder recDuration(long recDuration) {
                this.recDuration = recDuration;
                return this;
            }

            public Builder recFilePath(String recFilePath) {
                this.recFilePath = recFilePath;
                return this;
            }

            public Builder sampleRateInHz(int sampleRateInHz) {
                this.sampleRateInHz = sampleRateInHz;
                return this;
            }
        }
    }
}
