/*
 * A single log entry with a timestamp and generated id from construction, a Base64-encoded
 * message, a source name and an optional extra object. Fields marked json_Include "1" are
 * serialized by JasonUtility, while the controller is marked "0". cpLogController creates entries,
 * queues them and calls insertIntoDB from its writer thread. When entries are read back from the
 * database, the controller is reattached through setController.
 */
package garneTix.log;

import garneTix.util.JasonUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import util.AnnClassToDB;

public class cpLog {

    @AnnClassToDB(json_Include = "1", type=8)
    private long timestamp=0;
    @AnnClassToDB(json_Include = "1", type=8)
    private String message="";
    @AnnClassToDB(json_Include = "1", type=8)
    private String id="";
    @AnnClassToDB(json_Include = "1", type=8)
    private String sourceName="";
    
    /**
     * Excluded from the JSON so serialization does not walk into the controller. getLogs restores
     * it after reading.
     */
    @AnnClassToDB(json_Include = "0")
    protected cpLogController controller;
    
    /**
     * Stored in its own varobject column rather than in the entry's JSON.
     */
    private Object varObj;

    public cpLogController getController() {
        return controller;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName=sourceName;
    }

    
    public void setId(String id) {
        this.id=id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp=timestamp;
    }

    public Object getVarObj() {
        return varObj;
    }

    public void setVarObj(Object varObj) {
        this.varObj=varObj;
    }

    public String getId() {
        return id;
    }

    public void setController(cpLogController controller) {
        this.controller=controller;
    }

    public cpLog(cpLogController controller) {
        this.timestamp=System.currentTimeMillis();
        generateID();
        this.controller=controller;
    }

    /**
     * Leaves the controller null until setController is called.
     */
    public cpLog() {
        this.timestamp=System.currentTimeMillis();
        generateID();
    }

    /**
     * The id is "LOG-" followed by a random lowercase letter, the current millis and another
     * letter. Math.random() times 26 gives 0 to 25, which maps to 'a' through 'z'. For example,
     * 'k', millis 1000 and 'q' give "LOG-k1000q". Entries created in the same millisecond differ
     * only by the two letters.
     */
    public final void generateID() {
        char Lettera=(char) ('a'+(int) (Math.random()*('z'-'a'+1)));
        char Lettera2=(char) ('a'+(int) (Math.random()*('z'-'a'+1)));
        this.id="LOG-"+Lettera+System.currentTimeMillis()+Lettera2;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message=message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    
    public void insertIntoDB(Connection cnn) throws SQLException {
        // The statement is closed on success and on error. An SQLException is passed on, and the
        // writer logs it, so it neither commits nor drops the batch.
        try (PreparedStatement st=cnn.prepareStatement(
                    "insert into log (time,message,id,object,varobject, sourcename) values (?,?,?,?,?,?)")) {
            
            // The entry's JSON is Base64-encoded into the object column below. getLogs decodes
            // that column to rebuild entries. varObject stays an empty string when there is no
            // extra object.
            String json=JasonUtility.getNewInstance().getJSONOjectTOStringFiltering(this);
            String varObject="";
            
            if (varObj!=null) {
                varObject=JasonUtility.getNewInstance().getJSONArrayTOStringFiltering(varObj);
            }
            
            st.setLong(1, this.timestamp);
            st.setString(2, this.message);
            st.setString(3, this.id);
            st.setString(4, Base64.getEncoder().encodeToString(json.getBytes()));
            st.setString(5, varObject);
            st.setString(6, sourceName);
            st.execute();
            
            // Formats as day/month/two-digit year, a dash, then 24-hour time, for the console line
            // only.
            String data=new SimpleDateFormat("dd/MM/yy-HH:mm:ss").format(new Date(timestamp));
            
            // The database row holds the plain sourceName. The ": " is appended to a copy for the
            // console line, so the field keeps its value.
            String fonte=sourceName;
            if (!fonte.isEmpty()) {
                fonte=fonte.concat(": ");
            }
            // The output reads as date, application name, "source: " when a source is set, then
            // the decoded message. For example, source "db" gives "<date> App: db: text".
            System.out.println(data+" "+controller.getApplicationName()+":"+" "+fonte+new String(Base64.getDecoder().decode(message)));

        }
    }

 
}
