/*
 * Stand-in for the MP3 recorder library (com.czt.mp3recorder: the microphone and an MP3 encoder), a
 * device that no registry serves. It hears nothing: start() empties the file it was given, and
 * stop() fills it with silent MP3 frames for the time recorded (by SystemClock), 36 ms and 144 bytes
 * a frame, 4000 bytes a second, so that what was "recorded" plays, and uploads, as long as it ran.
 */
package com.czt.mp3recorder;

import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {

    /** MPEG-1 Layer III, 32 kbit/s, 32 kHz, mono, no CRC; empty side info and main data are silence. */
    private static final byte[] SILENT_FRAME = new byte[144];
    private static final int FRAME_MILLIS = 36;

    static {
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x18;
        SILENT_FRAME[3] = (byte) 0xC0;
    }

    private final File file;
    private long startedAt = -1;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (isRecording()) {
            return;
        }
        new FileOutputStream(file).close();
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Ends a recording; does nothing when none runs, so an earlier recording stays. */
    public void stop() {
        if (!isRecording()) {
            return;
        }
        long frames = Math.max(1, (SystemClock.elapsedRealtime() - startedAt) / FRAME_MILLIS);
        startedAt = -1;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file, true))) {
            for (long i = 0; i < frames; i++) {
                out.write(SILENT_FRAME);
            }
        } catch (IOException e) {
            Log.e("MP3Recorder", "cannot write " + file, e);
        }
    }

    public boolean isRecording() {
        return startedAt >= 0;
    }
}
