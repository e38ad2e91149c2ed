/*
 * Abstract base for one row shown in a SearchPanelList. A click on the row asks its owning list to
 * select it by id. The list then calls onItemDeselected on the previous selection and
 * onItemSelected on this one, and subclasses implement both. The list sets the owner and id when
 * it adds the row, so a row that is not yet in a list ignores clicks.
 */
package garneTix.listpanel;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Questo oggetto rappresentara' un singolo Item in una SearchPanelList
 * @see SearchPanelList 
 */
public abstract class ItemPanel extends javax.swing.JPanel {
    
    private SearchPanelList my_searchPanelList;//riferimento al panel contenitore
    /**
     * Holds this panel for the anonymous mouse listener, where this names the listener. It is set
     * after init, which works because it is read only on a click.
     */
    private ItemPanel me;
    /**
     * Set by SearchPanelList when the row is added, and 0 until then.
     */
    private int id_item=0;//questo parametro individua id del panel per la SearchPanelList
    
    /**
     * Creates new form ItemPanel
     */
    public ItemPanel() {
        initComponents();
        
        init();
        
        me=this;
    }
    
    /**
     * Fixes the height at yy while the width can range from 10 to 65000. In the list's vertical
     * BoxLayout the row therefore stretches to full width but keeps its height, and xx is only the
     * starting and preferred width.
     */
    public void setItemSize(int xx,int yy){
        setMaximumSize(new Dimension(65000, yy));
        setMinimumSize(new Dimension(10, yy));
        this.setSize(xx, yy);
        this.setPreferredSize(new Dimension(xx, yy));
    }
    
    /**
     * Metodo Abstract che permette di rendere personalizabile l'interfaccia grafica 
     * del singolo Item, il quale dovra' essere estesa
     */
    public abstract void onItemSelected();

    public abstract void onItemDeselected();
    
    public abstract void saveItemPanelData();
    
    public SearchPanelList getMy_searchPanelList() {
        return my_searchPanelList;
    }

    public void setMy_searchPanelList(SearchPanelList my_searchPanelList) {
        this.my_searchPanelList = my_searchPanelList;
    }

    public int getId_item() {
        return id_item;
    }

    public void setId_item(int id_item) {
        this.id_item = id_item;
    }

    public void init(){
        this.addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // With no owner the panel is not in a list, so the click is dropped.
                if(my_searchPanelList!=null)
                    my_searchPanelList.selectItemPanel(me.getId_item());

            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });
    }
    
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Gives a default preferred size of 399x128 until setItemSize changes it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 399, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 128, Short.MAX_VALUE)
        );
    }// </editor-fold>                        

}
