package imageviewer;

/**
 * Starts the program. The window is kept here, since OpenBatchFile and UserChoice show the batch
 * images and flush them on it.
 */
public class Main{

    public static void main(String[] args){
        window = new ImageViewer("Image Viewer");
    }

    static ImageViewer window;
}
