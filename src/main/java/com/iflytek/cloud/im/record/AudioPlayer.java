/*
 * Plays a raw PCM file (8000 Hz, mono, 16 bit), as PcmRecorder writes it, on its own thread. The
 * listener is called on the main thread: started, completed at the file's end, stopped when stop
 * ends it early, or an error code.
 */
package com.iflytek.cloud.im.record;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Each start opens the file and plays it once on a new thread; stop only clears a flag, so
 * playback ends after the buffer being written.
 */
public class AudioPlayer {
    public static final int ERROR_OPEN = 1;
    public static final int ERROR_PLAY = 2;
    /**
     * Must match the rate the file was recorded at, since raw PCM carries no header to say
     * otherwise.
     */
    private static final int SAMPLE_RATE = 8000;

    public interface PlayerListener {
        void onCompleted();

        void onError(int errorCode);

        void onPause();

        void onStart();

        void onStop();
    }

    private final String path;
    private final PlayerListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile because stop writes it on the caller's thread while the playback thread reads it on
     * each pass.
     */
    private volatile boolean running;

    public AudioPlayer(String path, PlayerListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void start() {
        final FileInputStream in;
        try {
            in = new FileInputStream(path);
        } catch (IOException e) {
            // Posted to the main thread like the other callbacks; no track or thread is created in
            // this case.
            main.post(() -> listener.onError(ERROR_OPEN));
            return;
        }
        // The buffer is at least 1600 bytes, one read's worth: 0.1 s of 8000 Hz 16-bit mono audio
        // (8000 × 2 × 0.1). Math.max also covers a negative error result.
        int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1600),
                AudioTrack.MODE_STREAM);
        // Set before the thread starts so that the loop's first check passes; a stop called before
        // start is overwritten here.
        running = true;
        track.play();
        main.post(listener::onStart);
        new Thread(() -> {
            byte[] buf = new byte[1600];
            boolean failed = false;
            try {
                // Ends at end of file, when stop is called, when read gives 0, or when write
                // returns a negative error code.
                for (int n; running && (n = in.read(buf)) > 0; ) {
                    if (track.write(buf, 0, n) < 0) {
                        failed = true;
                        break;
                    }
                }
                in.close();
            } catch (IOException e) {
                failed = true;
            }
            // running is false here only if stop ended playback before the end of the file.
            final boolean stopped = !running;
            track.stop();
            track.release();
            final boolean error = failed;
            // An error takes priority: a failed read or write reports ERROR_PLAY even if stop was
            // also called.
            main.post(() -> {
                if (error) {
                    listener.onError(ERROR_PLAY);
                } else if (stopped) {
                    listener.onStop();
                } else {
                    listener.onCompleted();
                }
            });
        }, "AudioPlayer").start();
    }

    public void stop() {
        running = false;
    }
}
