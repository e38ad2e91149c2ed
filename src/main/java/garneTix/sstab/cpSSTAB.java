/*
 * Tabbed container with a path bar on top and a picture-box background below, which holds a
 * content area framed by margin panels. Aggiungi_Scheda adds a tab through the path bar, and the
 * path bar activates it at once. The path bar's callback then swaps that tab's embedded component
 * into the content area and stores it as the current ContenitoreElementiGrafici. Embedded
 * components must therefore be ContenitoreElementiGrafici, or the cast fails when their tab
 * activates. Activating an earlier tab discards every tab after it.
 */
package garneTix.sstab;

import garneTix.ContenitoreElementiGrafici;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import libreriacpsoft.ElementiGrafici.cpPictureBox;

public class cpSSTAB extends JPanel {

    /**
     * Only stored and returned here.
     */
    private boolean fondoChiaro = false;

    private int margin_Left = 5;
    private int margin_Right = 5;

    private boolean noBackgrounImage = true;
    private String nameSSTAB = "";

    private ContenitoreElementiGrafici currentContenitoreElementiGrafici;

    JFrame finestra_Madre;
    JDialog finestra_Madre_Diaolg;
    protected boolean NascondiPercorso;


    public String getNameSSTAB() {
        return nameSSTAB;
    }

    public void setNameSSTAB(String nameSSTAB) {
        this.nameSSTAB = nameSSTAB;
    }

    public boolean isNoBackgrounImage() {
        return noBackgrounImage;
    }

    /**
     * Only true has an effect, clearing the image. Passing false does not load an image again.
     */
    public void setNoBackgrounImage(boolean noBackgrounImage) {
        this.noBackgrounImage = noBackgrounImage;
        if (noBackgrounImage) {
            cpPictureBox1.setImmagine(null);
        }
    }

    public int getMargin_Left() {
        return margin_Left;
    }

    /**
     * The left margin sits at LINE_START, where only the preferred width counts, so the height
     * passed here has no effect.
     */
    public void setMargin_Left(int margin_Left) {
        this.margin_Left = margin_Left;
        this.jPanelMarginLeft.setPreferredSize(new java.awt.Dimension(margin_Left, margin_Left));
    }

    public int getMargin_Right() {
        return margin_Right;
    }

    public void setMargin_Right(int margin_Right) {
        this.margin_Right = margin_Right;
        this.jPanelMarginRight.setPreferredSize(new java.awt.Dimension(margin_Right, margin_Right));
    }

    public cpPictureBox getCpPictureBox1() {
        return cpPictureBox1;
    }

    /**
     * Only the field is replaced. The picture box already placed in the layout stays there.
     */
    public void setCpPictureBox1(cpPictureBox cpPictureBox1) {
        this.cpPictureBox1 = cpPictureBox1;
    }

    public boolean isFondoChiaro() {
        return fondoChiaro;
    }

    public void setFondoChiaro(boolean fondoChiaro) {
        this.fondoChiaro = fondoChiaro;
    }

    /**
     * This overload stores the dialog in a separate field, and getFinestra_Madre returns only the
     * JFrame.
     */
    public void setFinestra_Madre(JDialog finestra_Madre_Diaolg) {
        this.finestra_Madre_Diaolg = finestra_Madre_Diaolg;
    }

    public boolean isNascondiPercorso() {
        return NascondiPercorso;
    }

    /**
     * Tabs stay switchable through AttivaTabElement while the bar is hidden.
     */
    public void setNascondiPercorso(boolean NascondiPercorso) {
        this.NascondiPercorso = NascondiPercorso;
        this.pannelloPercorso1.setVisible(!NascondiPercorso);
    }
    
    public JFrame getFinestra_Madre() {
        return finestra_Madre;
    }

    public void setFinestra_Madre(JFrame finestra_Madre) {
        this.finestra_Madre = finestra_Madre;
    }
    
    public cpSSTAB() {
        initComponents();
        // initComponents loads Fondo.png into the picture box, and this call clears it, so by
        // default no background image is shown.
        setNoBackgrounImage(true);
        // The callback must be registered before any tab is added, otherwise the first tab's
        // component would never be shown.
        InizializzaIlResto();
    }

    private void InizializzaIlResto() {
        pannelloPercorso1.AggiungiEventoSSTAB(new EventiSSTAB() {

            @Override
            public void QuandoCambiaStato(Tab_Element singolo_Percorso) {
                QuandoCambiaStatoIlPannello(singolo_Percorso);
            }
        });
    }

    private void QuandoCambiaStatoIlPannello(Tab_Element singolo_Percorso) {
        // The cast throws ClassCastException if the embedded component is not a
        // ContenitoreElementiGrafici.
        currentContenitoreElementiGrafici = (ContenitoreElementiGrafici) singolo_Percorso.getCompenenteGenericoIncorporato();
        jPanelContenitoreSchede.setVisible(false);
        // The component is given the content area's current size before it is added, so it starts
        // at the right size. removeAll then makes sure the centre holds only the newly active
        // component.
        singolo_Percorso.getCompenenteGenericoIncorporato().setSize(jPanelContenitoreSchede.getSize());
        jPanelContenitoreSchede.removeAll();
        jPanelContenitoreSchede.add(singolo_Percorso.getCompenenteGenericoIncorporato(), BorderLayout.CENTER);
        jPanelContenitoreSchede.setVisible(true);
        
        if (finestra_Madre != null) {
        }
    }

    /**
     * The new tab becomes active at once, and its title and this container's name are printed to
     * standard output.
     */
    public void Aggiungi_Scheda(String Titolo, JComponent ComponenteIncorporato) {
        pannelloPercorso1.Aggiungi_Percorso(Titolo, ComponenteIncorporato);
        System.out.println("titolo scheda -> "+Titolo+" di -> "+nameSSTAB);

    }
    
    /**
     * Null until the first tab has been activated.
     */
    public ContenitoreElementiGrafici getCurrentContenitoreElementiGrafici() {
        return currentContenitoreElementiGrafici;
    }

    /**
     * indice must be a valid tab position. Tabs after it are removed.
     */
    public void AttivaTabElement(int indice) {
        pannelloPercorso1.AttivaTabElement(indice);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        pannelloPercorso1 = new PannelloPercorso();
        cpPictureBox1 = new cpPictureBox();
        jPanelContenitoreSchede = new javax.swing.JPanel();
        jPanelMarginLeft = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanelMarginRight = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();

        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout());

        this.pannelloPercorso1.setPreferredSize(new java.awt.Dimension(64, 36));
        add(pannelloPercorso1, BorderLayout.NORTH);

        cpPictureBox1.setAutoSize(true);
        cpPictureBox1.setImmagineDaVisualizzare(cpSSTAB.class.getResource("RisorseGrafiche/Fondo.png"));
        cpPictureBox1.setNonSelezionabile(true);
        cpPictureBox1.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                cpPictureBox1ComponentResized(evt);
            }
        });
        cpPictureBox1.setLayout(new java.awt.BorderLayout());

        jPanelContenitoreSchede.setBackground(new java.awt.Color(255, 255, 255));
        jPanelContenitoreSchede.setLayout(new java.awt.BorderLayout());
        // The content fills the centre of the picture box. It is framed by transparent margins:
        // widths from margin_Left and margin_Right on the sides, and 5 pixels at the top and
        // bottom.
        cpPictureBox1.add(jPanelContenitoreSchede, java.awt.BorderLayout.CENTER);

        jPanelMarginLeft.setBackground(new java.awt.Color(0, 0, 255));
        jPanelMarginLeft.setOpaque(false);
        jPanelMarginLeft.setPreferredSize(new java.awt.Dimension(margin_Left, 10));
        cpPictureBox1.add(jPanelMarginLeft, java.awt.BorderLayout.LINE_START);

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(10, 5));
        cpPictureBox1.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanelMarginRight.setOpaque(false);
        jPanelMarginRight.setPreferredSize(new java.awt.Dimension(margin_Right, 10));
        cpPictureBox1.add(jPanelMarginRight, java.awt.BorderLayout.LINE_END);

        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new java.awt.Dimension(5, 5));
        cpPictureBox1.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        add(cpPictureBox1, BorderLayout.CENTER);

    }

    /**
     * The picture box is repainted every time its size changes.
     */
    private void cpPictureBox1ComponentResized(ComponentEvent evt) {
        cpPictureBox1.repaint();
    }


    private cpPictureBox cpPictureBox1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanelContenitoreSchede;
    private javax.swing.JPanel jPanelMarginLeft;
    private javax.swing.JPanel jPanelMarginRight;
    private PannelloPercorso pannelloPercorso1;

}
