package garneTix.listpanel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Lista di ItemPanel in cui mostrare i risultati di una ricerca.
 * Va estesa per ogni singola SearchPanelList applicativa, implementando
 * il metodo getListItemPanel che restituisce gli ItemPanel da mostrare.
 */
public abstract class SearchPanelList extends javax.swing.JPanel {
    
    /**
     * Holds a copy of the last list returned by getListItemPanel (empty if the subclass returns
     * null) plus panels added with addItemPanel, less those removed with removeItemPanel.
     */
    private List<ItemPanel> list=new ArrayList<>();//Lista di ItemPanel
    private String Title_Search="";//Descrizione da mostrare nella toolbar in alto
    private ItemPanel currentItemPanelSelected;

    private boolean hideSearchTitle=false;
    
    public boolean isHideSearchTitle() {
        return hideSearchTitle;
    }

    /**
     * Permetti di nasconedere il titolo della lista
     * @param hideSearchTitle 
     */
    public void setHideSearchTitle(boolean hideSearchTitle) {
        this.hideSearchTitle = hideSearchTitle;
        
        // jPanel1 is the title strip at the top.
        jPanel1.setVisible(!hideSearchTitle);
    }
    
    /**
     * Creates new form SearchPanelList
     */
    public SearchPanelList() {
        initComponents();
        
        System.out.println("Inizializzato");
        
        // Each scroll unit (arrow click, wheel step) moves 50 pixels.
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(50);
    }
    
    
    public String getTitle_Search() {
        return Title_Search;
    }

    /**
     * Imposta Descrizione da mostrare nella SearchPanelList
     * @param Title_Search 
     */
    public void setTitle_Search(String Title_Search) {
        this.Title_Search = Title_Search;
        this.jLabelTitolo.setText(Title_Search);
    }

    public ItemPanel getCurrentItemPanelSelected() {
        return currentItemPanelSelected;
    }

    public void setCurrentItemPanelSelected(ItemPanel currentItemPanelSelected) {
        this.currentItemPanelSelected = currentItemPanelSelected;
    }

    
    /**
     * Override di questo metodo permette di personalizzare il comportamento quadno e' selezionato un item
     * @param item 
     */
    public void onItemSelected(ItemPanel item){
        
    }
    
    /**
     * Order matters: the old item is told it is deselected before the new one is stored and
     * notified, and the subclass hook runs last. Selecting the already selected id deselects and
     * then reselects it.
     */
    public void selectItemPanel(int id){
        
        //Prelevo il panel con id...
        ItemPanel item = getItemPanel(id);
        
        //Deseleziono elemento precedente
        if(this.getCurrentItemPanelSelected()!=null){
            this.getCurrentItemPanelSelected().onItemDeselected();
        }
        
        //Associo elemento corrente selezionato
        this.setCurrentItemPanelSelected(item);
        item.onItemSelected();
        
        onItemSelected(item);
    }
    /**
     * Rimuovi un ItemPanel dalla Lista In maniera rapida
     * @param id 
     */
    public void removeItemPanel(int id){
        // The lookup runs on the calling thread; the removal itself is queued on the event
        // dispatch thread. Ids of the other panels are not renumbered, so each id keeps pointing
        // at its own panel.
        ItemPanel item=getItemPanel(id);
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                if(item!=null){
                    jPanelList.remove(item);
                    list.remove(item);
                    jPanelList.repaint();
                    // Hiding and showing the first remaining panel makes Swing revalidate
                    // jPanelList, so the gap left by the removed panel closes. With no panels left
                    // nothing is toggled, and the repaint above clears the removed panel.
                    Component com=jPanelList.getComponentCount()>0 ? jPanelList.getComponent(0) : null;
                    if(com!=null){
                        com.setVisible(false);
                        jPanelList.repaint();
                        com.setVisible(true);
                        jPanelList.repaint();
                    }
                    
                }
            }
        });        
    }
    
    public void showItemPanelInView(int id){
        ItemPanel pan=getItemPanel(id);
        // The panel's y is relative to jPanelList, the viewport view, so this scrolls its top edge
        // to the top of the view; the scroll bar clamps values past its range.
        jScrollPane1.getVerticalScrollBar().setValue(pan.getLocation().y);
        pan.setVisible(false);
        jPanelList.repaint();
        pan.setVisible(true);
        jPanelList.repaint();
    }
    
    public void showLastItemInView(){
        jScrollPane1.repaint();
        // The scroll bar clamps to maximum minus visible extent, so this shows the bottom of the
        // list.
        jScrollPane1.getVerticalScrollBar().setValue(jScrollPane1.getVerticalScrollBar().getMaximum());
    }
    
    public ItemPanel getItemPanel(int id){
        // Every component of jPanelList must be an ItemPanel, or the cast throws. Returns null for
        // an unknown id.
        for(Component comp:jPanelList.getComponents()){
            ItemPanel item=(ItemPanel)comp;
            if(item.getId_item()==id){
                return item;
            }
        }
        return null;
    }
    
    /**
     * Prande tutti gli item panel
     * @return 
     */
    public List<ItemPanel> getAllVisibleItemPanels(){
        return this.list;
    }
    
    
    /**
     * Ritorna la lista degli ItemPanel che dovranno mostrarsi nella SearchPanelList
     * @param searchText stringa di testo che si trova in digitazione nel TextFieldSearch
     * @return 
     */
    public abstract List<ItemPanel> getListItemPanel(String searchText);
    
    /**
     * Funzione che permette di caricare gli items nella SearchPanelList
     * @param str_search
     */
    public synchronized void loadItemPanelInList(String str_search){ 
        // TextFieldSearch's search thread calls this through the event dispatch thread. Exceptions
        // are only logged, so a failure can leave the list partly filled.
        try{
            jPanelList.removeAll();
            List<ItemPanel> trovati=getListItemPanel(str_search);
            list=trovati!=null ? new ArrayList<>(trovati) : new ArrayList<>();

            ItemPanel lastItem=null;
            for(ItemPanel item:list){
                jPanelList.add(item);
                item.setMy_searchPanelList(this);
                // Ids are positions in jPanelList: three items get 0, 1, 2.
                item.setId_item(jPanelList.getComponentCount()-1); //this is for the remove of element    
                
                lastItem=item;
            }   

            this.jPanelList.repaint();
            this.jScrollPane1.repaint();
            
            if(lastItem!=null){
                // Hide and show the last item to force jPanelList to revalidate after the batch of
                // adds.
                lastItem.setVisible(false);
                jPanelList.repaint();
                lastItem.setVisible(true);
                jPanelList.repaint();
                
            }    
        }catch(Exception e){
            Logger.getLogger(SearchPanelList.class.getName()).log(Level.SEVERE, null, e);
        }                
    }

    public synchronized int addItemPanel(ItemPanel itemPanel){
        try{
            // Any exception here is logged and -1 is returned.
            list.add(itemPanel);
            jPanelList.add(itemPanel);
            itemPanel.setMy_searchPanelList(this);
            // One more than the id of the panel before it, so ids of removed panels are not reused.
            int count=jPanelList.getComponentCount();
            itemPanel.setId_item(count>1 ? ((ItemPanel)jPanelList.getComponent(count-2)).getId_item()+1 : 0); //this is for the remove of element    

            this.jScrollPane1.repaint();

            itemPanel.setVisible(false);
            jPanelList.repaint();
            itemPanel.setVisible(true);
            jPanelList.repaint();
        }catch(Exception e){
            Logger.getLogger(SearchPanelList.class.getName()).log(Level.SEVERE, null, e);
            return -1;
        }        
        
        // Returns the new panel's id, e.g. 2 when panels 0 and 1 are shown.
        return itemPanel.getId_item();
    }
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabelTitolo = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanelList = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout());

        jPanel1.setBackground(new java.awt.Color(171, 206, 219));
        jPanel1.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(505, 17));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jLabelTitolo.setBackground(new java.awt.Color(204, 255, 204));
        jLabelTitolo.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabelTitolo.setForeground(new java.awt.Color(255, 255, 255));
        jLabelTitolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelTitolo.setText("RICERCA ELEMENTO");
        jPanel1.add(jLabelTitolo, java.awt.BorderLayout.CENTER);

        jPanel5.setPreferredSize(new java.awt.Dimension(505, 4));

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 357, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 4, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel5, java.awt.BorderLayout.SOUTH);

        add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setPreferredSize(new java.awt.Dimension(505, 4));

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 357, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 4, Short.MAX_VALUE)
        );

        add(jPanel2, java.awt.BorderLayout.SOUTH);

        jPanel3.setPreferredSize(new java.awt.Dimension(4, 4));

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 4, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 199, Short.MAX_VALUE)
        );

        add(jPanel3, java.awt.BorderLayout.WEST);

        jPanel4.setPreferredSize(new java.awt.Dimension(4, 4));

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 4, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 199, Short.MAX_VALUE)
        );

        add(jPanel4, java.awt.BorderLayout.EAST);

        jScrollPane1.setBorder(null);

        jPanelList.setLayout(new javax.swing.BoxLayout(jPanelList, javax.swing.BoxLayout.Y_AXIS));
        jScrollPane1.setViewportView(jPanelList);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>                        


    // Variables declaration - do not modify                     
    private javax.swing.JLabel jLabelTitolo;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanelList;
    private javax.swing.JScrollPane jScrollPane1;
    
}
