/*
 * A Swing panel that shows one MessageNotification as two stacked, centred labels, the header
 * above the body, and passes mouse presses on to the message's listener.
 * ControllerNotificationThread creates one panel per message, calls setMess to fill the labels and
 * adds the panel to its notification window.
 */
package garneTix.system_notification;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PanelNotification extends JPanel
{
    /**
     * Stays null until setMess is called, and presses are ignored while it is null.
     */
    private MessageNotification mess;
    private JLabel jLabelObject;
    private JLabel jLabelText;

    public PanelNotification()
    {
        initComponents();
    }

    public MessageNotification getMess()
    {
        return mess;
    }
     
    /**
     * This must run after construction, because the labels exist only once initComponents has run.
     * A null argument throws NullPointerException at getObjectText.
     */
    public void setMess(MessageNotification mess)
    {
        this.mess = mess;
        jLabelObject.setText(mess.getObjectText());
        jLabelText.setText(mess.getMessage());
    }

    private void initComponents()
    {
        jLabelObject = new JLabel();
        jLabelText = new JLabel();
        addMouseListener(new MouseAdapter() 
        {
            @Override
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }
        });
        jLabelObject.setBackground(new Color(255, 255, 255));
        jLabelObject.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabelObject.setForeground(new Color(153, 0, 51));
        jLabelObject.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text, replaced by setMess.
        jLabelObject.setText("jLabel1");
        jLabelObject.setBorder(BorderFactory.createLineBorder(new Color(153, 0, 0)));
        jLabelObject.setOpaque(true);

        jLabelText.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabelText.setForeground(new Color(0, 0, 204));
        jLabelText.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelText.setText("jLabel2");

        // Horizontally, both labels stretch between the container gaps, and the header prefers 399
        // pixels. Vertically, the header is fixed at 24 pixels and the body at 26, with an
        // unrelated-size gap between them. The bottom gap can grow and takes up any extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelObject, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
                    .addComponent(jLabelText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelObject, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabelText, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void formMousePressed(MouseEvent evt) 
    {
       // Both checks mean that a press before setMess, or on a message with no listener, does
       // nothing. The panel itself is passed as the Object argument.
       if (this.mess!=null)
       if (this.mess.getEventListner()!=null) this.mess.getEventListner().onPanelCliched(this);
    }
}
