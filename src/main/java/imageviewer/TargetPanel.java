package imageviewer;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * The full-resolution area round the pixel under the pointer, drawn one to one: what a pick would
 * choose. It stands in the left strip under LeftPanel.
 */
public class TargetPanel extends JPanel{

    public TargetPanel(Image image){
        this.image = image;
        setBounds(0, 150, 200, 200);
    }

    public void paintComponent(Graphics g){
        super.paintComponent(g);
        int x = (int)(viewer.passMouseX()/viewer.passTimesValue());
        int y = (int)(viewer.passMouseY()/viewer.passTimesValue());
        g.drawImage(image, getWidth()/2 - x, getHeight()/2 - y, this);
    }

    private Image image;
    private ImageViewer viewer = new ImageViewer();
}
