/*
 * Checks that cpAudioSystem.getClip opens a WAVE file written to a temp file as an open clip of
 * the expected frame length, and that it returns null for a text file with no audio header.
 */
package garneTix.audio;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import org.junit.Test;

import static org.junit.Assert.*;

public class cpAudioSystemTest {

    @Test
    public void job24_getClipOpensAWaveAndGivesNullForAFileThatIsNotAudio() throws Exception {
        File wav = File.createTempFile("suono", ".wav");
        AudioFormat formato = new AudioFormat(8000, 16, 1, true, false);
        // At 16 bits mono each frame takes 2 bytes, so the 1600 zero bytes fill exactly the 800
        // frames declared here.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[1600]), formato, 800), AudioFileFormat.Type.WAVE, wav);
        Clip clip = cpAudioSystem.getClip(wav.toURI().toURL());
        assertTrue(clip.isOpen());
        assertEquals(800, clip.getFrameLength());
        clip.close();

        File testo = File.createTempFile("testo", ".txt");
        Files.writeString(testo.toPath(), "non sono un suono, solo testo che non ha intestazione audio");
        assertNull(cpAudioSystem.getClip(testo.toURI().toURL()));
    }
}
