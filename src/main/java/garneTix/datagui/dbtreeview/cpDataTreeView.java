package garneTix.datagui.dbtreeview;

import garneTix.datagui.dbtreeview.tables.twTableModel;
import garneTix.datagui.dbtreeview.tables.twTableModelRow;

import java.awt.Component;
import java.sql.Connection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * Permette di impostare un ritorno delle strutture dati in formate alberi,
 * sfruttando la scansione dell'interfaccia Trw in una JTree
 *
 */
public class cpDataTreeView extends javax.swing.JPanel implements TreeSelectionListener {

    /**
     * Stays null when the no-argument constructor is used.
     */
    protected ServerSQLType server_type = null;
    protected Connection cnn = null;
    /**
     * Must be set before loadTW, since createNode walks it; each entry becomes one top-level node
     * under the root.
     */
    protected List<twTableModel> twListTableModel = null;
    protected AtomicBoolean twupdateProcess = new AtomicBoolean(false);
    /**
     * Questo valore mantiene il valore dell'ultima selezione effettuata
     */
    protected int id_selected = 0;

    public int getId_selected() {
        return id_selected;
    }

    public void setId_selected(int id_selected) {
        this.id_selected = id_selected;
    }

    /**
     * Crea la vista ad albero per il tipo di server indicato
     *
     * @param server_type
     */
    public cpDataTreeView(ServerSQLType server_type) {
        this.server_type = server_type;
        initComponents();
    }

    /**
     * Crea la vista ad albero senza tipo di server
     */
    public cpDataTreeView() {
        initComponents();
    }

    public ServerSQLType getServer_type() {
        return server_type;
    }

    public void setServer_type(ServerSQLType server_type) {
        this.server_type = server_type;
    }

    public List<twTableModel> getTwListTableModel() {
        return twListTableModel;
    }

    public void setTwListTableModel(List<twTableModel> twListTableModel) {
        this.twListTableModel = twListTableModel;
    }

    /**
     * Questa porzione di cdoe serve per gestire l'icona di ogni singolo nodo
     * dell'albero
     */
    private void setIconTW() {
        // Icons are read once, from the look and feel active when loadTW runs.
        jTree1.setCellRenderer(new DefaultTreeCellRenderer() {
            private final Icon twtableicon = UIManager.getIcon("Tree.closedIcon");
            private final Icon twRowIcon = UIManager.getIcon("Tree.leafIcon");

            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean isLeaf, int row, boolean focused) {
                // The super call comes first so text, colours and the default icon are set. Only
                // table and row nodes get a different icon; the root keeps the default one.
                Component c = super.getTreeCellRendererComponent(tree, value, selected, expanded, isLeaf, row, focused);
                if (value instanceof DefaultMutableTreeNode) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
                    Object obj = node.getUserObject();
                    if (obj instanceof twTableModel) {
                        this.setIcon(twtableicon);
                    }
                    if (obj instanceof twTableModelRow) {
                        this.setIcon(twRowIcon);
                    }
                }
                return c;
            }
        });
    }

    /**
     * Replaces the whole tree model. Only the root and one node per table model are built here;
     * rows and dependent tables are added later, when a node is selected.
     */
    public void loadTW(String root_node_name) {
        //Ora aggiunge gli icon
        setIconTW();

        jTree1.addTreeSelectionListener(this);
        //RootNode
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(root_node_name);
        createNode(root);
        //MaodelloJtree
        TreeModel model = new DefaultTreeModel(root);
        jTree1.setModel(model);
    }

    public void createNode(DefaultMutableTreeNode root) {
        for (twTableModel twListTableModel1 : twListTableModel) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(twListTableModel1);
            root.add(node);
        }
    }

    public Connection getCnn() {
        return cnn;
    }

    public void setCnn(Connection cnn) {
        this.cnn = cnn;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTree1 = new javax.swing.JTree();

        setLayout(new java.awt.BorderLayout());

        jScrollPane1.setViewportView(jTree1);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void valueChanged(TreeSelectionEvent e) {

        DefaultMutableTreeNode nodo = (DefaultMutableTreeNode) jTree1.getLastSelectedPathComponent();
        // Reset first, so a deselection, a table node or a non-selectable row all leave 0, which
        // twFrameDBSelector reads as no choice.
        id_selected = 0;
        if (nodo != null) {

            /**
             * Cerca l'id_node se possibile
             */
            if (nodo.getUserObject() instanceof twTableModelRow) {
                // This runs before the early return below, so selecting a row that is already
                // expanded still updates id_selected.
                twTableModelRow twRow = (twTableModelRow) nodo.getUserObject();
                if (twRow.isSelectable()) {
                    id_selected = twRow.getId_row();
                }
            }

            /**
             * Con il seguente codice iplemento il caricamento selettivo in modo
             * ricorsivo
             */
            //Se il nodo, e i suoi figli sono già stati caircati, non farlo più
            if (nodo.getChildCount() > 0) {
                // A node is loaded once, on its first selection. A node whose load added nothing
                // is queried again on each selection.
                return;
            }
            //Definizione dell'oggetto nodo
            Object obj = nodo.getUserObject();
            // A table expands into its rows, filtered by the id of its parent row. A null list
            // adds nothing and null rows are skipped.
            if (obj instanceof twTableModel) {
                twTableModel twobj = (twTableModel) obj;
                List<twTableModelRow> cont_row = twobj.getTableModelRows(getIndexPreviousRow(nodo));
                if (cont_row != null) {
                    for (twTableModelRow cont_Row1 : cont_row) {
                        if (cont_Row1 != null) {
                            nodo.add(new DefaultMutableTreeNode(cont_Row1));
                        }
                    }
                }

            }

            //Le twTAbelModelRwo iscrivono le loro twTabelmodels
            if (obj instanceof twTableModelRow) {
                twTableModelRow twRow = (twTableModelRow) obj;
                // A row expands into the dependent tables of its own table model, so every row of
                // that table gets the same set of tables.
                List<twTableModel> cont_table = twRow.getTwTableModelParent().getDependentTWTableModel();
                if (cont_table != null) {
                    for (twTableModel cont_table1 : cont_table) {
                        nodo.add(new DefaultMutableTreeNode(cont_table1));
                    }
                }
            }
            // Tells the tree of the children just added.
            ((DefaultTreeModel) jTree1.getModel()).nodeStructureChanged(nodo);

        }
    }

    /**
     * The id_row of the row in the table's parent node. The result is 0 when the parent node
     * holds no row, as for a table directly under the root.
     */
    private int getIndexPreviousRow(DefaultMutableTreeNode node) {
        int index = 0;
        twTableModelRow twRowParent = null;

        if (((DefaultMutableTreeNode) node.getParent()).getUserObject() instanceof twTableModelRow) {
            twRowParent = (twTableModelRow) ((DefaultMutableTreeNode) node.getParent()).getUserObject();
        }
        if (twRowParent != null) {
            index = twRowParent.getId_row();
        }
        return index;

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTree jTree1;
    // End of variables declaration//GEN-END:variables
}
