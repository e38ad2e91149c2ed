package libreriacpsoft.Dialog;

/**
 * Stand-in for the outside library libreriacpsoft: told which button of a GruppoSalvaEsci was
 * pressed, 0 Salva and 1 Esci.
 */
public interface EventiGruppoSalvaEsci {

    public void QuandoSiSalva(int tastoSelezionato);
}
