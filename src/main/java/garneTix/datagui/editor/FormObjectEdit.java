/*
 * Dialog that builds an edit form from an object by reflection and, on save, writes the edited
 * values back. The constructor builds the fixed layout. Inizializza then hooks the save/exit
 * buttons and creates the controller and the element container inside an "Azioni" tab. setBundle
 * must supply labels before LoadObjectToEdit adds one editor panel for each eligible field. Save
 * calls UpdateField on every element's panel, sets writeDataSelected and hides the dialog. Exit
 * only hides it, so callers check isWriteDataSelected once the dialog is no longer visible.
 */
package garneTix.datagui.editor;

import garneTix.ContenitoreElementiGrafici;
import garneTix.ControllerDiTuttiiContenitoriElementiGrafici;
import garneTix.ControllerGeneraleElementiGrafici;
import garneTix.ElementoGrafico;
import garneTix.datagui.dbField.BooleanDBField1;
import garneTix.datagui.dbField.FileChoseDBField;
import garneTix.datagui.dbField.StringDBField;
import garneTix.datagui.dbField.TextDBField;
import garneTix.datagui.interfacciaDBField;
import garneTix.sstab.cpSSTAB;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import libreriacpsoft.Dialog.EventiGruppoSalvaEsci;
import libreriacpsoft.Dialog.GruppoSalvaEsci;
import libreriacpsoft.ElementiGrafici.TestataFinestreLight;

import org.jdesktop.layout.GroupLayout;

import util.AnnClassToDB;

@SuppressWarnings({"CallToThreadDumpStack", "LeakingThisInConstructor"})
public class FormObjectEdit extends JDialog {

    private ControllerDiTuttiiContenitoriElementiGrafici ctrGeneraleAzioni;
    private ControllerGeneraleElementiGrafici ctrlAzioni;
    private ContenitoreElementiGrafici Contenitore_Elementi;
    // Lets the anonymous button listener hide this dialog. It is assigned at the end of
    // Inizializza, so it stays null if Inizializza is never called.
    private FormObjectEdit me = null;
    private ResourceBundle bundle = null;
    private String TitoloForm = "";
    // Set only by the save branch. Once true it stays true for the life of the dialog, because
    // nothing resets it.
    private boolean writeDataSelected = false;

    public boolean isWriteDataSelected() {
        return writeDataSelected;
    }

    public String getTitoloForm() {
        return TitoloForm;
    }

    // Also copies the title into the header label, so the label and the field stay in step.
    public void setTitoloForm(String TitoloForm) {
        this.TitoloForm = TitoloForm;
        jLabel1.setText(TitoloForm);
    }

    public ResourceBundle getBundle() {
        return bundle;
    }

    public void setBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public FormObjectEdit() {
        initComponents();
    }

    // Must run after the constructor and before LoadObjectToEdit, because disegna creates
    // ctrlAzioni and Contenitore_Elementi. Loading an object first would dereference a null
    // container.
    public void Inizializza() {
        caricaGruppoSalvaEsci();
        disegna();
        me = this;
    }

    // Builds the controller chain and the container whose elements hold the field editors. Element
    // width is the dialog width minus 60, measured after pack; for example, a dialog 460 pixels
    // wide gives 400-pixel elements.
    private void disegna() {

        ctrGeneraleAzioni = new ControllerDiTuttiiContenitoriElementiGrafici();

        ctrlAzioni = new ControllerGeneraleElementiGrafici(ctrGeneraleAzioni);
        ctrlAzioni.setSSTAB_def(cpSSTAB1);

        Contenitore_Elementi = new ContenitoreElementiGrafici(ctrlAzioni, 0, "primo");
        Contenitore_Elementi.add_eventi_elementi(null);
        Contenitore_Elementi.setDim_X_Def_Elemento(this.getWidth() - 60);
        // This is only a starting height; LoadObjectToEdit sets a new height for each field type
        // before adding its element.
        Contenitore_Elementi.setDim_Y_Def_Elemento(54);
        Contenitore_Elementi.Set_Pos_Def_Etichetta(12, 70);
        Contenitore_Elementi.Set_Dim_Def_Etichetta(95, 20);
        cpSSTAB1.Aggiungi_Scheda("Azioni", Contenitore_Elementi);
        Contenitore_Elementi.AggiornaContenitore();
    }

    // Only fields declared directly on the object's class are read, so inherited fields are not
    // shown. A field is shown only if it carries AnnClassToDB, its save value equals "1" (any
    // case) and hideInFormEdit is false. Each shown field needs a bundle key equal to its name, or
    // getString throws MissingResourceException. A null bundle fails with NullPointerException.
    public void LoadObjectToEdit(Object oggeto) throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {


        Class c = oggeto.getClass();
        String campoToUpperCase = "";
        // Reflection does not guarantee the order of declared fields, so the order of fields on
        // the form follows whatever the JVM returns.
        Field[] campi = c.getDeclaredFields();
        for (Field campo : campi) {
            if (campo.getAnnotation(AnnClassToDB.class) != null) {
                if (campo.getAnnotation(AnnClassToDB.class).save().equalsIgnoreCase("1")) {
                    if (campo.getAnnotation(AnnClassToDB.class).hideInFormEdit()==false) {
                        campoToUpperCase = campo.getName();

                        // Capitalises the first letter to form accessor names. For example,
                        // "prezzo" becomes "Prezzo", and the code looks up setPrezzo and
                        // getPrezzo. A missing accessor, or a setter whose parameter type differs
                        // from the one the case expects, throws NoSuchMethodException.
                        campoToUpperCase = campoToUpperCase.substring(0, 1).toUpperCase() + campoToUpperCase.substring(1, campoToUpperCase.length());
                        interfacciaDBField pan = null;
                        // Type codes 0, 1 and 2 all use StringDBField, with int, long and String
                        // setters respectively. Code 5 uses an "is" getter and a boolean setter.
                        // Code 6 is a tall text area and code 7 a file chooser. Any other code
                        // leaves pan null, so the field is silently skipped.
                        switch (campo.getAnnotation(AnnClassToDB.class).type()) {
                            case 0:
                                pan = new StringDBField();
                                ((StringDBField) pan).setOggettoEMetodi(oggeto, c.getMethod("set" + campoToUpperCase, int.class), c.getMethod("get" + campoToUpperCase));
                                ((StringDBField) pan).setEtichetta(bundle.getString(campo.getName()));
                                ((StringDBField) pan).setTipocampo(campo.getAnnotation(AnnClassToDB.class).type());
                                // The height must be set before add_Elemento below, because each
                                // element takes the current default height.
                                Contenitore_Elementi.setDim_Y_Def_Elemento(60);
                                break;
                            case 1:
                                pan = new StringDBField();
                                ((StringDBField) pan).setOggettoEMetodi(oggeto, c.getMethod("set" + campoToUpperCase, long.class), c.getMethod("get" + campoToUpperCase));
                                ((StringDBField) pan).setEtichetta(bundle.getString(campo.getName()));
                                ((StringDBField) pan).setTipocampo(campo.getAnnotation(AnnClassToDB.class).type());
                                Contenitore_Elementi.setDim_Y_Def_Elemento(60);
                                break;
                            case 2:
                                pan = new StringDBField();
                                ((StringDBField) pan).setOggettoEMetodi(oggeto, c.getMethod("set" + campoToUpperCase, String.class), c.getMethod("get" + campoToUpperCase));
                                ((StringDBField) pan).setEtichetta(bundle.getString(campo.getName()));
                                ((StringDBField) pan).setTipocampo(campo.getAnnotation(AnnClassToDB.class).type());
                                Contenitore_Elementi.setDim_Y_Def_Elemento(60);
                                break;
                            case 5:
                                pan = new BooleanDBField1();
                                ((BooleanDBField1) pan).setOggettoEMetodi(oggeto, c.getMethod("set" + campoToUpperCase, boolean.class), c.getMethod("is" + campoToUpperCase));
                                ((BooleanDBField1) pan).setEtichetta(bundle.getString(campo.getName()));
                                ((BooleanDBField1) pan).setTipocampo(campo.getAnnotation(AnnClassToDB.class).type());
                                Contenitore_Elementi.setDim_Y_Def_Elemento(40);
                                break;
                            case 6:
                                pan = new TextDBField();
                                ((TextDBField) pan).setOggettoEMetodi(oggeto, c.getMethod("set" + campoToUpperCase, String.class), c.getMethod("get" + campoToUpperCase));
                                ((TextDBField) pan).setEtichetta(bundle.getString(campo.getName()));
                                ((TextDBField) pan).setTipocampo(campo.getAnnotation(AnnClassToDB.class).type());
                                Contenitore_Elementi.setDim_Y_Def_Elemento(180);
                                break;
                            case 7:
                                pan = new FileChoseDBField();
                                ((FileChoseDBField) pan).setOggettoEMetodi(oggeto, c.getMethod("set" + campoToUpperCase, String.class), c.getMethod("get" + campoToUpperCase));
                                ((FileChoseDBField) pan).setEtichetta(bundle.getString(campo.getName()));
                                ((FileChoseDBField) pan).setTipocampo(campo.getAnnotation(AnnClassToDB.class).type());
                                Contenitore_Elementi.setDim_Y_Def_Elemento(60);
                                break;
                        }

                        if (pan != null) {
                            // Runs once the panel has its object, accessors, label and type, and
                            // before it is attached to the container.
                            pan.readFiels();
                            // The panel is staged in the container and then picked up by the next
                            // add_Elemento call with a fresh ID. The save handler later casts
                            // every element's panel to interfacciaDBField, so every element must
                            // carry one.
                            Contenitore_Elementi.setEventualePaneElementoGrafico(pan);
                            Contenitore_Elementi.add_Elemento(ctrlAzioni.DammiUnID(), "", null, null, null, false, false, false);


                        }
                    }
                }
            }

        }
        // One refresh after all elements are added, instead of one per field.
        Contenitore_Elementi.AggiornaContenitore();

    }

    private void caricaGruppoSalvaEsci() {
        gruppoSalvaEsci1.AggiungiEventoGruppoSE(new EventiGruppoSalvaEsci() {

            // Button index 0 is save, 1 is exit, and any other index is ignored.
            public void QuandoSiSalva(int tastoSelezionato) {
                switch (tastoSelezionato) {
                    case 0://salva
                        // Walks every element registered with the controller, not just those from
                        // this object. Each one must carry an interfacciaDBField panel, or the
                        // cast or the call fails.
                        ArrayList<ElementoGrafico> elementi = ctrlAzioni.getListaElementi();
                        Iterator it = elementi.iterator();
                        while (it.hasNext()) {
                            ElementoGrafico el = (ElementoGrafico) it.next();
                            interfacciaDBField pa = (interfacciaDBField) el.getEventualePannelloElementoGrafico();
                            pa.UpdateField();

                        }
                        // The flag is set only after every UpdateField call returns. If one of
                        // them throws, the flag stays false and the dialog stays visible.
                        writeDataSelected = true;
                        me.setVisible(false);
                        break;
                    case 1://esci
                        // Hides the dialog without calling UpdateField and leaves
                        // writeDataSelected unchanged.
                        me.setVisible(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        cpSSTAB1 = new cpSSTAB();
        PanelloInferiore = new JPanel();
        PanelloSuperiore = new JPanel();
        gruppoSalvaEsci1 = new GruppoSalvaEsci();
        testataFinestreLight1 = new TestataFinestreLight();
        jLabel1 = new JLabel();

        // Closing from the window frame disposes the dialog without saving, so writeDataSelected
        // keeps its current value.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setLayout(new BorderLayout());

        cpSSTAB1.setNascondiPercorso(true);
        jPanel1.add(cpSSTAB1, BorderLayout.CENTER);

        // A preferred height of zero keeps this filler from taking any vertical space in the
        // BorderLayout.
        PanelloInferiore.setPreferredSize(new Dimension(400, 0));

        GroupLayout PanelloInferioreLayout = new GroupLayout(PanelloInferiore);
        PanelloInferiore.setLayout(PanelloInferioreLayout);
        PanelloInferioreLayout.setHorizontalGroup(PanelloInferioreLayout.createParallelGroup(GroupLayout.LEADING).add(0, 400, Short.MAX_VALUE));
        PanelloInferioreLayout.setVerticalGroup(PanelloInferioreLayout.createParallelGroup(GroupLayout.LEADING).add(0, 0, Short.MAX_VALUE));

        jPanel1.add(PanelloInferiore, BorderLayout.PAGE_END);

        PanelloSuperiore.setPreferredSize(new Dimension(400, 0));
        PanelloSuperiore.setSize(new Dimension(100, 0));

        GroupLayout PanelloSuperioreLayout = new GroupLayout(PanelloSuperiore);
        PanelloSuperiore.setLayout(PanelloSuperioreLayout);
        PanelloSuperioreLayout.setHorizontalGroup(PanelloSuperioreLayout.createParallelGroup(GroupLayout.LEADING).add(0, 400, Short.MAX_VALUE));
        PanelloSuperioreLayout.setVerticalGroup(PanelloSuperioreLayout.createParallelGroup(GroupLayout.LEADING).add(0, 0, Short.MAX_VALUE));

        jPanel1.add(PanelloSuperiore, BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(gruppoSalvaEsci1, BorderLayout.PAGE_END);

        testataFinestreLight1.setPreferredSize(new Dimension(400, 40));
        testataFinestreLight1.setLayout(new BorderLayout());

        jLabel1.setFont(new Font("Lucida Grande", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(102, 102, 102));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Titolo");
        testataFinestreLight1.add(jLabel1, BorderLayout.CENTER);

        getContentPane().add(testataFinestreLight1, BorderLayout.PAGE_START);

        // Must come last so that the preferred sizes set above decide the dialog's initial size.
        pack();
    }

    // Variables declaration - do not modify
    private JPanel PanelloInferiore;
    private JPanel PanelloSuperiore;
    private cpSSTAB cpSSTAB1;
    private GruppoSalvaEsci gruppoSalvaEsci1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private TestataFinestreLight testataFinestreLight1;
    // End of variables declaration

    public JPanel getPanelloInferiore() {
        return PanelloInferiore;
    }

    // Only reassigns the field. The panel already placed in jPanel1 stays in the layout, and the
    // new one is not added.
    public void setPanelloInferiore(JPanel PanelloInferiore) {
        this.PanelloInferiore = PanelloInferiore;
    }

    public JPanel getPanelloSuperiore() {
        return PanelloSuperiore;
    }

    // Same as setPanelloInferiore: the field changes, but the displayed component does not.
    public void setPanelloSuperiore(JPanel PanelloSuperiore) {
        this.PanelloSuperiore = PanelloSuperiore;
    }
}
