/*
 * Tests the search list panels: a SearchPanelList subclass whose getListItemPanel filters a fixed
 * word list by the typed text, shown alone and under a TextFieldSearch field, and a
 * GenericGraphicItemPannelSearch item painted to an image. Item panels record selection changes in
 * a shared log. The list also records whether any search ran off the event dispatch thread, and
 * the durante hook lets a test run one user action from inside the next search.
 */
package garneTix.listpanel;

import garneTix.listpanel.genericitempanel.GenericGraphicItemPannelSearch;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import static garneTix.Ui.*;
import static org.junit.Assert.*;

public class ListPanelTest {

    /**
     * Synchronized so that the callbacks and the test thread can both use it.
     */
    final List<String> log = Collections.synchronizedList(new ArrayList<>());

    /** The caller's item. */
    class Voce extends ItemPanel {
        final String testo;

        Voce(String testo) {
            this.testo = testo;
            setItemSize(300, 40);
        }

        public void onItemSelected() { log.add("selezionato " + testo); }
        public void onItemDeselected() { log.add("deselezionato " + testo); }
        public void saveItemPanelData() { }
    }

    /** The caller's list: the words that contain the typed text; none at all for "nulla". */
    class Lista extends SearchPanelList {
        List<String> parole = Arrays.asList("alfa", "beta", "alfabeto");
        volatile boolean fuoriEdt;
        /** What the user does while the next search runs. */
        volatile Runnable durante;

        public List<ItemPanel> getListItemPanel(String testo) {
            // Using |= keeps the flag set once any search has run off the event thread; later
            // searches on the event thread do not clear it.
            fuoriEdt |= !SwingUtilities.isEventDispatchThread();
            Runnable r = durante;
            // Cleared before running, so the action fires for one search only, even if it starts
            // another.
            durante = null;
            if (r != null) {
                r.run();
            }
            if (testo.equals("nulla")) {
                // Returns null rather than an empty list, so the tests can check how the list
                // copes with a null result.
                return null;
            }
            List<ItemPanel> l = new ArrayList<>();
            for (String p : parole) {
                if (p.contains(testo)) {
                    l.add(new Voce(p));
                }
            }
            return l;
        }
    }

    /**
     * Built on the event thread, as Swing components should be.
     */
    final Lista lista = edt(() -> new Lista());

    @After
    public void chiudi() {
        closeAll();
    }

    List<String> mostrate() {
        return edt(() -> {
            List<String> l = new ArrayList<>();
            for (Voce v : all(lista, Voce.class, v -> true)) {
                l.add(v.testo);
            }
            return l;
        });
    }

    @Test
    public void job18_searchListLoadsSelectsAddsRemovesAndScrolls() {
        edt(() -> lista.loadItemPanelInList("alfa"));
        show(lista, 0, 0, 320, 300);
        assertEquals(Arrays.asList("alfa", "alfabeto"), mostrate());
        click(lista.getItemPanel(0));
        click(lista.getItemPanel(1));
        // Selecting a second item first deselects the first, so the log holds three entries in
        // that order.
        assertEquals(Arrays.asList("selezionato alfa", "deselezionato alfa", "selezionato alfabeto"), log);
        assertEquals("alfabeto", ((Voce) lista.getCurrentItemPanelSelected()).testo);

        int id = edt(() -> lista.addItemPanel(new Voce("gamma")));
        // Ids count the panels added so far: the two loaded items took 0 and 1, so "gamma" gets 2.
        assertEquals(2, id);
        edt(() -> lista.removeItemPanel(0));
        // An empty event-thread task lets any work queued by the removal run before the list is
        // read.
        edt(() -> { });
        assertEquals(Arrays.asList("alfabeto", "gamma"), mostrate());
        // after a removal a new panel gets an id of its own, and the removed one leaves the list
        Voce delta = edt(() -> new Voce("delta"));
        // delta gets 3 instead of reusing 0 or 2, and getItemPanel(2) still finds gamma, so ids
        // are not positions.
        assertEquals(3, (int) edt(() -> lista.addItemPanel(delta)));
        assertEquals("gamma", ((Voce) lista.getItemPanel(2)).testo);
        List<String> visibili = new ArrayList<>();
        lista.getAllVisibleItemPanels().forEach(p -> visibili.add(((Voce) p).testo));
        assertEquals(Arrays.asList("alfabeto", "gamma", "delta"), visibili);

        for (int i = 0; i < 20; i++) {
            Voce v = new Voce("v" + i);
            edt(() -> lista.addItemPanel(v));
        }
        idle();
        JScrollBar barra = find(lista, JScrollBar.class, b -> b.getOrientation() == JScrollBar.VERTICAL);
        edt(() -> lista.showLastItemInView());
        // Scrolled to the bottom, the value equals the maximum minus the visible amount.
        assertEquals(barra.getMaximum() - barra.getVisibleAmount(), barra.getValue());
        edt(() -> lista.showItemPanelInView(5));
        assertEquals(lista.getItemPanel(5).getY(), barra.getValue());

        JLabel titolo = find(lista, JLabel.class, l -> l.getText().equals("RICERCA ELEMENTO"));
        edt(() -> lista.setTitle_Search("Trova"));
        assertEquals("Trova", titolo.getText());
        edt(() -> lista.setHideSearchTitle(true));
        assertFalse(titolo.isShowing());

        // a search that finds no list still lets a panel be added, shown and given its id
        edt(() -> lista.loadItemPanelInList("nulla"));
        // After the null search, numbering starts again at 0.
        assertEquals(0, (int) edt(() -> lista.addItemPanel(new Voce("solo"))));
        assertEquals(Arrays.asList("solo"), mostrate());
    }

    @Test
    public void job19_searchFieldShowsTheListUnderItLoadedWithTheTypedText() {
        TextFieldSearch campo = edt(() -> new TextFieldSearch());
        campo.setSearchPanelList(lista);
        JPanel pannello = new JPanel(null);
        edt(() -> {
            pannello.add(campo);
            campo.setBounds(20, 20, 250, 28);
        });
        show(pannello, 100, 100, 400, 400);
        click(campo);
        type("alfa");
        // Typing alone does not search; only Enter does, until setSearchOnAllKeyPressed is turned
        // on.
        assertTrue(mostrate().isEmpty());
        key(KeyEvent.VK_ENTER);
        waitFor(() -> lista.isShowing() && mostrate().equals(Arrays.asList("alfa", "alfabeto")));
        Point sotto = on(campo, 0, campo.getHeight());
        // The list's window opens at the field's bottom-left corner on screen and takes the
        // field's width of 250.
        assertEquals(sotto, on(SwingUtilities.getWindowAncestor(lista), 0, 0));
        assertEquals(250, SwingUtilities.getWindowAncestor(lista).getWidth());

        key(KeyEvent.VK_ESCAPE);
        waitFor(() -> !lista.isShowing());

        campo.setSearchOnAllKeyPressed(true);
        click(campo);
        // Four backspaces clear "alfa", so with a search on every key, typing "bet" shows its
        // matches.
        for (int i = 0; i < 4; i++) {
            key(KeyEvent.VK_BACK_SPACE);
        }
        type("bet");
        waitFor(() -> lista.isShowing() && mostrate().equals(Arrays.asList("beta", "alfabeto")));

        // a key released while a search runs brings one more search, with the newer text
        lista.durante = () -> {
            campo.setText("alfab");
            for (KeyListener k : campo.getKeyListeners()) {
                k.keyReleased(new KeyEvent(campo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_B, 'b'));
            }
        };
        type("a");
        waitFor(() -> mostrate().equals(Arrays.asList("alfabeto")));
        assertFalse(lista.fuoriEdt);
        key(KeyEvent.VK_ESCAPE);
    }

    @Test
    public void job20_itemPanelPaintsItsRoundedPanelTextAndHoverBorder() {
        GenericGraphicItemPannelSearch voce = edt(() -> new GenericGraphicItemPannelSearch());
        edt(() -> {
            voce.setText("ciao");
            voce.setPanelColor(Color.CYAN);
            voce.setMarginAllArea(20);
        });
        // The mouse is moved away first, so the first paint has no hover border.
        robot.mouseMove(900, 900);
        show(voce, 0, 0, 200, 80);
        BufferedImage img = paint(voce);
        assertEquals("ciao", voce.getjLabelText().getText());
        // With a 20-pixel margin, (100, 10) shows the panel colour above the text, (0, 0) the
        // black outside the rounded corner, and (100, 2) the border, which is grey before the
        // hover and bluish after it.
        assertEquals(Color.CYAN.getRGB(), img.getRGB(100, 10));
        assertEquals(Color.BLACK.getRGB(), img.getRGB(0, 0));
        Color bordo = new Color(img.getRGB(100, 2));
        assertTrue(bordo.getRed() == bordo.getGreen() && bordo.getGreen() == bordo.getBlue());
        assertEquals(20, voce.getjLabelText().getX());
        assertEquals(20, voce.getjLabelText().getY());

        Point p = on(voce, 100, 40);
        robot.mouseMove(p.x, p.y);
        idle();
        bordo = new Color(paint(voce).getRGB(100, 2));
        assertTrue(bordo.getBlue() > bordo.getRed() + 50);
    }
}
