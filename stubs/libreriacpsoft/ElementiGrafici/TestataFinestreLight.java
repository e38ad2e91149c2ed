// Stand-in for the outside library libreriacpsoft, which no registry serves (see README.md).
package libreriacpsoft.ElementiGrafici;

import javax.swing.JPanel;

/**
 * The header panel of a window.
 */
public class TestataFinestreLight extends JPanel {
}
