/*
 * Tests the data-bound GUI parts against a bean and a temporary SQLite database that is rebuilt
 * before each test. The parts under test are field editors that read and write bean properties, a
 * FormObjectEdit built from AnnClassToDB annotations, a tree view and a selector dialog over the
 * clienti table with ordini as its dependent, and box navigation. Tabella supplies rows from the
 * database, and a dependent table's rows are filtered by its parent's id column. The tests drive
 * the widgets through the Ui helpers, running Swing calls on the event thread and waiting for
 * results, and all windows and the connection are closed after each test.
 */
package garneTix.datagui;

import garneTix.ContenitoreElementiGrafici;
import garneTix.ElementoGrafico;
import garneTix.datagui.boxnavigation.cpBoxDataNavigation;
import garneTix.datagui.dbField.BooleanDBField1;
import garneTix.datagui.dbField.FileChoseDBField;
import garneTix.datagui.dbField.StringDBField;
import garneTix.datagui.dbField.TextDBField;
import garneTix.datagui.dbtreeview.cpDataTreeView;
import garneTix.datagui.dbtreeview.dataselector.twFrameDBSelector;
import garneTix.datagui.dbtreeview.tables.twTableModel;
import garneTix.datagui.dbtreeview.tables.twTableModelRow;
import garneTix.sstab.Tab_Element;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.TreeSet;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;

import libreriacpsoft.ElementiGrafici.cpPictureAB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import util.AnnClassToDB;

import static garneTix.Ui.*;
import static org.junit.Assert.*;

public class DataGuiTest {

    /** The caller's bean, one field of each type the editors handle. */
    public static class Scheda {
        /**
         * type picks each field's editor: the form test expects 0, 1 and 2 as string fields, 5 as
         * a boolean picture, 6 as a text area and 7 as a file chooser.
         */
        @AnnClassToDB(type = 2) private String nome = "mario";
        @AnnClassToDB(type = 0) private int numero = 7;
        @AnnClassToDB(type = 1) private long grande = 5000000000L;
        @AnnClassToDB(type = 5) private boolean attivo;
        @AnnClassToDB(type = 6) private String note = "prima";
        @AnnClassToDB(type = 7) private String file = "";
        /**
         * The hidden field, the one with save="0" and the unannotated prezzo are all kept out of
         * the form, which is expected to show only the six others.
         */
        @AnnClassToDB(type = 2, hideInFormEdit = true) private String nascosto = "";
        @AnnClassToDB(type = 2, save = "0") private String nonSalvato = "";
        private double prezzo = 2.5;

        public String getNome() { return nome; }
        public void setNome(String v) { nome = v; }
        public int getNumero() { return numero; }
        public void setNumero(int v) { numero = v; }
        public long getGrande() { return grande; }
        public void setGrande(long v) { grande = v; }
        public boolean isAttivo() { return attivo; }
        public void setAttivo(boolean v) { attivo = v; }
        public String getNote() { return note; }
        public void setNote(String v) { note = v; }
        public String getFile() { return file; }
        public void setFile(String v) { file = v; }
        public double getPrezzo() { return prezzo; }
        public void setPrezzo(double v) { prezzo = v; }
    }

    /** The caller's table model, reading its rows from the SQLite database. */
    class Tabella extends twTableModel {
        final String nome, colonnaId, colonnaEtichetta;
        final boolean selezionabile;

        Tabella(String nome, String colonnaId, String colonnaEtichetta, boolean selezionabile) {
            this.nome = nome;
            this.colonnaId = colonnaId;
            this.colonnaEtichetta = colonnaEtichetta;
            this.selezionabile = selezionabile;
        }

        public String getColumnsIDname() { return colonnaId; }
        public String getTableName() { return nome; }
        public String getTableNameForTWLabelRow() { return nome; }
        public String getFieldNameForTWLabelRow() { return colonnaEtichetta; }
        public ImageIcon getImageIcon() { return new ImageIcon(new BufferedImage(130, 102, BufferedImage.TYPE_INT_RGB)); }

        /**
         * Reads every row when id is 0, and otherwise only the rows whose parent model's id column
         * equals id; for ordini under client 1 that gives rows 10 and 11.
         */
        public List<twTableModelRow> getTableModelRows(int id) {
            List<twTableModelRow> righe = new ArrayList<>();
            String filtro = id == 0 ? "" : " where " + getParent().getColumnsIDname() + "=?";
            try (PreparedStatement st = cnn.prepareStatement("select * from " + nome + filtro)) {
                if (id != 0) {
                    st.setInt(1, id);
                }
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    twTableModelRow r = new twTableModelRow(this);
                    r.setId_row(rs.getInt(colonnaId));
                    r.setTwLabelRow(rs.getString(colonnaEtichetta));
                    // Only rows from tables built with selezionabile true can be chosen, and
                    // clienti rows cannot; the tree and selector tests rely on this when they
                    // expect id 0.
                    r.setSelectable(selezionabile);
                    righe.add(r);
                }
            } catch (Exception e) {
                // SQL failures are rethrown unchecked because this method declares no checked
                // exceptions.
                throw new RuntimeException(e);
            }
            return righe;
        }
    }

    Connection cnn;
    Tabella clienti, ordini;

    @Before
    public void archivio() throws Exception {
        File db = Files.createTempFile("archivio", ".db").toFile();
        db.deleteOnExit();
        cnn = DriverManager.getConnection("jdbc:sqlite:" + db);
        try (Statement st = cnn.createStatement()) {
            st.execute("create table clienti (id_cliente integer, nome text)");
            st.execute("create table ordini (id_ordine integer, id_cliente integer, descrizione text)");
            st.execute("insert into clienti values (1, 'rossi'), (2, 'bianchi')");
            st.execute("insert into ordini values (10, 1, 'o10'), (11, 1, 'o11'), (20, 2, 'o20')");
        }
        clienti = new Tabella("clienti", "id_cliente", "nome", false);
        ordini = new Tabella("ordini", "id_ordine", "descrizione", true);
        // Makes ordini a dependent of clienti, so each client row opens the orders whose
        // id_cliente matches it.
        clienti.addDepentdentTWTableModel(ordini);
    }

    @After
    public void chiudi() throws Exception {
        closeAll();
        cnn.close();
    }

    /**
     * Binds an editor to one bean property through its setter and its getter, both found by name
     * (with "is" for boolean getters), then sets the field type and has the editor read the
     * current value; "Nome" with String.class binds setNome and getNome.
     */
    static <T extends genericDBField> T campo(T f, Object bean, String nome, Class<?> tipo, int tipocampo) throws Exception {
        String get = (tipo == boolean.class ? "is" : "get") + nome;
        f.setOggettoEMetodi(bean, bean.getClass().getMethod("set" + nome, tipo), bean.getClass().getMethod(get));
        f.setTipocampo(tipocampo);
        ((interfacciaDBField) f).readFiels();
        return f;
    }

    @Test
    public void job12_fieldEditorsReadAndWriteTheBean() throws Exception {
        Scheda s = new Scheda();
        File cartella = Files.createTempDirectory("scelta").toFile();
        File scelto = new File(cartella, "scelto.txt");
        scelto.createNewFile();
        JPanel pannello = new JPanel(new GridLayout(4, 1));
        // Editors are built on the event thread, and edt hands back what the task returns.
        StringDBField nome = edt(() -> campo(new StringDBField(), s, "Nome", String.class, 2));
        TextDBField note = edt(() -> campo(new TextDBField(), s, "Note", String.class, 6));
        BooleanDBField1 attivo = edt(() -> campo(new BooleanDBField1(), s, "Attivo", boolean.class, 5));
        FileChoseDBField file = edt(() -> campo(new FileChoseDBField(), s, "File", String.class, 7));
        // The chooser opens in the folder that holds scelto.txt, so typing the bare name and
        // pressing Enter picks that file.
        file.setDefaultPath(cartella.getPath());
        for (Component c : new Component[] {nome, note, attivo, file}) {
            pannello.add(c);
        }
        show(pannello, 0, 0, 500, 600);
        assertEquals("mario", find(nome, JTextField.class, f -> true).getText());
        assertEquals("prima", find(note, JTextArea.class, f -> true).getText());

        retype(find(nome, JTextField.class, f -> true), "luigi");
        retype(find(note, JTextArea.class, f -> true), "dopo");
        click(find(attivo, cpPictureAB.class, f -> true));
        press("...");
        type("scelto.txt");
        key(KeyEvent.VK_ENTER);
        // The chosen path reaches the text field only after the dialog closes, so the test waits
        // for it.
        waitFor(() -> find(file, JTextField.class, f -> true).getText().equals(scelto.getAbsolutePath()));
        // Editing the widgets leaves the bean unchanged; only UpdateField copies each edited value
        // into it through the setter.
        edt(() -> {
            nome.UpdateField();
            note.UpdateField();
            attivo.UpdateField();
            file.UpdateField();
        });
        assertEquals("luigi", s.getNome());
        assertEquals("dopo", s.getNote());
        assertTrue(s.isAttivo());
        assertEquals(scelto.getAbsolutePath(), s.getFile());
    }

    @Test
    public void stringFieldReadsAndWritesEachTipocampo() throws Exception {
        Scheda s = new Scheda();
        // Each case holds the property, its type, its tipocampo, the text expected at start and
        // the new text to type; 8 is the code used for the double field.
        Object[][] casi = {{"Numero", int.class, 0, "7", "42"}, {"Grande", long.class, 1, "5000000000", "6000000000"},
            {"Nome", String.class, 2, "mario", "anna"}, {"Prezzo", double.class, 8, "2.5", "3.75"}};
        JPanel pannello = new JPanel(new GridLayout(4, 1));
        List<StringDBField> campi = new ArrayList<>();
        for (Object[] c : casi) {
            StringDBField f = edt(() -> campo(new StringDBField(), s, (String) c[0], (Class<?>) c[1], (Integer) c[2]));
            assertEquals(c[3], find(f, JTextField.class, x -> true).getText());
            campi.add(f);
            pannello.add(f);
        }
        show(pannello, 0, 0, 400, 400);
        for (int i = 0; i < 4; i++) {
            retype(find(campi.get(i), JTextField.class, x -> true), (String) casi[i][4]);
            // UpdateField must parse the text according to tipocampo, because 6000000000 exceeds
            // the int range and only fits in a long.
            campi.get(i).UpdateField();
        }
        assertEquals(42, s.getNumero());
        assertEquals(6000000000L, s.getGrande());
        assertEquals("anna", s.getNome());
        assertEquals(3.75, s.getPrezzo(), 0);
    }

    @Test
    public void job13_formObjectEditShowsTheSavedFieldsAndSalvaWritesThemBack() throws Exception {
        Scheda s = new Scheda();
        ListResourceBundle etichette = new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"nome", "Nome"}, {"numero", "Numero"}, {"grande", "Grande"}, {"attivo", "Attivo"}, {"note", "Note"}, {"file", "File"}};
            }
        };
        FormObjectEditFixture f = new FormObjectEditFixture(s, etichette);
        // Labels come from the bundle keyed by field name, and a TreeSet compares them without
        // depending on order.
        assertEquals(new TreeSet<>(Arrays.asList("Nome", "Numero", "Grande", "Attivo", "Note", "File")), f.etichette());
        // The editors are expected in the field order of Scheda.
        assertEquals(Arrays.asList(StringDBField.class, StringDBField.class, StringDBField.class, BooleanDBField1.class, TextDBField.class, FileChoseDBField.class), f.tipi());
        retype(f.testo("Nome"), "luigi");
        // Salva closes the form, marks the data as written and copies the edit into the bean; Esci
        // in the second form closes it without writing, so the name stays "luigi".
        press("Salva");
        waitFor(() -> !f.form.isVisible());
        assertTrue(f.form.isWriteDataSelected());
        assertEquals("luigi", s.getNome());

        FormObjectEditFixture g = new FormObjectEditFixture(s, etichette);
        retype(g.testo("Nome"), "anna");
        press("Esci");
        waitFor(() -> !g.form.isVisible());
        assertFalse(g.form.isWriteDataSelected());
        assertEquals("luigi", s.getNome());
    }

    /** A FormObjectEdit set up and shown as a caller does. */
    static class FormObjectEditFixture {
        final garneTix.datagui.editor.FormObjectEdit form;

        FormObjectEditFixture(Object bean, ListResourceBundle etichette) {
            form = edt(() -> {
                garneTix.datagui.editor.FormObjectEdit f = new garneTix.datagui.editor.FormObjectEdit();
                f.setBundle(etichette);
                f.Inizializza();
                f.LoadObjectToEdit(bean);
                f.setBounds(0, 0, 500, 900);
                f.setVisible(true);
                return f;
            });
            // Waits for the event queue to settle so the form's editors are laid out before the
            // tests look for them.
            idle();
        }

        List<genericDBField> editori() {
            return all(form.getContentPane(), genericDBField.class, x -> true);
        }

        TreeSet<String> etichette() {
            TreeSet<String> t = new TreeSet<>();
            editori().forEach(e -> t.add(e.getLabelEtichetta().getText()));
            return t;
        }

        List<Class<?>> tipi() {
            List<Class<?>> l = new ArrayList<>();
            editori().forEach(e -> l.add(e.getClass()));
            return l;
        }

        JTextField testo(String etichetta) {
            // The text field sits two levels below its editor, and the editor's label text
            // identifies the property.
            return find(form.getContentPane(), JTextField.class, t -> t.getParent().getParent() instanceof genericDBField
                    && ((genericDBField) t.getParent().getParent()).getLabelEtichetta().getText().equals(etichetta));
        }
    }

    /**
     * Returns the bounds, in tree coordinates, of the first displayed row whose node text matches,
     * or null when no such row is shown, for instance under a collapsed parent.
     */
    static Rectangle riga(JTree albero, String etichetta) {
        return edt(() -> {
            for (int i = 0; i < albero.getRowCount(); i++) {
                if (albero.getPathForRow(i).getLastPathComponent().toString().equals(etichetta)) {
                    return albero.getRowBounds(i);
                }
            }
            return null;
        });
    }

    /** Selects each node in turn, as a person does, opening all but the last with a double click. */
    static void seleziona(JTree albero, String... nodi) {
        for (int i = 0; i < nodi.length; i++) {
            String nodo = nodi[i];
            // Waits for the row to appear, since child nodes load only after their parent opens.
            waitFor(() -> riga(albero, nodo) != null);
            Rectangle r = riga(albero, nodo);
            // Clicks 10 pixels into the row, halfway down, to select the node.
            click(albero, r.x + 10, r.y + r.height / 2, 1, 1);
            robot.delay(600);
            // a double click that the display did not take as one is repeated, as a person would
            for (int k = 0; k < 3 && i < nodi.length - 1 && !edt(() -> albero.isExpanded(albero.getClosestPathForLocation(r.x, r.y))); k++) {
                click(albero, r.x + 10, r.y + r.height / 2, 1, 2);
                robot.delay(600);
            }
        }
    }

    @Test
    public void job14_treeViewLoadsRowsAndDependentTablesOnSelection() throws Exception {
        try (Statement st = cnn.createStatement()) {
            st.execute("create table pagamenti (id_pagamento integer, id_cliente integer, descrizione text)");
            st.execute("insert into pagamenti values (30, 1, 'p30'), (40, 2, 'p40')");
        }
        // Added before the tree loads, so pagamenti shows beside ordini under each client.
        clienti.addDepentdentTWTableModel(new Tabella("pagamenti", "id_pagamento", "descrizione", true));
        cpDataTreeView vista = edt(() -> new cpDataTreeView());
        edt(() -> {
            vista.setTwListTableModel(Arrays.asList(clienti));
            vista.loadTW("Archivio");
        });
        show(vista, 0, 0, 400, 500);
        JTree albero = find(vista, JTree.class, t -> true);
        seleziona(albero, "clienti", "rossi");
        // rossi is a clienti row and cannot be selected, so the selected id stays 0.
        assertEquals(0, vista.getId_selected());
        seleziona(albero, "rossi", "ordini", "o11");
        assertEquals(11, vista.getId_selected());
        // o20 belongs to bianchi, so it is not loaded under rossi.
        assertNull(riga(albero, "o20"));
        // the second dependent table of a row is filtered by that row, not by the node before it
        seleziona(albero, "pagamenti", "p30");
        assertNull(riga(albero, "p40"));
        seleziona(albero, "ordini");
        // Selecting the table node itself rather than a row resets the selected id to 0.
        assertEquals(0, vista.getId_selected());
    }

    @Test
    public void job15_selectorReturnsTheChosenRowAndRefusesOkWithoutOne() {
        twFrameDBSelector sel = edt(() -> {
            twFrameDBSelector d = new twFrameDBSelector();
            d.initSelector(cnn, Arrays.asList(clienti), "Archivio");
            d.setMessageBoxWhenSelected("Scegli un ordine");
            d.setBounds(0, 0, 450, 500);
            d.setVisible(true);
            return d;
        });
        idle();
        JTree albero = find(sel.getContentPane(), JTree.class, t -> true);
        seleziona(albero, "clienti", "bianchi");
        click(find(sel.getContentPane(), javax.swing.AbstractButton.class, b -> "OK".equals(b.getText())));
        // Pressing OK while only a non-selectable row is chosen shows the set message, which
        // conferma dismisses; the dialog then stays open with no id.
        conferma("Scegli un ordine");
        assertTrue(sel.isVisible());
        assertEquals(0, sel.getId_selected());

        seleziona(albero, "bianchi", "ordini", "o20");
        press("OK");
        waitFor(() -> !sel.isVisible());
        assertEquals(20, sel.getId_selected());

        edt(() -> sel.setVisible(true));
        idle();
        // ANNULLA closes the dialog and resets the chosen id to 0, dropping the earlier 20.
        press("ANNULLA");
        waitFor(() -> !sel.isVisible());
        assertEquals(0, sel.getId_selected());
    }

    /**
     * Returns the labels of the tiles in a container in component order, and casts every child to
     * ElementoGrafico.
     */
    static List<String> tiles(ContenitoreElementiGrafici con) {
        List<String> l = new ArrayList<>();
        for (Component c : con.getContenitore().getComponents()) {
            l.add(((ElementoGrafico) c).getEtichettaElemento());
        }
        return l;
    }

    @Test
    public void job16_boxNavigationOpensTheRowsOfTheDependentTableForEachRow() {
        cpBoxDataNavigation box = edt(() -> new cpBoxDataNavigation());
        edt(() -> box.loadBox(clienti, cnn));
        show(box, 0, 0, 700, 500);
        assertEquals(Arrays.asList("rossi", "bianchi"), tiles(box.Con_Table));

        // Each case pairs a tile index with the orders expected when that client tile is
        // double-clicked: rossi at 0 opens o10 and o11, and bianchi at 1 opens o20.
        for (Object[] caso : new Object[][] {{0, Arrays.asList("o10", "o11")}, {1, Arrays.asList("o20")}}) {
            ElementoGrafico riga = (ElementoGrafico) box.Con_Table.getContenitore().getComponent((Integer) caso[0]);
            click(riga, 60, 30, 1, 2);
            ContenitoreElementiGrafici figli = riga.getSuoContenitoreElementi();
            waitFor(() -> figli.isShowing() && tiles(figli).equals(caso[1]));
            // The first Tab_Element leads back to the table of clients before the next case.
            click(all(box, Tab_Element.class, t -> true).get(0));
            waitFor(() -> box.Con_Table.isShowing());
        }
    }
}
