/*
 * Runs ControllerNotificationThread end to end as a daemon thread and sends it two messages. It
 * waits until both panels show, then checks where their frames sit and what a click on each panel
 * calls. pannello finds the panel of a given message among the showing windows. The @After method
 * closes every window, so no frame carries over into another test.
 */
package garneTix.system_notification;

import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import static garneTix.Ui.*;
import static org.junit.Assert.*;

public class ControllerNotificationThreadTest {

    @After
    public void chiudi() {
        closeAll();
    }

    static PanelNotification pannello(MessageNotification m) {
        for (Window w : Window.getWindows()) {
            // Only showing windows are searched, and the panel is matched by identity with the
            // message, so a hidden frame or an equal but distinct message does not count.
            PanelNotification p = w.isShowing() ? find(w, PanelNotification.class, x -> x.getMess() == m) : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    static MessageNotification messaggio(String testo, long durata) {
        MessageNotification m = new MessageNotification(durata, 300, 80);
        m.setMessage(testo);
        m.setObjectText("Oggetto");
        return m;
    }

    @Test
    public void job23_messagesShowAtTheRightStackedAndCallTheirListenerWhenPressed() {
        List<Object> premuti = Collections.synchronizedList(new ArrayList<>());
        List<Object> propri = Collections.synchronizedList(new ArrayList<>());
        // The controller's listener records whatever a press hands it; the assertion after the
        // first click expects that to be the pressed panel itself.
        ControllerNotificationThread ctrl = new ControllerNotificationThread(premuti::add);
        // Marked daemon so the running controller thread cannot keep the JVM alive after the test
        // ends.
        ctrl.setDaemon(true);
        ctrl.start();
        // uno is given the longer duration so that due's frame closes while uno's is still
        // showing, which the last two steps check.
        MessageNotification uno = messaggio("uno", 6000), due = messaggio("due", 1500);
        due.addEventListner(propri::add);
        ctrl.sendMessage(uno);
        ctrl.sendMessage(due);
        waitFor(() -> pannello(uno) != null && pannello(due) != null);
        JFrame f1 = (JFrame) SwingUtilities.getWindowAncestor(pannello(uno));
        JFrame f2 = (JFrame) SwingUtilities.getWindowAncestor(pannello(due));
        // Expected left edge, 350 pixels in from the screen's right side; on a 1920-wide screen
        // this is 1570.
        int destra = Toolkit.getDefaultToolkit().getScreenSize().width - 350;
        assertTrue(f1.isUndecorated());
        assertEquals(destra, f1.getX());
        assertEquals(destra, f2.getX());
        // Compared as sets because the test does not fix which of the two frames takes which row.
        assertEquals(new HashSet<>(Arrays.asList(0, 90)), new HashSet<>(Arrays.asList(f1.getY(), f2.getY())));

        click(pannello(uno));
        assertEquals(Arrays.asList(pannello(uno)), premuti);
        // due has its own listener, so the check is only that this listener fired once.
        click(pannello(due));
        assertEquals(1, propri.size());
        waitFor(() -> !f2.isShowing());
        assertTrue(f1.isShowing());
    }
}
