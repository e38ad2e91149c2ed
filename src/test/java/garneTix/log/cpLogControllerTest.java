/*
 * Exercises cpLogController, which is started as a thread on a file in a fresh temp directory
 * before each test and is closed and joined after it. Entries added with addLog are written in the
 * background, so each test waits for getLogs to reach the expected count. Messages are read back
 * Base64-encoded and decoded here, and the monitor test checks that a bound cpLogMonitorComponent
 * shows each entry and clears them through its button.
 */
package garneTix.log;

import garneTix.log.gui.cpLogMonitorComponent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static garneTix.Ui.*;
import static org.junit.Assert.*;

public class cpLogControllerTest {

    File file;
    cpLogController log;

    @Before
    public void avvia() throws Exception {
        file = new File(Files.createTempDirectory("log").toFile(), "log.db");
        log = new cpLogController(file.getPath(), "Prova");
        log.start();
    }

    @After
    public void chiudi() throws Exception {
        closeAll();
        log.close();
        // The wait is bounded, so a writer thread that never ends cannot hang the run.
        log.join(10000);
    }

    static List<String> righe(List<cpLog> logs) {
        List<String> l = new ArrayList<>();
        for (cpLog x : logs) {
            // An entry with no source comes out with an empty name, so it reads as ":uno".
            l.add(x.getSourceName() + ":" + new String(Base64.getDecoder().decode(x.getMessage())));
        }
        return l;
    }

    @Test
    public void job21_logsAreWrittenInTheBackgroundReadBackAndDeleted() throws Exception {
        long prima = System.currentTimeMillis();
        log.addLog("uno");
        log.addLog("rete", "due");
        // Cast to Object, the list travels as a single argument; the expected ":tre" shows this
        // call stores "tre" with no source.
        log.addLog("tre", (Object) Arrays.asList("x", "y"));
        log.addLog("disco", "quattro", Arrays.asList(1, 2));
        waitFor(() -> log.getLogs().size() == 4);
        List<cpLog> letti = log.getLogs();
        assertEquals(Arrays.asList(":uno", "rete:due", ":tre", "disco:quattro"), righe(letti));
        for (cpLog x : letti) {
            assertTrue(x.getId().startsWith("LOG-"));
            assertTrue(x.getTimestamp() >= prima && x.getTimestamp() <= System.currentTimeMillis());
            assertSame(log, x.getController());
        }
        assertEquals(Arrays.asList("rete:due"), righe(log.getLogs("rete")));

        log.deleteLogs("rete");
        assertEquals(Arrays.asList(":uno", ":tre", "disco:quattro"), righe(log.getLogs()));
        log.deleteLogs();
        assertTrue(log.getLogs().isEmpty());

        // a null message is refused, and the writer goes on with the next entries
        try {
            log.addLog("rete", null);
            fail();
        } catch (NullPointerException e) {
        }
        log.addLog("rete", "ultimo");
        waitFor(() -> log.getLogs().size() == 1);
        // After close and join, addLog returns null, and a new controller on the same file still
        // reads the last entry, so entries persist in the file.
        log.close();
        log.join();
        assertNull(log.addLog("dopo"));
        log = new cpLogController(file.getPath(), "Prova");
        assertEquals(Arrays.asList("rete:ultimo"), righe(log.getLogs()));
    }

    @Test
    public void job22_monitorShowsEachWrittenEntryAndItsButtonDeletesThem() {
        cpLogMonitorComponent monitor = edt(() -> new cpLogMonitorComponent());
        monitor.setLogcontroller(log);
        show(monitor, 0, 0, 500, 300);
        JTextArea testo = find(monitor, JTextArea.class, t -> true);
        AtomicBoolean fuoriEdt = new AtomicBoolean();
        testo.addCaretListener(e -> fuoriEdt.compareAndSet(false, !SwingUtilities.isEventDispatchThread()));
        log.addLog("rete", "ciao");
        log.addLog("senza fonte");
        // The pattern expects a [dd/dd/dd hh:mm:ss] stamp followed by "source: message" on its own
        // line; an entry with no source shows only its message.
        waitFor(() -> testo.getText().matches("\\[\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\\] rete: ciao\n\\[[^\\]]+\\] senza fonte\n"));
        press("Cancella Log");
        waitFor(() -> testo.getText().isEmpty());
        assertTrue(log.getLogs().isEmpty());
        assertFalse(fuoriEdt.get());
    }
}
