// Stand-in for the outside library libreriacpsoft, which no registry serves (see README.md).
package libreriacpsoft.Dialog;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A panel with a Salva and an Esci button.
 */
public class GruppoSalvaEsci extends JPanel {

    private EventiGruppoSalvaEsci eventi;

    public GruppoSalvaEsci() {
        setLayout(new FlowLayout(FlowLayout.RIGHT));
        String[] titoli = {"Salva", "Esci"};
        for (int i = 0; i < titoli.length; i++) {
            final int tasto = i;
            JButton bottone = new JButton(titoli[i]);
            bottone.addActionListener(e -> {
                if (eventi != null) {
                    eventi.QuandoSiSalva(tasto);
                }
            });
            add(bottone);
        }
    }

    public void AggiungiEventoGruppoSE(EventiGruppoSalvaEsci evt) {
        eventi = evt;
    }
}
