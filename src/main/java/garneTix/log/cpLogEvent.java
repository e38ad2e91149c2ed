/*
 * Callback run on a new thread after a flush or delete.
 */
package garneTix.log;

public interface cpLogEvent {

    void onUpdate(cpLogController controller);
}
