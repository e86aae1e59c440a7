package imageviewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Says "Image Loading" over the ready check, and closes itself about a second later.
 */
public class LoadMessage extends JFrame implements ActionListener{

    public LoadMessage(String title){
        super(title);
        getContentPane().add(new JLabel("Image Loading", JLabel.CENTER));
        Timer timer = new Timer(1000, this);
        timer.setRepeats(false);
        timer.start();
    }

    public void actionPerformed(ActionEvent event){
        dispose();
    }
}
