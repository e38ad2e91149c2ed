/*
 * One row of a table model. It holds a numeric id, a display label, the model it belongs to and a
 * selectable flag. The constructor fixes the defaults (id 0, empty label, not selectable), and
 * each value can be changed through its setter afterwards.
 */
package garneTix.datagui.dbtreeview.tables;

public class twTableModelRow {

    protected int id_row;
    protected twTableModel twTableModelParent;
    protected String twLabelRow;
    protected boolean selectable;

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public twTableModel getTwTableModelParent() {
        return twTableModelParent;
    }

    public void setTwTableModelParent(twTableModel twTableModelParent) {
        this.twTableModelParent = twTableModelParent;
    }


    /**
     * The parent is stored as given and may be null; nothing here checks it.
     */
    public twTableModelRow(twTableModel tablemodelparent) {
        id_row = 0;
        twLabelRow = "";
        twTableModelParent = tablemodelparent;
        selectable=false;
    }

    public int getId_row() {
        return id_row;
    }

    public void setId_row(int id_row) {
        this.id_row = id_row;
    }

    public String getTwLabelRow() {
        return twLabelRow;
    }

    public void setTwLabelRow(String twLabelRow) {
        this.twLabelRow = twLabelRow;
    }

    @Override
    public String toString() {
        // Any display that relies on toString shows the label, which is empty until setTwLabelRow
        // is called.
        return twLabelRow;
    }
}
