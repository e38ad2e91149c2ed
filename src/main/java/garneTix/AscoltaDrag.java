package garneTix;

import java.awt.Color;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Drop target for the separator panel of one element. A drop moves the dragged element into
 * PadreElementi at this element's slot, and the panel turns red while a drag is over it.
 */
public class AscoltaDrag implements DropTargetListener{
 
    private JPanel sep;
    private ContenitoreElementiGrafici PadreElementi;
    private ElementoGrafico ElementoCheAscolta;
    
    public ContenitoreElementiGrafici getPadreElementi() {
		return PadreElementi;
	}
	public void setPadreElementi(ContenitoreElementiGrafici padreElementi) {
		PadreElementi = padreElementi;
	}

	public AscoltaDrag(JPanel p, ContenitoreElementiGrafici padre, ElementoGrafico ElementoCheAscolta){
        //Inizializzazione delle variabili del costruttore nelle rispettive locali
        PadreElementi = padre;
        this.ElementoCheAscolta = ElementoCheAscolta;
        this.sep = p;
    }
    
    public JPanel getSep() {
		return sep;
	}
	public void setSep(JPanel sep) {
		this.sep = sep;
	}
	//Fin quì mi prendo le variabili inviate nel costruttore
 
	
	// Quando si rilascia il tasto del mouse
	public void drop(DropTargetDropEvent dtde) {
		boolean ConcediDrop = true;
		String PercorsoDiProvenienza = "";
		// The dragged element comes from the shared controller, not from the event data. Null
		// means no drag started here, and the drop is refused.
		ElementoGrafico elcheinizia = ElementoCheAscolta.getCtrlGen().getElementoCheIniziaDrag();
		if(elcheinizia != null){
			PercorsoDiProvenienza = elcheinizia.getPercorso_Elemento();
			if(elcheinizia.isContieneElementi()){
				if(elcheinizia.getSuoContenitoreElementi().equals(ElementoCheAscolta.getPadre())) {
					// non puo' scendere al piu' alto.
					ConcediDrop = false;
				}
				
				String percorsocheinizia = elcheinizia.getPercorso_Elemento();
				String percorsoPadre = "";
				
				String percorsoteste = ElementoCheAscolta.getPercorso_Elemento();
				// For the root container (id 0) the prefix is fixed to "0", so only a dragged path
				// equal to "0" is blocked.
				if(PadreElementi.getId_univoco() == 0){
					percorsoPadre = "0";
				}else{
					// Cycle check by path prefix. With a dragged path of 3 characters, the first 3
					// characters of the target path are compared. A match means the target lies
					// inside the dragged group. A shorter target path can never match.
					if(percorsocheinizia.length() <= ElementoCheAscolta.getPercorso_Elemento().length()){
						percorsoPadre = ElementoCheAscolta.getPercorso_Elemento().substring(0, percorsocheinizia.length());
					}else{
						percorsoPadre = "";
					}
				}
				
				if(percorsocheinizia.equalsIgnoreCase(percorsoPadre)){
					ConcediDrop = false;
					JOptionPane.showMessageDialog(null, "Il Gruppo “" + elcheinizia.getEtichettaElemento() + "” non può essere spostato in uno dei suoi sottogruppi.", "Attenzione!!!!", JOptionPane.ERROR_MESSAGE);
				}
				
			}
			
			
			// Keep this order: insert first, refresh the old parent while getPadre still returns
			// it, then switch the parent and the listener's container, and notify last.
			if(ConcediDrop){
			//Sposto completamente l'elemento cascato nel contenitore del nuovo sotto elemento
			//NUOVA POSIZIONE
			int posizioneNuova;
			// A control element always takes slot 0.
			if(ElementoCheAscolta.isElementoDiControllo()){
				posizioneNuova = 0;
			}else{
				// In the same container, a target after the dragged element loses one slot for the
				// dragged element's own place. Dragged index 2 onto index 5 gives 4.
				if(elcheinizia.getPadre() == PadreElementi && ElementoCheAscolta.getIndice() > elcheinizia.getIndice()){
					posizioneNuova = ElementoCheAscolta.getIndice() - 1;
				}else{
					posizioneNuova = ElementoCheAscolta.getIndice();
				}	
			}
			//Inserisco l'elemento trascinato nel nuovo contenitore
			PadreElementi.InserisciElemento(elcheinizia,posizioneNuova);
			//Aggiorno il vecchio container
	        elcheinizia.getPadre().AggiornaContenitore();
			//Cambio padre all'elemento trascinato ( ovvio no?!?)
	        elcheinizia.setPadre(PadreElementi);
	        //Cambio AscoltaDrag del nuovo elemento trascinato.
	        elcheinizia.getAscoltadrag().setPadreElementi(PadreElementi);
	        //Chiamiamo la routine di spostamento a sopstamento avvenuto.
	        elcheinizia.getPadre().getEventielementi().el_Spostamento_Elemento_Avvenuto(elcheinizia,PercorsoDiProvenienza);

            //Resetto il Controller..
	        ElementoCheAscolta.getCtrlGen().setElementoCheIniziaDrag(null);
			}
            //Ok dropped..
            dtde.dropComplete(ConcediDrop);
        }else{
        	//Null l'elemento che inizia drag... 
        	dtde.dropComplete(false);
        
        }
        // **Normalizzo il contenitore. 
        sep.setOpaque(false);
        // Same neutral colour as dragExit; keep the two in step.
        sep.setBackground(new Color(216, 216, 216));
        sep.repaint();
	}
 
	// quando si sorvola il componente nel rilascio del tasto.
	public void dragEnter(DropTargetDragEvent dtde) {
		sep.setOpaque(true);
		sep.setBackground(Color.red);
		sep.repaint();
    }
 
	
	public void dragOver(DropTargetDragEvent dtde) {
    }
 
	public void dropActionChanged(DropTargetDragEvent dtde) {  }
 
	public void dragExit(DropTargetEvent dte) {
	    // usciamo dalla separazione e resetto colori.
		sep.setOpaque(false);
        sep.setBackground(new Color(216, 216, 216));
        sep.repaint();
    }
    

	
}// fine
