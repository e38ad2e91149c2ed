/*
 * Callbacks that a controller class implements to react to clicks, popup-menu choices, group
 * opening and drag-and-drop moves on graphic elements and their containers.
 */
package garneTix;

import java.awt.event.MouseEvent;

//Implemento l'interfaccia con una classe controller!
public interface EventiElementoGrafico {

		public void el_cliccato(ElementoGrafico cliccato, MouseEvent e);
	    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico cliccato);
	    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico cliccato);
	    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico cliccato);
	    public void el_PopMenu_Esporta_Cliccato(ElementoGrafico cliccato);
	    public void el_PopMenu_Duplica_Cliccato(ElementoGrafico cliccato);
	    public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico cliccato);
	    public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico cliccato);
	    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico cliccato);
	    public void el_Gruppo_Aperto(ElementoGrafico cliccato);
	    /**
	     * Called after a drop, once the element is reinserted and reparented;
	     * PercorsoDiProvenienza is the path read before the move.
	     */
	    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico elementospostato, String PercorsoDiProvenienza);
	    public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici cliccato);
	    /**
	     * Called when a container's own controller has no dragged element but the shared
	     * controller of all containers has one.
	     */
	    public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici ricevitore, ElementoGrafico elementotrascinato);
}
