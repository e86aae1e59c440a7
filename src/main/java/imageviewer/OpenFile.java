package imageviewer;

import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

/**
 * Lets the user choose an image file and reads it. When the choice is cancelled, or the file is no
 * image that ImageIO reads, the image is null.
 */
public class OpenFile{

    public OpenFile(String title){
        File file = chooseFile(title);
        if (file != null){
            image = readImage(file);
        }
    }

    public Image passImageFile(){
        return image;
    }

    //show a file chooser with the title; null when cancelled
    static File chooseFile(String title){
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION){
            return chooser.getSelectedFile();
        }
        return null;
    }

    static Image readImage(File file){
        try{
            return ImageIO.read(file);
        }catch (IOException e){
            e.printStackTrace();
            return null;
        }
    }

    private Image image;
}
