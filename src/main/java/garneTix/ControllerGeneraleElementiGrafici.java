package garneTix;

import garneTix.sstab.cpSSTAB;

import java.util.ArrayList;

/**
 * Registry of the elements of one container tree, plus the drag in progress there.
 */
public class ControllerGeneraleElementiGrafici {
	
	//lista di tutti gli elementi grafici presenti.. nb li ho accatastati uno sopra l'altro.
	private ArrayList ListaElementi = new ArrayList();
	
	//Serve per capire qual è l'elemento che sta facendo il drag dei comp. Quindi ogni contenitore istanziato deve gestirne uno.
	private ElementoGrafico ElementoCheIniziaDrag;
	
	//SSTAB di definizione..
	private cpSSTAB SSTAB_def;
	
	//controller generale di tutti i contenitori grafici.
	private ControllerDiTuttiiContenitoriElementiGrafici ctrlGeneraleDiTuttiiContenitoriGrafici;
	
	
	public ControllerDiTuttiiContenitoriElementiGrafici getCtrlGeneraleDiTuttiiContenitoriGrafici() {
		return ctrlGeneraleDiTuttiiContenitoriGrafici;
	}
	public void setCtrlGeneraleDiTuttiiContenitoriGrafici(
			ControllerDiTuttiiContenitoriElementiGrafici ctrlGeneraleDiTuttiiContenitoriGrafici) {
		this.ctrlGeneraleDiTuttiiContenitoriGrafici = ctrlGeneraleDiTuttiiContenitoriGrafici;
	}
	public ArrayList getListaElementi() {
		return ListaElementi;
	}
	
	public void AggiornaPercorsi(){
		//mi serve aggiornare tutti percorsi interni degli elementi a partire dall'id univoco 0
	}
	
	//!!nel caso mi servisse..		;)
	public ElementoGrafico getElemento(int id_univoco){
		ElementoGrafico temp = null;
		// Linear search that returns the first match, or null when no element has this id.
		for(int i = 0; i < ListaElementi.size(); i++){
			temp = (ElementoGrafico)ListaElementi.get(i);
			if(temp.getId_univoco() == id_univoco){
				return temp;	
			}else{
				temp = null;
			}
			
		}
		return temp;
	}
	
	public ElementoGrafico getElemento(String id_univoco_stringa){
		ElementoGrafico temp = null;
		for(int i = 0; i < ListaElementi.size(); i++){
			temp = (ElementoGrafico)ListaElementi.get(i);
			// Case-insensitive match. An element whose string id is null makes this call throw.
			if(temp.getId_unicovo_stringa().equalsIgnoreCase(id_univoco_stringa)){
				return temp;	
			}else{
				temp = null;
			}
			
		}
		return temp;
	}
	
	public void AggiungiElemento(ElementoGrafico elemento){
		ListaElementi.add(elemento);
	}
	
	
	public ElementoGrafico getElementoCheIniziaDrag() {
		return ElementoCheIniziaDrag;
	}
	public ControllerGeneraleElementiGrafici(ControllerDiTuttiiContenitoriElementiGrafici ctrlGeneraleDiTuttiiContenitoriGrafici){
		this.ctrlGeneraleDiTuttiiContenitoriGrafici = ctrlGeneraleDiTuttiiContenitoriGrafici;
	}
	/**
	 * Also writes the shared controller, so clearing here clears both. The shared controller must
	 * not be null.
	 */
	public void setElementoCheIniziaDrag(ElementoGrafico elementoCheIniziaDrag) {
		ElementoCheIniziaDrag = elementoCheIniziaDrag;
		ctrlGeneraleDiTuttiiContenitoriGrafici.setElementoCheIniziaDrag(elementoCheIniziaDrag);
	}
	
	public cpSSTAB getSSTAB_def() {
		return SSTAB_def;
	}
	public void setSSTAB_def(cpSSTAB sSTAB_def) {
		SSTAB_def = sSTAB_def;
	}
	
	/**
	 * Next id is size plus one: 3 registered elements give 4. Ids stay distinct only while the
	 * list only grows.
	 */
	public int DammiUnID(){
		return ListaElementi.size() + 1;
	}
	
	
	
}
