/*
 * Fills a ContenitoreElementiGrafici with one element per row of the table described by the
 * twTableModel held in the container's var object. loadBoxFromDB stores the connection and
 * container, then runs load. With id 0 every row is read; otherwise only rows whose parent's ID
 * column equals id. When the model has dependent models, each element gets its own child
 * container, set up with the same sizes and a cpBoxEventListner, whose var object is the first
 * dependent model.
 */
package garneTix.datagui.boxnavigation;

import garneTix.ContenitoreElementiGrafici;
import garneTix.ElementoGrafico;
import garneTix.datagui.boxnavigation.events.cpBoxEventListner;
import garneTix.datagui.dbtreeview.tables.twTableModel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class cpBoxControllerNavigation
{
    Connection cnn=null;
    ContenitoreElementiGrafici contenitoreElementi = null;
    cpBoxDataNavigation boxNavigation=null;
    twTableModel twTable=null;

    public  cpBoxControllerNavigation(cpBoxDataNavigation boxnavigation){
        this.boxNavigation=boxnavigation;
    }

    /**
     * Precondition: the container's var object must be a twTableModel, or the cast throws
     * ClassCastException.
     */
    public void loadBoxFromDB(Connection cnn, ContenitoreElementiGrafici cont,int id_parent){
            this.cnn=cnn;
            contenitoreElementi=cont;
            twTable=(twTableModel)contenitoreElementi.getVarObject();
            load(id_parent);

    }

    private void load(int id){
        // Closing the statement also closes its result set, on success and on error.
        try (Statement st = cnn.createStatement()) {
            String sql = "";
            twTableModel parent=null;
            boolean containChildren = false;
            // Only the first dependent model is used; a non-null but empty list makes get(0) throw
            // IndexOutOfBoundsException.
            List<twTableModel> list = twTable.getDependentTWTableModel();
            if (list != null) {
                containChildren = true;
                parent = list.get(0);
            }
            // Costruisce la query: tutte le righe, oppure solo quelle del padre indicato da id
            if (id == 0) {
                sql="select * from " + twTable.getTableName() +" " + twTable.getOrderBy();
            } else {
                // The SQL is built by concatenation, and getOrderBy is appended verbatim after a
                // space. For example, id 7 gives "select * from T where P=7 " followed by the
                // order-by text.
                sql = "select * from " + twTable.getTableName() + " where " + twTable.getParent().getColumnsIDname() + "="
                        + id + " " + twTable.getOrderBy();
            }
            System.out.println(sql);
            // Esegue la query; the old elements are removed only once it has run
            ResultSet rs = st.executeQuery(sql);
            contenitoreElementi.RimuoviTuttiGliElementi();
            // Riempe il ContenitoreElementiGrafici
            while (rs.next()) {
                // The element ID comes from the model's ID column and the label from its label
                // column. The model's icon image is passed for both image arguments.
                ElementoGrafico ele = contenitoreElementi.add_Elemento(rs.getInt(twTable.getColumnsIDname()), "field", rs.getString(twTable.getFieldNameForTWLabelRow()), twTable.getImageIcon().getImage(), twTable.getImageIcon().getImage(), false, false, containChildren);
                if (containChildren){
                    ele.setContieneElementi(true);
                    // Child containers share the box's ctrlAzioni, so they are driven by the same
                    // general controller as the root container.
                    ContenitoreElementiGrafici cont=new ContenitoreElementiGrafici(boxNavigation.ctrlAzioni,0,"Tabella");


                    settaDimensioni(cont);
                    cont.add_eventi_elementi(new cpBoxEventListner(cnn,boxNavigation));
                    cont.setVarObject(twTable.getDependentTWTableModel().get(0));
                    ele.setSuoContenitoreElementi(cont);
                    cont.AggiornaContenitore();
                }
            }
            rs.close();

            contenitoreElementi.AggiornaContenitore();
        } catch (SQLException ex) {
            Logger.getLogger(cpBoxControllerNavigation.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

/**
 * Applies the same element size (130 by 102) and label position and size that
 * cpBoxDataNavigation.Disegna gives the root container; change both together to keep every level
 * alike.
 */
private void settaDimensioni(ContenitoreElementiGrafici Con_Table)
{
    Con_Table.setNoPopUpMunu(true);
    Con_Table.setDim_X_Def_Elemento(130);
    Con_Table.setDim_Y_Def_Elemento(102);
    Con_Table.Set_Pos_Def_Etichetta(12, 70);
    Con_Table.Set_Dim_Def_Etichetta(95, 20);
    
}

}
