package garneTix.audio;

import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class cpAudioSystem
{
    /**
     * Opens the URL as an audio stream and loads it into a new Clip. Returns null if the format is
     * unsupported, the read fails or no line is available. Errors are only logged. The stream is
     * closed in every case; an opened Clip holds its own copy of the audio.
     */
    public static Clip getClip(URL url){
        try (AudioInputStream audio =
            AudioSystem.getAudioInputStream(url)) {

            Clip clip = AudioSystem.getClip();
            clip.open(audio);
            return clip;
        } catch (UnsupportedAudioFileException ex) {
            Logger.getLogger(cpAudioSystem.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(cpAudioSystem.class.getName()).log(Level.SEVERE, null, ex);
        } catch (LineUnavailableException ex) {
            Logger.getLogger(cpAudioSystem.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;

    }
}
