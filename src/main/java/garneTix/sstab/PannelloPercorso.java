/*
 * Scrolling path bar of Tab_Element buttons in which activating one tab deactivates the others,
 * removes every tab after it and reports it to the single EventiSSTAB. Aggiungi_Percorso appends a
 * tab whose index equals its position and then activates it at once. A tab's index stays equal to
 * its position because tabs are only removed from the end. The two arrow buttons scroll the strip
 * 20 pixels at a time, and they are the only way to scroll it.
 */
package garneTix.sstab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import libreriacpsoft.BottoniApplicazioni.EventiBottoni;
import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

public class PannelloPercorso extends JPanel {

    /**
     * One shared listener is handed to every tab and sends each tab's state change to
     * cpTabCambiaStato.
     */
    EventiBottoni azioneTab;
    EventiSSTAB azioneSSTAB;

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void AggiungiEventoSSTAB(EventiSSTAB evt) {
        this.azioneSSTAB = evt;
    }

    public PannelloPercorso() {
        initComponents();

        azioneTab = new EventiBottoni() {

            public void QuandoCambiaStato(Object Bottone) {
                cpTabCambiaStato(Bottone);
            }
        };
    }

    /**
     * Every component in the strip, and bottone itself, must be a Tab_Element, or the casts throw
     * ClassCastException.
     */
    private void cpTabCambiaStato(Object bottone) {

        Tab_Element temp = null;

        for (int i = 0; i < pannelloContenitorePercorsi1.getComponentCount(); i++) {
            temp = (Tab_Element) pannelloContenitorePercorsi1.getComponent(i);
            temp.setAttivo(false);
        }
        temp = (Tab_Element) bottone;
        temp.setAttivo(true);

        // Example: with 5 tabs (indices 0 to 4), activating index 1 gives 5 - 1 = 4, so the loop
        // removes 3 tabs and leaves 0 and 1. Activating the last tab gives 1, so nothing is
        // removed.
        int tot_daCancellare = pannelloContenitorePercorsi1.getComponentCount() - temp.getIndice();
        if (tot_daCancellare > 1) {
            for (int i = 0; i < (tot_daCancellare - 1); i++) {
                // The position is always indice + 1, because each removal shifts the following
                // tabs one place left.
                pannelloContenitorePercorsi1.remove((temp.getIndice() + 1));
            }
        }

        //Notifica il cambio di scheda
        if (this.azioneSSTAB != null) {
            // The listener is notified after trimming, so it sees the final path.
            this.azioneSSTAB.QuandoCambiaStato(temp);
        }

        Aggiorna_Pannello();
    }

    public void Aggiorna_Pannello() {
        pannelloContenitorePercorsi1.repaint();
        // Growing the strip by one pixel and shrinking it back leaves its size unchanged, but it
        // registers as a resize, so the strip's layout is redone.
        pannelloContenitorePercorsi1.setSize((pannelloContenitorePercorsi1.getWidth() + 1), pannelloContenitorePercorsi1.getHeight());
        pannelloContenitorePercorsi1.setSize((pannelloContenitorePercorsi1.getWidth() - 1), pannelloContenitorePercorsi1.getHeight());
        repaint();
    }

    public void Aggiungi_Percorso(String titolo, JComponent ComponeneteIncorporato) {
        Tab_Element percorso = new Tab_Element(titolo);
        // The index is the tab count before the add, so it equals the new tab's position. It must
        // be set before the tab is activated.
        percorso.setIndice(pannelloContenitorePercorsi1.getComponentCount());
        percorso.AggiungiEventiBottoni(azioneTab);
        percorso.setCompenenteGenericoIncorporato(ComponeneteIncorporato);
        pannelloContenitorePercorsi1.add(percorso);
        //Simula il click su questa
        cpTabCambiaStato(percorso);
        // Because the new tab is the last one, activating it removes nothing. The panel is then
        // refreshed a second time here.
        Aggiorna_Pannello();
    }

    /**
     * indice must be between 0 and the tab count minus 1, or getComponent throws. Activating a tab
     * removes all tabs after it.
     */
    public void AttivaTabElement(int indice) {
        cpTabCambiaStato(pannelloContenitorePercorsi1.getComponent(indice));
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        cpBottoneAvanti = new cpBottoneStandart();
        cpBottoneIndietro = new cpBottoneStandart();
        jScrollPane1 = new JScrollPane();
        pannelloContenitorePercorsi1 = new PannelloContenitorePercorsi();

        setBackground(new Color(255, 255, 255));
        setPreferredSize(new Dimension(64, 35));
        setLayout(new BorderLayout());

        cpBottoneAvanti.setText("cpBottoneStandart1");
        cpBottoneAvanti.setEffetto(0);
        // Under BorderLayout EAST only the preferred width of 30 matters, and the height follows
        // the panel.
        cpBottoneAvanti.setPreferredSize(new Dimension(30, 94));
        cpBottoneAvanti.setTitolo(">");
        cpBottoneAvanti.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cpBottoneAvantiActionPerformed(evt);
            }
        });

        GroupLayout cpBottoneAvantiLayout = new GroupLayout(cpBottoneAvanti);
        cpBottoneAvanti.setLayout(cpBottoneAvantiLayout);
        cpBottoneAvantiLayout.setHorizontalGroup(
            cpBottoneAvantiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        cpBottoneAvantiLayout.setVerticalGroup(
            cpBottoneAvantiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 39, Short.MAX_VALUE)
        );

        add(cpBottoneAvanti, BorderLayout.EAST);

        cpBottoneIndietro.setText("cpBottoneStandart1");
        cpBottoneIndietro.setEffetto(0);
        cpBottoneIndietro.setPreferredSize(new Dimension(30, 94));
        cpBottoneIndietro.setTitolo("<");
        cpBottoneIndietro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cpBottoneIndietroActionPerformed(evt);
            }
        });

        GroupLayout cpBottoneIndietroLayout = new GroupLayout(cpBottoneIndietro);
        cpBottoneIndietro.setLayout(cpBottoneIndietroLayout);
        cpBottoneIndietroLayout.setHorizontalGroup(
            cpBottoneIndietroLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        cpBottoneIndietroLayout.setVerticalGroup(
            cpBottoneIndietroLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 39, Short.MAX_VALUE)
        );

        add(cpBottoneIndietro, BorderLayout.WEST);

        jScrollPane1.setBorder(null);
        jScrollPane1.setForeground(new Color(255, 255, 255));
        // Both scrollbars are hidden. The arrow buttons move the horizontal scrollbar's value, and
        // the scrollbar model clamps it at either end.
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        pannelloContenitorePercorsi1.setBackground(new Color(255, 255, 255));
        // This replaces the zero-gap FlowLayout set in PannelloContenitorePercorsi with one that
        // uses the default 5-pixel gaps.
        pannelloContenitorePercorsi1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jScrollPane1.setViewportView(pannelloContenitorePercorsi1);

        add(jScrollPane1, BorderLayout.CENTER);
    }

    private void cpBottoneAvantiActionPerformed(ActionEvent evt) {
        jScrollPane1.getHorizontalScrollBar().setValue(jScrollPane1.getHorizontalScrollBar().getValue() + 20);
    }

    private void cpBottoneIndietroActionPerformed(ActionEvent evt) {
        jScrollPane1.getHorizontalScrollBar().setValue(jScrollPane1.getHorizontalScrollBar().getValue() - 20);
    }

    private cpBottoneStandart cpBottoneAvanti;
    private cpBottoneStandart cpBottoneIndietro;
    private JScrollPane jScrollPane1;
    private PannelloContenitorePercorsi pannelloContenitorePercorsi1;

}
