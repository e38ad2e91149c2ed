/*
 * Callback told which Tab_Element has just become active.
 */
package garneTix.sstab;

public abstract class EventiSSTAB
{
    public abstract void QuandoCambiaStato(Tab_Element percorso);
}
