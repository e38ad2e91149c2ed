package garneTix.log.gui;

import garneTix.log.cpLog;
import garneTix.log.cpLogController;
import garneTix.log.cpLogEvent;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class cpLogMonitorEventListner implements cpLogEvent {

    private JTextArea textarea = null;
    private final AtomicBoolean updateinprogress = new AtomicBoolean(false);
    private int countLastUpdate = 0;
    
    public cpLogMonitorEventListner(JTextArea area) {
        textarea = area;
    }
    
    public void onUpdate() {
        
    }
    
    /**
     * Rebuilds the whole text only when the log count differs from the last rebuild. Each line
     * reads "[dd/MM/yy HH:mm:ss] source: message". Messages must be Base64 and source names
     * non-null. An empty source drops the "source: " prefix.
     */
    @Override
    public void onUpdate(cpLogController controller) {
        // Calls that arrive while a rebuild is running are skipped.
        if(!updateinprogress.compareAndSet(false, true))return;
        String messaggio = "";
        
        List<cpLog> logs = controller.getLogs();
        if(logs != null && logs.size() != countLastUpdate)
        {
            countLastUpdate = logs.size();
            for (cpLog log : logs) {
                String data = new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date(log.getTimestamp()));
                String sourceName = log.getSourceName();
                if(!sourceName.isEmpty())
                {
                    sourceName = sourceName.concat(": ");
                }
                messaggio = messaggio.concat("["+data+"] "+sourceName+new String(Base64.getDecoder().decode(log.getMessage()))+"\n");
            }
            // The text area is changed on the event dispatch thread.
            String testo = messaggio;
            SwingUtilities.invokeLater(() -> {
                textarea.setSelectionStart(0);
                textarea.setSelectionEnd(0);
                textarea.setText(testo);
                // Putting the caret at the end keeps the newest line in view.
                textarea.setSelectionStart(testo.length());
                textarea.setSelectionEnd(testo.length());
            });
        }
        updateinprogress.set(false);
    }

}
