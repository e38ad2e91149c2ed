/*
 * Builds a small toolbar of three buttons, laid out left to right as Edit ("E"), Remove ("-") and
 * Add ("+"), and turns each click into a call on one evtAggRimEdit listener. The listener is set
 * with Aggiungi_Evento_ARE, and each button's ActionListener goes to a private handler that passes
 * the clicked button to the matching interface method. Until a listener is set, or after it is set
 * to null, clicks are ignored.
 */
package garneTix.grAggRimEdit;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

/**
 * Questo oggetto è un componente di base.
 * Serve ad inserire 3 pulsanti che permettono le operazioni di :
 * - Aggiungi
 * - Rimuovi
 * - Edit
 */
public class AggRimEdit extends javax.swing.JPanel {
    
    /**
     * The single receiver of all three click events. A new registration replaces the old one, and
     * null means clicks do nothing.
     */
    protected evtAggRimEdit eventiARE;//istanza dell'interfaccia degli eventi
    
    public AggRimEdit() {
        initComponents();
    }

    //metodo per collegare l'oggetto ad un evento scatenato dai pulsanti
    public void Aggiungi_Evento_ARE(evtAggRimEdit evt ){
        // Nothing is checked here. Passing null silences the buttons, because each handler tests
        // this field before calling it.
        eventiARE = evt;
    }    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creation order does not set position. The add calls below do, putting Edit first, Remove
        // second and Add last.
        cpBottoneEdit = new cpBottoneStandart();
        cpBottoneRimuovi = new cpBottoneStandart();
        cpBottoneAggiungi = new cpBottoneStandart();

        // One row of three equal cells, so the buttons share the panel width evenly whatever its
        // size.
        setLayout(new java.awt.GridLayout(1, 3));

        cpBottoneEdit.setText("cpBottoneStandart1");
        cpBottoneEdit.setEffetto(0);
        // The title is the only setting that differs between the three buttons: "E" here, "-" and
        // "+" below.
        cpBottoneEdit.setTitolo("E");
        cpBottoneEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottoneEditActionPerformed(evt);
            }
        });

        // Each button gets its own GroupLayout with a 21 by 25 gap that can stretch to
        // Short.MAX_VALUE. This gives a preferred size of 21x25 that the grid cell may enlarge.
        org.jdesktop.layout.GroupLayout cpBottoneEditLayout = new org.jdesktop.layout.GroupLayout(cpBottoneEdit);
        cpBottoneEdit.setLayout(cpBottoneEditLayout);
        cpBottoneEditLayout.setHorizontalGroup(
            cpBottoneEditLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 21, Short.MAX_VALUE)
        );
        cpBottoneEditLayout.setVerticalGroup(
            cpBottoneEditLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 25, Short.MAX_VALUE)
        );

        // Added first, so it takes the leftmost grid cell.
        add(cpBottoneEdit);

        cpBottoneRimuovi.setText("cpBottoneStandart1");
        cpBottoneRimuovi.setEffetto(0);
        cpBottoneRimuovi.setTitolo("-");
        cpBottoneRimuovi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottoneRimuoviActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout cpBottoneRimuoviLayout = new org.jdesktop.layout.GroupLayout(cpBottoneRimuovi);
        cpBottoneRimuovi.setLayout(cpBottoneRimuoviLayout);
        cpBottoneRimuoviLayout.setHorizontalGroup(
            cpBottoneRimuoviLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 21, Short.MAX_VALUE)
        );
        cpBottoneRimuoviLayout.setVerticalGroup(
            cpBottoneRimuoviLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 25, Short.MAX_VALUE)
        );

        // Second add, so it takes the middle cell.
        add(cpBottoneRimuovi);

        cpBottoneAggiungi.setText("cpBottoneStandart1");
        cpBottoneAggiungi.setEffetto(0);
        cpBottoneAggiungi.setTitolo("+");
        cpBottoneAggiungi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottoneAggiungiActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout cpBottoneAggiungiLayout = new org.jdesktop.layout.GroupLayout(cpBottoneAggiungi);
        cpBottoneAggiungi.setLayout(cpBottoneAggiungiLayout);
        cpBottoneAggiungiLayout.setHorizontalGroup(
            cpBottoneAggiungiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 21, Short.MAX_VALUE)
        );
        cpBottoneAggiungiLayout.setVerticalGroup(
            cpBottoneAggiungiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 25, Short.MAX_VALUE)
        );

        // Last add, so it takes the rightmost cell.
        add(cpBottoneAggiungi);
    }//GEN-END:initComponents

    private void cpBottoneEditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cpBottoneEditActionPerformed
        //Richiamo l'evento per la modifica/Edit
        if (eventiARE != null) {
            // The ActionEvent is dropped, and the listener receives the button itself.
            eventiARE.ARE_Edit_Cliccato(this.cpBottoneEdit);
        }
    }//GEN-LAST:event_cpBottoneEditActionPerformed

    private void cpBottoneAggiungiActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cpBottoneAggiungiActionPerformed
        //Richiamo l'evento per l'aggiunta/Add
        if(eventiARE!=null){
            eventiARE.ARE_Aggiungi_Cliccato(this.cpBottoneAggiungi);
        }
    }//GEN-LAST:event_cpBottoneAggiungiActionPerformed

    private void cpBottoneRimuoviActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cpBottoneRimuoviActionPerformed
        //Richiamo l'evento per la rimozione/Delete
        if (eventiARE != null) {
            eventiARE.ARE_Rimuovi_Cliccato(this.cpBottoneRimuovi);
        }
    }//GEN-LAST:event_cpBottoneRimuoviActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private libreriacpsoft.BottoniApplicazioni.cpBottoneStandart cpBottoneAggiungi;
    /**
     * Assigned only in initComponents, which the constructor runs first, so the handlers never see
     * these fields null.
     */
    private libreriacpsoft.BottoniApplicazioni.cpBottoneStandart cpBottoneEdit;
    private libreriacpsoft.BottoniApplicazioni.cpBottoneStandart cpBottoneRimuovi;
    // End of variables declaration//GEN-END:variables
    
    
}
