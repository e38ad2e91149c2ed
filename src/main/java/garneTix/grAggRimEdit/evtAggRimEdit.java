package garneTix.grAggRimEdit;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

/**
 * Questo evento è un componente di base.
 * Serve a gestire i 3 pulsanti che permettono le operazioni di :
 * - Aggiungi
 * - Rimuovi
 * - Edit
 */
public interface evtAggRimEdit {
    
    /**
     * Callbacks from AggRimEdit; each one receives the button that was clicked.
     */
    public void ARE_Aggiungi_Cliccato(cpBottoneStandart pulsanteAggiungi);

    public void ARE_Rimuovi_Cliccato(cpBottoneStandart pulsanteRimuovi);

    public void ARE_Edit_Cliccato(cpBottoneStandart pulsanteEdit);
    
}
