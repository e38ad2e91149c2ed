// Stand-in for the outside library libreriacpsoft, which no registry serves (see README.md).
package libreriacpsoft.BottoniApplicazioni;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * A plain button that shows its titolo and fires
 * its action listeners on a click.
 */
public class cpBottoneStandart extends JButton {

    private int effetto;

    public cpBottoneStandart() {
        setMargin(new Insets(0, 0, 0, 0));
    }

    public void setTitolo(String titolo) {
        super.setText(titolo);
    }

    public void setEffetto(int effetto) {
        this.effetto = effetto;
    }

    public void setFontTitolo(Font font) {
        setFont(font);
    }
}
