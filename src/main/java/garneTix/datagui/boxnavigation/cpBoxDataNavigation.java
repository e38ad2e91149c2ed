/*
 * Panel that shows database rows as boxes inside a cpSSTAB tab control. The public controllers
 * form a chain: ctrGeneraleAzioni is passed to ctrlAzioni, which is passed to the root container
 * Con_Table. loadBox stores the model and connection and puts the model in Con_Table's var object.
 * It then runs Disegna to set up the container and add it as a tab, and has a
 * cpBoxControllerNavigation fill it with all rows, since id is 0.
 */
package garneTix.datagui.boxnavigation;

import garneTix.ContenitoreElementiGrafici;
import garneTix.ControllerDiTuttiiContenitoriElementiGrafici;
import garneTix.ControllerGeneraleElementiGrafici;
import garneTix.datagui.boxnavigation.events.cpBoxEventListner;
import garneTix.datagui.dbtreeview.tables.twTableModel;
import garneTix.sstab.cpSSTAB;

import java.sql.Connection;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class cpBoxDataNavigation extends JPanel {

    /**
     * Field initialisers run in declaration order, so ctrGeneraleAzioni must stay above
     * ctrlAzioni, and ctrlAzioni above Con_Table.
     */
    public ControllerDiTuttiiContenitoriElementiGrafici ctrGeneraleAzioni = new ControllerDiTuttiiContenitoriElementiGrafici();
    public ControllerGeneraleElementiGrafici ctrlAzioni = new ControllerGeneraleElementiGrafici(ctrGeneraleAzioni);
    public ContenitoreElementiGrafici Con_Table = new ContenitoreElementiGrafici(ctrlAzioni, 0, "primo");

    private twTableModel rootTWTableModel = null;
    private Connection cnn = null;

    public cpSSTAB getCpSSTAB1() {
        return cpSSTAB1;
    }

    public cpBoxDataNavigation() {
        initComponents();
    }

    public void  loadBox(twTableModel rootmodel, Connection cnn) {
        this.cnn = cnn;
        rootTWTableModel = rootmodel;
        Con_Table.setVarObject(rootTWTableModel);
        // Must come after cnn and rootTWTableModel are assigned: Disegna builds the listener with
        // cnn and takes the tab title from the model.
        Disegna();
        cpBoxControllerNavigation navigation=new cpBoxControllerNavigation(this);
        navigation.loadBoxFromDB(cnn, Con_Table, 0);
    }

    private void Disegna() {
        // Makes cpSSTAB1 the default tab control of ctrlAzioni, the controller the child
        // containers also share.
        ctrlAzioni.setSSTAB_def(cpSSTAB1);
        Con_Table.setNoPopUpMunu(true);
        Con_Table.add_eventi_elementi(new cpBoxEventListner(cnn, this));
        Con_Table.setDim_X_Def_Elemento(130);
        Con_Table.setDim_Y_Def_Elemento(102);
        Con_Table.Set_Pos_Def_Etichetta(12, 70);
        Con_Table.Set_Dim_Def_Etichetta(95, 20);
        cpSSTAB1.Aggiungi_Scheda(rootTWTableModel.getTableNameForTWLabelRow(), Con_Table);

        Con_Table.setSstab_Appartenenza(cpSSTAB1);
        Con_Table.AggiornaContenitore();
    }

    public twTableModel getRootTWTableModel() {
        return rootTWTableModel;
    }

    private void initComponents() {

        // cpSSTAB1 is created only here, so Disegna and getCpSSTAB1 depend on the constructor
        // having run initComponents.
        cpSSTAB1 = new cpSSTAB();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The tab control fills the panel, with a preferred size of 391 by 310 and no upper limit
        // on growth.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cpSSTAB1, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cpSSTAB1, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)
        );
    }


    private cpSSTAB cpSSTAB1;
}
