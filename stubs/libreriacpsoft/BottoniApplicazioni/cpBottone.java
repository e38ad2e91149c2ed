// Stand-in for the outside library libreriacpsoft, which no registry serves (see README.md).
package libreriacpsoft.BottoniApplicazioni;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * A picture button. It paints image A, or B while
 * attivo, under its titolo; in radio mode a click hands the button to its listener.
 */
public class cpBottone extends JPanel {

    private Image immagineA, immagineB;
    private boolean contorno, autoSize, radio, attivo;
    private Color textColor = Color.BLACK;
    private Font fontTitolo = getFont();
    private String titolo = "";
    private int effetto;
    private EventiBottoni eventi;

    public cpBottone() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (radio && eventi != null) {
                    eventi.QuandoCambiaStato(cpBottone.this);
                }
            }
        });
    }

    public void setImmagineA(Image immagine) {
        immagineA = immagine;
    }

    public void setImmagineB(Image immagine) {
        immagineB = immagine;
    }

    public void setContorno(boolean contorno) {
        this.contorno = contorno;
    }

    public void setTextColor(Color colore) {
        textColor = colore;
    }

    public void setFontTitolo(Font font) {
        fontTitolo = font;
    }

    public void setEffetto(int effetto) {
        this.effetto = effetto;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void setMod_radio_Button(boolean radio) {
        this.radio = radio;
    }

    public void AggiungiEventiBottoni(EventiBottoni evt) {
        eventi = evt;
    }

    public void setAttivo(boolean attivo) {
        this.attivo = attivo;
        repaint();
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
        if (autoSize) {
            setPreferredSize(new Dimension(getFontMetrics(fontTitolo).stringWidth(titolo) + 20, getPreferredSize().height));
        }
        Rinfresca();
    }

    public void Rinfresca() {
        revalidate();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Image immagine = attivo ? immagineB : immagineA;
        if (immagine != null) {
            g.drawImage(immagine, 0, 0, getWidth(), getHeight(), this);
        }
        if (contorno) {
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
        g.setColor(textColor);
        g.setFont(fontTitolo);
        g.drawString(titolo, (getWidth() - g.getFontMetrics().stringWidth(titolo)) / 2, (getHeight() + g.getFontMetrics().getAscent()) / 2 - 2);
    }
}
