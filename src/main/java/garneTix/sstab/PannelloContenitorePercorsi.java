/*
 * Strip that holds the tab buttons left to right and draws one stretched image behind them.
 */
package garneTix.sstab;

import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

public class PannelloContenitorePercorsi extends JPanel {

    private final ImageIcon iconaA;

    public PannelloContenitorePercorsi() {
        super();
        initComponents();
        iconaA = new ImageIcon(cpBottoneStandart.class.getResource("Immagini/BottoneSSTAb_A1.jpg"));
    }

    @Override
    public void paintComponent(Graphics g) {

        // The image is stretched to 2000 by 28 pixels at y = 4, whatever the panel size. Because
        // the superclass painting is not called, only this image is drawn.
        g.drawImage(iconaA.getImage(), 0, 4, 2000, 28, this);
    }

    private void initComponents() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    }

}
