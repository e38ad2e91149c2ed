/*
 * Declares two no-argument void methods that implementing field classes must provide.
 */
package garneTix.datagui;

public interface interfacciaDBField
{
    public void readFiels();
    public void UpdateField();
}
