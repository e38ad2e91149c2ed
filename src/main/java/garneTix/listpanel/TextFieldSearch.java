package garneTix.listpanel;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Questo oggetto  si basa su un JTextField sul quale, digitando,
 * puoi mostrare una SearchPanelList con i risultati della ricerca
 * 
 * @see SearchPanelList
 * 
 */
public class TextFieldSearch extends JTextField{
    
    private SearchPanelList searchPanelList=null;
    private JFrame frame;
    /**
     * When false, only Enter starts a search.
     */
    private boolean searchOnAllKeyPressed=false; //cerca ad ogni tasto premuto se a  true
    private boolean nascondi=false; 
    private TextFieldSearch me;
    
    private ThreadSearch threadSearch=null;
    /**
     * Set by the key handler, then read and cleared by ThreadSearch every 100 ms, before the
     * search, so a key released during a search asks for one more.
     */
    private AtomicBoolean serchNow =new AtomicBoolean();
    
    
    private boolean useInternalFrame=true;//Utilizza interfaccia grafica per la ricerca 
    
    public TextFieldSearch() {
        me=this;
        
        initField();
    }
    
    //<editor-fold defaultstate="collapsed" desc="Eventi e Metodi">
    private void initField(){
        this.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Runs only when nascondi is true; closes the popup and stops the polling thread.
                if(nascondi && frame!=null){
                    frame.dispose();
                    
                    threadSearch.esci.set(true);
                    threadSearch=null;
                }
            }
        });
        
        this.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {
                // A polling thread is started lazily by the first non-Escape key. After Escape or
                // focus loss, the next key starts a new one, which builds a new popup frame; the old
                // one is disposed.
                if(threadSearch==null && e.getKeyCode()!=KeyEvent.VK_ESCAPE){
                    threadSearch=new ThreadSearch();
                    threadSearch.start();
                }
                
                switch(e.getKeyCode()){
                    case KeyEvent.VK_ESCAPE:
                        if(frame!=null){
                            frame.dispose();
                            
                            if(threadSearch!=null){
                                threadSearch.esci.set(true);
                                // Clearing the reference lets the next key start a fresh thread;
                                // the old one exits at its next loop check.
                                threadSearch=null;
                            }
                        }
                        
                        break;
                        
                    
                    default:

                        if(searchOnAllKeyPressed){
                            serchNow.set(true);
                        }
                        else
                            if(e.getKeyCode()==KeyEvent.VK_ENTER){
                                serchNow.set(true);
                            }
                        break;
                }
            }
        });
    }
    
    public boolean isSearchOnAllKeyPressed() {
        return searchOnAllKeyPressed;
    }

    /**
     * Setta la ricerca su ogni tasto premuto
     * A false la ricerca viene effettuata con INVIO
     * @param searchOnAllKeyPressed 
     */
    public void setSearchOnAllKeyPressed(boolean searchOnAllKeyPressed) {
        this.searchOnAllKeyPressed = searchOnAllKeyPressed;
    }
            
    /*
     * restituisce la scheda di ricerca ovvero elenco elementi
     * da ricercare
     */
    public SearchPanelList getListSearchPanel() {
        return searchPanelList;
    }

    /*
     * imposta il PanelList per la ricerca degli elementi
     * come se fosse la lista dove cercare
     */
    public void setSearchPanelList(SearchPanelList listSearchPanel) {
        this.searchPanelList = listSearchPanel;
    }
    
    public boolean isUseInternalFrame() {
        return useInternalFrame;
    }

    public void setUseInternalFrame(boolean useInternalFrame) {
        this.useInternalFrame = useInternalFrame;
    }

    //</editor-fold>
    
    private class ThreadSearch extends Thread{
        
        public AtomicBoolean esci=new AtomicBoolean();
        
        public ThreadSearch(){
            
        }
        
        @Override
        public void run() {
            super.run();

            // The window and the list are built and changed on the event dispatch thread; this
            // thread only waits and polls.
            if(useInternalFrame) SwingUtilities.invokeLater(() -> {
                // Borderless, always-on-top window placed right under the field, as wide as it and
                // 200 pixels tall, holding the shared searchPanelList.
                frame=new JFrame();
                frame.setAlwaysOnTop(true);
                frame.setUndecorated(true);
                frame.setSize(me.getWidth(), 200);
                frame.setLocation(me.getLocationOnScreen().x,me.getLocationOnScreen().y+me.getHeight());
                frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                frame.getContentPane().add(searchPanelList, BorderLayout.CENTER);

                //disabilito il focus sulla lista
                frame.setFocusableWindowState(false);

                frame.setVisible(true);

                // Give focus back to the field so typing continues; selecting caret to caret
                // clears any selection without moving the caret.
                me.requestFocus();
                me.select(me.getCaretPosition(), me.getCaretPosition());                    
            });

            // Polls every 100 ms until esci is set by Escape, focus loss or interrupt(); an
            // InterruptedException is logged and the loop goes on.
            while(!esci.get()){
                try {
                    
                    if(useInternalFrame){
                        //ridimensiona se dovessi cambiare schermo di posizione
                        SwingUtilities.invokeAndWait(() -> {
                            frame.setSize(me.getWidth(), 200);
                            frame.setLocation(me.getLocationOnScreen().x,me.getLocationOnScreen().y+me.getHeight());                        
                        });
                    }
                    
                    
                    if(serchNow.getAndSet(false)){
                        SwingUtilities.invokeAndWait(this::search);
                    }
                    
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    Logger.getLogger(TextFieldSearch.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InvocationTargetException ex) {
                    // An error on the event thread ends this thread, as it did when it ran here.
                    throw new IllegalStateException(ex.getCause());
                }
            }
        }
        
       
        
        private void search(){
            if(searchPanelList!=null){
                searchPanelList.loadItemPanelInList(me.getText());
            }
        }
        
        @Override
        public void interrupt() {
            super.interrupt();
            
            // Setting esci after the interrupt makes the loop end at its next check even if the
            // thread was not sleeping.
            this.esci.set(true);
        }
        
    }
    
}
