/*
 * Callback run when a notification panel is pressed; it receives that panel.
 */
package garneTix.system_notification;

public interface MessageNotificationEventListner 
{
   public void onPanelCliched(Object panel);
}
