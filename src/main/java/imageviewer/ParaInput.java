package imageviewer;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A small window with two number fields and OK; the caller sizes and shows it. Here the fields are
 * the target's x and y in full-resolution pixels, and OK moves the right panel's focused area there.
 * An empty or non-numeric field changes nothing and leaves the window open.
 */
public class ParaInput extends JFrame implements ActionListener{

    public ParaInput(String title){
        this(title, "Target x", "Target y");
    }

    //LensParaInput names its own fields
    ParaInput(String title, String firstLabel, String secondLabel){
        super(title);
        getContentPane().setLayout(new GridLayout(3, 2));
        getContentPane().add(new JLabel(firstLabel));
        getContentPane().add(firstField);
        getContentPane().add(new JLabel(secondLabel));
        getContentPane().add(secondField);
        getContentPane().add(ok);
        ok.addActionListener(this);
    }

    public void actionPerformed(ActionEvent event){
        try{
            double first = Double.parseDouble(firstField.getText());
            double second = Double.parseDouble(secondField.getText());
            dispose();
            setValues(first, second);
        }catch (NumberFormatException e){
            //leave the window open for a correction
        }
    }

    void setValues(double x, double y){
        RightPanel.setTarget((int)x, (int)y);
        viewer.passRightPanel().repaint();
    }

    private JTextField firstField = new JTextField();
    private JTextField secondField = new JTextField();
    private JButton ok = new JButton("OK");
    private ImageViewer viewer = new ImageViewer();
}
