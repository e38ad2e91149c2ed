/*
 * A rounded, hover-highlighted panel that shows one line of text framed by four transparent spacer
 * panels. paintComponent fills a rounded rectangle and draws a border whose color and thickness
 * depend on mouseEntered. The mouse listener sets that flag and calls repaint. Text given to
 * setText reaches the label only during the next paint, while the color and font setters apply to
 * the label at once.
 */
package garneTix.listpanel.genericitempanel;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class GenericGraphicItemPannelSearch extends javax.swing.JPanel {

    
    /**
     * Fill color of the rounded background. setPanelColor does not repaint, so a new color shows
     * on the next paint.
     */
    private Color panelColor=Color.white;
    private Color textColor=Color.BLACK;
    /**
     * Border color used while the pointer is over the panel.
     */
    final private Color selColor=new Color(0, 153, 204);

    /**
     * Copied into the label on every paint. It starts null, so until setText is called the first
     * paint leaves the label blank.
     */
    private String text;
    /**
     * Set and cleared by the mouse listener. It selects the thick highlighted border or the thin
     * light gray one.
     */
    private boolean mouseEntered;
    private Font textFont;

    private int marginAllArea=0;

    public int getMarginAllArea() {
        return marginAllArea;
    }

    /**
     * BorderLayout reads only the width of the east and west spacers and only the height of the
     * north and south ones, so the square size gives an equal inset on every side. For example, a
     * value of 6 leaves a 6 px band around the label.
     */
    public void setMarginAllArea(int marginAllArea) {
        this.marginAllArea=marginAllArea;
        Dimension dim=new Dimension(marginAllArea, marginAllArea);
        jPanelTop.setPreferredSize(dim);
        jPanelBottom.setPreferredSize(dim);
        jPanelLeft.setPreferredSize(dim);
        jPanelRight.setPreferredSize(dim);
    }

    
    public Font getTextFont() {
        return textFont;
    }

    public Color getTextColor() {
        return textColor;
    }

    /**
     * Takes effect on the label immediately, unlike setText.
     */
    public void setTextColor(Color textColor) {
        this.textColor=textColor;
        jLabelText.setForeground(textColor);
    }

    public void setTextFont(Font textFont) {
        this.textFont=textFont;
        jLabelText.setFont(textFont);
    }

    public String getText() {
        return text;
    }

    /**
     * Only stores the value. The label receives it inside paintComponent, so it appears after the
     * next repaint.
     */
    public void setText(String text) {
        this.text=text;
    }

    /**
     * Exposes the label so callers can style it beyond the provided setters.
     */
    public JLabel getjLabelText() {
        return jLabelText;
    }
    
    
    
    public Color getPanelColor() {
        return panelColor;
    }

    public void setPanelColor(Color panelColor) {
        this.panelColor=panelColor;
    }
    
    /**
     * Creates new form GenericGraphicItemPannelSearch
     */
    public GenericGraphicItemPannelSearch() {
        initComponents();

    }

    /**
     * Paints the hover-dependent rounded background and border behind the child components, then
     * pushes the current text into the label.
     */
    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D gg=(Graphics2D) g;
        
        // The panel is non-opaque (see setOpaque(false) in initComponents), so super does not fill
        // a rectangle over the area. The parent therefore shows through outside the rounded shape.
        super.paintComponent(gg);
        gg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gg.setColor(panelColor);
        // Insets the shape by 2 px on each side, with 15 px corner arcs. For example, a 200x40
        // panel is filled from (2,2) with a 196x36 rounded rectangle, which leaves room for the
        // 1.5 px hover stroke.
        gg.fillRoundRect(2, 2, getWidth() - 4, getHeight() - 4, 15, 15);

        // Not hovered uses a 1 px light gray stroke, and hovered uses a 1.5 px selColor stroke.
        if (!mouseEntered) {
            gg.setColor(Color.lightGray);
            gg.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        } else {
            gg.setColor(selColor);
            gg.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        }
        /*
         * Bordo
         */
        gg.drawRoundRect(2, 2, getWidth() - 4, getHeight() - 4, 15, 15);
        gg.setColor(Color.black);

        // This is where setText becomes visible.
        jLabelText.setText(this.text);

    }

    // Variables declaration - do not modify                     
    private javax.swing.JLabel jLabelText;
    private javax.swing.JPanel jPanelBottom;
    private javax.swing.JPanel jPanelLeft;
    private javax.swing.JPanel jPanelRight;
    private javax.swing.JPanel jPanelTop;
    // End of variables declaration 


    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds a BorderLayout with the label in the center and a transparent spacer panel on
        // each side to create the margin.
        jLabelText = new JLabel();
        jPanelRight = new JPanel();
        jPanelLeft = new JPanel();
        jPanelTop = new JPanel();
        jPanelBottom = new JPanel();

        // Keeps Swing from painting a rectangular background, so only the rounded shape drawn in
        // paintComponent is visible.
        setOpaque(false);
        // Enter and exit events toggle the hover flag that selects the border style.
        addMouseListener(new MouseAdapter() {
        @Override
        public void mouseExited(MouseEvent evt) {
            formMouseExited(evt);
        }
        @Override
        public void mouseEntered(MouseEvent evt) {
            formMouseEntered(evt);
        }
        });
        setLayout(new BorderLayout());

        jLabelText.setFont(new Font("Microsoft Sans Serif", 0, 13));
        jLabelText.setHorizontalAlignment(SwingConstants.LEFT);
        // Placeholder that the first paint replaces with the text field.
        jLabelText.setText("jLabel1");
        add(jLabelText, BorderLayout.CENTER);

        jPanelRight.setOpaque(false);
        // Initial side margin of 10 px until setMarginAllArea changes it. The height is ignored
        // under BorderLayout EAST.
        jPanelRight.setPreferredSize(new Dimension(10, 79));

        GroupLayout jPanelRightLayout=new GroupLayout(jPanelRight);
        jPanelRight.setLayout(jPanelRightLayout);
        // The gap's preferred size of 10 gives the spacer its preferred width, and the
        // Short.MAX_VALUE maximum lets the layout stretch it.
        jPanelRightLayout.setHorizontalGroup(jPanelRightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanelRightLayout.setVerticalGroup(jPanelRightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        add(jPanelRight, BorderLayout.EAST);

        jPanelLeft.setOpaque(false);
        jPanelLeft.setPreferredSize(new Dimension(10, 79));

        GroupLayout jPanelLeftLayout=new GroupLayout(jPanelLeft);
        jPanelLeft.setLayout(jPanelLeftLayout);
        jPanelLeftLayout.setHorizontalGroup(jPanelLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanelLeftLayout.setVerticalGroup(jPanelLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        add(jPanelLeft, BorderLayout.WEST);

        jPanelTop.setOpaque(false);

        GroupLayout jPanelTopLayout=new GroupLayout(jPanelTop);
        jPanelTop.setLayout(jPanelTopLayout);
        // The 499 width is irrelevant in the NORTH slot, which stretches to the container's width.
        // Only the 10 px height matters.
        jPanelTopLayout.setHorizontalGroup(jPanelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 499, Short.MAX_VALUE)
        );
        jPanelTopLayout.setVerticalGroup(jPanelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        add(jPanelTop, BorderLayout.NORTH);

        jPanelBottom.setOpaque(false);

        GroupLayout jPanelBottomLayout=new GroupLayout(jPanelBottom);
        jPanelBottom.setLayout(jPanelBottomLayout);
        jPanelBottomLayout.setHorizontalGroup(jPanelBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 499, Short.MAX_VALUE)
        );
        jPanelBottomLayout.setVerticalGroup(jPanelBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        add(jPanelBottom, BorderLayout.SOUTH);
    }//GEN-END:initComponents

    private void formMouseEntered(MouseEvent evt) {//GEN-FIRST:event_formMouseEntered
        // The repaint is needed because the border is drawn only in paintComponent.
        mouseEntered=true;
        repaint();
    }//GEN-LAST:event_formMouseEntered

    private void formMouseExited(MouseEvent evt) {//GEN-FIRST:event_formMouseExited
        mouseEntered=false;
        repaint();
    }//GEN-LAST:event_formMouseExited

}
