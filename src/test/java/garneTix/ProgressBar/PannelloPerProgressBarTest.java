/*
 * Checks PannelloPerProgressBar by painting it off screen and reading pixels. Its bar fills the
 * panel from the left in yellow, in proportion to value over maximum, and its text is drawn in the
 * foreground colour. The test also checks that StartUpdate and StopUpdate change what is on
 * screen, and that stopping resets the value to zero.
 */
package garneTix.ProgressBar;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

import static garneTix.Ui.*;
import static org.junit.Assert.*;

public class PannelloPerProgressBarTest {

    @After
    public void chiudi() {
        closeAll();
    }

    /** Whether the text's pixels, in the panel's foreground colour, stand near the top left. */
    static boolean testo(BufferedImage img) {
        // Scans row 10 from x 5 to 49 for any pixel in blue, the foreground set below.
        boolean testo = false;
        for (int x = 5; x < 50; x++) {
            testo |= img.getRGB(x, 10) == Color.BLUE.getRGB();
        }
        return testo;
    }

    @Test
    public void job11_theBarIsStretchedToThePanelWithItsTextAndUpdatesClearIt() {
        PannelloPerProgressBar pan = edt(() -> new PannelloPerProgressBar());
        edt(() -> {
            pan.setBackground(Color.WHITE);
            pan.setForeground(Color.BLUE);
            pan.setText("Carico");
        });
        // 201x31 panel.
        show(pan, 0, 0, 201, 31);
        // the text shows while the bar is still empty
        assertTrue(testo(paint(pan)));
        OggettoProgressBar pb = pan.getSuoProgressBar();
        // Maximum 100 and value 25 fill about a quarter of the 201 pixels, roughly x 0 to 50. So x
        // 40 is yellow and x 60 is still the white background.
        pb.ImpostaValoriPB(100.0, 25.0);
        BufferedImage img = paint(pan);
        assertEquals(Color.YELLOW.getRGB(), img.getRGB(40, 25));
        assertEquals(Color.WHITE.getRGB(), img.getRGB(60, 25));
        assertTrue(testo(img));

        // The long overload works the same way: 150 of 200 fills about 150 px, so x 140 turns
        // yellow.
        pb.ImpostaValoriPB(200L, 150L);
        assertEquals(Color.YELLOW.getRGB(), paint(pan).getRGB(140, 25));

        // x 170 lies beyond 75% but within 90% (about 181 px). So it only turns yellow once the
        // screen shows the new value.
        Point p = on(pan, 170, 25);
        pb.ImpostaValoriPB(100.0, 90.0);
        pb.StartUpdate();
        waitFor(() -> robot.getPixelColor(p.x, p.y).equals(Color.YELLOW));
        pb.StopUpdate();
        waitFor(() -> robot.getPixelColor(p.x, p.y).equals(Color.WHITE));
        // StopUpdate brings the value back to zero, which is why the screen pixel went white
        // again.
        assertEquals(0.0, pb.getValoreAttualePB(), 0);
    }
}
