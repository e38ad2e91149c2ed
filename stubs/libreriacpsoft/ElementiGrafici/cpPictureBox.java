// Stand-in for the outside library libreriacpsoft, which no registry serves (see README.md).
package libreriacpsoft.ElementiGrafici;

import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that draws its image, stretched to the
 * panel with autosize, under the components it holds.
 */
public class cpPictureBox extends JPanel {

    private Image immagine;
    private boolean autoSize;
    private boolean nonSelezionabile;

    public void setImmagineDaVisualizzare(URL url) {
        setImmagine(url == null ? null : new ImageIcon(url).getImage());
    }

    public void setImmagine(Image immagine) {
        this.immagine = immagine;
        repaint();
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void setNonSelezionabile(boolean nonSelezionabile) {
        this.nonSelezionabile = nonSelezionabile;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (immagine != null) {
            if (autoSize) {
                g.drawImage(immagine, 0, 0, getWidth(), getHeight(), this);
            } else {
                g.drawImage(immagine, 0, 0, this);
            }
        }
    }
}
