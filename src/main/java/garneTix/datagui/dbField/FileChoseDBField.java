/*
 * A labelled text field with a "..." button, bound by reflection to a String property that holds a
 * file or folder path. Pressing the button opens a file chooser that starts at DefaultPath and,
 * when the user confirms, puts the chosen absolute path into the text field. readFiels and
 * UpdateField copy between the text field and the bound property, but only when the inherited
 * tipocampo is 7; for other codes both do nothing. The property changes only when UpdateField is
 * called, not when a file is picked.
 */
package garneTix.datagui.dbField;

import garneTix.datagui.genericDBField;
import garneTix.datagui.interfacciaDBField;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FileChoseDBField extends genericDBField implements interfacciaDBField{

    /**
     * Start directory for the chooser; it is read on each button press, so a call to
     * setDefaultPath takes effect on the next dialog.
     */
    private String DefaultPath="";
    
    
    /** Creates new form FileChoseDBField */
    public FileChoseDBField() {
        initComponents();
        setLabelEtichetta(jLabelEtichetta);
    }

    public String getDefaultPath() {
        return DefaultPath;
    }

    public void setDefaultPath(String DefaultPath) {
        this.DefaultPath = DefaultPath;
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
        jButtonFileChoose = new javax.swing.JButton();

        setCampo(null);

        jPanelContenuto.setOpaque(false);
        jPanelContenuto.setLayout(new java.awt.BorderLayout());

        jLabelEtichetta.setForeground(new java.awt.Color(0, 0, 204));
        jLabelEtichetta.setText("jLabel1");
        jLabelEtichetta.setPreferredSize(new java.awt.Dimension(45, 20));
        jLabelEtichetta.setSize(new java.awt.Dimension(100, 20));
        // Layout inside jPanelContenuto: label at the top, text field in the centre, button at the
        // line end, and a 10-pixel spacer panel at the bottom.
        jPanelContenuto.add(jLabelEtichetta, java.awt.BorderLayout.PAGE_START);

        jTextField1.setText("jTextField1");
        jTextField1.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        jTextField1.setPreferredSize(new java.awt.Dimension(84, 20));
        jPanelContenuto.add(jTextField1, java.awt.BorderLayout.CENTER);

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 10));
        jPanel1.setSize(new java.awt.Dimension(100, 10));
        jPanelContenuto.add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jButtonFileChoose.setText("...");
        jButtonFileChoose.setPreferredSize(new java.awt.Dimension(50, 29));
        // Delegates to jButtonFileChooseActionPerformed, which shows the chooser.
        jButtonFileChoose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFileChooseActionPerformed(evt);
            }
        });
        jPanelContenuto.add(jButtonFileChoose, java.awt.BorderLayout.LINE_END);

        add(jPanelContenuto, java.awt.BorderLayout.CENTER);
    }

    private void jButtonFileChooseActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc=new JFileChooser(DefaultPath);

        // Both files and directories can be chosen, so the stored path may name a folder.
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

        // This frame, titled with the inherited etichetta, only owns the dialog; it is not made
        // visible here, and is disposed once the dialog closes.
        JFrame fn=new JFrame(etichetta);
        // showOpenDialog blocks until the dialog closes and returns APPROVE_OPTION, CANCEL_OPTION
        // or ERROR_OPTION.
        int risposta=fc.showOpenDialog(fn);
        fn.dispose();
        // On cancel or error the text field keeps its previous text.
        if(risposta==JFileChooser.APPROVE_OPTION){
            jTextField1.setText(fc.getSelectedFile().getAbsolutePath());
        }

        
    }

    public void UpdateField() {
        try {


            // Only code 7 is handled; any other tipocampo makes this method write nothing.
            switch(tipocampo){
               
                case (7):{
                    // The field's text is written exactly as shown, including a path the user
                    // typed by hand instead of choosing it.
                    metodo_set.invoke(object_da_modificare, jTextField1.getText());
                    break;
                }

            }


        } catch (IllegalAccessException ex) {
            Logger.getLogger(FileChoseDBField.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(FileChoseDBField.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(FileChoseDBField.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public void readFiels() {
        try {


            switch(tipocampo){
                case (7):{
                    // The getter must return a String, or the cast throws; a null result empties
                    // the field, as JTextComponent.setText treats null as deleting the text.
                    jTextField1.setText((String)metodo_get.invoke(object_da_modificare));
                    break;
                }

            }


        } catch (IllegalAccessException ex) {
            Logger.getLogger(FileChoseDBField.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(FileChoseDBField.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(FileChoseDBField.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    

    private javax.swing.JButton jButtonFileChoose;
    private javax.swing.JLabel jLabelEtichetta;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelContenuto;
    private javax.swing.JTextField jTextField1;

}
