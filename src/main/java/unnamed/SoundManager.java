/*
 * Plays one of three prefetched sound effects on a background thread that polls for requests.
 * Callers post a sound index with setPendingIndex and a level with setVolume. Every 5 ms the
 * thread checks for a request, plays the posted sound from the start and clears the request. The
 * shared fields are volatile, and a new post overwrites one that has not yet been played, so only
 * the latest index seen at a poll plays. initSounds must run first, because run reads the players
 * array that initSounds creates.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager implements Runnable {
    private static Thread thread;
    private static volatile boolean running;
    private static volatile int volume;
    private static Player[] players;
    /**
     * -1 means no request and 0, 1 and 2 select the three loaded sounds. run neither plays nor
     * clears any other value.
     */
    private static volatile int pendingIndex = -1;
    private static SoundManager instance;

    public static void initSounds() {
        // The instance check means repeat calls neither reload the sounds nor start a second
        // thread. If one load fails, that slot and any later slots stay null, but the thread still
        // starts.
        if (instance == null) {
            players = new Player[3];
            try {
                players[0] = Manager.createPlayer("".getClass().getResourceAsStream("/fire.wav"), "audio/x-wav"); //no i18n
                players[0].prefetch();
                players[1] = Manager.createPlayer("".getClass().getResourceAsStream("/shoot.wav"), "audio/x-wav"); //no i18n
                players[1].prefetch();
                players[2] = Manager.createPlayer("".getClass().getResourceAsStream("/item.wav"), "audio/x-wav"); //no i18n
                players[2].prefetch();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
            instance = new SoundManager();
            running = true;
            (thread = new Thread(instance)).start();
        }
    }

    public static void setPendingIndex(final int index) {
        pendingIndex = index;
    }

    public static void setVolume(final int level) {
        volume = level;
    }

    public final void run() {
        while (running) {
            if (pendingIndex >= 0 && pendingIndex < players.length) {
                try {
                    // Volume 0 or below, or a sound that did not load, skips playback but still
                    // clears the request. The level is scaled by 20, so volume 5 gives 100.
                    if (volume > 0 && players[pendingIndex] != null) {
                        ((VolumeControl) players[pendingIndex].getControl("VolumeControl")).setLevel(volume * 20);
                        players[pendingIndex].setMediaTime(0L);
                        players[pendingIndex].start();
                    }
                    // If start throws, this reset is skipped, so the same sound is tried again on
                    // the next poll.
                    pendingIndex = -1;
                } catch (MediaException ex) {
                    // playback failure is ignored
                }
            }
            try {
                Thread.sleep(5L);
            } catch (InterruptedException ex) {
                // keep polling
            }
        }
    }
}
