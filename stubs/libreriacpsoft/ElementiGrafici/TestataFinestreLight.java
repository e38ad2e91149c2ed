package libreriacpsoft.ElementiGrafici;

import javax.swing.JPanel;

/**
 * Stand-in for the outside library libreriacpsoft: the header panel of a window.
 */
public class TestataFinestreLight extends JPanel {
}
