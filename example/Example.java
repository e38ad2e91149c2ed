/*
 * Builds a demo window: a tab strip whose first tab is a root container of three tiles, one of
 * which is a group whose child container holds a fourth tile. All building runs inside one task on
 * the Swing event thread. The listener prints clicks, property requests, group openings and moves.
 * Its Elimina entry takes the tile out of its parent and refreshes the parent. The controller is
 * bound to the tab strip first, and the group's child container is made with the group tile's id
 * and attached to it. Only then are both containers refreshed and the root added as a tab.
 */
import garneTix.ContenitoreElementiGrafici;
import garneTix.ControllerDiTuttiiContenitoriElementiGrafici;
import garneTix.ControllerGeneraleElementiGrafici;
import garneTix.ElementoGrafico;
import garneTix.EventiElementoGrafico;
import garneTix.sstab.cpSSTAB;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Opens a cpSSTAB with a container of tiles; double click the group "Gruppo" to open it as a tab.
 */
public class Example {

    /**
     * A solid 120x100 image, the same size that contenitore gives every tile, so the picture fills
     * the tile.
     */
    static Image immagine(Color colore) {
        BufferedImage img = new BufferedImage(120, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colore);
        g.fillRect(0, 0, 120, 100);
        g.dispose();
        return img;
    }

    /**
     * Every container gets the same listener, 120x100 tiles and a 95x20 label at (12,70). The
     * label box therefore ends at (107,90), inside the tile.
     */
    static ContenitoreElementiGrafici contenitore(ControllerGeneraleElementiGrafici ctrl, int id, String etichetta, EventiElementoGrafico eventi) {
        ContenitoreElementiGrafici con = new ContenitoreElementiGrafici(ctrl, id, etichetta);
        con.add_eventi_elementi(eventi);
        con.setDim_X_Def_Elemento(120);
        con.setDim_Y_Def_Elemento(100);
        con.Set_Pos_Def_Etichetta(12, 70);
        con.Set_Dim_Def_Etichetta(95, 20);
        return con;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            EventiElementoGrafico eventi = new EventiElementoGrafico() {
                public void el_cliccato(ElementoGrafico cliccato, MouseEvent e) { System.out.println("click: " + cliccato.getPercorso_Elemento_InChiaro()); }
                public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico cliccato) { }
                public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico cliccato) { System.out.println("proprieta: " + cliccato.getEtichettaElemento()); }
                // The refresh is needed after the removal so the tile also leaves the screen, not
                // only the parent's list.
                public void el_PopMenu_Elimina_Cliccato(ElementoGrafico cliccato) { cliccato.getPadre().RimuoviElementoGrafico(cliccato); cliccato.getPadre().AggiornaContenitore(); }
                public void el_PopMenu_Esporta_Cliccato(ElementoGrafico cliccato) { }
                public void el_PopMenu_Duplica_Cliccato(ElementoGrafico cliccato) { }
                public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico cliccato) { }
                public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico cliccato) { }
                // Returning true lets a double click open the group as a tab; returning false
                // would veto it.
                public boolean el_Prima_che_apro_Gruppo(ElementoGrafico cliccato) { return true; }
                public void el_Gruppo_Aperto(ElementoGrafico cliccato) { System.out.println("aperto: " + cliccato.getEtichettaElemento()); }
                public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico spostato, String provenienza) { System.out.println("spostato da " + provenienza); }
                public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici cliccato) { }
                public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici ricevitore, ElementoGrafico trascinato) { }
            };
            cpSSTAB sstab = new cpSSTAB();
            ControllerGeneraleElementiGrafici ctrl = new ControllerGeneraleElementiGrafici(new ControllerDiTuttiiContenitoriElementiGrafici());
            // Binding the strip before any container exists is what makes a double-clicked group
            // open as a new tab in this strip.
            ctrl.setSSTAB_def(sstab);
            ContenitoreElementiGrafici radice = contenitore(ctrl, 0, "Radice", eventi);
            Image a = immagine(new Color(200, 220, 255)), b = immagine(new Color(255, 220, 160));
            // An id of -1 lets the controller number the tile. The two images are the normal and
            // the active look, and the boolean pairs mean: here inactive, and in the last place
            // not a group.
            radice.add_Elemento(-1, "uno", "Uno", a, b, false, true, false);
            // Passing true in the sixth place makes this tile start active, so it paints its
            // second image.
            radice.add_Elemento(-1, "due", "Due", a, b, true, true, false);
            // The true in the last place makes this tile a group, so it can be given a child
            // container and opened.
            ElementoGrafico gruppo = radice.add_Elemento(-1, "gruppo", "Gruppo", a, b, false, true, true);
            // The child container takes the group tile's id. That links it to the tile and puts
            // that id into the paths of the tiles inside it.
            ContenitoreElementiGrafici figli = contenitore(ctrl, gruppo.getId_univoco(), "Gruppo", eventi);
            gruppo.setSuoContenitoreElementi(figli);
            figli.add_Elemento(-1, "tre", "Tre", a, b, false, true, false);
            radice.AggiornaContenitore();
            figli.AggiornaContenitore();
            sstab.Aggiungi_Scheda("Radice", radice);
            JFrame finestra = new JFrame("garneTix");
            finestra.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            finestra.add(sstab);
            finestra.setSize(600, 400);
            finestra.setVisible(true);
        });
    }
}
