package imageviewer;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * A batch file is a text file with one image a line: "path x y", x and y being the target location
 * in full-resolution pixels. A relative path is taken from the batch file's folder, and blank lines
 * are skipped. The lists are shared, so the no-argument form reads what the last batch file filled.
 */
public class OpenBatchFile{

    public OpenBatchFile(){
    }

    //choose a batch file, fill the lists and show its first image
    public OpenBatchFile(String title){
        File batchFile = OpenFile.chooseFile(title);
        if (batchFile != null){
            try (BufferedReader reader = new BufferedReader(new FileReader(batchFile))){
                int n = 0;
                String line;
                while ((line = reader.readLine()) != null){
                    if (!line.isBlank()){
                        String[] part = line.trim().split("\\s+");
                        File imageFile = new File(part[0]);
                        if (!imageFile.isAbsolute()){
                            imageFile = new File(batchFile.getParentFile(), part[0]);
                        }
                        filePath[n] = imageFile.getPath();
                        xLoc[n] = Integer.parseInt(part[1]);
                        yLoc[n] = Integer.parseInt(part[2]);
                        n++;
                    }
                }
            }catch (IOException e){
                e.printStackTrace();
                return;
            }
            Main.window.displayBatchImage();
        }
    }

    public String[] passFilePath(){
        return filePath;
    }

    public int[] passXLoc(){
        return xLoc;
    }

    public int[] passYLoc(){
        return yLoc;
    }

    public Image passImageFile(int i){
        return OpenFile.readImage(new File(filePath[i]));
    }

    //as long as ImageViewer's arrays
    private static String[] filePath = new String[500];
    private static int[] xLoc = new int[500];
    private static int[] yLoc = new int[500];
}
