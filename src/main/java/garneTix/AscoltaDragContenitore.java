package garneTix;

import java.awt.Color;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

//Routine di drag drop che gestisce lo spostamento di elementi nel contenitore..
public class AscoltaDragContenitore implements DropTargetListener{
 
    private JPanel sep;
    private ContenitoreElementiGrafici PadreElementi;
    private ElementoGrafico ElementoCheAscolta;
    private ControllerGeneraleElementiGrafici ctrlgen;
    
    
    public ContenitoreElementiGrafici getPadreElementi() {
		return PadreElementi;
	}
	public void setPadreElementi(ContenitoreElementiGrafici padreElementi) {
		PadreElementi = padreElementi;
	}

	/**
	 * Drop target for the empty area of a container. A drop appends the dragged element, or hands
	 * over a drag that started in another container.
	 */
	public AscoltaDragContenitore(JPanel p, ControllerGeneraleElementiGrafici ctrlgen, ContenitoreElementiGrafici padreelementi){
        //Inizializzazione delle variabili del costruttore nelle rispettive locali
        this.ctrlgen = ctrlgen;
        this.sep = p;
        this.PadreElementi = padreelementi;
    }
    
    public JPanel getSep() {
		return sep;
	}
	public void setSep(JPanel sep) {
		this.sep = sep;
	}
	//Fin quì mi prendo le variabili inviate nel costruttore
 
	
	// Quando si rilascia il tasto del mouse sull'area contenitoreelemento.
	public void drop(DropTargetDropEvent dtde) {
		boolean ConcediDrop = true;
		String PercorsoDiProvenienza = "";
		ElementoGrafico elcheinizia = ctrlgen.getElementoCheIniziaDrag();
		if(elcheinizia != null){
			// Dropping onto the element's own container takes the else branch and is refused.
			if(elcheinizia.getPadre() != PadreElementi){
				PercorsoDiProvenienza = elcheinizia.getPercorso_Elemento();
				if(elcheinizia.isContieneElementi()){
					if(elcheinizia.getSuoContenitoreElementi().equals(PadreElementi)) {
						// non puo' scendere al piu' alto.
						ConcediDrop = false;
					}
					
					String percorsocheinizia = elcheinizia.getPercorso_Elemento();
					String percorsoPadre = "";
					
					// Root container (id 0): only a dragged path equal to "0" counts as a cycle.
					if(PadreElementi.getId_univoco() == 0){
						percorsoPadre = "0";
					}else{
						// The container id must belong to an element registered in ctrlgen.
						// getElemento returns null otherwise, and this call then throws.
						if(percorsocheinizia.length() <= ctrlgen.getElemento(PadreElementi.getId_univoco()).getPercorso_Elemento().length()){
							percorsoPadre = ctrlgen.getElemento(PadreElementi.getId_univoco()).getPercorso_Elemento().substring(0, percorsocheinizia.length());
						}else{
							percorsoPadre = "";
						}
					}
					
					if(percorsocheinizia.equalsIgnoreCase(percorsoPadre)){
						ConcediDrop = false;
						JOptionPane.showMessageDialog(null, "Il Gruppo “" + elcheinizia.getEtichettaElemento() + "” non può essere spostato in uno dei suoi sottogruppi.", "Attenzione!!!!", JOptionPane.ERROR_MESSAGE);
					}
					
				}
				
				
				if(ConcediDrop){
				//Sposto completamente l'elemento cascato nel contenitore del nuovo sotto elemento
				//NUOVA POSIZIONE
				int posizioneNuova = PadreElementi.getContenitore().getComponentCount()-1;
				PadreElementi.InserisciElemento(elcheinizia,posizioneNuova);
				//Aggiorno il vecchio container
		        elcheinizia.getPadre().AggiornaContenitore();
				//Cambio padre all'elemento trascinato ( ovvio no?!?)
		        elcheinizia.setPadre(PadreElementi);
		        //Cambio AscoltaDrag del nuovo elemento trascinato.
		        elcheinizia.getAscoltadrag().setPadreElementi(PadreElementi);
		        //Chiamiamo la routine di spostamento a sopstamento avvenuto.
		        PadreElementi.getEventielementi().el_Spostamento_Elemento_Avvenuto(elcheinizia,PercorsoDiProvenienza);

	            //Resetto il Controller..
		        ctrlgen.setElementoCheIniziaDrag(null);
				}
	            //Ok dropped..
	            dtde.dropComplete(ConcediDrop);
			}else{
				//Non concedo il drop..
				dtde.dropComplete(false);
	       
			}
	        // **Normalizzo il contenitore. 
	        sep.setOpaque(false);
	        // Plain gray, unlike the 216 gray in AscoltaDrag; dragExit restores the same colour.
	        sep.setBackground(Color.gray);
	        sep.repaint();
        }else{
        	//provo a vedere se proviene da un container in una altra parte a vedere!
        	if(ctrlgen.getCtrlGeneraleDiTuttiiContenitoriGrafici().getElementoCheIniziaDrag()!= null){
        		
        		//porto a dentro il gruppo di 
        		PadreElementi.getEventielementi().QuandoRiceviDropDaUnContenitoreEsterno(PadreElementi,ctrlgen.getCtrlGeneraleDiTuttiiContenitoriGrafici().getElementoCheIniziaDrag());
        		ctrlgen.getCtrlGeneraleDiTuttiiContenitoriGrafici().setElementoCheIniziaDrag(null);
        		dtde.dropComplete(true);
        	}else{
        		//Null l'elemento che inizia drag... 
        		dtde.dropComplete(false);
        	}
        	// No dragExit follows a drop, so the highlight of dragEnter is cleared here too.
        	sep.setBackground(Color.gray);
        	sep.repaint();
        }
	}
 
	// quando si sorvola un ElementoGrafico nel drop.
	public void dragEnter(DropTargetDragEvent dtde) {
		// Changes only the background: no repaint and no opacity change, unlike AscoltaDrag.
		sep.setBackground(Color.red);
    }
 
	
	public void dragOver(DropTargetDragEvent dtde) {
    }
 
	public void dropActionChanged(DropTargetDragEvent dtde) {}
 
	public void dragExit(DropTargetEvent dte) {
	    // usciamo dalla separazione e resetto colori.
		sep.setBackground(Color.gray);
		sep.repaint();
    }
    

	
}// fine
