package imageviewer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * The top of the left strip: the full-resolution pixel under the pointer, the zoom factor, and the
 * pixel's red, green and blue when it lies inside the image.
 */
public class LeftPanel extends JPanel{

    public LeftPanel(Image image){
        this.image = (BufferedImage)image;
        setBounds(0, 0, 200, 150);
    }

    public void paintComponent(Graphics g){
        super.paintComponent(g);
        double times = viewer.passTimesValue();
        int x = (int)(viewer.passMouseX()/times);
        int y = (int)(viewer.passMouseY()/times);
        g.drawString("Pixel: " + x + ", " + y, 10, 30);
        g.drawString("Zoom: " + times, 10, 55);
        if ((x >= 0)&&(y >= 0)&&(x < image.getWidth())&&(y < image.getHeight())){
            Color pixel = new Color(image.getRGB(x, y));
            g.drawString("R " + pixel.getRed() + "  G " + pixel.getGreen() + "  B " + pixel.getBlue(), 10, 80);
        }
    }

    private BufferedImage image;
    private ImageViewer viewer = new ImageViewer();
}
