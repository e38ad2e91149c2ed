/*
 * Holds the position, size, current and maximum values, colour and outline setting of a horizontal
 * bar, and paints it onto a Graphics2D passed in by its host component. StartUpdate starts a
 * background thread that asks the host component to repaint every 10 ms while the startUpdate flag
 * is true. StopUpdate clears that flag, zeroes the current value and repaints once. The fair lock
 * semaforo is held both while ImpostaValoriPB writes the value pair and while the loop issues each
 * repaint. The host component must be set before StartUpdate, StopUpdate or
 * AggiornaComponenteGrafico is called, since each of them calls its repaint.
 */
package garneTix.ProgressBar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

public class OggettoProgressBar
{

    protected int PosizioneX;
    protected int PosizioneY;
    protected Graphics2D OggettoGrafico;
    protected int DimensioneX;
    protected int DimensioneY;
    /**
     * Denominator of the filled fraction; DisegnaOra raises it to the current value whenever the
     * current value reaches or passes it.
     */
    protected double ValoreMassimoPB;
    protected double ValoreAttualePB;
    protected Color ColorePB;
    protected JComponent suoComponenteGrafico;
    protected boolean Contorno;
    protected long millisecond=0;
    /**
     * Read by the repaint thread on every loop pass; being atomic, a change made on another thread
     * is seen there.
     */
    protected AtomicBoolean startUpdate = new AtomicBoolean(false);
    /**
     * Fair lock (constructor argument true), so waiting threads acquire it in arrival order.
     */
    protected Lock semaforo = new ReentrantLock(true);


    public double getValoreAttualePB() {
        return ValoreAttualePB;
    }

    public double getLongValoreAttualePB() {
        return ValoreAttualePB;
    }

    public boolean isContorno() {
        return Contorno;
    }

    public void setContorno(boolean Contorno) {
        this.Contorno = Contorno;
    }

    public JComponent getSuoComponenteGrafico() {
        return suoComponenteGrafico;
    }

    public void setSuoComponenteGrafico(JComponent suoComponenteGrafico) {
        this.suoComponenteGrafico = suoComponenteGrafico;
    }

    public Color getColorePB() {
        return ColorePB;
    }

    public void setColorePB(Color ColorePB) {
        this.ColorePB = ColorePB;
    }

    /**
     * Both values are written while holding semaforo, the same lock the StartUpdate loop holds
     * around each repaint request.
     */
    public void ImpostaValoriPB(double ValoreMassimo, double ValoreAttuale)
    {
        semaforo.lock();
        try {
            ValoreAttualePB = ValoreAttuale;
            ValoreMassimoPB = ValoreMassimo;
        }finally{
            semaforo.unlock();
        }
    }

    /**
     * The long arguments are widened to double, so values above 2^53 lose precision.
     */
    public void ImpostaValoriPB(long ValoreMassimo, long ValoreAttuale)
    {
	semaforo.lock();
        try {
            ValoreAttualePB = ValoreAttuale;
            ValoreMassimoPB = ValoreMassimo;
        }finally{
            semaforo.unlock();
        }

    }

    public int getDimensioneX() {
        return DimensioneX;
    }

    public void setDimensioneX(int DimensioneX) {
        this.DimensioneX = DimensioneX;
    }

    public int getDimensioneY() {
        return DimensioneY;
    }

    public void setDimensioneY(int DimensioneY) {
        this.DimensioneY = DimensioneY;
    }


    /**
     * Each call starts a new thread, so calling it again while a loop is running leaves two loops
     * repainting. An interrupt during the sleep ends the loop and is only logged.
     */
    public void StartUpdate()
    {
        Thread th = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    System.out.println("ProgressBar started!!!");
                    // The flag is checked only here, so one more repaint can follow a StopUpdate.
                    while(startUpdate.get()){
                        semaforo.lock();
                        try{
                            suoComponenteGrafico.repaint();
                        }finally{
                            semaforo.unlock();
                        }
                        // Sleeping outside the lock lets ImpostaValoriPB acquire it between
                        // repaints; this gives roughly 100 repaint requests per second.
                        Thread.sleep(10);
                    }

                    System.out.println("Exit progress!!!!");
                }
                catch (InterruptedException ex)
                {
                    Logger.getLogger(OggettoProgressBar.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        // Set before the thread starts, so a StopUpdate that follows at once is not undone.
        startUpdate.set(true);
        th.start();
    }



     /**
      * Setting the value to 0 makes DisegnaOra draw nothing, so the repaint that follows clears
      * the bar.
      */
     public void StopUpdate(){
            startUpdate.set(false);
            ValoreAttualePB = 0;
            suoComponenteGrafico.repaint();
     }

     /**
      * true repaints on the caller's thread; false starts a short-lived thread whose only work is
      * the repaint call.
      */
     public void AggiornaComponenteGrafico(boolean chiAggiornaEthread)
     {
        if(chiAggiornaEthread){
            suoComponenteGrafico.repaint();
        }else {
            Thread th =new Thread()
             {
                 @Override
                 public void run(){
                     super.run();
                     suoComponenteGrafico.repaint();
                 }
             };
            th.start();
        }
     }

    /**
     * Draws nothing when the current value is 0 or negative. Otherwise it fills a rectangle whose
     * width is the value's share of DimensioneX. For example, DimensioneX 200, value 50 and
     * maximum 100 give pbX 100. The Graphics2D is also kept in OggettoGrafico.
     */
    public void DisegnaOra(Graphics2D OggettoGrafico)
    {
        this.OggettoGrafico = OggettoGrafico;
        if (ValoreAttualePB > 0)
        {
            // This caps the fill at full width. It also keeps the division below defined when the
            // maximum is 0: value 150 with maximum 100 or 0 makes the maximum 150, so pbX equals
            // DimensioneX.
            if (ValoreAttualePB >= ValoreMassimoPB)
            {
                ValoreMassimoPB = ValoreAttualePB;
            }

            int pbX = (int) (DimensioneX * ValoreAttualePB / ValoreMassimoPB);

            OggettoGrafico.setColor(ColorePB);
            OggettoGrafico.fillRect(PosizioneX, PosizioneY, pbX, DimensioneY);
            // The first drawRect outlines the filled part, the second the whole bar area; each
            // covers width+1 by height+1 pixels.
            if (Contorno)
            {
                OggettoGrafico.setColor(Color.BLACK);
                OggettoGrafico.drawRect(PosizioneX, PosizioneY, pbX, DimensioneY);
                OggettoGrafico.drawRect(PosizioneX, PosizioneY, DimensioneX, DimensioneY);
            }
            OggettoGrafico.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
    }

    public int getPosizioneY()
    {
        return PosizioneY;
    }

    public void setPosizioneY(int PosizioneY)
    {
        this.PosizioneY = PosizioneY;
    }

    public int getPosizioneX()
    {
        return PosizioneX;
    }

    public void setPosizioneX(int PosizioneX)
    {
        this.PosizioneX = PosizioneX;
    }

    /**
     * The outline is on by default; colour and host component stay null until their setters are
     * called.
     */
    public OggettoProgressBar(int PosX, int PosY, int DimX, int DimY)
    {
        PosizioneX = PosX;
        PosizioneY = PosY;
        DimensioneX = DimX;
        DimensioneY = DimY;
        setContorno(true);
    }
}
