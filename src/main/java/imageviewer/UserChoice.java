package imageviewer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Shows the area the user picked, with Confirm and Cancel; it is not modal. Both add to the live
 * log of ImageViewer. Confirm writes the whole log to userAction<N>.txt in the working folder,
 * N being the batch image number (0 outside a batch), and during a batch goes on to the next image.
 */
public class UserChoice extends JFrame implements ActionListener{

    //shows nothing; serves passUserAction
    public UserChoice(){
    }

    public UserChoice(String title){
        super(title);
        getContentPane().add(new TargetPanel(viewer.passImage()), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        buttons.add(confirm);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        confirm.addActionListener(this);
        cancel.addActionListener(this);
    }

    public Vector passUserAction(){
        return ImageViewer.passUserAction();
    }

    public void actionPerformed(ActionEvent event){
        if (event.getSource().equals(cancel)){
            passUserAction().addElement(ImageViewer.getDate() + " cancel_target");
            dispose();
        }else if (event.getSource().equals(confirm)){
            passUserAction().addElement(ImageViewer.getDate() + " confirm_target");
            int n = viewer.passCurrentImageNumber();
            try (PrintWriter out = new PrintWriter(new FileWriter("userAction" + n + ".txt"))){
                for (Object action : passUserAction()){
                    out.println(action);
                }
            }catch (IOException e){
                e.printStackTrace();
            }
            dispose();
            //during a batch: clear this image, then show the next while there is one
            if (n > 0){
                Main.window.flush();
                if (new OpenBatchFile().passFilePath()[n] != null){
                    Main.window.displayBatchImage();
                }
            }
        }
    }

    private JButton confirm = new JButton("Confirm");
    private JButton cancel = new JButton("Cancel");
    private ImageViewer viewer = new ImageViewer();
}
