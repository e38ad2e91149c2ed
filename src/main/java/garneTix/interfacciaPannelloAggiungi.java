/*
 * Lets a panel be given the graphic-element container it works on.
 */
package garneTix;

public interface interfacciaPannelloAggiungi {

	public void setContenitoreElementi(ContenitoreElementiGrafici Contenitore);
	
}
