/*
 * Panel that hosts one OggettoProgressBar and registers itself as the bar's repaint target. On
 * every paint it clears its background, resizes the bar to its current size, draws it, then draws
 * the text label on top.
 */
package garneTix.ProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class PannelloPerProgressBar extends JPanel
{

    protected OggettoProgressBar SuoProgressBar;
    protected String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public OggettoProgressBar getSuoProgressBar()
    {
        return SuoProgressBar;
    }

    public void setSuoProgressBar(OggettoProgressBar SuoProgressBar)
    {
        this.SuoProgressBar = SuoProgressBar;
    }


    @Override
    protected void paintComponent(Graphics g)
    {
        Graphics2D gg = (Graphics2D) g;
        gg.setColor(getBackground());
        gg.fillRect(0, 0, getWidth(), getHeight());
        if(SuoProgressBar != null){
            // Minus one because the bar's drawRect outline spans width+1 and height+1 pixels,
            // which keeps it inside the panel.
            SuoProgressBar.setDimensioneX(getWidth()-1);
            SuoProgressBar.setDimensioneY(getHeight()-1);
            SuoProgressBar.DisegnaOra(gg);
        }
        gg.setColor(getForeground());
        gg.setFont(new Font("Arial",Font.BOLD,12));
        // The text is drawn last, so it stays visible over the bar; its baseline sits 15 pixels
        // from the top.
        gg.drawString(text, 5 , 15);
    }

    public PannelloPerProgressBar()
    {
        initComponents();
        // Before layout, getWidth and getHeight are 0, so the bar starts at -5 by -5;
        // paintComponent replaces that size on every paint.
        SuoProgressBar = new OggettoProgressBar(0, 0, getWidth()-5, getHeight()-5);
        SuoProgressBar.setColorePB(Color.yellow);
        SuoProgressBar.setSuoComponenteGrafico(this);
    }

    private void initComponents()
    {

        setLayout(new BorderLayout());

    }
}
