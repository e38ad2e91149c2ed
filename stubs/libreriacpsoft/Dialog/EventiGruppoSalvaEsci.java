// Stand-in for the outside library libreriacpsoft, which no registry serves (see README.md).
package libreriacpsoft.Dialog;

/**
 * Told which button of a GruppoSalvaEsci was
 * pressed, 0 Salva and 1 Esci.
 */
public interface EventiGruppoSalvaEsci {

    public void QuandoSiSalva(int tastoSelezionato);
}
