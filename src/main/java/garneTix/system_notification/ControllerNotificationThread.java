/*
 * Queues notification messages and shows each one in its own undecorated, always-on-top window.
 * Callers pass messages to sendMessage, which adds them to a shared list guarded by a lock. The
 * controller thread's run loop empties that list about once per second and hands each message to
 * send_try. send_try starts one thread per message. That thread takes a vertical slot from the
 * shared currentPosition counter, builds a PanelNotification window, keeps it visible for the
 * message's display duration and then disposes it. Messages that arrive without a listener get the
 * one given to the constructor.
 */
package garneTix.system_notification;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import libreriacpsoft.FunzioniVarie;

public class ControllerNotificationThread extends Thread
{
  
    /**
     * Messages waiting to be shown; they are read and changed only while semafero is held.
     */
    private final List<MessageNotification> message_container = new ArrayList<>();
    /**
     * Scratch list that is cleared and refilled on each pass of run, and used only under the lock.
     */
    private final Collection<MessageNotification> message_to_clear = new ArrayList<>();
    private final Lock semafero = new ReentrantLock(); 
    private final AtomicBoolean esci=new AtomicBoolean();
    private final  ControllerNotificationThread me=this;
    /**
     * Index of the last slot handed out. It also serves as the monitor that guards slot choice and
     * lastTimeDisplay.
     */
    private final AtomicInteger currentPosition=new AtomicInteger();
    private long lastTimeDisplay;
    /**
     * Default listener, attached to messages that have none.
     */
    private MessageNotificationEventListner messageeventNotification;
    
    public ControllerNotificationThread(MessageNotificationEventListner evt)
    {
        this.messageeventNotification=evt;
    }

    public void sendMessage(MessageNotification msg) 
    {
        semafero.lock();
        try
        {
            // A listener the caller has already set is kept. addEventListner replaces the one
            // listener a message holds.
            if (msg.getEventListner()==null) msg.addEventListner(messageeventNotification);
            this.message_container.add(msg);
        }
        finally 
        {
            semafero.unlock();
        }
    }
    
    @Override
    public void run() 
    {
        System.out.println("garneTix: Controller Notification started");
        // Starting at -1 makes the first incrementAndGet return 0, the top slot.
        currentPosition.set(-1);
        while (!esci.get())
        {
            semafero.lock();
            try 
            {
                // Sent messages are collected and removed after the loop, because removing them
                // inside the for-each would throw ConcurrentModificationException.
                message_to_clear.clear();
                for(MessageNotification message : message_container)
                {
                   // send_try only starts a thread, so the lock is held briefly and the window
                   // work runs outside it.
                   send_try(message);
                   this.message_to_clear.add(message);
                }
                this.message_container.removeAll(message_to_clear);
            }
            finally
            {
                semafero.unlock();
            }
                try 
                {
                    // A message sent between passes waits up to about a second before it is shown.
                    Thread.sleep(1000);
                }catch (InterruptedException ex) 
                {
                    // An interrupt is only logged, and polling goes on.
                    Logger.getLogger(ControllerNotificationThread.class.getName()).log(Level.SEVERE, null, ex);
                }
        }    
    }
    
    public void send_try(final MessageNotification msg)
    {
        Thread t=new Thread(new Runnable()
        {
            @Override
            public void run() 
            {
               // lastTimeDisplay moves only on this reset, not on every display. So stacking
               // restarts from the top slot about every 7000 ms. The display threads take their
               // slots one at a time.
               int posy;
               synchronized (currentPosition) {
                   if (System.currentTimeMillis()>lastTimeDisplay+7000)
                      {
                        lastTimeDisplay=System.currentTimeMillis();
                        currentPosition.set(-1);
                    }
                   // A counter of 4 is reset to -1, so slots cycle 0 to 4. For example, 3 goes to
                   // 4, then the next message gets 0.
                   if (currentPosition.get()>3) { currentPosition.set(-1);}
                    
                   posy=currentPosition.incrementAndGet();
               }
                
               System.out.println("send notification -> "+msg.getMessage());
               PanelNotification pan=new PanelNotification();
               pan.setMess(msg);
               JFrame f=new JFrame();
               f.setUndecorated(true);
               f.setAlwaysOnTop(true);
               f.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
               f.setBackground(new Color(0f,0f,1f/3f));
               f.add(pan);
               f.setPreferredSize(new Dimension(msg.getDim_x(),msg.getDim_y()));
               // The y offset is one message height plus a 10 pixel gap per slot. With dim_y 100
               // and posy 2, y = 0 + 110*2 = 220 when the new frame starts at y 0.
               f.setLocation(new Point(0,f.getLocation().y+((msg.getDim_y()+10)*posy)));
               // The frame and the width plus 50 are passed to this helper before pack.
               FunzioniVarie.AllineaFinestraDestra(f, msg.getDim_x()+50);
               f.pack();
               f.setVisible(true);
               
               try
               {
                   // With a duration of 0, the default when the two-argument constructor is used,
                   // the window is disposed almost at once.
                   Thread.sleep(msg.getDisplayDuration());
               }
               catch (InterruptedException ex)
               {
                   Logger.getLogger(ControllerNotificationThread.class.getName()).log(Level.SEVERE, null, ex);
               }
               
               // An interrupt during the sleep also leads here, so the window closes early.
               f.dispose();
             }
        });
        t.start();
    }

}
