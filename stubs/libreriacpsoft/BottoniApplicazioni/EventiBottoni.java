package libreriacpsoft.BottoniApplicazioni;

/**
 * Stand-in for the outside library libreriacpsoft: the listener of a cpBottone.
 */
public interface EventiBottoni {

    public void QuandoCambiaStato(Object bottone);
}
