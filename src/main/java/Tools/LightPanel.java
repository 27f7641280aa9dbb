/*
 * Draws a vertical column of five LED circles whose colours come from the Led_Colors array. The
 * constructor places this panel as the only child of the given container, under a GroupLayout.
 * SetLedColor stores a colour code and requests a repaint. paintComponent then draws each LED in
 * turn through greyled, greenled or redled and the shared led routine.
 */
package Tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class LightPanel extends JPanel {
    
    //*****************************************************************************
    //			Options
    //*****************************************************************************
    public static final int GREY = 0;
    public static final int GREEN = 1;
    public static final int RED = 2;
    public static final int RADIUS = 7; // Radius of circles
    public static final int NB_LED = 5; // Number of leds to display

    //*****************************************************************************
    //			Variables
    //*****************************************************************************
    GroupLayout LightPanel_Layout;
    JPanel LightPanel;

    // Array to store led colors. Index corresponds to the led number minus one
    int[] Led_Colors = new int[NB_LED];

    //*****************************************************************************
    //			Constructors
    //*****************************************************************************
    public LightPanel(JPanel _LightPanel) {
        LightPanel = _LightPanel;
        // LightPanel configuration
        setPreferredSize(new Dimension(14, 14));
        setBackground(new java.awt.Color(236, 233, 216));

        // Light Panel Layout
        LightPanel_Layout = new GroupLayout(LightPanel);
        LightPanel.setLayout(LightPanel_Layout);
        LightPanel_Layout.setHorizontalGroup(
                LightPanel_Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this));
        LightPanel_Layout.setVerticalGroup(
                LightPanel_Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this));
        UpdateLightPanel();

    }

    //*****************************************************************************
    //			Functions
    //*****************************************************************************
    public void SetLedColor(int Led_Id, int Color_Id) {
        // Led_Id counts from 1, matching the Led_Id - 1 index below, and IDs above NB_LED are
        // dropped with no change.
        if (Led_Id > NB_LED) {
            return;// Max number of Led is 5
        }
        Led_Colors[Led_Id - 1] = Color_Id;
        UpdateLightPanel();
    }

    public void UpdateLightPanel() {
        repaint();
    }

    //***************** Overridden Swing painting method ***********************
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        for (int Led_Id = 1; Led_Id <= NB_LED; Led_Id++) {
            // Codes other than GREEN and RED draw grey, and this includes the initial 0 in every
            // slot.
            switch (Led_Colors[Led_Id - 1]) {
                case GREY:
                    greyled(g, Led_Id);
                    break;
                case GREEN:
                    greenled(g, Led_Id);
                    break;
                case RED:
                    redled(g, Led_Id);
                    break;
                default:
                    greyled(g, Led_Id);
                    break;
            }
        }
    }

    public void greyled(Graphics g, int n) {
        led(g, n, 204, 204, 204);
    }

    public void greenled(Graphics g, int n) {
        led(g, n, 102, 255, 102);
    }

    public void redled(Graphics g, int n) {
        led(g, n, 255, 102, 102);
    }

    public void led(Graphics g, int n, int r, int v, int b) {

        g.setColor(new Color(r, v, b));
        // Each centre sits at x = RADIUS and y = 7 + 20*(n-1), where 20 is the 14-pixel diameter
        // plus a 6-pixel gap. So LED 1 is at y 7 and LED 5 is at y 87.
        drawfillCircle(g, RADIUS, RADIUS + ((RADIUS * 2) + 6) * (n - 1), RADIUS);

        // The rim colour is each channel minus 50, so grey 204 becomes 154. Color rejects values
        // below 0, so a channel under 50 would throw IllegalArgumentException.
        g.setColor(new Color(r - 50, v - 50, b - 50));
        drawCircle(g, RADIUS, RADIUS + ((RADIUS * 2) + 6) * (n - 1), RADIUS);
        // A second ring, 2 pixels inside the first, gives a double outline.
        drawCircle(g, RADIUS, RADIUS + ((RADIUS * 2) + 6) * (n - 1), RADIUS - 2);

    }

    public void drawfillCircle(Graphics g, int xCenter, int yCenter, int r) {
        // fillOval takes the top-left corner of the bounding box, so the centre is shifted back by
        // r on both axes and the box is 2r wide.
        g.fillOval(xCenter - r, yCenter - r, 2 * r, 2 * r);
    }

    public void drawCircle(Graphics g, int xCenter, int yCenter, int r) {
        g.drawOval(xCenter - r, yCenter - r, 2 * r, 2 * r);
    }

}
