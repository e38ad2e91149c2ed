/*
 * A background thread that buffers log entries in two alternating lists and flushes them to a
 * SQLite table. addLog appends to the current list under a fair lock. Every 500 ms, run calls
 * scambia, which swaps the lists and has WriteLogs insert the pending list in one transaction,
 * because autocommit is off. After each flush a cpLogEvent listener is notified on a new thread.
 * The expected order of calls is construct, start(), then close(), after which the loop ends, a
 * final swap flushes what remains, and the connection is committed and closed.
 */
package garneTix.log;

import garneTix.util.JasonUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import sqliteutil.SQLIte;

public class cpLogController extends Thread {

    /**
     * logsA and logsB trade roles. One collects new entries while the other is written out.
     */
    private final List<cpLog> logsA=new ArrayList<>();
    private final List<cpLog> logsB=new ArrayList<>();
    private List<cpLog> currentlogs=null;
    private List<cpLog> logDaScaricare=null;
    /**
     * Stop flag set by interrupt(). Once it is set, addLog and getLogs return null.
     */
    private final AtomicBoolean esci=new AtomicBoolean(false);
    /**
     * The fair lock guards appends to currentlogs and the list swap.
     */
    private final Lock semaforo=new ReentrantLock(true);

    private String logFileName="";
    private Connection cnn=null;
    /**
     * While true, scambia keeps the current roles instead of swapping.
     */
    private boolean writeInProgress=false;

    private cpLogEvent eventLog=null;
    /**
     * Reference to this controller, passed to the listener from inside anonymous Runnables.
     */
    private cpLogController me=null;

    private final String applicationName;
    
    public void addEventLog(cpLogEvent evt) {
        this.eventLog=evt;
    }

    /**
     * Autocommit is turned off so each flushed batch commits as one unit. createTable commits on
     * its own.
     */
    public cpLogController(String logfilename, String applicationName) throws SQLException {
        this.logFileName=logfilename;
        me=this;
        cnn=SQLIte.getNewConnection(this.logFileName);
        cnn.setAutoCommit(false);

        currentlogs=logsA;
        
         createTable();
         this.applicationName = applicationName;
    }

    /**
     * The message is Base64-encoded from its default-charset bytes. The entry is returned once
     * queued, or null after close.
     */
    public cpLog addLog(String sourcename, String message, Object var) {
        if (esci.get()) {
            return null;
        }
        semaforo.lock();
        cpLog log=new cpLog(this);
        try {
            log.setMessage(Base64.getEncoder().encodeToString(message.getBytes()));
            log.setSourceName(sourcename);
            log.setVarObj(var);
            currentlogs.add(log);
        } finally {
            semaforo.unlock();
        }

        return log;
    }
    
    public String getApplicationName() {
        return applicationName;
    }

    
    public cpLog addLog(String message) {
        return addLog("",message, null);
    }

    public cpLog addLog(String sourcename, String message) {
        return addLog(sourcename,message, null);
    }

    public cpLog addLog(String message, Object var) {
        return addLog("", message, var);
    }

    @Override
    public void run() {
        super.run();

        System.out.println("garneTix: logcontroller -> "+this.logFileName+" started!!!");

        
        while (!esci.get()) {
            try {
                // close() interrupts this sleep. The exception is logged and the loop then checks
                // esci.
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, ex);
            }
            scambia();

        }
        // The final swap flushes entries queued since the last pass.
        scambia();
        try {
            cnn.commit();
        } catch (SQLException ex) {
            Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Closed even when the last commit fails.
        try {
            cnn.close();
             System.out.println("garneTix: logcontroller -> "+this.logFileName+" is closed !!!");
        } catch (SQLException ex) {
            Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * List.equals compares elements, not identity, so when both lists are empty the check is true
     * and logsB becomes current with logsA pending. An empty pending list is then written as a
     * no-op. Otherwise, if A is current, A goes to the writer and new entries go to B.
     */
    private void scambia() {

        semaforo.lock();
        try {
            if (!writeInProgress) {
                if (currentlogs.equals(logsA)) {
                    currentlogs=logsB;
                    logDaScaricare=logsA;
                } else {
                    currentlogs=logsA;
                    logDaScaricare=logsB;
                }
            }
        } finally {
            semaforo.unlock();
        }
        
        // WriteLogs clears the flag on every path.
        if (!writeInProgress) {
            writeInProgress=true;
            WriteLogs(logDaScaricare);
        }
   

    }
    

    /**
     * Synchronized on the controller, the same monitor as getLogs and deleteLogs, so reads and
     * deletes do not interleave with a batch on the shared connection.
     */
    private synchronized void WriteLogs(List<cpLog> logs) {
        

        // An empty batch needs no commit and fires no event.
        if (logs.isEmpty()) {
            writeInProgress=false;
            return;
        }

        try {
            for (cpLog log : logs) {
                log.insertIntoDB(cnn);
            }
            cnn.commit();
            // Cleared only after the commit. On failure the batch is rolled back and the list keeps
            // its entries, and they go out with a later batch.
            logs.clear();
        } catch (SQLException ex) {
            Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, ex);
            try {
                cnn.rollback();
            } catch (SQLException e) {
                Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, e);
            }
        }
        // The listener runs on its own thread after every non-empty batch, including a failed one,
        // so it cannot stall the writer. Its exceptions are logged.
        if (eventLog!=null) {
            Thread t=new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        eventLog.onUpdate(me);
                    } catch (Exception e) {
                        Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, e);
                    }

                }

            });
            t.start();

        }
        
        
        writeInProgress=false;
        
    }

    
    public List<cpLog> getLogs() {
        return getLogs("");
    }
    
    /**
     * Rebuilds entries from the Base64 JSON in the object column, in progress_id order, which is
     * insertion order. Rows that fail to parse are skipped. The result is an empty list on an SQL
     * error and null after close.
     */
    public synchronized List<cpLog> getLogs(String sourcename) {
        if (esci.get()) {
            return null;
        }

        List<cpLog> logs=new ArrayList<>();

        String sql="";
        
        // An empty sourcename selects every row, not only rows stored with an empty source.
        if (sourcename.isEmpty()) {
            sql="select * from log order by progress_id";
        } else {
            sql="select * from log where sourcename=? order by progress_id";
        }
        
 
        // Closing the statement also closes its result set, on success and on error.
        try (PreparedStatement st=cnn.prepareStatement(sql)) {
            if (!sourcename.isEmpty()) {
                st.setString(1, sourcename);
            }
            ResultSet rs=st.executeQuery();
            while (rs.next()) {
                try {
                    cpLog ogg=(cpLog) JasonUtility.getNewInstance().getObjectFromJasonStringFiltering(
                            new String(Base64.getDecoder().decode(rs.getString("object"))), cpLog.class);

                    if (ogg!=null) {
                        ogg.setController(this);
                        logs.add(ogg);
                    }
                } catch (Exception e) {
                    Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, e);
                }
            }
            rs.close();

        } catch (SQLException ex) {
            Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return logs;

    }

    public void deleteLogs() {
         deleteLogs("");
    }
    
    /**
     * Deletes with the same empty-means-all rule as getLogs, commits, then notifies the listener
     * even if the delete failed.
     */
    public synchronized void deleteLogs(String sourcename) {
        String sql="";
        if (sourcename.isEmpty()) {
            sql="delete from log";
        } else {
            sql="delete from log where sourcename=?";
        }
        
        try {
            PreparedStatement st=cnn.prepareStatement(sql);
            if (!sourcename.isEmpty()) {
                st.setString(1, sourcename);
            }
            st.execute();
            st.close();
            cnn.commit();
        } catch (SQLException ex) {
            Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (eventLog!=null) {
           Thread t=new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        eventLog.onUpdate(me);
                    } catch (Exception e) {
                        Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, e);
                    }

                }

            });
            t.start();
        }
    }

    /**
     * @return the logFileName
     */
    public String getLogFileName() {
        return logFileName;
    }

    /**
     * @param logFileName the logFileName to set
     */
    public void setLogFileName(String logFileName) {
        // Only changes the name used in messages. The connection opened in the constructor stays
        // the same.
        this.logFileName=logFileName;
    }
    @Override
    public synchronized void interrupt() {
        super.interrupt();
        esci.set(true);
    }

    /**
     * Returns immediately. Flushing and closing happen later on the controller's thread.
     */
    public void close() {
        interrupt();
    }

    /**
     * progress_id gives the read order. The time column holds the entry's epoch millis.
     */
    private void createTable() {
        try {
            Statement st=cnn.createStatement();
            st.execute("CREATE TABLE IF NOT EXISTS log (time timestamp, sourcename text,message text, id varchar(255),object text,varobject text, progress_id integer PRIMARY KEY AUTOINCREMENT)");
            st.close();
            this.cnn.commit();
        } catch (SQLException ex) {
            Logger.getLogger(cpLogController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
