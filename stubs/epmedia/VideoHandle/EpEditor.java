/*
 * Stand-in for EpMedia (package VideoHandle, an ffmpeg video editor not served by any registry),
 * written for this app's calls. It really does the edit its caller asks for, with Android's
 * MediaExtractor and MediaMuxer instead of ffmpeg: music() writes an MP4 holding the video's picture
 * and the music as its sound, cut to the video's length. Without ffmpeg nothing is re-encoded or
 * mixed, so the two volumes only choose tracks: a video volume of 0 (as the app passes) leaves the
 * video's own sound out, above 0 keeps it as a second sound track; the music is copied at its own
 * volume. Inputs must be in formats an MP4 can hold (e.g. H.264 video, AAC music); any failure
 * (unreadable input, unwritable output) ends in onFailure. Like EpMedia it works on its own thread
 * and calls the listener there.
 */
package VideoHandle;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

public class EpEditor {

    /** Replaces the sound of videoin with audioin, written to out. */
    public static void music(final String videoin, final String audioin, final String out,
                             final float videoVolume, final float audioVolume, final OnEditorListener listener) {
        Thread worker = new Thread(() -> {
            MediaExtractor video = new MediaExtractor();
            MediaExtractor music = new MediaExtractor();
            MediaMuxer muxer = null;
            boolean done = false;
            try {
                video.setDataSource(videoin);
                music.setDataSource(audioin);
                int picture = track(video, "video/");
                int sound = videoVolume > 0 ? track(video, "audio/") : -1;
                int song = track(music, "audio/");
                if (picture < 0 || song < 0) {
                    throw new IllegalArgumentException("no video or no music track");
                }
                MediaFormat pictureFormat = video.getTrackFormat(picture);
                long length = pictureFormat.containsKey(MediaFormat.KEY_DURATION)
                        ? pictureFormat.getLong(MediaFormat.KEY_DURATION) : Long.MAX_VALUE;
                muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int outPicture = muxer.addTrack(pictureFormat);
                int outSound = sound >= 0 ? muxer.addTrack(video.getTrackFormat(sound)) : -1;
                int outSong = muxer.addTrack(music.getTrackFormat(song));
                muxer.start();
                copy(video, picture, muxer, outPicture, length, listener);
                if (sound >= 0) {
                    copy(video, sound, muxer, outSound, length, null);
                }
                copy(music, song, muxer, outSong, length, null);
                muxer.stop();
                done = true;
            } catch (Exception e) {
                // reported as a failure below
            } finally {
                video.release();
                music.release();
                if (muxer != null) {
                    try {
                        muxer.release();
                    } catch (IllegalStateException ignored) {
                        // not started
                    }
                }
            }
            if (done) {
                listener.onProgress(1f);
                listener.onSuccess();
            } else {
                new File(out).delete();
                listener.onFailure();
            }
        }, "EpEditor");
        worker.setDaemon(true);
        worker.start();
    }

    /** Index of the first track whose mime starts with prefix, or -1. */
    private static int track(MediaExtractor extractor, String prefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /** Copies one track's samples up to length (microseconds), reporting progress when a listener is given. */
    private static void copy(MediaExtractor from, int track, MediaMuxer muxer, int to, long length,
                             OnEditorListener listener) {
        from.selectTrack(track);
        from.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int size = from.readSampleData(buffer, 0);
            long time = from.getSampleTime();
            if (size < 0 || time > length) {
                break;
            }
            info.set(0, size, time, (from.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            muxer.writeSampleData(to, buffer, info);
            if (listener != null && length != Long.MAX_VALUE && length > 0) {
                listener.onProgress(Math.min(1f, (float) time / length));
            }
            from.advance();
        }
        from.unselectTrack(track);
    }
}
