/*
 * A labelled multi-line text area bound by reflection to a String property. readFiels fills the
 * area from metodo_get on object_da_modificare, and UpdateField writes the area's whole text back
 * through metodo_set. Unlike the other field classes, it does not check tipocampo, so both calls
 * act whatever code is set. Reflection failures are logged at SEVERE and not passed on.
 */
package garneTix.datagui.dbField;

import garneTix.datagui.genericDBField;
import garneTix.datagui.interfacciaDBField;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TextDBField extends genericDBField implements interfacciaDBField{

    
    
    /** Creates new form TextDBField */
    public TextDBField() {
        initComponents();
        setLabelEtichetta(jLabelEtichetta);
    }

    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanelContenuto = new javax.swing.JPanel();
        jLabelEtichetta = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();

        setCampo(null);

        jPanelContenuto.setOpaque(false);
        jPanelContenuto.setLayout(new java.awt.BorderLayout());

        jLabelEtichetta.setForeground(new java.awt.Color(0, 0, 204));
        jLabelEtichetta.setText("jLabel1");
        jLabelEtichetta.setPreferredSize(new java.awt.Dimension(45, 20));
        jLabelEtichetta.setSize(new java.awt.Dimension(100, 20));
        // Label at the top, scrolling area in the centre and a 10-pixel spacer panel at the
        // bottom.
        jPanelContenuto.add(jLabelEtichetta, java.awt.BorderLayout.PAGE_START);

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 10));
        jPanel1.setSize(new java.awt.Dimension(100, 10));
        jPanelContenuto.add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jTextArea1.setBackground(new java.awt.Color(255, 255, 204));
        jTextArea1.setColumns(20);
        // With line wrap on, long lines break at the area's width rather than needing horizontal
        // scrolling; word wrap is not enabled, so breaks can fall inside a word.
        jTextArea1.setLineWrap(true);
        // Columns and rows set the preferred size of the area inside the scroll pane, here 20
        // columns by 5 rows.
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        jPanelContenuto.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        add(jPanelContenuto, java.awt.BorderLayout.CENTER);
    }

    public void UpdateField() {
        try {
            // The text is passed as one String, with any line breaks the user typed.
            metodo_set.invoke(object_da_modificare, jTextArea1.getText());
        } catch (IllegalAccessException ex) {
            Logger.getLogger(TextDBField.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(TextDBField.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(TextDBField.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void readFiels() {
        try {
            // A null result empties the area, as JTextComponent.setText treats null as deleting
            // the text.
            jTextArea1.setText((String) metodo_get.invoke(object_da_modificare));
        } catch (IllegalAccessException ex) {
            Logger.getLogger(TextDBField.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(TextDBField.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(TextDBField.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    

    private javax.swing.JLabel jLabelEtichetta;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelContenuto;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea1;

}
