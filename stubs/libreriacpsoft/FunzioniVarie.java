// Stand-in for the outside library libreriacpsoft, which no registry serves (see README.md).
package libreriacpsoft;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * Only the window placement that garneTix calls.
 */
public class FunzioniVarie {

    public static void CentraFinestra(JFrame finestra) {
        Dimension schermo = Toolkit.getDefaultToolkit().getScreenSize();
        finestra.setLocation((schermo.width - finestra.getWidth()) / 2, (schermo.height - finestra.getHeight()) / 2);
    }

    /**
     * Puts the window's left edge d pixels from the screen's right edge, keeping its y.
     */
    public static void AllineaFinestraDestra(JFrame finestra, int d) {
        finestra.setLocation(Toolkit.getDefaultToolkit().getScreenSize().width - d, finestra.getY());
    }
}
