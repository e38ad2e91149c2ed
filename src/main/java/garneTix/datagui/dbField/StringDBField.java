/*
 * A labelled single-line text field bound by reflection to an int, long, String or double
 * property, chosen by the inherited tipocampo. readFiels turns the getter's result into text with
 * String.valueOf, and UpdateField parses the text back into the matching type before calling the
 * setter. Codes 0, 1, 2 and 8 map to int, long, String and double; for any other code both methods
 * do nothing.
 */
package garneTix.datagui.dbField;

import garneTix.datagui.genericDBField;
import garneTix.datagui.interfacciaDBField;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StringDBField extends genericDBField implements interfacciaDBField{

    
    
    /** Creates new form StringDBField */
    public StringDBField() {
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
        jTextField1 = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();

        setCampo(null);

        jPanelContenuto.setOpaque(false);
        jPanelContenuto.setLayout(new java.awt.BorderLayout());

        jLabelEtichetta.setForeground(new java.awt.Color(0, 0, 204));
        jLabelEtichetta.setText("jLabel1");
        jLabelEtichetta.setPreferredSize(new java.awt.Dimension(45, 20));
        jLabelEtichetta.setSize(new java.awt.Dimension(100, 20));
        jPanelContenuto.add(jLabelEtichetta, java.awt.BorderLayout.PAGE_START);

        jTextField1.setText("jTextField1");
        jTextField1.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        jTextField1.setPreferredSize(new java.awt.Dimension(84, 20));
        jPanelContenuto.add(jTextField1, java.awt.BorderLayout.CENTER);

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 10));
        jPanel1.setSize(new java.awt.Dimension(100, 10));
        jPanelContenuto.add(jPanel1, java.awt.BorderLayout.PAGE_END);

        add(jPanelContenuto, java.awt.BorderLayout.CENTER);
    }

    public void UpdateField() {
        try {
            
                
            switch(tipocampo){
                case (0): {
                    // Integer.valueOf parses "42" to 42, but " 42", "4.2" or "3000000000" throw
                    // NumberFormatException, which is not among the caught types and reaches the
                    // caller.
                    metodo_set.invoke(object_da_modificare, Integer.valueOf(jTextField1.getText()).intValue());
                break;
                }
                
                case (1): {
                    // Long takes values beyond the int range, so "3000000000" parses here but not
                    // in case 0.
                    metodo_set.invoke(object_da_modificare, Long.valueOf(jTextField1.getText()).longValue());
                break;
                }
                
                case (2):{
                    // The text goes to the setter unparsed, so an empty field stores an empty
                    // string.
                    metodo_set.invoke(object_da_modificare, jTextField1.getText());
                    break;
                }
                
                case (8): {
                    // Double.valueOf trims surrounding whitespace and accepts exponents, so " 1e3
                    // " becomes 1000.0.
                    metodo_set.invoke(object_da_modificare, Double.valueOf(jTextField1.getText()).doubleValue());
                break;
                }
                
                
            }
                    
            
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            // Only reflection failures are logged here; the setter's own exception arrives wrapped
            // in InvocationTargetException.
            Logger.getLogger(StringDBField.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    public void readFiels() {
        try {
            
                
            switch(tipocampo){
                case (0): {
                    // The Object result is cast to Integer and unboxed, so the getter must return
                    // an int or Integer.
                    int val = (int)metodo_get.invoke(object_da_modificare);
                    jTextField1.setText(String.valueOf(val));
                break;
                }
                
                case (1): {
                    long valLong = (long)metodo_get.invoke(object_da_modificare);
                    jTextField1.setText(String.valueOf(valLong));
                break;
                }
                
                case (2):{
                    // The getter must return a String; a null result empties the field.
                    jTextField1.setText((String)metodo_get.invoke(object_da_modificare));
                    break;
                }
                
                case (8): {
                    double valDouble = (double)metodo_get.invoke(object_da_modificare);
                    // String.valueOf prints 1000.0 as "1000.0" and 1.0E7 as "1.0E7", and
                    // Double.valueOf in UpdateField reads both back to the same value.
                    jTextField1.setText(String.valueOf(valDouble));
                break;
                }
                
                
            }
                    
            
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Logger.getLogger(StringDBField.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    

    private javax.swing.JLabel jLabelEtichetta;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelContenuto;
    private javax.swing.JTextField jTextField1;

}
