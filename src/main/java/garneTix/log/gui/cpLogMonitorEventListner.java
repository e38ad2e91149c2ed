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
     * reads "[dd/MM/yy hh:mm:ss] source: message". Messages must be Base64 and source names
     * non-null. An empty source drops the "source: " prefix.
     */
    @Override
    public void onUpdate(cpLogController controller) {
        // Calls that arrive while a rebuild is running are skipped.
        if(updateinprogress.get())return;
        updateinprogress.set(true);
        String messaggio = "";
        
        List<cpLog> logs = controller.getLogs();
        if(logs != null && logs.size() != countLastUpdate)
        {
            countLastUpdate = logs.size();
            for (cpLog log : logs) {
                String data = new SimpleDateFormat("dd/MM/yy hh:mm:ss").format(new Date(log.getTimestamp()));
                String sourceName = log.getSourceName();
                if(!sourceName.isEmpty())
                {
                    sourceName = sourceName.concat(": ");
                }
                messaggio = messaggio.concat("["+data+"] "+sourceName+new String(Base64.getDecoder().decode(log.getMessage()))+"\n");
            }
            textarea.setSelectionStart(0);
            textarea.setSelectionEnd(0);
            textarea.setText(messaggio);
            // Putting the caret at the end keeps the newest line in view.
            textarea.setSelectionStart(messaggio.length());
            textarea.setSelectionEnd(messaggio.length());
        }
        updateinprogress.set(false);
    }

}
