/*
 * Test helpers that act as a person does, through one shared Robot on real windows. edt runs work
 * on the Swing event thread and waits for its result, and show puts a component in its own frame.
 * waitFor polls a condition for up to ten seconds, and idle lets queued events settle. The input
 * helpers first turn component coordinates into screen points. Search helpers walk component trees
 * to find buttons, message boxes and components by type. paint renders a component into an image,
 * and closeAll disposes every window.
 */
package garneTix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the tests do as a person does: a Robot that clicks, drags and types on real windows.
 */
public class Ui {

    /**
     * Made once; if the Robot cannot be created, for example when headless, the RuntimeException
     * makes this class fail to load.
     */
    public static final Robot robot;

    static {
        try {
            robot = new Robot();
            // Every Robot action is followed by a 20 ms pause.
            robot.setAutoDelay(20);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T edt(Callable<T> c) {
        AtomicReference<T> r = new AtomicReference<>();
        try {
            // invokeAndWait blocks until the task has run, so this must not be called from the
            // event thread itself. A checked exception inside is wrapped again here.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    r.set(c.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The AtomicReference carries the result from the event thread back to the caller.
        return r.get();
    }

    public static void edt(Runnable r) {
        edt(() -> {
            r.run();
            return null;
        });
    }

    public static JFrame show(Component c, int x, int y, int w, int h) {
        JFrame f = edt(() -> {
            JFrame fr = new JFrame();
            fr.add(c);
            fr.setBounds(x, y, w, h);
            fr.setVisible(true);
            return fr;
        });
        // setVisible returns before the window is on screen, so this waits for showing and then
        // idles.
        waitFor(() -> c.isShowing());
        idle();
        return f;
    }

    public static void idle() {
        // Two rounds of pause plus an empty event-thread task drain events queued by the first
        // round, such as repaints after layout.
        robot.delay(150);
        edt(() -> { });
        robot.delay(50);
        edt(() -> { });
    }

    public static void waitFor(BooleanSupplier s) {
        // Polls every 50 ms; after 10 s the assertion fails with its message.
        long end = System.currentTimeMillis() + 10000;
        while (!s.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            robot.delay(50);
        }
    }

    public static Point on(Component c, int x, int y) {
        // The screen position is read on the event thread; adding the offset gives the point
        // inside the component.
        Point p = edt(() -> c.getLocationOnScreen());
        return new Point(p.x + x, p.y + y);
    }

    public static void click(Component c, int x, int y, int button, int count) {
        Point p = on(c, x, y);
        robot.mouseMove(p.x, p.y);
        // Button 1 is left and 3 is right; repeating press and release count times gives a double
        // click when count is 2.
        int mask = InputEvent.getMaskForButton(button);
        for (int i = 0; i < count; i++) {
            robot.mousePress(mask);
            robot.mouseRelease(mask);
        }
        idle();
    }

    public static void click(Component c) {
        click(c, c.getWidth() / 2, c.getHeight() / 2, 1, 1);
    }

    public static void drag(Component from, Point to) {
        // The drag starts at the component's centre and moves in 20 steps 30 ms apart. From
        // (100,100) to (300,100), step 5 is at (150,100). The 200 ms pause before release lets the
        // target react to the last move.
        Point p = on(from, from.getWidth() / 2, from.getHeight() / 2);
        robot.mouseMove(p.x, p.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 20; i++) {
            robot.mouseMove(p.x + (to.x - p.x) * i / 20, p.y + (to.y - p.y) * i / 20);
            robot.delay(30);
        }
        robot.delay(200);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        idle();
    }

    /**
     * No idle here, unlike click and type.
     */
    public static void key(int code) {
        robot.keyPress(code);
        robot.keyRelease(code);
    }

    /** Types lowercase letters, digits, space, '.', '-' and '/'. */
    public static void type(String s) {
        for (char ch : s.toCharArray()) {
            // Only '.', '/' and '-' need explicit codes. Other characters use their extended key
            // code, pressed without shift, which is why only lower case is supported.
            key(ch == '.' ? KeyEvent.VK_PERIOD : ch == '/' ? KeyEvent.VK_SLASH : ch == '-' ? KeyEvent.VK_MINUS
                    : KeyEvent.getExtendedKeyCodeForChar(ch));
        }
        idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && p.test((T) c)) {
                out.add((T) c);
            }
            if (c instanceof Container) {
                out.addAll(all((Container) c, type, p));
            }
        }
        return out;
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
        List<T> l = all(root, type, p);
        // The first match in that order, or null if none.
        return l.isEmpty() ? null : l.get(0);
    }

    /** The showing button with this text, in any window. */
    public static AbstractButton button(String text) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                // Both the window and the button must be showing, so hidden menu entries of closed
                // popups are skipped.
                AbstractButton b = find(w, AbstractButton.class, x -> x.isShowing() && text.equals(x.getText()));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Waits for the showing button with this text and clicks it. */
    public static void press(String text) {
        waitFor(() -> button(text) != null);
        click(button(text));
    }

    /** Clicks into a text component, selects all and types the new text over it. */
    public static void retype(JTextComponent campo, String testo) {
        click(campo);
        // Ctrl+A selects the old text so that typing replaces it.
        robot.keyPress(KeyEvent.VK_CONTROL);
        key(KeyEvent.VK_A);
        robot.keyRelease(KeyEvent.VK_CONTROL);
        type(testo);
    }

    /** The showing message box, or null. */
    public static JOptionPane messaggio() {
        for (Window w : Window.getWindows()) {
            JOptionPane m = w.isShowing() ? find(w, JOptionPane.class, x -> true) : null;
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    /** Waits for a message box, checks its text and presses its OK. */
    public static void conferma(String testo) {
        waitFor(() -> messaggio() != null);
        assertEquals(testo, messaggio().getMessage());
        // a click that came before the display had the box ready is repeated, as a person would
        JOptionPane m;
        // Clicks OK up to three times, 300 ms apart, stopping once no box is showing.
        for (int k = 0; k < 3 && (m = messaggio()) != null; k++) {
            click(find(m, AbstractButton.class, b -> "OK".equals(b.getText())));
            robot.delay(300);
        }
    }

    public static BufferedImage paint(JComponent c) {
        return edt(() -> {
            // An image the component's size, painted off screen. A component with zero width or
            // height makes BufferedImage throw.
            BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
            c.paint(img.getGraphics());
            return img;
        });
    }

    public static void closeAll() {
        edt(() -> {
            // Every window, dialogs included, even those already hidden.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
