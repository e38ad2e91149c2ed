/*
 * A Swing panel that draws one element on a page. It shows a background picture that swaps between
 * two images by an on/off state, a label, an optional problem marker and an optional progress bar,
 * and it has a right-click menu whose entries report to the registered EventiElementoGrafico
 * listener. Elements form a tree by id: each one stores its parent's id and builds its paths
 * recursively through the shared ControllerGeneraleElementiGrafici, so setCtrlGen must be called
 * before any path getter is used on a child. An element may own a ContenitoreElementiGrafici,
 * which a double click or a menu entry opens either as a tab in the parent's tab control or in a
 * separate window built on demand. Drag support is wired in the constructor: a drop target on the
 * left strip and, for movable non-control elements, a drag gesture recognizer that starts a move
 * carrying this panel.
 */
package garneTix;

import garneTix.ProgressBar.OggettoProgressBar;
import garneTix.events.EventiSulPaintDiUnElemento;
import garneTix.sstab.cpSSTAB;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import libreriacpsoft.FunzioniVarie;

/*
 Classe che identifica il singolo Elemento rappresentato sulla Pagina
 */
public class ElementoGrafico extends javax.swing.JPanel {

    /**
     * The full-size pictures. paintComponent draws A when the element is inactive and B when it is
     * active, at the top-left corner, and draws them only when both are non-null.
     */
    private java.awt.Image ImmagineA, ImmagineB;
    /**
     * Half-size copies made in the image setters, drawn instead of the full images while the
     * element is highlighted.
     */
    private java.awt.Image ImmagineA_Piccola, ImmagineB_Piccola;
    /**
     * Horizontal offsets that center the half-size images, computed from the panel size at the
     * moment each image is set and not updated on resize.
     */
    private int posX_ImmagineA_Piccola;
    private int posX_ImmagineB_Piccola;

    /**
     * Vertical offsets for the half-size images; paintComponent draws 10 pixels above these
     * values.
     */
    private int posY_ImmagineA_Piccola;
    private int posY_ImmagineB_Piccola;

    /*
    * rappresenta lo stato per indicare un funzionamento tipo ToggleButton
    */
    private boolean Attivo;

    /**
     * NomeElemento is only stored. EtichettaElemento is the visible text: it is copied into the
     * label on every paint and used in the tooltip, the readable path and the tab or window title.
     */
    private String NomeElemento, EtichettaElemento;
    /**
     * The container this element sits in; its tab control receives this element's own container
     * when a group is opened as a tab.
     */
    private ContenitoreElementiGrafici Padre;

    public boolean isEtichettaInGressetto() {
        return etichettaInGressetto;
    }

    public void setEtichettaInGressetto(boolean etichettaInGressetto) {
        this.etichettaInGressetto = etichettaInGressetto;
    }

    /**
     * When true and the element contains elements, paintComponent renders the label text in bold
     * through HTML.
     */
    private boolean etichettaInGressetto = false;

    /**
     * The default matches the strip background set in initComponents.
     */
    private Color coloreSeparatore = new Color(216, 216, 216);

    public Color getColoreSeparatore() {
        return coloreSeparatore;
    }

    /**
     * Applies the color at once to both the left strip and the central panel, which are created in
     * initComponents, so this works any time after construction.
     */
    public void setColoreSeparatore(Color coloreSeparatore) {
        this.coloreSeparatore = coloreSeparatore;
        Separatore.setBackground(coloreSeparatore);
        jpContenitoreGenerale.setBackground(coloreSeparatore);
    }

    /*
    Ti indica l'indice dell'elemento, questo viene inizializzato durante la fase di caricamento della pagina
    */
    private int indice;

    /**
     * Shared registry used to look up parent elements by id and to record which element is
     * starting a drag.
     */
    private ControllerGeneraleElementiGrafici ctrlGen;

    /*
    Restituisce l'impalcatura di gesione del drag&drop
    */
    private AscoltaDrag ascoltadrag;

    /*
    indica se il pannello può essere spostato tramite drag
    */
    private boolean Spostabile = false;

    /**
     * Control elements are never movable: setElementoDiControllo forces Spostabile to false, and
     * the constructor skips the drag gesture setup for them.
     */
    private boolean ElementoDiControllo = false;
    /**
     * The container owned by this element, opened as a tab or in a window; setting it through its
     * setter also marks the element as containing elements.
     */
    private ContenitoreElementiGrafici suoContenitoreElementi;
    /**
     * Only stored and returned here.
     */
    private ContenitoreElementiGrafici ContenitoreElenmetiGraficiPadre;

    public ContenitoreElementiGrafici getContenitoreElenmetiGraficiPadre() {
        return ContenitoreElenmetiGraficiPadre;
    }

    public void setContenitoreElenmetiGraficiPadre(ContenitoreElementiGrafici ContenitoreElenmetiGraficiPadre) {
        this.ContenitoreElenmetiGraficiPadre = ContenitoreElenmetiGraficiPadre;
    }

    /**
     * When true, the "open in new window" menu entry is shown and the label is centered.
     */
    private boolean ContieneElementi = false;
    /*
    Utilizzato quando l'elemento contiene una funzione
     */
    private JFrame FinestraCheContieneilContenitore = null;
    /**
     * The single listener for clicks, group opening and menu entries. The menu handlers call it
     * directly, so it must be registered through add_Eventi_Elementi before the menu is used.
     */
    private EventiElementoGrafico evtElemento;
    /**
     * The separate window showing the owned container. It is null until first opened from the
     * menu, and it is reset to null once it is found hidden.
     */
    private JFrame nuovaFinestra;

    /**
     * id_univoco identifies this element; id_Elemento_Padre is the parent's id, where 0 means the
     * element sits at the root.
     */
    protected int id_univoco, id_Elemento_Padre;
    /**
     * The path getters recompute these on every call, so the stored values only hold the result of
     * the last call.
     */
    protected String Percorso_Elemento, Percorso_Elemento_InChiaro;



    /**
     * When true, paintComponent draws a white circle with a red "!" inside it.
     */
    protected boolean ElementiConProblemi;
    /**
     * Drawn after the paint hook and before the label text update, over the image and the marker.
     */
    protected OggettoProgressBar EventualeProgressBar;
    protected Object EventualePannelloElementoGrafico;
    protected String EventualeStringaVariante = "";
    protected boolean Evidenziato;
    protected javax.swing.border.Border Bordo_Evidenziato;
    protected String Tipologia = "";
    /**
     * Set together with the Swing tooltip; setId_univoco and setEtichettaElemento later overwrite
     * the tooltip with their own "id=... : label" text.
     */
    protected String TestoDaMostrareNelToolTip = "";
    protected Object VarObject;

    protected String id_unicovo_stringa = "";

    /**
     * Optional hook called during painting after the images and the problem marker, with the same
     * Graphics2D.
     */
    protected EventiSulPaintDiUnElemento eventPaint;

    public EventiSulPaintDiUnElemento getEventPaint() {

        return eventPaint;
    }

    public void setEventPaint(EventiSulPaintDiUnElemento eventPaint) {

        this.eventPaint = eventPaint;
    }

    public String getId_unicovo_stringa() {

        return id_unicovo_stringa;
    }

    public void setId_unicovo_stringa(String id_unicovo_stringa) {

        this.id_unicovo_stringa = id_unicovo_stringa;
    }

    public Object getVarObject() {

        return VarObject;
    }

    public void setVarObject(Object VarObject) {

        this.VarObject = VarObject;
    }

    public String getTestoDaMostrareNelToolTip() {

        return TestoDaMostrareNelToolTip;
    }

    /**
     * Whichever of this, setId_univoco or setEtichettaElemento runs last decides the tooltip that
     * is shown.
     */
    public void setTestoDaMostrareNelToolTip(String TestoDaMostrareNelToolTip) {

        this.TestoDaMostrareNelToolTip = TestoDaMostrareNelToolTip;
        this.setToolTipText(TestoDaMostrareNelToolTip);
    }

    public String getTipologia() {
        return Tipologia;
    }

    public void setTipologia(String Tipologia) {
        this.Tipologia = Tipologia;
    }

    public javax.swing.JMenuItem getjMenuMostraValoriVariabili() {
        return jMenuMostraValoriVariabili;
    }

    /**
     * Replacing a menu item through these setters swaps only the field; the popup still holds the
     * item created in initComponents, together with its listener.
     */
    public void setjMenuMostraValoriVariabili(javax.swing.JMenuItem jMenuMostraValoriVariabili) {
        this.jMenuMostraValoriVariabili = jMenuMostraValoriVariabili;
    }

    public javax.swing.JPopupMenu getjPopupMenuContenitore() {
        return jPopupMenuContenitore;
    }

    public void setjPopupMenuContenitore(javax.swing.JPopupMenu jPopupMenuContenitore) {
        this.jPopupMenuContenitore = jPopupMenuContenitore;
    }

    public javax.swing.JMenuItem getjMenuItemDuplica() {
        return jMenuItemDuplica;
    }

    public void setjMenuItemDuplica(javax.swing.JMenuItem jMenuItemDuplica) {
        this.jMenuItemDuplica = jMenuItemDuplica;
    }

    public javax.swing.JMenuItem getjMenuItemElimina() {
        return jMenuItemElimina;
    }

    public void setjMenuItemElimina(javax.swing.JMenuItem jMenuItemElimina) {
        this.jMenuItemElimina = jMenuItemElimina;
    }

    public javax.swing.JMenuItem getjMenuItemEsporta() {
        return jMenuItemEsporta;
    }

    public void setjMenuItemEsporta(javax.swing.JMenuItem jMenuItemEsporta) {
        this.jMenuItemEsporta = jMenuItemEsporta;
    }

    public javax.swing.JMenuItem getjMenuItemNuovaFinestra() {
        return jMenuItemNuovaFinestra;
    }

    public void setjMenuItemNuovaFinestra(javax.swing.JMenuItem jMenuItemNuovaFinestra) {
        this.jMenuItemNuovaFinestra = jMenuItemNuovaFinestra;
    }

    public javax.swing.JMenuItem getjMenuItemProprieta() {
        return jMenuItemProprieta;
    }

    public void setjMenuItemProprieta(javax.swing.JMenuItem jMenuItemProprieta) {
        this.jMenuItemProprieta = jMenuItemProprieta;
    }

    public javax.swing.JMenuItem getjMenuItemSmartGUI() {
        return jMenuItemSmartGUI;
    }

    public void setjMenuItemSmartGUI(javax.swing.JMenuItem jMenuItemSmartGUI) {
        this.jMenuItemSmartGUI = jMenuItemSmartGUI;
    }

    public boolean isEvidenziato() {
        return Evidenziato;
    }

    /**
     * The border is applied at once and also kept in Bordo_Evidenziato, which paintComponent
     * reapplies on every highlighted paint; passing null clears both.
     */
    public void setEvidenziato(boolean Evidenziato, javax.swing.border.Border bordo) {
        this.Evidenziato = Evidenziato;
        this.setBorder(bordo);

        if (bordo == null) {
            this.Bordo_Evidenziato = null;
        } else {
            this.Bordo_Evidenziato = bordo;
        }
    }

    public String getEventualeStringaVariante() {

        return EventualeStringaVariante;
    }

    public void setEventualeStringaVariante(String EventualeStringaVariante) {

        this.EventualeStringaVariante = EventualeStringaVariante;
    }

    public Object getEventualePannelloElementoGrafico() {

        return EventualePannelloElementoGrafico;
    }

    public void setEventualePannelloElementoGrafico(Object EventualePannelloElementoGrafico) {

        this.EventualePannelloElementoGrafico = EventualePannelloElementoGrafico;
    }

    public OggettoProgressBar getEventualeProgressBar() {

        return EventualeProgressBar;
    }

    public void setEventualeProgressBar(OggettoProgressBar EventualeProgressBar) {

        this.EventualeProgressBar = EventualeProgressBar;
    }

    public javax.swing.JLabel getjLabelEtichetta2() {
        return jLabelEtichetta2;
    }


    //setta ogni elemento che verrà aggiunto in un contenitore ,compreso lo stesso contenitore.
    //indica che ci sono degli elementi con degli errori
    public boolean isElementiConProblemi() {
        // Read by paintComponent to decide whether the "!" marker is drawn; changing it needs a
        // repaint to show.
        return ElementiConProblemi;
    }

    public void setElementiConProblemi(boolean ElementiConProblemi) {
        this.ElementiConProblemi = ElementiConProblemi;
    }

    //setta ogni elemento che verrà aggiunto in un contenitore ,compreso lo stesso contenitore.
    //fornisce le tracce per raggiungile per vie berkeliane
    public String getPercorso_Elemento() {

        // Builds the id path recursively: a root element gives "0,id,", and a child appends "id,"
        // to its parent's path. For example, parent 5 at the root and child 12 give "0,5,12,".
        // Each call walks up to the root through ctrlGen, so every ancestor must be registered
        // there.
        if (id_Elemento_Padre != 0) {
            ElementoGrafico temp = ctrlGen.getElemento(id_Elemento_Padre);
            Percorso_Elemento = temp.getPercorso_Elemento() + String.valueOf(id_univoco) + ",";
        } else {
            Percorso_Elemento = "0," + String.valueOf(id_univoco) + ",";
        }

        return Percorso_Elemento;
    }

    public String getPercorso_Padre() {

        // Cuts this element's own "id," segment off the end of the full path to get the parent's
        // path. For example, "0,5,12," with id 12 gives "0,5,", and "0,15,5," with id 5 gives
        // "0,15,".
        String per = getPercorso_Elemento();
        per = per.substring(0, per.length() - (String.valueOf(getId_univoco()) + ",").length());
        return per;
    }

    public String getPercorso_Elemento_InChiaro() {

        // The same recursion with labels instead of ids: a root element labelled "A" gives
        // "Root/A", and its child labelled "B" gives "Root/A/B".
        if (id_Elemento_Padre != 0) {

            ElementoGrafico temp = ctrlGen.getElemento(id_Elemento_Padre);
            Percorso_Elemento_InChiaro = temp.getPercorso_Elemento_InChiaro() + "/" + EtichettaElemento;
        } else {
            Percorso_Elemento_InChiaro = "Root/" + EtichettaElemento;
        }

        return Percorso_Elemento_InChiaro;
    }

    public void setPercorso_Elemento(String Percorso_Elemento) {
        // The stored value is overwritten by the next call to getPercorso_Elemento, which ignores
        // it.
        this.Percorso_Elemento = Percorso_Elemento;
    }

    public int getId_Elemento_Padre() {
        return id_Elemento_Padre;
    }

    public void setId_Elemento_Padre(int id_Elemento_Padre) {
        this.id_Elemento_Padre = id_Elemento_Padre;
    }

    public int getId_univoco() {
        return id_univoco;
    }

    public void setId_univoco(int id_univoco) {

        // The tooltip uses the current label, so calling this before setEtichettaElemento shows
        // the text "null" in place of the label.
        this.id_univoco = id_univoco;
        this.setToolTipText("id=" + this.getId_univoco() + " : " + this.getEtichettaElemento());

    }

    public void add_Eventi_Elementi(EventiElementoGrafico evt) {
        // Replaces any earlier listener; only one is kept.
        evtElemento = evt;
    }

    public EventiElementoGrafico getEvtElemento() {
        return evtElemento;
    }

    public boolean isContieneElementi() {
        return ContieneElementi;
    }

    public void setContieneElementi(boolean ContieneElementi) {
        // Shows or hides the new-window entry. Turning the flag off only hides the entry; the
        // label alignment and bounds stay as they were.
        this.ContieneElementi = ContieneElementi;
        this.jMenuItemNuovaFinestra.setVisible(ContieneElementi);

        if (ContieneElementi) {
            this.jLabelEtichetta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            // Unless the label is free-format, it is placed at (10,10) and sized from the current
            // panel size, 35 px narrower and 15 px shorter. For example, a 120x80 panel gives an
            // 85x65 label.
            if (!freeFormatLabel) {

                jLabelEtichetta.setLocation(10, 10);
                jLabelEtichetta.setSize(this.getWidth() - 35, this.getHeight() - 15);

            }
        }

    }

    public boolean isFreeFormatLabel() {
        return freeFormatLabel;
    }

    /**
     * When true, setContieneElementi leaves the label position and size untouched.
     */
    private boolean freeFormatLabel;

    public void setFreeFormatLabel(boolean freeFormatLabel) {
        this.freeFormatLabel = freeFormatLabel;
    }


    public javax.swing.JLabel getjLabelEtichetta() {
        return jLabelEtichetta;
    }

    public void setjLabelEtichetta(javax.swing.JLabel jLabelEtichetta) {
        // Swaps only the field; the label added to the central panel in initComponents stays
        // there, while paintComponent writes its text into the new one.
        this.jLabelEtichetta = jLabelEtichetta;
    }

    public ContenitoreElementiGrafici getSuoContenitoreElementi() {
        return suoContenitoreElementi;
    }

    public void setSuoContenitoreElementi(ContenitoreElementiGrafici suoContenitoreElementi) {
        this.suoContenitoreElementi = suoContenitoreElementi;
        // Also calls setContieneElementi(true), so the label is laid out again from the panel's
        // current size.
        this.setContieneElementi(true);
    }

    public boolean isElementoDiControllo() {
        return ElementoDiControllo;
    }

    public void setElementoDiControllo(boolean ElementoDiControllo) {
        this.ElementoDiControllo = ElementoDiControllo;
        // Clearing the flag does not make the element movable again.
        if (ElementoDiControllo) {
            setSpostabile(false);
        }
    }

    public boolean isSpostabile() {
        return Spostabile;
    }

    public void setSpostabile(boolean Spostabile) {
        // Only the check in formMouseDragged reads this flag later; the drag gesture recognizer is
        // installed once in the constructor from the constructor argument.
        this.Spostabile = Spostabile;
    }

    public AscoltaDrag getAscoltadrag() {
        return ascoltadrag;
    }

    public void setAscoltadrag(AscoltaDrag ascoltadrag) {
        this.ascoltadrag = ascoltadrag;
    }

    public ControllerGeneraleElementiGrafici getCtrlGen() {
        return ctrlGen;
    }

    public void setCtrlGen(ControllerGeneraleElementiGrafici ctrlGen) {
        this.ctrlGen = ctrlGen;
    }

    public int getIndice() {
        return indice;
    }

    public void setIndice(int indice) {
        this.indice = indice;
    }

    public ContenitoreElementiGrafici getPadre() {
        return Padre;
    }

    /*
    contenitore di appartenenza
    */
    public void setPadre(ContenitoreElementiGrafici Padre) {
        this.Padre = Padre;
    }

    public String getEtichettaElemento() {
        return EtichettaElemento;
    }

    public void setEtichettaElemento(String EtichettaElemento) {
        this.EtichettaElemento = EtichettaElemento;
        // Updates the tooltip and repaints; the label text itself changes during that repaint,
        // because paintComponent copies it in.
        this.setToolTipText("id=" + this.getId_univoco() + " : " + this.getEtichettaElemento());
        this.repaint();

    }

    public String getNomeElemento() {
        return NomeElemento;
    }

    public void setNomeElemento(String NomeElemento) {
        this.NomeElemento = NomeElemento;
    }

    public Image getImmagineA() {
        return ImmagineA;
    }

    public void setImmagineA(Image ImmagineA) {
        this.ImmagineA = ImmagineA;
        if (ImmagineA != null) {
            // The half-size copy is scaled from the current panel size. For a 200x100 panel it is
            // 100x50 and placed at (50,25), so the panel must already have its final size when
            // this is called.
            ImmagineA_Piccola = ImmagineA.getScaledInstance(this.getWidth() / 2, this.getHeight() / 2, java.awt.Image.SCALE_DEFAULT);
            posX_ImmagineA_Piccola = (this.getWidth() - (this.getWidth() / 2)) / 2;
            posY_ImmagineA_Piccola = (this.getHeight() - (this.getHeight() / 2)) / 2;
        }
    }

    public Image getImmagineB() {
        return ImmagineB;
    }

    public void setImmagineB(Image ImmagineB) {
        this.ImmagineB = ImmagineB;
        if (ImmagineB != null) {
            // Same scheme as for image A; highlighted drawing needs both half-size copies to be
            // present.
            ImmagineB_Piccola = ImmagineB.getScaledInstance(this.getWidth() / 2, this.getHeight() / 2, java.awt.Image.SCALE_DEFAULT);
            posX_ImmagineB_Piccola = (this.getWidth() - (this.getWidth() / 2)) / 2;
            posY_ImmagineB_Piccola = (this.getHeight() - (this.getHeight() / 2)) / 2;
        }

    }

    /*
Disegna sullo sfondo l'immagine
     */
    @Override
    protected void paintComponent(java.awt.Graphics g) {
        java.awt.Graphics2D gg = ((java.awt.Graphics2D) g);
        // The parent paint runs first, so the white background is filled before the images are
        // drawn over it.
        super.paintComponent(gg);


        // Nothing is drawn unless both pictures are set, and this also applies in the highlighted
        // state.
        if (ImmagineA != null && ImmagineB != null) {


            if (!Evidenziato) {
                if (Attivo) {
                    gg.drawImage(ImmagineB, 0, 0, this);
                } else {
                    gg.drawImage(ImmagineA, 0, 0, this);
                }
            } else {

                // In the highlighted state the stored border is reapplied and the half-size image
                // is drawn 10 px above center. For example, a vertical offset of 25 becomes 15.
                this.setBorder(Bordo_Evidenziato);

                if (ImmagineA_Piccola != null && ImmagineB_Piccola != null) {
                    if (Attivo) {
                        gg.drawImage(ImmagineB_Piccola, posX_ImmagineB_Piccola, posY_ImmagineB_Piccola - 10, this);
                    } else {
                        gg.drawImage(ImmagineA_Piccola, posX_ImmagineA_Piccola, posY_ImmagineA_Piccola - 10, this);
                    }
                }

            }
        }

        if (this.isElementiConProblemi()) {

            // The marker uses fixed coordinates that do not depend on the panel size: a 30 px
            // circle whose bounds start at (95,8).
            gg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            gg.setFont(new Font("Arial", Font.BOLD, 22));
            gg.setColor(Color.WHITE);
            gg.setStroke(new java.awt.BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            gg.fillOval(95, 8, 30, 30);
            gg.setColor(Color.red);
            gg.drawOval(95, 8, 30, 30);
            gg.drawString("!", 107, 32);
            // The stroke is set back to width 1, so the hook and the progress bar draw with the
            // thinner stroke.
            gg.setStroke(new java.awt.BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

        }
        if (eventPaint != null) {
            // Receives the Graphics2D after the marker has been drawn, with the stroke already
            // reset.
            eventPaint.AfterPaintComponent(gg, this);
        }

        if (this.EventualeProgressBar != null) {
            this.EventualeProgressBar.DisegnaOra(gg);
        }
        gg.setColor(Color.BLACK);

        // The label text is rewritten on every paint: containers get a centered HTML paragraph,
        // bold when etichettaInGressetto is set, and other elements get plain text.
        if (this.isContieneElementi()) {

            if (etichettaInGressetto) {
                jLabelEtichetta.setText("<html><p align='center'><b>" + EtichettaElemento + "</p></html>");
            } else {
                jLabelEtichetta.setText("<html><p align='center'>" + EtichettaElemento + "</p></html>");
            }

        } else {
            jLabelEtichetta.setText(EtichettaElemento);

        }
    }

    public boolean isAttivo() {
        return Attivo;
    }

    /**
     * Changes the state without repainting, for batch updates; the caller must repaint afterwards.
     */
    public void setAtttivoNoRepaint(boolean attivo) {
        this.Attivo = attivo;
    }

    public void setAttivo(boolean attivo) {
        this.Attivo = attivo;
        this.repaint();
    }

    // Creates new form ElementoGrafico
    public ElementoGrafico(ContenitoreElementiGrafici padre, boolean ElementoDiControllo, boolean muovibile) {

        // initComponents must run first, because the drag setup below uses Separatore.
        // setSpostabile runs before setElementoDiControllo, so a control element ends up not
        // movable even when muovibile is true.
        initComponents();
        this.setSpostabile(muovibile);
        this.setElementoDiControllo(ElementoDiControllo);
        this.Padre = padre;
        // The drop target is always installed on the left strip, even for control elements.
        ascoltadrag = new AscoltaDrag(Separatore, padre, this);
        new DropTarget(Separatore, ascoltadrag);

         /*
        utilizzo un altro oggetto dragSource che mi permette di specificare la tipologia di oggetto che sarà trascinato*/

        if (!ElementoDiControllo) {

            if (muovibile) {
                // The recognizer covers the whole panel. dragHandler is a field initializer, so it
                // is already set when the constructor body runs.
                DragSource ds = new DragSource();
                ds.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, dragHandler);
            }
        }

        // Lets the anonymous popup listener in setPersonalPopupMenu refer to this element.
        me = this;
    }


    /*
    Inizializza gli elementi che compongono l'oggetto*/
    private void initComponents() {



        // The menu entries are created and added in display order with separators between groups,
        // and each entry's listener forwards to a private handler below.
        jPopupMenuContenitore = new javax.swing.JPopupMenu();
        jMenuItemNuovaFinestra = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        jMenuItemProprieta = new javax.swing.JMenuItem();
        jMenuMostraValoriVariabili = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        jMenuItemEsporta = new javax.swing.JMenuItem();
        jMenuItemDuplica = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        jMenuItemElimina = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        jMenuItemSmartGUI = new javax.swing.JMenuItem();
        Separatore = new javax.swing.JPanel();
        jpContenitoreGenerale = new javax.swing.JPanel();
        jLabelEtichetta = new javax.swing.JLabel();
        jLabelEtichetta2 = new javax.swing.JLabel();
        jMenuItemNuovaFinestra.setText("Apri Gruppo a nuova Finestra");
        jMenuItemNuovaFinestra.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNuovaFinestraActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemNuovaFinestra);
        jPopupMenuContenitore.add(jSeparator2);

        jMenuItemProprieta.setText("Proprietà");
        jMenuItemProprieta.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemProprietaActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemProprieta);

        jMenuMostraValoriVariabili.setText("Variabili dell'Elemento");
        jMenuMostraValoriVariabili.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuMostraValoriVariabiliActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuMostraValoriVariabili);
        jPopupMenuContenitore.add(jSeparator1);

        jMenuItemEsporta.setText("Esporta");
        jMenuItemEsporta.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEsportaActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemEsporta);

        jMenuItemDuplica.setText("Duplica");
        jMenuItemDuplica.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemDuplicaActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemDuplica);
        jPopupMenuContenitore.add(jSeparator3);

        jMenuItemElimina.setText("Elimina");
        jMenuItemElimina.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEliminaActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemElimina);
        jPopupMenuContenitore.add(jSeparator4);

        jMenuItemSmartGUI.setText("Smart GUI Action Editor");
        jMenuItemSmartGUI.setActionCommand("Smart GUI Editor");
        jMenuItemSmartGUI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSmartGUIActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemSmartGUI);

        // super.paintComponent fills this white background behind the images. The popup set here
        // is replaced if setPersonalPopupMenu is called.
        setBackground(new java.awt.Color(255, 255, 255));
        setComponentPopupMenu(jPopupMenuContenitore);
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {

            @Override
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
        });
        addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                formFocusLost(evt);
            }
        });
        addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                formMouseReleased(evt);
            }

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }

            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                formMouseExited(evt);
            }
        });
        // Border layout: the narrow strip takes the west edge and the central panel fills the
        // rest.
        setLayout(new java.awt.BorderLayout());

        Separatore.setBackground(new java.awt.Color(216, 216, 216));
        // The strip is not opaque, so Swing does not fill it with its background color.
        Separatore.setOpaque(false);
        Separatore.setPreferredSize(new java.awt.Dimension(5, 186));
        Separatore.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {

            @Override
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                SeparatoreMouseDragged(evt);
            }
        });

        javax.swing.GroupLayout SeparatoreLayout = new javax.swing.GroupLayout(Separatore);
        Separatore.setLayout(SeparatoreLayout);
        SeparatoreLayout.setHorizontalGroup(
                SeparatoreLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 5, Short.MAX_VALUE)
        );
        SeparatoreLayout.setVerticalGroup(
                SeparatoreLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 153, Short.MAX_VALUE)
        );

        add(Separatore, java.awt.BorderLayout.WEST);
        jpContenitoreGenerale.setOpaque(false);
        // Null layout: the children are placed only by explicit bounds, as setContieneElementi
        // does for the main label.
        jpContenitoreGenerale.setLayout(null);


        jLabelEtichetta.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabelEtichetta.setText("jLabel1");
        jpContenitoreGenerale.add(jLabelEtichetta);
        jLabelEtichetta.setBounds(30, 40, 41, 14);

        jLabelEtichetta2.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabelEtichetta2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelEtichetta2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jpContenitoreGenerale.add(jLabelEtichetta2);
        // The second label starts with zero size, so it shows nothing until it is resized through
        // getjLabelEtichetta2.
        jLabelEtichetta2.setBounds(20, 10, 0, 0);

        add(jpContenitoreGenerale, java.awt.BorderLayout.CENTER);

    }

    private void formMousePressed(java.awt.event.MouseEvent evt) {


        // A left press on a non-highlighted element shows an etched border as feedback;
        // formMouseReleased removes it again.
        if (!Evidenziato) {
            if (evt.getButton() == MouseEvent.BUTTON1) {
                this.setBorder(BorderFactory.createEtchedBorder());
            }
        }

    }

    public JPopupMenu getPersonalPopupMenu() {
        return personalPopupMenu;
    }

    public void setPersonalPopupMenu(JPopupMenu personalPopupMenu) {
        this.personalPopupMenu = personalPopupMenu;
        // Each call adds a new listener to the given menu, so passing the same menu twice makes
        // each opening notify the listener twice. When the menu is about to show, el_cliccato is
        // called on a new thread with a null event.
        personalPopupMenu.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                new ThreadPerAttivare(me, null).start();
                System.out.println("menu focus ricevuto");
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {

            }
        });
        this.setComponentPopupMenu(personalPopupMenu);
    }

    private void formMouseDragged(java.awt.event.MouseEvent evt) {

        // Records this element as the drag source in the shared controller and removes the press
        // border.
        if (isSpostabile()) {
            // imposto questo oggetto come elemento che sta iniziando la procedura di trascinamento

            ctrlGen.setElementoCheIniziaDrag(this);
            this.setBorder(null);

        }
    }

    private DragGestureListener dragHandler = new DragGestureListener() {
        @Override
        public void dragGestureRecognized(DragGestureEvent e) {

            // The cast holds because the recognizer is only installed on ElementoGrafico panels;
            // the panel travels inside MyTransfer as a move drag.
            ElementoGrafico passaggio = (ElementoGrafico) e.getComponent();
            MyTransfer trans = new MyTransfer(passaggio);
            e.startDrag(DragSource.DefaultMoveDrop, trans);

        }
    };

    /*
    Esegue Simula Click
    */
    public void SimulaIlClick() {

        // Passes a null event, so the listener must accept a null MouseEvent.
        if (evtElemento != null) {

            //forza l'evento click sull'elemento
            evtElemento.el_cliccato(this, null);

        }

    }

    /*
    Esegue Simula Doppio Click*/
    public void SimulaIlDoppioClick() {

        // The same path as a double click, but without the contains-elements check;
        // ApriSuoContenitoreElementi runs its own listener and container checks.
        ApriSuoContenitoreElementi();

    }

    /*
    Lampeggia_Elemento()   METODO
    esegue il lampeggiamento dell'elemento grafico*/
    public void Lampeggia_Elemento() {

        Lampeggia lamp = new Lampeggia(this);
        lamp.start();

    }

    /**
     * A worker thread that makes an element blink by toggling its highlight; the border changes
     * are posted to the event thread while this thread sleeps.
     */
    private class Lampeggia extends Thread {

        ElementoGrafico pannello = null;

        public Lampeggia(ElementoGrafico PannelloDaLampeggiare) {
            pannello = PannelloDaLampeggiare;
        }

        @Override
        public void run() {

            // The border and highlight state are read before the loop and restored after it. An
            // interrupt only logs and skips the rest of that cycle's wait.
            javax.swing.border.Border bordoIniziale = pannello.getBorder();
            boolean stato_iniziale = pannello.isEvidenziato();

            // Five on/off cycles of 200 ms each, about 2 s in total. Afterwards the highlight
            // state and border saved before the loop are restored. Each change runs on the event
            // thread.
            for (int i = 0; i <= 4; i++) {

                try {

                    SwingUtilities.invokeLater(() -> pannello.setEvidenziato(true, BorderFactory.createLineBorder(Color.yellow, 2)));
                    Thread.sleep(200);
                    SwingUtilities.invokeLater(() -> pannello.setEvidenziato(false, null));
                    Thread.sleep(200);

                } catch (InterruptedException ex) {
                    Logger.getLogger(ElementoGrafico.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
            SwingUtilities.invokeLater(() -> pannello.setEvidenziato(stato_iniziale, bordoIniziale));
        }

    }

    private ElementoGrafico me;
    private JPopupMenu personalPopupMenu;

    private void formMouseClicked(java.awt.event.MouseEvent evt) {

        // Only the left button counts. A double click on a container opens it first; every left
        // click, including both clicks of a double click, then notifies the listener on a new
        // thread.
        if (evt.getButton() == MouseEvent.BUTTON1) {

            if (this.isContieneElementi()) {
                if (evt.getClickCount() > 1) {
                    ApriSuoContenitoreElementi();
                }
            }

            if (evtElemento != null) {
                new ThreadPerAttivare(this, evt).start();
            }
        }

    }

    /**
     * Runs el_cliccato off the event thread, so any Swing change the listener makes must be posted
     * back to the event thread. The menu path passes a null event.
     */
    private class ThreadPerAttivare extends Thread {

        ElementoGrafico el;
        MouseEvent evt = null;

        public ThreadPerAttivare(ElementoGrafico el, MouseEvent evt) {
            this.evt = evt;
            this.el = el;
        }

        @Override
        public void run() {
            // The thread has no Runnable target, so this call does nothing.
            super.run();
            //forza l'evento click sull'elemento
            if (evtElemento != null) {
                evtElemento.el_cliccato(el, evt);
            }
        }
    }

    private void ApriSuoContenitoreElementi() {

        // The listener can veto the opening by returning false from el_Prima_che_apro_Gruppo.
        // After that, el_Gruppo_Aperto fires in each of the three branches below.
        if (evtElemento != null) {

            if (evtElemento.el_Prima_che_apro_Gruppo(this)) {

                // With no window, the container is added as a tab in the parent's tab control. A
                // hidden window is disposed and the tab is used instead, while a visible window is
                // just shown again.
                if (nuovaFinestra == null) {
                    // apri Finestra in un pannelesto del  SSTAB
                    if (suoContenitoreElementi != null) {

                        // The container is pointed at the parent's tab control before it is added,
                        // replacing any link to a window's tab control.
                        suoContenitoreElementi.setSstab_Appartenenza(this.getPadre().getSstab_Appartenenza());
                        this.getPadre().getSstab_Appartenenza().Aggiungi_Scheda(this.EtichettaElemento, suoContenitoreElementi);

                    }

                } else {
                    if (nuovaFinestra.isVisible() == false) {
                        nuovaFinestra.dispose();
                        nuovaFinestra = null;
                        // apri Finestra in un pannelesto del  SSTAB
                        suoContenitoreElementi.setSstab_Appartenenza(this.getPadre().getSstab_Appartenenza());
                        this.getPadre().getSstab_Appartenenza().Aggiungi_Scheda(this.EtichettaElemento, suoContenitoreElementi);

                    } else {
                        nuovaFinestra.setVisible(true);
                    }
                }

                evtElemento.el_Gruppo_Aperto(this);

            }

        }

    }

    private void jMenuItemNuovaFinestraActionPerformed(java.awt.event.ActionEvent evt) {

        // Called without a null check on the listener, so add_Eventi_Elementi must have run first.
        // The owned container must be set, because it becomes the single tab of the new window.
        if (evtElemento.el_Prima_che_apro_Gruppo(this)) {

            // A closed window is discarded, so a new one is built below.
            if (nuovaFinestra != null && nuovaFinestra.isVisible() == false) {
                nuovaFinestra.dispose();
                nuovaFinestra = null;
            }
            if (nuovaFinestra == null) {
                // creo la finestra
                nuovaFinestra = new JFrame(EtichettaElemento);
                // With DISPOSE_ON_CLOSE a closed window becomes invisible, so the next opening
                // discards it and builds a fresh one.
                nuovaFinestra.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                nuovaFinestra.setAlwaysOnTop(false);
                //creo il pannello
                cpSSTAB nuovoSSTAB = new cpSSTAB();
                suoContenitoreElementi.setSstab_Appartenenza(nuovoSSTAB);
                nuovoSSTAB.setFinestra_Madre(nuovaFinestra);
                nuovoSSTAB.Aggiungi_Scheda(this.EtichettaElemento, suoContenitoreElementi);

                // The window is 500x500 with border layout, holds the new tab control, and is
                // centered before it is shown.
                nuovaFinestra.setSize(500, 500);
                nuovaFinestra.setLayout(new BorderLayout());
                nuovaFinestra.add(nuovoSSTAB);

                FunzioniVarie.CentraFinestra(nuovaFinestra);
                nuovaFinestra.setVisible(true);

            } else {
                nuovaFinestra.setVisible(true);
            }
            // Both notifications fire after the branch.
            evtElemento.el_PopMenu_ApriFinestra_Cliccato(this);
            evtElemento.el_Gruppo_Aperto(this);
        }

    }

    private void jMenuItemProprietaActionPerformed(java.awt.event.ActionEvent evt) {

        // Forwards to the listener, which must already be registered.
        evtElemento.el_PopMenu_Proprieta_Cliccato(this);

    }

    private void jMenuItemEliminaActionPerformed(java.awt.event.ActionEvent evt) {

        evtElemento.el_PopMenu_Elimina_Cliccato(this);

    }

    private void formMouseReleased(java.awt.event.MouseEvent evt) {

        // Drops the press border unless the element is highlighted, so a highlight border survives
        // clicks.
        if (Evidenziato == false) {
            this.setBorder(null);
        }


    }

    private void jMenuItemEsportaActionPerformed(java.awt.event.ActionEvent evt) {

        // Forwards to the listener, which must already be registered.
        evtElemento.el_PopMenu_Esporta_Cliccato(this);

    }

    private void formFocusLost(java.awt.event.FocusEvent evt) {

    }

    private void formMouseExited(java.awt.event.MouseEvent evt) {

    }

    private void jMenuItemDuplicaActionPerformed(java.awt.event.ActionEvent evt) {

        // Forwards to the listener; any duplicating is done by the listener.
        evtElemento.el_PopMenu_Duplica_Cliccato(this);

    }

    private void jMenuItemSmartGUIActionPerformed(java.awt.event.ActionEvent evt) {

        // Forwards to the listener, which must already be registered.
        evtElemento.el_PopMenu_SmartGui_Cliccato(this);

    }

    private void jMenuMostraValoriVariabiliActionPerformed(java.awt.event.ActionEvent evt) {

        // Forwards to the listener, which must already be registered.
        evtElemento.el_PopMenu_ValoriVariabili_Cliccato(this);

    }

    private void SeparatoreMouseDragged(java.awt.event.MouseEvent evt) {

    }



    /**
     * The narrow left strip: it is the drop target and shows the color set by setColoreSeparatore.
     */
    private javax.swing.JPanel Separatore;
    private javax.swing.JLabel jLabelEtichetta, jLabelEtichetta2;
    private javax.swing.JMenuItem jMenuItemDuplica;
    private javax.swing.JMenuItem jMenuItemElimina;
    private javax.swing.JMenuItem jMenuItemEsporta;
    private javax.swing.JMenuItem jMenuItemNuovaFinestra;
    private javax.swing.JMenuItem jMenuItemProprieta;
    private javax.swing.JMenuItem jMenuItemSmartGUI;
    private javax.swing.JMenuItem jMenuMostraValoriVariabili;
    /**
     * Public, so outside code can reach the default popup directly.
     */
    public javax.swing.JPopupMenu jPopupMenuContenitore;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    private javax.swing.JPopupMenu.Separator jSeparator4;
    /**
     * Holds both labels with a null layout; its background also follows setColoreSeparatore.
     */
    private javax.swing.JPanel jpContenitoreGenerale;

}
