package imageviewer;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * The magnifier: a square inside the current image panel, centred on the pointer, showing the
 * image round the pixel under the pointer at the lens factor of full resolution. Width and factor
 * are shared by every Lens; a new lens over an image starts closed, with width 0. It has no mouse
 * listener, so the pointer's events reach the image panel under it.
 */
public class Lens extends JPanel{

    //serves resetLensPara only
    public Lens(){
    }

    public Lens(Image image){
        this.image = image;
        lensWidth = 0;
    }

    //take the lens property set in the window
    public void resetLensPara(){
        setLensPara(viewer.passLensWidth(), viewer.passLensMFactor());
    }

    public static void setLensPara(int width, double factor){
        lensWidth = width;
        lensMFactor = factor;
    }

    //put the lens into the current image panel at the pointer
    public void resetLocation(){
        viewer.passImagePanel().add(this);
        setBounds(viewer.passMouseX() - lensWidth/2, viewer.passMouseY() - lensWidth/2, lensWidth, lensWidth);
        repaint();
    }

    public void paintComponent(Graphics g){
        super.paintComponent(g);
        // lensWidth / lensMFactor full-resolution pixels across, round the pixel under the pointer
        int span = (int)(lensWidth/lensMFactor);
        int x = (int)(viewer.passMouseX()/viewer.passTimesValue()) - span/2;
        int y = (int)(viewer.passMouseY()/viewer.passTimesValue()) - span/2;
        g.drawImage(image, 0, 0, lensWidth, lensWidth, x, y, x + span, y + span, this);
    }

    private Image image;
    private ImageViewer viewer = new ImageViewer();
    private static int lensWidth = 0;
    private static double lensMFactor = 1.0;
}
