package imageviewer;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Shows the image at the current zoom: the panel is the image's size times passTimesValue, and the
 * image is painted at the panel's size.
 */
public class ImagePanel extends JPanel{

    public ImagePanel(Image image){
        this.image = image;
        setStartValue();
    }

    //size of the image at the current zoom
    public void resetSize(){
        double times = viewer.passTimesValue();
        setSize((int)(image.getWidth(this)*times), (int)(image.getHeight(this)*times));
    }

    public int passImageWidth(){
        return getWidth();
    }

    public int passImageHeight(){
        return getHeight();
    }

    //back to the start: size for the current zoom, at the stored location
    public void setStartValue(){
        resetSize();
        setLocation(viewer.passImagePanelX(), viewer.passImagePanelY());
    }

    public void paintComponent(Graphics g){
        super.paintComponent(g);
        g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }

    private Image image;
    private ImageViewer viewer = new ImageViewer();
}
