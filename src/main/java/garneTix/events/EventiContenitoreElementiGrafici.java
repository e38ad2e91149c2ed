package garneTix.events;

import garneTix.ContenitoreElementiGrafici;
import garneTix.ElementoGrafico;

import java.util.List;

/**
 * Listener of a ContenitoreElementiGrafici: gives it the elements to add or show and receives the
 * text typed in its search bar.
 */
public interface EventiContenitoreElementiGrafici {

    public ElementoGrafico onAddElementEvent(ContenitoreElementiGrafici contenitore);

    public List<ElementoGrafico> getElementList(ContenitoreElementiGrafici contenitore);

    public void onSearchAction(ContenitoreElementiGrafici contenitore, String testo);
}
