/*
 * Stand-in for the phone's media manager (JSR-135), whose wav player in MicroEmulator 2.0.4 has no
 * VolumeControl. Only the call SoundManager makes: a player over javax.sound.sampled.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        // Accepts any type, unlike JSR-135, which throws MediaException for a type it cannot play.
        return new ClipPlayer(stream, type);
    }

}
