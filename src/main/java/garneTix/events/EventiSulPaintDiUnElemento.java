package garneTix.events;

import garneTix.ElementoGrafico;

import java.awt.Graphics2D;

/**
 * Paints over an ElementoGrafico after its own painting.
 */
public interface EventiSulPaintDiUnElemento {

    public void AfterPaintComponent(Graphics2D gg, ElementoGrafico elemento);
}
