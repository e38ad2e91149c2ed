package garneTix;

import garneTix.ProgressBar.OggettoProgressBar;
import garneTix.datagui.interfacciaDBField;
import garneTix.events.EventiContenitoreElementiGrafici;
import garneTix.events.EventiSulPaintDiUnElemento;
import garneTix.sstab.cpSSTAB;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.dnd.DropTarget;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Uses a BorderLayout: the search bar panel jPanelGlobal sits at PAGE_START and the scroll pane
 * wrapping Contenitore fills CENTER.
 */
public class ContenitoreElementiGrafici extends javax.swing.JPanel {

    /**
     * Default element width and height, applied by add_Elemento, addElementInContainer and
     * AggiungiElementoDiControllo, and also used by AggiornaPannelloScorrevole for the panel width
     * and the space below the last element; both are 0 until their setters run.
     */
    private int dim_X_Def_Elemento = 0;
    private int dim_Y_Def_Elemento = 0;
    /**
     * Default label position and size; only add_Elemento applies them, to each new element's
     * label.
     */
    private int pos_X_Def_Etichetta = 0;
    private int pos_Y_Def_Etichetta = 0;
    private int Dim_X_Def_Etichetta = 0;
    private int Dim_Y_Def_Etichetta = 0;
    private ElementoGrafico ElementoCheIniziaDrag = null;
    /**
     * Shared controller: it receives every added element, holds the list that removals prune,
     * hands out new ids and supplies the default sstab.
     */
    private final ControllerGeneraleElementiGrafici ctrlGen;
    /**
     * When non-null, new elements are inserted one slot before the end, which keeps the control
     * element appended by AggiungiElementoDiControllo in last place.
     */
    private JPanel PanelPerElementoDiControllo;
    private final AscoltaDragContenitore ascoltadrag;
    /**
     * Passed to each element as it is added and called, without a null check, when the import menu
     * item is clicked, so it must be set before that menu is used.
     */
    private EventiElementoGrafico eventielementi;
    private String EtichettaContenitore;
    protected OggettoProgressBar EventualeProgressBar;
    protected ElementoGrafico SuoElementoGraficoTipoGruppo;
    protected JPanel EventualePaneElementoGrafico = null;
    /**
     * Copied into each element when it is added; changing it later leaves existing elements with
     * the old value.
     */
    protected String Tipologia = "";
    /**
     * When true, elements added afterwards get their popup menu removed; elements already present
     * keep theirs.
     */
    protected boolean noPopUpMunu = false;
    protected boolean panelSearchVisible = false;
    /**
     * Source of elements for loadSingleElementInContainer and showContainerElementList and
     * receiver of search requests; every use is skipped while it is null.
     */
    protected EventiContenitoreElementiGrafici eventiContenitore = null;
    /**
     * Lets the anonymous Runnable in the search handler pass this container, since "this" inside
     * the Runnable refers to the Runnable.
     */
    protected final ContenitoreElementiGrafici me = this;
    protected Dimension dimensioniPannelloSearch = null;
    protected Object varObject = null;
    protected EventiSulPaintDiUnElemento eventPaint;
    private boolean freeFormatLabel;
    /**
     * Tracks the added elements in insertion order for lookups by id or by null varObject; the
     * control element is never put here.
     */
    private final List<ElementoGrafico> contenitoreElmentiPrivato = new ArrayList<>();
    private boolean noGerarchico = false;
    /**
     * When true, the scroll bar listener from the constructor pins the view to the bottom whenever
     * the content height changes.
     */
    private boolean allineaInbasso = false;
    /**
     * When true, new elements go to index 0, so the newest is shown first and every index from
     * MarcaElementi shifts by one.
     */
    private boolean allineaElementiInAlto=false;
    private cpSSTAB sstab_Appartenenza;
    /**
     * Asks the callback for one element; a null reply adds nothing. The element gets the default
     * size, then the container is renumbered and resized, and a task queued afterwards on the
     * event dispatch thread scrolls to it.
     */
    public void loadSingleElementInContainer() {
        if (eventiContenitore != null) {
            ElementoGrafico ele = eventiContenitore.onAddElementEvent(this);
            if(ele!=null){
                addElementInContainer(ele,false);
                // Renumbers the elements and grows the panel before the view scrolls to the new one.
                AggiornaContenitore();
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            
                            if(ele!=null){
                                
                                // Hides and re-shows the element with a 50 ms pause; the pause
                                // runs on the event dispatch thread, so the interface does not
                                // respond during it.
                                ele.setVisible(false);
                                Thread.sleep(50);
                                ele.setVisible(true);
                                // Lays out the view at its new height first, then scrolls so the
                                // element's top edge is at the top of the view.
                                jScrollContenitore.validate();
                                jScrollContenitore.getVerticalScrollBar().setValue( ele.getLocation().y);
                            }
                        } catch (InterruptedException ex) {
                            // If the sleep is interrupted, the element stays hidden and the scroll
                            // step is skipped; the exception is only logged.
                            Logger.getLogger(ContenitoreElementiGrafici.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        
                    }
                });
            }
        }
        
    }
    /**
     * Configures an element built elsewhere the way add_Elemento does, but sets no images, label,
     * node name or id. With noResizePanel true the element keeps its own size instead of the
     * defaults.
     */
    private void   addElementInContainer(ElementoGrafico el,boolean noResizePanel){
        if (noPopUpMunu) {
            el.setComponentPopupMenu(null);
        }
        el.setContenitoreElenmetiGraficiPadre(this);
        el.setTipologia(Tipologia);

        el.add_Eventi_Elementi(eventielementi);
        el.setEventPaint(eventPaint);
        
        if(!noResizePanel){
            el.setPreferredSize(new Dimension(dim_X_Def_Elemento, dim_Y_Def_Elemento));
            el.setSize(new Dimension(dim_X_Def_Elemento, dim_Y_Def_Elemento));
            
        }
        // The name counts every child, the control element included: with three children the new
        // element is named "EL_3".
        el.setName("EL_" + Integer.toString(Contenitore.getComponentCount()));
        el.setCtrlGen(ctrlGen);
        el.setFreeFormatLabel(freeFormatLabel);
        // Records this container's id as the element's parent id; MarcaElementi sets it again on
        // every renumbering.
        el.setId_Elemento_Padre(id_univoco);
        if (EventualePaneElementoGrafico != null) {
            el.add(EventualePaneElementoGrafico, BorderLayout.CENTER);
            el.setEventualePannelloElementoGrafico(EventualePaneElementoGrafico);
        }
        if(allineaElementiInAlto==true){
            Contenitore.add(el,0);
        }else{
            // the control element, when present, always stays last
            if (PanelPerElementoDiControllo != null) {
                // With three elements plus the control element, the count is 4, so the new element
                // goes to index 3 and the control element moves to index 4. On an empty panel the
                // index is -1, which Container.add treats as the end.
                Contenitore.add(el, Contenitore.getComponentCount() - 1);
            } else {
                Contenitore.add(el, Contenitore.getComponentCount());
            }
        }
        Contenitore.doLayout();
        // Both registrations are needed: removal in RimuoviElementoGrafico updates the controller
        // list and the private list separately.
        ctrlGen.AggiungiElemento(el);
        contenitoreElmentiPrivato.add(el);

    }
    public JPanel getContenitore(){
        return this.Contenitore;
    }
    /**
     * Replaces all non-control elements with the list from the callback, keeping each element's
     * own size. A null list leaves the panel untouched; an empty list just clears it.
     */
    public void  showContainerElementList(){
        if (eventiContenitore != null) {
            List<ElementoGrafico> list = eventiContenitore.getElementList(this);
            if(list!=null){
                RimuoviTuttiGliElementi();
                for(ElementoGrafico el : list){
                    addElementInContainer(el,true);
                }
                AggiornaContenitore();
               
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The first child can be the control element when the supplied list is
                            // empty and a control element exists.
                            if(Contenitore.getComponents().length>0){
                                Component comp = Contenitore.getComponent(0);
                                if(comp!=null){
                                    comp.setVisible(false);
                                    Thread.sleep(50);
                                    comp.setVisible(true);
                                }
                            }
                        } catch (InterruptedException ex) {
                            Logger.getLogger(ContenitoreElementiGrafici.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        
                    }
                });
            }
        
        }
    }
    public boolean isAllineaElementiInAlto() {
        return allineaElementiInAlto;
    }

    public void setAllineaElementiInAlto(boolean allineaElementiInAlto) {
        this.allineaElementiInAlto = allineaElementiInAlto;
    }


    public boolean isAllineaInbasso() {
        return allineaInbasso;
    }

    public void setAllineaInbasso(boolean allineaInbasso) {
        this.allineaInbasso = allineaInbasso;
    }


    public boolean isNoGerarchico() {
        return noGerarchico;
    }

    public void setNoGerarchico(boolean noGerarchico) {
        this.noGerarchico = noGerarchico;
    }

    public JScrollPane getjScrollContenitore() {
        return jScrollContenitore;
    }

    public EventiSulPaintDiUnElemento getEventPaint() {
        return eventPaint;
    }

    public void setEventPaint(EventiSulPaintDiUnElemento eventPaint) {
        this.eventPaint = eventPaint;
    }

    public Object getVarObject() {
        return varObject;
    }

    public void setVarObject(Object varObject) {
        this.varObject = varObject;
    }

    public Dimension getDimensioniPannelloSearch() {
        return dimensioniPannelloSearch;
    }

    /**
     * Also applies the size to the search label panel; passing null makes that panel compute its
     * preferred size from its layout again.
     */
    public void setDimensioniPannelloSearch(Dimension dimensioniPannelloSearch) {
        this.dimensioniPannelloSearch = dimensioniPannelloSearch;
        jPanelSearcLabel.setPreferredSize(dimensioniPannelloSearch);
    }

    public boolean isPanelSearchVisible() {
        return panelSearchVisible;
    }

    /**
     * Declared final because the constructor calls it, so subclasses cannot change what runs
     * during construction.
     */
    public final void setPanelSearchVisible(boolean panelSearchVisible) {
        this.panelSearchVisible = panelSearchVisible;
        this.jPanelGlobal.setVisible(this.panelSearchVisible);
    }

    public boolean isNoPopUpMunu() {
        return noPopUpMunu;
    }

    public void setNoPopUpMunu(boolean noPopUpMunu) {
        this.noPopUpMunu = noPopUpMunu;
    }

    public String getTipologia() {
        return Tipologia;
    }

    public void setTipologia(String Tipologia) {
        this.Tipologia = Tipologia;
    }

    public JPanel getEventualePaneElementoGrafico() {
        return EventualePaneElementoGrafico;
    }

    public void setEventualePaneElementoGrafico(JPanel EventualePaneElementoGrafico) {
        this.EventualePaneElementoGrafico = EventualePaneElementoGrafico;
    }

    /**
     * The argument is cast to JPanel, so an implementation that is not a JPanel throws
     * ClassCastException here.
     */
    public void setEventualePaneElementoGrafico(interfacciaDBField EventualePaneElementoGrafico) {
        this.EventualePaneElementoGrafico = (JPanel) EventualePaneElementoGrafico;
    }

    public ElementoGrafico getSuoElementoGraficoTipoGruppo() {
        return SuoElementoGraficoTipoGruppo;
    }

    public void setSuoElementoGraficoTipoGruppo(ElementoGrafico SuoElementoGraficoTipoGruppo) {
        this.SuoElementoGraficoTipoGruppo = SuoElementoGraficoTipoGruppo;
    }

    public OggettoProgressBar getEventualeProgressBar() {
        return EventualeProgressBar;
    }

    public void setEventualeProgressBar(OggettoProgressBar EventualeProgressBar) {
        this.EventualeProgressBar = EventualeProgressBar;
    }

    public String getEtichettaContenitore() {
        return EtichettaContenitore;
    }

    public void setEtichettaContenitore(String EtichettaContenitore) {
        this.EtichettaContenitore = EtichettaContenitore;
    }


    public EventiElementoGrafico getEventielementi() {
        return eventielementi;
    }

    public int getId_univoco() {
        return id_univoco;
    }

    public void SpostamentoCompletato() {

    }

    /**
     * Works on the array from getComponents, which is a copy, so removing children during the loop
     * skips none. Every child is cast to ElementoGrafico, and the control element is kept.
     */
    public void RimuoviTuttiGliElementi() {
        Component[] componenti = Contenitore.getComponents();
        for (Component component : componenti) {
            ElementoGrafico el = (ElementoGrafico) component;
            if (el.isElementoDiControllo() == false) {
                RimuoviElementoGrafico(el);
            }

        }

    }

    /**
     * A plain element is removed from the private list, the controller list and the panel. A group
     * element is removed from the panel, and then every controller element whose path starts with
     * the group's path, the group itself included, is dropped from the controller list.
     */
    public void RimuoviElementoGrafico(ElementoGrafico ele) {
        contenitoreElmentiPrivato.remove(ele);
        if (ele.isContieneElementi() == false) {
            ctrlGen.getListaElementi().remove(ele);
            Contenitore.remove(ele);
            ele = null;
        } else {
            String percorso = ele.getPercorso_Elemento();
            Contenitore.remove(ele);
            // mark every element below the group's path, then remove the marked ones
            for (int i = 0; i < ctrlGen.getListaElementi().size(); i++) {
                ElementoGrafico mom_ele = (ElementoGrafico) ctrlGen.getListaElementi().get(i);
                if (mom_ele.getPercorso_Elemento().startsWith(percorso)) {
                    // The removal pass below matches on this value alone, so any element whose
                    // variant is already "x" or "X" is removed too.
                    mom_ele.EventualeStringaVariante = "x";
                }
            }
            // Repeats whole passes until one finds no marked element, so removals that shift later
            // entries to lower indices cannot leave a marked element behind.
            boolean finito = false;
            while (finito == false) {
                finito = true;
                for (int i = 0; i < ctrlGen.getListaElementi().size(); i++) {
                    ElementoGrafico mom_ele = (ElementoGrafico) ctrlGen.getListaElementi().get(i);
                    if (mom_ele.getEventualeStringaVariante().equalsIgnoreCase("x")) {
                        ctrlGen.getListaElementi().remove(mom_ele);
                        mom_ele = null;
                        finito = false;
                    }
                }
            }
        }

    }

    /**
     * The count includes the control element when there is one.
     */
    public int getNumeroElementiGrafici() {
        return Contenitore.getComponentCount();
    }

    public void setId_univoco(int id_univoco) {
        this.id_univoco = id_univoco;
    }

    public cpSSTAB getSstab_Appartenenza() {
        return sstab_Appartenenza;
    }

    /**
     * Affects only elements created by add_Elemento after this call.
     */
    public void Set_Pos_Def_Etichetta(int x, int y) {
        pos_X_Def_Etichetta = x;
        pos_Y_Def_Etichetta = y;
    }

    public void Set_Dim_Def_Etichetta(int lunghezza, int altezza) {
        Dim_X_Def_Etichetta = lunghezza;
        Dim_Y_Def_Etichetta = altezza;
    }

    public void setSstab_Appartenenza(cpSSTAB sstab_Appartenenza) {
        this.sstab_Appartenenza = sstab_Appartenenza;
    }
       
    /**
     * Only elements added after this call receive the listener; existing ones keep what they had.
     */
    public void add_eventi_elementi(EventiElementoGrafico eventi) {
        this.eventielementi = eventi;
    }

    public JPanel getPanelPerElementoDiControllo() {
        return PanelPerElementoDiControllo;
    }

    public void setPanelPerElementoDiControllo(JPanel PanelPerElementoDiControllo) {
        this.PanelPerElementoDiControllo = PanelPerElementoDiControllo;
    }

    /**
     * Besides storing the panel, gives it a back-reference to this container; the argument is cast
     * to JPanel and must be one.
     */
    public void setPanelPerElementoDiControllo(interfacciaPannelloAggiungi PanelPerElementoDiControllo) {
        this.PanelPerElementoDiControllo = (JPanel) PanelPerElementoDiControllo;
        PanelPerElementoDiControllo.setContenitoreElementi(this);
    }

    /**
     * initComponents has to run first, because the scroll pane and panels used below are created
     * there. The drop listener is then bound to this panel, the sstab defaults to the
     * controller's, and the search bar starts hidden.
     */
    public ContenitoreElementiGrafici(ControllerGeneraleElementiGrafici ctrl, int id_unico, String etichettacontenitore) {
        initComponents();
        
        ctrlGen = ctrl;
        ascoltadrag = new AscoltaDragContenitore(this, ctrl, this);
        id_univoco = id_unico;
        // The DropTarget registers itself with this panel when it is created, so the object does
        // not need to be kept in a field.
        new DropTarget(this, ascoltadrag);
        sstab_Appartenenza = ctrlGen.getSSTAB_def();
        EtichettaContenitore = etichettacontenitore;
        setPanelSearchVisible(false);
            // keeps the view scrolled to the bottom when bottom alignment is on
            jScrollContenitore.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
                // Remembers the last maximum so the jump happens only when the content height
                // changes; between changes the user can still scroll up freely.
                int oldMax=0;
                public void adjustmentValueChanged(final AdjustmentEvent e) { 
                    if(allineaInbasso==true){
                        if (oldMax!=e.getAdjustable().getMaximum()){
                           oldMax=e.getAdjustable().getMaximum();
                           
                           // Deferred until the current adjustment event is handled. setValue is
                           // clamped to maximum minus the visible amount, so passing the maximum
                           // lands at the bottom: with maximum 520 and a 300 px view, the value
                           // becomes 220.
                           SwingUtilities.invokeLater(new Runnable() {
                            @Override
                                public void run() {
                                     jScrollContenitore.getVerticalScrollBar().setValue(oldMax);
                                     jScrollContenitore.repaint();
                                     jScrollContenitore.doLayout();
                                     Contenitore.repaint();
                                     Contenitore.doLayout();
                                     
                                }
                            });
                            
                        }
                    }

                }
            });
        
        // Each scroll arrow step moves the view 20 px.
        jScrollContenitore.getVerticalScrollBar().setUnitIncrement(20);
        

    }

    public boolean isFreeFormatLabel() {
        return freeFormatLabel;
    }

    public void setFreeFormatLabel(boolean freeFormatLabel) {
        this.freeFormatLabel = freeFormatLabel;
    }

    /**
     * Builds, configures and places a new element and returns it; indices and panel height change
     * only when AggiornaContenitore is called later. An id of -1 takes a fresh id from the
     * controller, and any other value is used unchanged.
     */
    public ElementoGrafico add_Elemento(int id_unico, String NomeElemento, String EtichettaElemento, Image ImmagineA, Image ImmagineB, boolean Attivo, boolean spostabile, boolean gruppo) {
        ElementoGrafico el = new ElementoGrafico(this, false, spostabile);

        if (noPopUpMunu) {
            el.setComponentPopupMenu(null);
        }
        el.setContenitoreElenmetiGraficiPadre(this);
        el.setTipologia(Tipologia);

        el.add_Eventi_Elementi(eventielementi);
        el.setEventPaint(eventPaint);
        el.setPreferredSize(new Dimension(dim_X_Def_Elemento, dim_Y_Def_Elemento));
        el.setSize(new Dimension(dim_X_Def_Elemento, dim_Y_Def_Elemento));
        el.setImmagineA(ImmagineA);
        el.setImmagineB(ImmagineB);
        // Defaults come from Set_Pos_Def_Etichetta and Set_Dim_Def_Etichetta and are 0 when those
        // were never called.
        el.getjLabelEtichetta().setLocation(pos_X_Def_Etichetta, pos_Y_Def_Etichetta);
        el.getjLabelEtichetta().setSize(Dim_X_Def_Etichetta, Dim_Y_Def_Etichetta);
        el.setNomeElemento(NomeElemento);
        el.setEtichettaElemento(EtichettaElemento);
        el.setName("EL_" + Integer.toString(Contenitore.getComponentCount()));
        el.setCtrlGen(ctrlGen);
        el.setFreeFormatLabel(freeFormatLabel);
        // A true value makes RimuoviElementoGrafico treat this element as a group and also remove
        // everything below its path.
        el.setContieneElementi(gruppo);
        // -1 means: let the controller assign a new id
        if (id_unico == -1) {
            el.setId_univoco(ctrlGen.DammiUnID());
        } else {
            el.setId_univoco(id_unico);
        }
        el.setId_Elemento_Padre(id_univoco);
        if (EventualePaneElementoGrafico != null) {
            el.add(EventualePaneElementoGrafico, BorderLayout.CENTER);
            el.setEventualePannelloElementoGrafico(EventualePaneElementoGrafico);
        }
        el.setAtttivoNoRepaint(Attivo);

        if(allineaElementiInAlto==true){
            Contenitore.add(el,0);
        }else{
            if (PanelPerElementoDiControllo != null) {
                Contenitore.add(el, Contenitore.getComponentCount() - 1);
            } else {
                Contenitore.add(el, Contenitore.getComponentCount());
            }
        }
        Contenitore.doLayout();
        ctrlGen.AggiungiElemento(el);
        contenitoreElmentiPrivato.add(el);
        return el;
    }
    /**
     * Scans in insertion order, not display order, which differs when allineaElementiInAlto is on;
     * returns null when every element has an object or the scan throws, and in that case prints
     * only the message.
     */
    public ElementoGrafico getFirstElementWhitNullObject(){
        try{
            for(ElementoGrafico el : contenitoreElmentiPrivato){
                if(el.getVarObject()==null){
                    return el;
                }
            }
            return null;
        }catch(Exception e){
            System.out.println(e.getMessage());
            return null;
        }
    }
    
    /**
     * Linear search returning the first element with the id, or null; the control element is not
     * in the private list, so it is never found here.
     */
    public ElementoGrafico getElementoGrafico(int id_elemento){
        for(ElementoGrafico el : contenitoreElmentiPrivato){
            if(el.getId_univoco()==id_elemento){
                return el;
            }
        }
        return null;
    }

    /**
     * Call after setPanelPerElementoDiControllo, whose panel fills the element's centre. The
     * control element gets an empty popup menu and is added only to Contenitore, not to the
     * controller or the private list.
     */
    public void AggiungiElementoDiControllo() {
        ElementoGrafico el = new ElementoGrafico(this, true, false);
        el.setPreferredSize(new Dimension(dim_X_Def_Elemento, dim_Y_Def_Elemento));
        el.setSize(new Dimension(dim_X_Def_Elemento, dim_Y_Def_Elemento));
        el.getjPopupMenuContenitore().removeAll();
        el.setNomeElemento("Aggiungi");
        el.setEtichettaElemento("Aggiungi");
        el.setName("EL_" + "Aggiungi");
        el.setCtrlGen(ctrlGen);
        el.setElementoDiControllo(true);
        el.add(getPanelPerElementoDiControllo(), BorderLayout.CENTER);
        // Appended at the end; add_Elemento and addElementInContainer then insert before it, so it
        // stays last.
        Contenitore.add("Aggiungi", el);
    }

    /**
     * This container's id, copied into each element as its parent id.
     */
    protected int id_univoco;

    /**
     * Sets each child's index to its current position in the panel, control element included, and
     * refreshes its parent id. Every child is cast to ElementoGrafico.
     */
    public void MarcaElementi() {
        if (Contenitore.getComponentCount() > 0) {
            for (int i = 0; i < Contenitore.getComponentCount(); i++) {
                ElementoGrafico el1 = (ElementoGrafico) Contenitore.getComponent(i);
                el1.setIndice(i);
                el1.setId_Elemento_Padre(id_univoco);
            }
        }
    }
    /**
     * Places an already built element without configuring it or adding it to the controller or the
     * private list. pos must lie between 0 and the child count, or be -1 for the end; other values
     * make Container.add throw.
     */
    public void InserisciElemento(ElementoGrafico el,int pos){
          Contenitore.add(el, pos);
          this.AggiornaContenitore();
    }
    /**
     * Indices are updated at once on the calling thread. The layout task is queued before the one
     * from AggiornaPannelloScorrevole, and invokeLater runs tasks in order, so the height is read
     * from positions after layout.
     */
    public synchronized void  AggiornaContenitore() {
        this.MarcaElementi();
      
        SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    jScrollContenitore.repaint();
                    Contenitore.doLayout();
                }
        });
          this.AggiornaPannelloScorrevole();
    }

    public void sposta() {

    }

    public int getDim_X_Def_Elemento() {
        return dim_X_Def_Elemento;
    }

    public void setDim_X_Def_Elemento(int dim_X_Def_Elemento) {
        this.dim_X_Def_Elemento = dim_X_Def_Elemento;
    }

    public int getDim_Y_Def_Elemento() {
        return dim_Y_Def_Elemento;
    }

    public void setDim_Y_Def_Elemento(int dim_Y_Def_Elemento) {
        this.dim_Y_Def_Elemento = dim_Y_Def_Elemento;
    }

    public ElementoGrafico getElementoCheIniziaDrag() {
        return ElementoCheIniziaDrag;
    }

    public void setElementoCheIniziaDrag(ElementoGrafico ElementoCheIniziaDrag) {
        this.ElementoCheIniziaDrag = ElementoCheIniziaDrag;
    }

    /**
     * The scroll bar's height stands for the visible height. With value 100, height 300 and an 80
     * px element, an element at y 350 is past 320, so the view moves to 350; one at y 50 is above
     * 100 and also moves; one at y 200 causes no scroll.
     */
    public void    focusElement(ElementoGrafico el){   
       if(el.getLocation().y >(jScrollContenitore.getVerticalScrollBar().getValue() + jScrollContenitore.getVerticalScrollBar().getHeight()-el.getHeight())) {
            jScrollContenitore.getVerticalScrollBar().setValue(el.getLocation().y);
           
       }
       if(el.getLocation().y <jScrollContenitore.getVerticalScrollBar().getValue()) {
            jScrollContenitore.getVerticalScrollBar().setValue(el.getLocation().y);
  
       }
    }
    /**
     * Draws only the progress bar, when one is set; super.paintComponent is not called, and the
     * panel is made non-opaque in initComponents.
     */
    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D gg = (Graphics2D) g;
        if (EventualeProgressBar != null) {
            EventualeProgressBar.DisegnaOra(gg);
        }
       

    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPopupMenuContenitoreGrafico = new javax.swing.JPopupMenu();
        jMenuItemImporta = new javax.swing.JMenuItem();
        jPanelGlobal = new javax.swing.JPanel();
        jPanelLinea1 = new javax.swing.JPanel();
        jPanelLinea = new javax.swing.JPanel();
        jPanelSearch = new javax.swing.JPanel();
        jPanelSearcLabel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextSearch = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jScrollContenitore = new javax.swing.JScrollPane();
        Contenitore = new javax.swing.JPanel();

        jMenuItemImporta.setText("Importa Elementi da File");
        jMenuItemImporta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemImportaActionPerformed(evt);
            }
        });
        jPopupMenuContenitoreGrafico.add(jMenuItemImporta);

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        jPanelGlobal.setBackground(new java.awt.Color(216, 216, 216));
        jPanelGlobal.setOpaque(false);
        jPanelGlobal.setPreferredSize(new java.awt.Dimension(100, 40));
        jPanelGlobal.setLayout(new java.awt.BorderLayout());

        jPanelLinea1.setBackground(new java.awt.Color(255, 255, 255));
        jPanelLinea1.setOpaque(false);
        jPanelLinea1.setPreferredSize(new java.awt.Dimension(100, 5));
        jPanelGlobal.add(jPanelLinea1, java.awt.BorderLayout.NORTH);

        jPanelLinea.setBackground(new java.awt.Color(255, 255, 255));
        jPanelLinea.setOpaque(false);
        jPanelLinea.setPreferredSize(new java.awt.Dimension(100, 5));
        jPanelGlobal.add(jPanelLinea, java.awt.BorderLayout.PAGE_END);

        jPanelSearch.setBackground(new java.awt.Color(196, 196, 196));
        jPanelSearch.setOpaque(false);
        jPanelSearch.setPreferredSize(new java.awt.Dimension(100, 40));
        // Right alignment pushes the search box to the right edge of the bar.
        jPanelSearch.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 2));

        jPanelSearcLabel.setOpaque(false);
        jPanelSearcLabel.setPreferredSize(new java.awt.Dimension(250, 35));
        jPanelSearcLabel.setLayout(new java.awt.BorderLayout());

        jLabel1.setForeground(new java.awt.Color(153, 153, 153));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Cerca: ");
        jLabel1.setPreferredSize(new java.awt.Dimension(50, 17));
        jPanelSearcLabel.add(jLabel1, java.awt.BorderLayout.WEST);

        jTextSearch.setBackground(new java.awt.Color(239, 239, 239));
        jTextSearch.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jTextSearch.setForeground(new java.awt.Color(102, 102, 102));
        jTextSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextSearchActionPerformed(evt);
            }
        });
        jTextSearch.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextSearchKeyPressed(evt);
            }
        });
        jPanelSearcLabel.add(jTextSearch, java.awt.BorderLayout.CENTER);

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(30, 100));
        jPanelSearcLabel.add(jPanel2, java.awt.BorderLayout.LINE_END);

        jPanelSearch.add(jPanelSearcLabel);

        jPanelGlobal.add(jPanelSearch, java.awt.BorderLayout.CENTER);

        add(jPanelGlobal, java.awt.BorderLayout.PAGE_START);

        jScrollContenitore.setBorder(null);
        jScrollContenitore.setAutoscrolls(true);
        jScrollContenitore.setOpaque(false);
        // Keeps the panel's preferred height in step when the viewport width changes and the rows
        // wrap differently.
        jScrollContenitore.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                jScrollContenitoreComponentResized(evt);
            }
        });

        Contenitore.setBackground(new java.awt.Color(255, 255, 255));
        Contenitore.setAutoscrolls(true);
        // Right-clicking empty space in the panel shows the import item.
        Contenitore.setComponentPopupMenu(jPopupMenuContenitoreGrafico);
        // FlowLayout fills rows left to right and wraps them, but its own preferred size assumes a
        // single row; AggiornaPannelloScorrevole therefore sets the preferred height explicitly.
        Contenitore.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        jScrollContenitore.setViewportView(Contenitore);

        add(jScrollContenitore, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void jScrollContenitoreComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jScrollContenitoreComponentResized
        this.AggiornaPannelloScorrevole();
    }//GEN-LAST:event_jScrollContenitoreComponentResized

    private void jMenuItemImportaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemImportaActionPerformed
        // Passes this container to the listener; eventielementi is used without a null check.
        eventielementi.Con_ele_PopMenu_Importa_Cliccato(this);
    }//GEN-LAST:event_jMenuItemImportaActionPerformed

    private void jTextSearchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextSearchActionPerformed
    }//GEN-LAST:event_jTextSearchActionPerformed

    /**
     * On Enter, the search callback runs on a new thread rather than the event dispatch thread.
     * The text is read when that thread runs, and each Enter starts a separate thread, so searches
     * can overlap.
     */
    private void jTextSearchKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextSearchKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (eventiContenitore != null) {
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        eventiContenitore.onSearchAction(me, jTextSearch.getText());

                    }
                });
                t.start();

            }
        }
    }//GEN-LAST:event_jTextSearchKeyPressed

    public EventiContenitoreElementiGrafici getEventiContenitore() {
        return eventiContenitore;
    }

    public void setEventiContenitore(EventiContenitoreElementiGrafici eventiContenitore) {
        this.eventiContenitore = eventiContenitore;
    }

    /**
     * Runs later on the event dispatch thread. With at least two children, the height is the last
     * child's Y plus one default element height; with one child or none, the panel is one default
     * element high.
     */
    public void AggiornaPannelloScorrevole() {
     
  
         SwingUtilities.invokeLater(new Runnable() {
                @Override
               public void run() {
                    int ultimo = (Contenitore.getComponents().length) - 1;
                    if (ultimo > 0) {
                        // For example, a last child at y 420 with a default height of 100 gives a
                        // preferred size of dim_X_Def_Elemento by 520.
                        Contenitore.setPreferredSize(new Dimension(dim_X_Def_Elemento, (Contenitore.getComponent(ultimo).getY() + dim_Y_Def_Elemento)));
                    } else {
                        Contenitore.setPreferredSize(new Dimension(dim_X_Def_Elemento, dim_Y_Def_Elemento));
                    }
                    jScrollContenitore.repaint();
               }
         });

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel Contenitore;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenuItem jMenuItemImporta;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelGlobal;
    private javax.swing.JPanel jPanelLinea;
    private javax.swing.JPanel jPanelLinea1;
    private javax.swing.JPanel jPanelSearcLabel;
    private javax.swing.JPanel jPanelSearch;
    private javax.swing.JPopupMenu jPopupMenuContenitoreGrafico;
    private javax.swing.JScrollPane jScrollContenitore;
    private javax.swing.JTextField jTextSearch;
    // End of variables declaration//GEN-END:variables

}
