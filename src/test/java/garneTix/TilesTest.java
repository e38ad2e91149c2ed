/*
 * Drives the tile library through real windows with the Robot helpers in Ui, one test per feature.
 * Each test instance owns a listener that logs every callback as text, and a controller over a
 * shared all-containers controller. Its tab strip is built on the event thread and bound to that
 * controller by the initializer. Helpers build containers with 120x100 tiles, add tiles painted
 * with images A and B, and attach a child container to a group tile by its id. Assertions read the
 * log, tile labels in component order and pixels of off-screen paints. Every window is disposed
 * after each test.
 */
package garneTix;

import garneTix.events.EventiContenitoreElementiGrafici;
import garneTix.sstab.Tab_Element;
import garneTix.sstab.cpSSTAB;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.After;
import org.junit.Test;

import static garneTix.Ui.*;
import static org.junit.Assert.*;

public class TilesTest {

    /**
     * A is a tile's first image and B its second, so one pixel shows which image a tile paints.
     */
    static final Color A = new Color(200, 220, 255), B = new Color(255, 200, 120);

    /** The caller's listener: records every call. */
    static class Eventi implements EventiElementoGrafico {
        /**
         * Callbacks add on the event thread while the test thread polls with waitFor, hence the
         * synchronized list.
         */
        final List<String> log = Collections.synchronizedList(new ArrayList<>());
        /**
         * The test thread writes this and the event thread reads it inside
         * el_Prima_che_apro_Gruppo. False vetoes opening a group.
         */
        volatile boolean apri = true;

        void add(String s) {
            log.add(s);
        }

        public void el_cliccato(ElementoGrafico c, MouseEvent e) { add("cliccato " + c.getEtichettaElemento()); }
        public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico c) { add("ApriFinestra " + c.getEtichettaElemento()); }
        public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico c) { add("Proprieta " + c.getEtichettaElemento()); }
        public void el_PopMenu_Elimina_Cliccato(ElementoGrafico c) { add("Elimina " + c.getEtichettaElemento()); }
        public void el_PopMenu_Esporta_Cliccato(ElementoGrafico c) { add("Esporta " + c.getEtichettaElemento()); }
        public void el_PopMenu_Duplica_Cliccato(ElementoGrafico c) { add("Duplica " + c.getEtichettaElemento()); }
        public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico c) { add("SmartGui " + c.getEtichettaElemento()); }
        public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico c) { add("ValoriVariabili " + c.getEtichettaElemento()); }
        public boolean el_Prima_che_apro_Gruppo(ElementoGrafico c) { add("Prima " + c.getEtichettaElemento()); return apri; }
        public void el_Gruppo_Aperto(ElementoGrafico c) { add("Aperto " + c.getEtichettaElemento()); }
        public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico c, String da) { add("Spostato " + c.getEtichettaElemento() + " da " + da); }
        public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici c) { add("Importa " + c.getEtichettaContenitore()); }
        public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici r, ElementoGrafico e) { add("Esterno " + e.getEtichettaElemento() + " in " + r.getEtichettaContenitore()); }
    }

    final Eventi eventi = new Eventi();
    final ControllerDiTuttiiContenitoriElementiGrafici tutti = new ControllerDiTuttiiContenitoriElementiGrafici();
    final ControllerGeneraleElementiGrafici ctrl = new ControllerGeneraleElementiGrafici(tutti);
    /**
     * Field initializers run before the instance initializer below, so sstab already exists when
     * it is bound.
     */
    final cpSSTAB sstab = edt(() -> new cpSSTAB());

    {
        // Bound before any container is made, so double-clicked groups open as tabs in this strip.
        ctrl.setSSTAB_def(sstab);
    }

    @After
    public void chiudi() {
        closeAll();
    }

    static Image immagine(Color c) {
        BufferedImage img = new BufferedImage(120, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 120, 100);
        return img;
    }

    ContenitoreElementiGrafici contenitore(ControllerGeneraleElementiGrafici c, int id, String etichetta) {
        return edt(() -> {
            ContenitoreElementiGrafici con = new ContenitoreElementiGrafici(c, id, etichetta);
            con.add_eventi_elementi(eventi);
            con.setDim_X_Def_Elemento(120);
            con.setDim_Y_Def_Elemento(100);
            con.Set_Pos_Def_Etichetta(12, 70);
            con.Set_Dim_Def_Etichetta(95, 20);
            return con;
        });
    }

    ElementoGrafico tile(ContenitoreElementiGrafici con, String etichetta, boolean gruppo) {
        // An id of -1 lets the controller number the tile. It starts inactive, and the last flag
        // makes it a group.
        return edt(() -> con.add_Elemento(-1, etichetta, etichetta, immagine(A), immagine(B), false, true, gruppo));
    }

    /** A group tile with its child container. */
    ContenitoreElementiGrafici gruppo(ContenitoreElementiGrafici con, String etichetta) {
        ElementoGrafico g = tile(con, etichetta, true);
        // Giving the child container the tile's id is what links them. Later,
        // ctrl.getElemento(figli.getId_univoco()) returns this group tile.
        ContenitoreElementiGrafici figli = contenitore(ctrl, g.getId_univoco(), etichetta);
        edt(() -> g.setSuoContenitoreElementi(figli));
        return figli;
    }

    /**
     * Root containers here use id 0.
     */
    ContenitoreElementiGrafici radiceInFinestra() {
        ContenitoreElementiGrafici radice = contenitore(ctrl, 0, "Radice");
        edt(() -> sstab.Aggiungi_Scheda("Radice", radice));
        show(sstab, 0, 0, 700, 400);
        return radice;
    }

    List<String> etichette(ContenitoreElementiGrafici con) {
        List<String> l = new ArrayList<>();
        // Each child of the inner panel is cast to ElementoGrafico, so the returned order is
        // display order; any other component there would throw ClassCastException.
        for (Component c : con.getContenitore().getComponents()) {
            l.add(((ElementoGrafico) c).getEtichettaElemento());
        }
        return l;
    }

    void menu(Component c, String voce) {
        // Right button, single click at (60,30) inside the tile; the entry is then pressed by its
        // text once the menu shows.
        click(c, 60, 30, 3, 1);
        press(voce);
    }

    @Test
    public void job1_tilesInAContainerClickIdsAndPaths() {
        ContenitoreElementiGrafici radice = contenitore(ctrl, 0, "Radice");
        ElementoGrafico uno = tile(radice, "Uno", false);
        ElementoGrafico due = edt(() -> radice.add_Elemento(-1, "due", "Due", immagine(A), immagine(B), true, true, false));
        ContenitoreElementiGrafici figli = gruppo(radice, "Gruppo");
        ElementoGrafico tre = tile(figli, "Tre", false);
        edt(() -> sstab.Aggiungi_Scheda("Radice", radice));
        show(sstab, 0, 0, 700, 400);

        // Ids count from 1 in creation order across containers: Uno 1, Due 2, the group tile 3
        // (carried by figli), Tre 4.
        assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(uno.getId_univoco(), due.getId_univoco(), figli.getId_univoco(), tre.getId_univoco()));
        // A path lists ids from the root, each followed by a comma: root 0 then Uno 1 gives
        // "0,1,".
        assertEquals("0,1,", uno.getPercorso_Elemento());
        assertEquals("0,3,4,", tre.getPercorso_Elemento());
        // The readable path names the root "Root", not the container label "Radice".
        assertEquals("Root/Gruppo/Tre", tre.getPercorso_Elemento_InChiaro());
        // (60,20) falls in the image area: inactive Uno shows A, Due created active shows B, and
        // setAttivo(true) switches Uno to B.
        assertEquals(A.getRGB(), paint(uno).getRGB(60, 20));
        assertEquals(B.getRGB(), paint(due).getRGB(60, 20));
        edt(() -> uno.setAttivo(true));
        assertEquals(B.getRGB(), paint(uno).getRGB(60, 20));

        click(uno, 60, 30, 1, 1);
        waitFor(() -> eventi.log.contains("cliccato Uno"));

        // a child whose id ends its parent's id: only its own segment is cut off the path
        ElementoGrafico quindici = edt(() -> figli.add_Elemento(15, "g", "G", immagine(A), immagine(B), false, true, true));
        // Container 15 is never attached to the tile with setSuoContenitoreElementi; the parent
        // path still follows the container's id.
        ContenitoreElementiGrafici sotto = contenitore(ctrl, 15, "G");
        ElementoGrafico cinque = edt(() -> sotto.add_Elemento(5, "c", "C", immagine(A), immagine(B), false, true, false));
        assertEquals("0,3,15,", cinque.getPercorso_Padre());
        assertEquals(quindici.getPercorso_Elemento(), cinque.getPercorso_Padre());
    }

    @Test
    public void job2_tabsShowTheirComponentAndAnEarlierTabDropsTheLaterOnes() {
        ContenitoreElementiGrafici[] pagine = new ContenitoreElementiGrafici[3];
        for (int i = 0; i < 3; i++) {
            // All three pages use id 0; only their labels differ.
            pagine[i] = contenitore(ctrl, 0, "P" + i);
            ContenitoreElementiGrafici p = pagine[i];
            edt(() -> sstab.Aggiungi_Scheda(p.getEtichettaContenitore(), p));
        }
        show(sstab, 0, 0, 700, 400);
        // The tab added last is the one showing.
        assertTrue(pagine[2].isShowing());
        List<Tab_Element> tabs = all(sstab, Tab_Element.class, t -> true);
        assertEquals(3, tabs.size());

        // Clicking an earlier tab shows its page and drops every tab after it: 3 tabs become 2,
        // and activating index 0 leaves 1.
        click(tabs.get(1));
        assertTrue(pagine[1].isShowing());
        assertFalse(pagine[2].isShowing());
        assertEquals(2, all(sstab, Tab_Element.class, t -> true).size());
        edt(() -> sstab.AttivaTabElement(0));
        assertTrue(pagine[0].isShowing());
        assertEquals(1, all(sstab, Tab_Element.class, t -> true).size());

        // Hiding the path takes the whole strip off screen; the Tab_Element still exists but is no
        // longer showing.
        edt(() -> sstab.setNascondiPercorso(true));
        idle();
        assertFalse(tabs.get(0).isShowing());
    }

    @Test
    public void job2_arrowButtonsScrollTheStrip() {
        for (int i = 0; i < 15; i++) {
            ContenitoreElementiGrafici p = contenitore(ctrl, 0, "Pagina " + i);
            edt(() -> sstab.Aggiungi_Scheda(p.getEtichettaContenitore(), p));
        }
        show(sstab, 0, 0, 400, 300);
        // The strip is the viewport whose view is a panel holding tab elements. Fifteen tabs in a
        // 400 px window overflow it, so the arrows have room to scroll.
        JViewport striscia = find(sstab, JViewport.class, v -> v.getView() instanceof JPanel && find((JPanel) v.getView(), Tab_Element.class, t -> true) != null);
        press(">");
        press(">");
        // Each arrow press moves the view 20 px: two ">" reach 40, one "<" returns to 20.
        assertEquals(40, striscia.getViewPosition().x);
        press("<");
        assertEquals(20, striscia.getViewPosition().x);
    }

    @Test
    public void job3_doubleClickOpensTheGroupAsATabUnlessVetoed() {
        ContenitoreElementiGrafici radice = contenitore(ctrl, 0, "Radice");
        ContenitoreElementiGrafici figli = gruppo(radice, "Gruppo");
        tile(figli, "Tre", false);
        edt(() -> sstab.Aggiungi_Scheda("Radice", radice));
        show(sstab, 0, 0, 700, 400);
        // The group tile is looked up through the controller by the child container's id, which is
        // the same as the tile's.
        ElementoGrafico g = ctrl.getElemento(figli.getId_univoco());

        eventi.apri = false;
        // Two presses in a row make a double click. With apri false the veto callback runs, but no
        // tab opens and el_Gruppo_Aperto is not called.
        click(g, 60, 30, 1, 2);
        waitFor(() -> eventi.log.contains("Prima Gruppo"));
        assertFalse(figli.isShowing());
        assertFalse(eventi.log.contains("Aperto Gruppo"));

        eventi.apri = true;
        click(g, 60, 30, 1, 2);
        waitFor(() -> figli.isShowing());
        assertTrue(eventi.log.contains("Aperto Gruppo"));
        // Two tabs: the root and the opened group.
        assertEquals(2, all(sstab, Tab_Element.class, t -> true).size());
        assertSame(sstab, figli.getSstab_Appartenenza());
    }

    @Test
    public void job4_popupOpensTheGroupInACentredWindow() {
        ContenitoreElementiGrafici radice = radiceInFinestra();
        ContenitoreElementiGrafici figli = gruppo(radice, "Gruppo");
        tile(figli, "Tre", false);
        idle();
        // The entry is found by its visible text, so renaming it in the menu breaks this test.
        menu(ctrl.getElemento(figli.getId_univoco()), "Apri Gruppo a nuova Finestra");
        waitFor(() -> figli.isShowing());
        JFrame f = (JFrame) SwingUtilities.getWindowAncestor(figli);
        assertEquals("Gruppo", f.getTitle());
        Dimension schermo = Toolkit.getDefaultToolkit().getScreenSize();
        // The window is 500x500 and centred: on a 1920x1080 screen, x = (1920-500)/2 = 710 and y =
        // (1080-500)/2 = 290.
        assertEquals(new Point((schermo.width - 500) / 2, (schermo.height - 500) / 2), f.getLocation());
        // The window gets its own tab strip, not the one bound to the controller.
        assertNotSame(sstab, figli.getSstab_Appartenenza());
        assertTrue(eventi.log.containsAll(Arrays.asList("ApriFinestra Gruppo", "Aperto Gruppo")));

        // closed by the person, the window opens anew with one choice of the entry
        edt(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !figli.isShowing());
        menu(ctrl.getElemento(figli.getId_univoco()), "Apri Gruppo a nuova Finestra");
        waitFor(() -> figli.isShowing());
        assertNotSame(f, SwingUtilities.getWindowAncestor(figli));
    }

    @Test
    public void job5_popupMenusReachTheirCallbacks() {
        ContenitoreElementiGrafici radice = radiceInFinestra();
        ElementoGrafico uno = tile(radice, "Uno", false);
        // Refreshing then idling gives the tile its bounds before the Robot aims at it.
        edt(() -> radice.AggiornaContenitore());
        idle();
        // Each pair is the menu text and the word that the matching callback writes to the log.
        String[][] voci = {{"Proprietà", "Proprieta"}, {"Variabili dell'Elemento", "ValoriVariabili"}, {"Esporta", "Esporta"},
            {"Duplica", "Duplica"}, {"Elimina", "Elimina"}, {"Smart GUI Action Editor", "SmartGui"}};
        for (String[] v : voci) {
            menu(uno, v[0]);
            waitFor(() -> eventi.log.contains(v[1] + " Uno"));
        }
        // A right click on an empty area of the container brings the container's own menu with the
        // import entry.
        click(radice.getContenitore(), 400, 300, 3, 1);
        press("Importa Elementi da File");
        waitFor(() -> eventi.log.contains("Importa Radice"));

        JPopupMenu mio = new JPopupMenu();
        mio.add(new JMenuItem("Mio"));
        // A personal popup replaces the library menu: its entry shows and "Proprietà" does not.
        // The right click still reports el_cliccato.
        edt(() -> uno.setPersonalPopupMenu(mio));
        eventi.log.clear();
        click(uno, 60, 30, 3, 1);
        waitFor(() -> button("Mio") != null);
        assertNull(button("Proprietà"));
        waitFor(() -> eventi.log.contains("cliccato Uno"));
        key(KeyEvent.VK_ESCAPE);

        ContenitoreElementiGrafici senza = contenitore(ctrl, 0, "Senza");
        // With this flag a container shows no menu on right click.
        edt(() -> senza.setNoPopUpMunu(true));
        ElementoGrafico due = tile(senza, "Due", false);
        // Placed at x 710, beside the 700 px wide first window, so the two do not overlap.
        show(senza, 710, 0, 300, 300);
        click(due, 60, 30, 3, 1);
        assertNull(button("Proprietà"));
    }

    Point striscia(ElementoGrafico t) {
        // The drop strip along a tile's left edge: 2 px in, at half the height.
        return on(t, 2, t.getHeight() / 2);
    }

    @Test
    public void job6_dropOnAStripMovesTheTileToThatSlot() {
        ContenitoreElementiGrafici radice = radiceInFinestra();
        ElementoGrafico[] t = new ElementoGrafico[4];
        for (int i = 0; i < 4; i++) {
            t[i] = tile(radice, "ABCD".substring(i, i + 1), false);
        }
        edt(() -> radice.AggiornaContenitore());
        idle();
        // Dropping A on C's strip puts A just before C: B,A,C,D. The move callback gets A's old
        // path "0,1," as its origin.
        drag(t[0], striscia(t[2]));
        waitFor(() -> etichette(radice).equals(Arrays.asList("B", "A", "C", "D")));
        waitFor(() -> eventi.log.contains("Spostato A da 0,1,"));
        // t[1] is B, now first, so D lands before it: D,B,A,C.
        drag(t[3], striscia(t[1]));
        waitFor(() -> etichette(radice).equals(Arrays.asList("D", "B", "A", "C")));
        // After a drop the controller no longer holds a tile being dragged.
        assertNull(ctrl.getElementoCheIniziaDrag());
    }

    @Test
    public void job6_dropOnAnotherContainerMovesTheTileThere() {
        ContenitoreElementiGrafici radice = radiceInFinestra();
        ElementoGrafico a = tile(radice, "A", false);
        ContenitoreElementiGrafici altro = contenitore(ctrl, 0, "Altro");
        ElementoGrafico x = tile(altro, "X", false);
        show(altro, 710, 0, 400, 400);
        // Dropping on the empty area of another container of the same controller moves the tile in
        // as that container's first tile. A comes before X, and its parent becomes that container.
        drag(a, on(altro.getContenitore(), 300, 300));
        waitFor(() -> etichette(altro).equals(Arrays.asList("A", "X")));
        assertTrue(etichette(radice).isEmpty());
        assertSame(altro, a.getPadre());
        waitFor(() -> eventi.log.contains("Spostato A da 0,1,"));
    }

    @Test
    public void job6_aGroupDroppedIntoItsOwnSubgroupIsRefused() {
        ContenitoreElementiGrafici radice = radiceInFinestra();
        ContenitoreElementiGrafici figli = gruppo(radice, "G");
        ContenitoreElementiGrafici sotto = gruppo(figli, "S");
        ElementoGrafico t = tile(sotto, "T", false);
        show(sotto, 710, 0, 400, 400);
        // G is dragged onto a tile two levels inside itself. A message box refuses it, nothing
        // moves and no move is logged.
        drag(ctrl.getElemento(figli.getId_univoco()), striscia(t));
        conferma("Il Gruppo “G” non può essere spostato in uno dei suoi sottogruppi.");
        assertEquals(Arrays.asList("G"), etichette(radice));
        assertEquals(Arrays.asList("T"), etichette(sotto));
        assertFalse(eventi.log.stream().anyMatch(l -> l.startsWith("Spostato")));
    }

    @Test
    public void job6_aDropFromAnotherControllerTreeGoesToTheListener() {
        ContenitoreElementiGrafici radice = radiceInFinestra();
        ElementoGrafico a = tile(radice, "A", false);
        // A second general controller over the same all-containers controller. A drop into its
        // container goes only to the receiver's QuandoRiceviDropDaUnContenitoreEsterno; the tile
        // stays where it was.
        ContenitoreElementiGrafici altro = contenitore(new ControllerGeneraleElementiGrafici(tutti), 0, "Altro");
        show(altro, 710, 0, 400, 400);
        drag(a, on(altro.getContenitore(), 200, 200));
        waitFor(() -> eventi.log.contains("Esterno A in Altro"));
        assertEquals(Arrays.asList("A"), etichette(radice));
        assertNull(tutti.getElementoCheIniziaDrag());
    }

    @Test
    public void job7_removingAGroupTakesItsDescendantsOutOfTheController() {
        ContenitoreElementiGrafici radice = contenitore(ctrl, 0, "Radice");
        tile(radice, "Uno", false);
        ContenitoreElementiGrafici figli = gruppo(radice, "G");
        tile(figli, "X", false);
        tile(gruppo(figli, "S"), "Y", false);
        tile(radice, "Dopo", false);
        // Removing group G takes its whole subtree (X, S and Y) out of the controller list,
        // leaving Uno and Dopo in order.
        edt(() -> radice.RimuoviElementoGrafico(ctrl.getElemento(figli.getId_univoco())));
        List<String> restano = new ArrayList<>();
        for (Object o : ctrl.getListaElementi()) {
            restano.add(((ElementoGrafico) o).getEtichettaElemento());
        }
        assertEquals(Arrays.asList("Uno", "Dopo"), restano);
        assertEquals(Arrays.asList("Uno", "Dopo"), etichette(radice));

        // Id 1 is Uno, the first tile made by this test.
        edt(() -> radice.RimuoviElementoGrafico(ctrl.getElemento(1)));
        assertEquals(Arrays.asList("Dopo"), etichette(radice));
        assertEquals(1, ctrl.getListaElementi().size());
    }

    @Test
    public void job8_theControlTileStaysLastAndSurvivesRemoveAll() {
        ContenitoreElementiGrafici radice = contenitore(ctrl, 0, "Radice");
        /** The caller's panel: its "+" adds a tile to the container that the library hands it. */
        class Pannello extends JPanel implements interfacciaPannelloAggiungi {
            /**
             * Set by the library through setContenitoreElementi; the "+" button below relies on
             * it.
             */
            ContenitoreElementiGrafici suo;

            Pannello() {
                JButton piu = new JButton("+");
                piu.addActionListener(e -> suo.add_Elemento(-1, "Nuovo", "Nuovo", immagine(A), immagine(B), false, true, false));
                add(piu);
            }

            public void setContenitoreElementi(ContenitoreElementiGrafici c) { suo = c; }
        }
        Pannello mio = edt(() -> new Pannello());
        edt(() -> {
            // The panel must be set before AggiungiElementoDiControllo, which builds the control
            // tile around it.
            radice.setPanelPerElementoDiControllo((interfacciaPannelloAggiungi) mio);
            radice.AggiungiElementoDiControllo();
        });
        tile(radice, "Uno", false);
        tile(radice, "Due", false);
        // The control tile, labelled "Aggiungi", stays last even when tiles are added after it. It
        // hosts the caller's panel.
        assertEquals(Arrays.asList("Uno", "Due", "Aggiungi"), etichette(radice));
        assertTrue(SwingUtilities.isDescendingFrom(mio, radice.getContenitore().getComponent(2)));
        // A tile built with both flags true reports itself a control tile that cannot be moved.
        ElementoGrafico controllo = edt(() -> new ElementoGrafico(radice, true, true));
        assertTrue(controllo.isElementoDiControllo());
        assertFalse(controllo.isSpostabile());
        // Removing everything keeps the control tile in place but leaves the controller's list
        // empty.
        edt(() -> radice.RimuoviTuttiGliElementi());
        assertEquals(Arrays.asList("Aggiungi"), etichette(radice));
        assertTrue(ctrl.getListaElementi().isEmpty());
        show(radice, 0, 0, 500, 400);
        press("+");
        waitFor(() -> etichette(radice).equals(Arrays.asList("Nuovo", "Aggiungi")));
    }

    @Test
    public void job9_containerEventsSearchAddAndShowAList() {
        List<String> cercati = Collections.synchronizedList(new ArrayList<>());
        ContenitoreElementiGrafici radice = contenitore(ctrl, 0, "Radice");
        EventiContenitoreElementiGrafici ev = new EventiContenitoreElementiGrafici() {
            ElementoGrafico nuovo(ContenitoreElementiGrafici c, String etichetta) {
                // Tiles made by the listener are built with both flags false and then labelled.
                ElementoGrafico el = new ElementoGrafico(c, false, false);
                el.setEtichettaElemento(etichetta);
                return el;
            }

            public ElementoGrafico onAddElementEvent(ContenitoreElementiGrafici c) {
                return nuovo(c, "Nuovo");
            }

            public List<ElementoGrafico> getElementList(ContenitoreElementiGrafici c) {
                return Arrays.asList(nuovo(c, "L1"), nuovo(c, "L2"));
            }

            public void onSearchAction(ContenitoreElementiGrafici c, String testo) {
                cercati.add(c.getEtichettaContenitore() + ":" + testo);
            }
        };
        edt(() -> {
            radice.setEventiContenitore(ev);
            radice.setPanelSearchVisible(true);
        });
        tile(radice, "Uno", false);
        show(radice, 0, 0, 600, 400);
        // Clicking into the search field, typing and pressing Enter makes onSearchAction get the
        // container's label and the text.
        click(find(radice, JTextField.class, f -> true));
        type("cerca");
        key(KeyEvent.VK_ENTER);
        waitFor(() -> cercati.contains("Radice:cerca"));

        // This asks onAddElementEvent for one tile and appends it after the existing ones.
        edt(() -> radice.loadSingleElementInContainer());
        assertEquals(Arrays.asList("Uno", "Nuovo"), etichette(radice));
        // a tile added below the last row is numbered and scrolled into view
        for (int i = 0; i < 11; i++) {
            tile(radice, "T" + i, false);
        }
        edt(() -> radice.AggiornaContenitore());
        idle();
        edt(() -> radice.loadSingleElementInContainer());
        idle();
        // Two tiles plus eleven plus the loaded one make 14, so the last sits at position 13, and
        // getIndice matches that.
        ElementoGrafico ultimo = (ElementoGrafico) radice.getContenitore().getComponent(13);
        assertEquals(13, ultimo.getIndice());
        JViewport vista = find(radice, JViewport.class, v -> v.getView() == radice.getContenitore());
        // Checked on the event thread: the viewport shows all of the last tile's bounds.
        assertTrue(edt(() -> vista.getViewRect().contains(ultimo.getBounds())));
        // The list from getElementList replaces every tile, and the controller then holds exactly
        // those two.
        edt(() -> radice.showContainerElementList());
        assertEquals(Arrays.asList("L1", "L2"), etichette(radice));
        assertEquals(2, ctrl.getListaElementi().size());
    }

    @Test
    public void job10_tileLooksPaintBadgeHighlightBlinkAndProgress() {
        ContenitoreElementiGrafici radice = contenitore(ctrl, 0, "Radice");
        // The paint hook draws a 10x10 magenta square at (100,80) after the tile paints itself, so
        // (105,85) is magenta.
        edt(() -> radice.setEventPaint((gg, el) -> {
            gg.setColor(Color.MAGENTA);
            gg.fillRect(100, 80, 10, 10);
        }));
        ElementoGrafico uno = tile(radice, "Uno", false);
        show(radice, 0, 0, 600, 400);
        BufferedImage img = paint(uno);
        assertEquals(Color.MAGENTA.getRGB(), img.getRGB(105, 85));
        // Without the problem flag, (99,23) shows image A.
        assertEquals(A.getRGB(), img.getRGB(99, 23));

        // With the problem flag set, (99,23) paints white instead of the image.
        edt(() -> uno.setElementiConProblemi(true));
        assertEquals(Color.WHITE.getRGB(), paint(uno).getRGB(99, 23));

        LineBorder verde = new LineBorder(Color.GREEN, 3);
        // The highlight draws a 3 px green border, so (1,50) is green while (60,30) still shows
        // the image.
        edt(() -> uno.setEvidenziato(true, verde));
        img = paint(uno);
        assertEquals(Color.GREEN.getRGB(), img.getRGB(1, 50));
        assertEquals(A.getRGB(), img.getRGB(60, 30));
        assertEquals(Color.WHITE.getRGB(), img.getRGB(10, 90));

        // Blinking drops the highlight for a while, then restores it with the same border object.
        uno.Lampeggia_Elemento();
        waitFor(() -> !uno.isEvidenziato());
        waitFor(() -> uno.isEvidenziato() && uno.getBorder() == verde);

        // SimulaIlClick reports el_cliccato before returning, so the log is checked without
        // waiting.
        uno.SimulaIlClick();
        assertTrue(eventi.log.contains("cliccato Uno"));

        // A bar at (0,90), 120x8, half full. Red reaches about x 60, so (30,94) is red while
        // (90,94) still shows image A under the empty part.
        garneTix.ProgressBar.OggettoProgressBar pb = new garneTix.ProgressBar.OggettoProgressBar(0, 90, 120, 8);
        pb.setColorePB(Color.RED);
        pb.ImpostaValoriPB(100.0, 50.0);
        edt(() -> {
            uno.setEvidenziato(false, null);
            uno.setEventualeProgressBar(pb);
        });
        img = paint(uno);
        assertEquals(Color.RED.getRGB(), img.getRGB(30, 94));
        assertEquals(A.getRGB(), img.getRGB(90, 94));
    }
}
