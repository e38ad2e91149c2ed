/*
 * Swing panel that shows log lines in a read-only, scrolling text area, with a "Cancella Log"
 * button along the bottom. The text comes only from a cpLogMonitorEventListner, which
 * setLogcontroller attaches to the controller and binds to this text area. The button asks the
 * same controller to delete its logs. Until a controller is set, the area stays empty and the
 * button does nothing.
 */
package garneTix.log.gui;

import garneTix.log.cpLogController;

public class cpLogMonitorComponent extends javax.swing.JPanel {

    private cpLogController logcontroller = null;
    
    /**
     * Creates new form cpLogMonitorComponent
     */
    public cpLogMonitorComponent() {
        initComponents();
    }

    public cpLogController getLogcontroller() {
        return logcontroller;
    }

    /**
     * Each non-null call registers a new listener, so setting the same controller twice adds two
     * listeners that write to the same area. Passing null only drops the reference and removes no
     * listener.
     */
    public void setLogcontroller(cpLogController logcontroller) {
        this.logcontroller = logcontroller;
        if(logcontroller != null)
            logcontroller.addEventLog(new cpLogMonitorEventListner(jTextArea1));
    }

    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jPanel1 = new javax.swing.JPanel();
        cpBottoneStandart1 = new libreriacpsoft.BottoniApplicazioni.cpBottoneStandart();

        // BorderLayout gives the scrolling text area all the space left over by the 40-pixel-high
        // button strip at the bottom.
        setLayout(new java.awt.BorderLayout());

        jTextArea1.setEditable(false);
        jTextArea1.setBackground(new java.awt.Color(218, 236, 255));
        jTextArea1.setColumns(20);
        jTextArea1.setFont(new java.awt.Font("Lucida Grande", 0, 12));
        jTextArea1.setForeground(new java.awt.Color(0, 51, 153));
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.setPreferredSize(new java.awt.Dimension(483, 40));

        cpBottoneStandart1.setText("cpBottoneStandart1");
        cpBottoneStandart1.setEffetto(0);
        cpBottoneStandart1.setTitolo("Cancella Log");
        cpBottoneStandart1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottoneStandart1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The button keeps a fixed width of 82 pixels at the leading edge, and the trailing gap
        // absorbs any extra width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cpBottoneStandart1, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(312, Short.MAX_VALUE))
        );
        // The button keeps a fixed height of 26 pixels, with a gap below it that can grow.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cpBottoneStandart1, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(8, Short.MAX_VALUE))
        );

        add(jPanel1, java.awt.BorderLayout.PAGE_END);
    }

    /**
     * Only the controller is asked to clear its logs. The text area is rewritten only when the
     * listener next receives an update and sees a log count different from its last rebuild.
     */
    private void cpBottoneStandart1ActionPerformed(java.awt.event.ActionEvent evt) {
        if(logcontroller != null)
            logcontroller.deleteLogs();
    }


    private libreriacpsoft.BottoniApplicazioni.cpBottoneStandart cpBottoneStandart1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea1;


}
