/*
 * Stand-in for the phone's sampled-audio player (JSR-135): plays the stream through a
 * javax.sound.sampled Clip, and is its own VolumeControl, which sets the Clip's gain. Members that
 * SoundManager does not call do only what the interfaces force.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

final class ClipPlayer implements Player, VolumeControl {

    private final InputStream stream;
    private final String type;
    private Clip clip;
    private int state = UNREALIZED;
    private int level = 100;

    ClipPlayer(InputStream stream, String type) {
        this.stream = stream;
        this.type = type;
    }

    /**
     * Goes straight to PREFETCHED, skipping the REALIZED state that JSR-135 has.
     */
    public void realize() throws MediaException {
        prefetch();
    }

    public void prefetch() throws MediaException {
        if (clip == null) {
            try {
                clip = AudioSystem.getClip();
                clip.open(AudioSystem.getAudioInputStream(new BufferedInputStream(stream)));
            } catch (Exception ex) {
                clip = null;
                throw new MediaException(ex.toString());
            }
            state = PREFETCHED;
        }
    }

    public void start() throws MediaException {
        prefetch();
        clip.start();
        state = STARTED;
    }

    public void stop() {
        if (clip != null) {
            clip.stop();
            state = PREFETCHED;
        }
    }

    public void deallocate() {
        stop();
    }

    public void close() {
        if (clip != null) {
            clip.close();
        }
        state = CLOSED;
    }

    public long setMediaTime(long time) throws MediaException {
        prefetch();
        clip.setMicrosecondPosition(time);
        return time;
    }

    public long getMediaTime() {
        return clip == null ? TIME_UNKNOWN : clip.getMicrosecondPosition();
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return clip == null ? TIME_UNKNOWN : clip.getMicrosecondLength();
    }

    public String getContentType() {
        return type;
    }

    /**
     * The count is ignored in this stub, unlike JSR-135, where it sets how many times the media
     * plays.
     */
    public void setLoopCount(int count) {
    }

    public void addPlayerListener(PlayerListener listener) {
    }

    public void removePlayerListener(PlayerListener listener) {
    }

    public Control[] getControls() {
        return new Control[] {this};
    }

    public Control getControl(String name) {
        return name.endsWith("VolumeControl") ? this : null;
    }

    /**
     * Muting is ignored and isMuted always returns false in this stub, unlike JSR-135
     * VolumeControl, which mutes the player.
     */
    public void setMute(boolean mute) {
    }

    public boolean isMuted() {
        return false;
    }

    /** 0 to 100, with 100 at the Clip's own level: each halving is 6 dB less. */
    public int setLevel(int level) {
        this.level = Math.max(0, Math.min(100, level));
        FloatControl gain = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
        gain.setValue(Math.max(gain.getMinimum(), (float) (20 * Math.log10(this.level / 100.0))));
        return this.level;
    }

    public int getLevel() {
        return level;
    }

}
