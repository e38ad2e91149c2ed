/*
 * Abstract node for a tree of table models. Subclasses supply the table's names, ID column,
 * labels, icon and the rows for a given id. The base class holds a parent link, a list of
 * dependent models and one attached object of any type. Adding a dependent also sets that
 * dependent's parent to this model, so the tree can be walked both up and down.
 */
package garneTix.datagui.dbtreeview.tables;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public abstract class twTableModel {

    private Object varObject = null;
    private twTableModel parent = null;
    private List<twTableModel> dependentTWTable = null;
    

    public abstract String getColumnsIDname();

    public abstract String getTableName();

    public abstract String getTableNameForTWLabelRow();

    public abstract String getFieldNameForTWLabelRow();

    public abstract ImageIcon getImageIcon();


    /**
     * Returns null, not an empty list, until the first dependent has been added.
     */
    public List<twTableModel> getDependentTWTableModel(){
        return dependentTWTable;
    }

    public abstract List<twTableModelRow> getTableModelRows(int id);


    /**
     * The list is created on first use. Adding a model that is already present adds it a second
     * time, and its parent is overwritten with this model.
     */
    public void addDepentdentTWTableModel(twTableModel table){

        if (dependentTWTable == null){
            dependentTWTable = new ArrayList<twTableModel>();
        }
        table.setParent(this);
        dependentTWTable.add(table);
    }

    public twTableModel getParent() {
        return parent;
    }

    public void setParent(twTableModel parent) {
        this.parent = parent;
    }

    /**
     * Empty by default; subclasses may override it to supply an ordering.
     */
    public String getOrderBy() {
        return "";
    }

    @Override
    public String toString() {
        // The node is displayed by its label-row table name.
        return getTableNameForTWLabelRow();

    }

    public Object getVarObject() {
        return varObject;
    }

    public void setVarObject(Object varObject) {
        this.varObject = varObject;
    }
}
