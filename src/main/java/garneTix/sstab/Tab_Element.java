/*
 * Path-bar button that holds its position in the strip and the component to show when it is
 * active. It displays its title on a single line.
 */
package garneTix.sstab;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import libreriacpsoft.BottoniApplicazioni.cpBottone;
import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

public class Tab_Element extends cpBottone {

    private String TitoloInterno;
    private final ImageIcon iconaA = new ImageIcon(cpBottoneStandart.class.getResource("Immagini/BottoneSSTAb_A1.jpg"));
    private final ImageIcon iconaB = new ImageIcon(cpBottoneStandart.class.getResource("Immagini/BottoneSSTAb_B1.jpg"));
    /**
     * Must equal the tab's position in the strip, because PannelloPercorso uses it to decide which
     * tabs to remove.
     */
    protected int Indice;
    protected JComponent CompenenteGenericoIncorporato;

    public JComponent getCompenenteGenericoIncorporato() {
        return CompenenteGenericoIncorporato;
    }

    public void setCompenenteGenericoIncorporato(JComponent CompenenteGenericoIncorporato) {
        this.CompenenteGenericoIncorporato = CompenenteGenericoIncorporato;
    }

    public int getIndice() {
        return Indice;
    }

    public void setIndice(int Indice) {
        this.Indice = Indice;
    }

    public Tab_Element(String titolo) {
        setImmagineA(iconaA.getImage());
        setImmagineB(iconaB.getImage());
        setContorno(false);
        setTextColor(Color.DARK_GRAY);
        setFontTitolo(new Font("Lucida Grande", Font.PLAIN, 10));
        setEffetto(2);
        // The effect set above is 2, but inizializza runs afterwards and sets it to 0.
        Rinfresca();

        this.TitoloInterno = titolo;
        inizializza();

    }

    private void inizializza() {
        setContorno(false);
        setAutoSize(true);
        setPreferredSize(new Dimension(50, 28));
        // Example: "A<br>B" becomes "A B". "A <br> B" becomes "A   B", and one pass over pairs of
        // spaces reduces it to "A  B". A null title throws here.
        setTitolo(this.TitoloInterno.replaceAll("<br>", " ").replaceAll("  ", " "));
        setEffetto(0);
        setMod_radio_Button(true);
    }

}
