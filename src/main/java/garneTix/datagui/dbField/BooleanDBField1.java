/*
 * A labelled on/off picture bound by reflection to a boolean property of an object. readFiels
 * calls metodo_get on object_da_modificare and sets the picture's state from the result;
 * UpdateField sends the picture's isAttivo back through metodo_set. Both rely on metodo_get,
 * metodo_set and object_da_modificare inherited from genericDBField, which must be set before
 * either call. The constructor builds the layout first, then registers the label and loads the two
 * state images.
 */
package garneTix.datagui.dbField;

import garneTix.datagui.genericDBField;
import garneTix.datagui.interfacciaDBField;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import libreriacpsoft.ElementiGrafici.cpPictureAB;

public class BooleanDBField1 extends genericDBField implements interfacciaDBField{

    
    
    /** Creates new form BooleanDBField1 */
    public BooleanDBField1() {
        // Must run first: setLabelEtichetta and the image setters below use the components that
        // initComponents creates.
        initComponents();
        setLabelEtichetta(jLabelEtichetta);
        // getResource resolves this path relative to the package of BooleanDBField1, so the image
        // folder must sit beside the class on the classpath.
        ImageIcon ImgZero=new ImageIcon(BooleanDBField1.class.getResource("RisorseGrafiche/TastoBooleano0.png"));
        ImageIcon ImgUno=new ImageIcon(BooleanDBField1.class.getResource("RisorseGrafiche/TastoBooleano1.png"));
        cpPictureAB1.setAutoSize(false);
        cpPictureAB1.setImmA(ImgZero.getImage());
        cpPictureAB1.setImmB(ImgUno.getImage());
    }

    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanelContenuto = new javax.swing.JPanel();
        jLabelEtichetta = new javax.swing.JLabel();
        cpPictureAB1 = new cpPictureAB();

        setCampo(null);

        jPanelContenuto.setOpaque(false);
        jPanelContenuto.setLayout(new java.awt.BorderLayout());

        jLabelEtichetta.setForeground(new java.awt.Color(0, 0, 204));
        jLabelEtichetta.setText("jLabel1");
        jLabelEtichetta.setPreferredSize(new java.awt.Dimension(45, 20));
        jLabelEtichetta.setSize(new java.awt.Dimension(100, 20));
        jPanelContenuto.add(jLabelEtichetta, java.awt.BorderLayout.CENTER);

        cpPictureAB1.setOpaque(false);
        cpPictureAB1.setPreferredSize(new java.awt.Dimension(50, 43));

        // Each group is added with minimum 0, preferred 50 wide and 43 high, and maximum
        // Short.MAX_VALUE, so the picture may stretch but asks for 50x43.
        org.jdesktop.layout.GroupLayout cpPictureAB1Layout = new org.jdesktop.layout.GroupLayout(cpPictureAB1);
        cpPictureAB1.setLayout(cpPictureAB1Layout);
        cpPictureAB1Layout.setHorizontalGroup(
            cpPictureAB1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 50, Short.MAX_VALUE)
        );
        cpPictureAB1Layout.setVerticalGroup(
            cpPictureAB1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 43, Short.MAX_VALUE)
        );

        // The picture goes WEST and the label takes CENTER, so the label gets whatever width the
        // picture leaves.
        jPanelContenuto.add(cpPictureAB1, java.awt.BorderLayout.WEST);

        add(jPanelContenuto, java.awt.BorderLayout.CENTER);
    }

    public void UpdateField() {
        try {
            // The boolean from isAttivo is boxed and passed as the only argument; reflection
            // failures are logged at SEVERE and not rethrown, so the caller gets no sign of
            // failure.
            metodo_set.invoke(object_da_modificare, cpPictureAB1.isAttivo());
        } catch (IllegalAccessException ex) {
            Logger.getLogger(BooleanDBField1.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(BooleanDBField1.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(BooleanDBField1.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void readFiels() {
        try {
            // Going through the String form makes Boolean true give "true" and so true; any other
            // result, such as null ("null") or the string "yes", gives false, since
            // Boolean.valueOf(String) is true only for "true" in any letter case.
            cpPictureAB1.setAttivo(Boolean.valueOf(String.valueOf(metodo_get.invoke(object_da_modificare))));
        } catch (IllegalAccessException ex) {
            Logger.getLogger(BooleanDBField1.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(BooleanDBField1.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(BooleanDBField1.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    

    private cpPictureAB cpPictureAB1;
    private javax.swing.JLabel jLabelEtichetta;
    private javax.swing.JPanel jPanelContenuto;

}
