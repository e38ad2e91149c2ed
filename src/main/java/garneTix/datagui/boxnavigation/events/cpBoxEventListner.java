/*
 * Reacts to events from graphic elements by loading a group's contents from the database whenever
 * that group is opened. The connection and the data navigation box given to the constructor are
 * kept for the listener's lifetime and handed to a navigation controller built on the first
 * opening. The click handler switches on the element's unique id but matches no case, and the
 * pop-up menu, drop and move callbacks have empty bodies, so opening a group is the only event
 * that changes anything.
 */
package garneTix.datagui.boxnavigation.events;

import garneTix.ContenitoreElementiGrafici;
import garneTix.ElementoGrafico;
import garneTix.EventiElementoGrafico;
import garneTix.datagui.boxnavigation.cpBoxControllerNavigation;
import garneTix.datagui.boxnavigation.cpBoxDataNavigation;

import java.awt.event.MouseEvent;
import java.sql.Connection;

public class cpBoxEventListner implements EventiElementoGrafico {

    private Connection cnn = null;
    private cpBoxDataNavigation boxNavigation = null;

    /**
     * Created on the first group opening and reused for every later one, so all loads go through
     * one controller bound to boxNavigation.
     */
    cpBoxControllerNavigation naviga=null;
    
    public cpBoxEventListner(Connection cnn, cpBoxDataNavigation box) {
        this.cnn = cnn;
        this.boxNavigation = box;
        
    }

    
    public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
        switch(el_cliccato.getId_univoco()){
        }
    }

    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) {
        
    }

    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
        return true;
    }

    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        // The lazy check keeps one controller, so state it holds between loads is shared across
        // all groups opened through this listener.
        if(naviga==null)naviga=new cpBoxControllerNavigation(boxNavigation);
        // Loads into the container that holds the opened element and passes that element's unique
        // id, so the id of the opened element selects what is read over cnn.
        naviga.loadBoxFromDB(cnn, el_aperto.getSuoContenitoreElementi(), el_aperto.getId_univoco());
    }

    
    public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto) {
        
    }

    
    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza) {

    }

}
