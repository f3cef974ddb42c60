/*
 * Records the microphone as raw PCM (8000 Hz, mono, 16 bit) into a file on its own thread. The
 * listener is called on the main thread: started, each buffer with its volume, finished with the
 * file's path once stop has ended the recording, or an error code.
 */
package com.iflytek.cloud.im.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;

public class PcmRecorder {
    public static final int ERROR_START = 1;
    public static final int ERROR_READ = 2;
    public static final int ERROR_WRITE = 3;
    private static final int SAMPLE_RATE = 8000;

    public interface PcmRecordListener {
        void onError(int errorCode);

        void onRecordBuffer(int size, double volume);

        void onRecordStarted(boolean started);

        void onRecordFinished(String path);
    }

    private final String path;
    private final PcmRecordListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AudioRecord record;
    private volatile boolean running;

    public PcmRecorder(String path, PcmRecordListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /** Throws when the microphone or the file cannot be opened; nothing is reported then. */
    public void start() throws IOException {
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1600));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IOException("microphone unavailable");
        }
        final FileOutputStream out = new FileOutputStream(path);
        record.startRecording();
        running = true;
        main.post(() -> listener.onRecordStarted(true));
        new Thread(() -> loop(out), "PcmRecorder").start();
    }

    private void loop(FileOutputStream out) {
        byte[] buf = new byte[1600];
        int error = 0;
        while (running && error == 0) {
            final int n = record.read(buf, 0, buf.length);
            if (n < 0) {
                error = ERROR_READ;
            } else {
                try {
                    out.write(buf, 0, n);
                    final double volume = volume(buf, n);
                    main.post(() -> listener.onRecordBuffer(n, volume));
                } catch (IOException e) {
                    error = ERROR_WRITE;
                }
            }
        }
        record.stop();
        record.release();
        try {
            out.close();
        } catch (IOException e) {
            error = ERROR_WRITE;
        }
        final int code = error;
        main.post(() -> {
            if (code == 0) {
                listener.onRecordFinished(path);
            } else {
                listener.onError(code);
            }
        });
    }

    /** The buffer's loudness in decibels, from the mean square of its samples. */
    private static double volume(byte[] buf, int n) {
        double sum = 0;
        for (int i = 0; i + 1 < n; i += 2) {
            short sample = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
            sum += sample * sample;
        }
        return n < 2 ? 0 : 10 * Math.log10(1 + sum / (n / 2));
    }

    public void stop() {
        running = false;
    }
}
