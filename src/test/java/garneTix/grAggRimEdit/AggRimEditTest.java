/*
 * Checks that AggRimEdit passes each of its three button presses to the registered evtAggRimEdit
 * listener, handing over the pressed button itself so the listener can read its text.
 */
package garneTix.grAggRimEdit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

import org.junit.After;
import org.junit.Test;

import static garneTix.Ui.*;
import static org.junit.Assert.*;

public class AggRimEditTest {

    @After
    public void chiudi() {
        closeAll();
    }

    @Test
    public void job17_eachButtonCallsTheCallersListenerWithItself() {
        List<String> premuti = new ArrayList<>();
        AggRimEdit barra = edt(() -> new AggRimEdit());
        barra.Aggiungi_Evento_ARE(new evtAggRimEdit() {
            public void ARE_Aggiungi_Cliccato(cpBottoneStandart b) { premuti.add("Aggiungi " + b.getText()); }
            public void ARE_Rimuovi_Cliccato(cpBottoneStandart b) { premuti.add("Rimuovi " + b.getText()); }
            public void ARE_Edit_Cliccato(cpBottoneStandart b) { premuti.add("Edit " + b.getText()); }
        });
        show(barra, 0, 0, 150, 40);
        press("+");
        press("-");
        press("E");
        // The log's order shows that each press reached its own callback once, in the order
        // pressed, with that button's label.
        assertEquals(Arrays.asList("Aggiungi +", "Rimuovi -", "Edit E"), premuti);
    }
}
