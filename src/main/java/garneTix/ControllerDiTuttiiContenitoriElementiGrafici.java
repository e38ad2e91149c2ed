package garneTix;

/**
 * One instance is shared by several controllers, so a drop in one container can see a drag begun
 * in another.
 */
public class ControllerDiTuttiiContenitoriElementiGrafici {

	//Serve per capire qual è l'elemento che sta facendo il drag dei comp. Quindi ogni contenitore istanziato deve gestirne uno.
	private ElementoGrafico ElementoCheIniziaDrag = null;
	
	public ElementoGrafico getElementoCheIniziaDrag() {
		return ElementoCheIniziaDrag;
	}
	
	public void setElementoCheIniziaDrag(ElementoGrafico elementoCheIniziaDrag) {
		ElementoCheIniziaDrag = elementoCheIniziaDrag;
	}
	
}
