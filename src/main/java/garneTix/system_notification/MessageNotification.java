/*
 * Holds one notification: body text, header text, window width and height in pixels, on-screen
 * time in milliseconds, and an optional click listener. ControllerNotificationThread uses the size
 * and duration to place and time the window. PanelNotification shows the two texts.
 */
package garneTix.system_notification;

public class MessageNotification 
{
        private String message="";
        private long displayDuration;
        private String objectText;
        private int dim_x;
        private int dim_y;
        private MessageNotificationEventListner eventListner;

        public MessageNotificationEventListner getEventListner() {return eventListner;}
        /**
         * Only one listener is held, and a later call replaces the earlier one.
         */
        public void addEventListner(MessageNotificationEventListner evt){this.eventListner=evt;}
        
        public int getDim_x()
        {
            return dim_x;
        }

        public void setDim_x(int dim_x)
        {
            this.dim_x = dim_x;
        }

        public int getDim_y()
        {
            return dim_y;
        }

        public void setDim_y(int dim_y)
        {
            this.dim_y = dim_y;
        }

        /**
         * With this constructor displayDuration stays 0 until setDisplayDuration is called.
         */
        public MessageNotification(int dim_x, int dim_y)
        {
            this.dim_x = dim_x;
            this.dim_y = dim_y;
        }

        /**
         * The duration is in milliseconds, since it is passed straight to Thread.sleep.
         */
        public MessageNotification(long displayDuration,int dim_x, int dim_y)
        {
            this.displayDuration = displayDuration;
            this.dim_x = dim_x;
            this.dim_y = dim_y;
        }

        public String getObjectText()
        {
            return objectText;
        }

        public void setObjectText(String objectText)
        {
            this.objectText = objectText;
        }

        public String getMessage()
        {
            return message;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }

        public long getDisplayDuration()
        {
            return displayDuration;
        }

        public void setDisplayDuration(long displayDuration)
        {
            this.displayDuration = displayDuration;
        }
}
