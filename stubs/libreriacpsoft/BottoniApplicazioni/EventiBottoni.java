// Stand-in for the outside library libreriacpsoft, which no registry serves (see README.md).
package libreriacpsoft.BottoniApplicazioni;

/**
 * The listener of a cpBottone.
 */
public interface EventiBottoni {

    public void QuandoCambiaStato(Object bottone);
}
