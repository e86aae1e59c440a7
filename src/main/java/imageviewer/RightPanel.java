package imageviewer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * The right strip of the window: the focused area, that is the full-resolution area centred on the
 * target location, drawn one to one. The location is shared: it stays as last set by Set target or
 * by a batch image.
 */
public class RightPanel extends JPanel{

    public RightPanel(Image image){
        this.image = image;
        // The window is as wide as the screen and 60 pixels less high.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((int)screen.getWidth() - 256, 0, 256, (int)screen.getHeight() - 60);
    }

    //the target location from the batch file
    public RightPanel(Image image, int x, int y){
        this(image);
        setTarget(x, y);
    }

    public static void setTarget(int x, int y){
        targetX = x;
        targetY = y;
    }

    public void paintComponent(Graphics g){
        super.paintComponent(g);
        g.drawImage(image, getWidth()/2 - targetX, getHeight()/2 - targetY, this);
    }

    private Image image;
    private static int targetX = 0;
    private static int targetY = 0;
}
