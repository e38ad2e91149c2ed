// Stand-in for the outside library libreriacpsoft, which no registry serves (see README.md).
package libreriacpsoft.ElementiGrafici;

import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A two-image picture showing B while attivo; a
 * click flips attivo.
 */
public class cpPictureAB extends cpPictureBox {

    private Image immA, immB;
    private boolean attivo;

    public cpPictureAB() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                setAttivo(!attivo);
            }
        });
    }

    public void setImmA(Image immagine) {
        immA = immagine;
        setAttivo(attivo);
    }

    public void setImmB(Image immagine) {
        immB = immagine;
        setAttivo(attivo);
    }

    public boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(boolean attivo) {
        this.attivo = attivo;
        setImmagine(attivo ? immB : immA);
    }
}
