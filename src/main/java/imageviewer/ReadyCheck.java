/*
 * A window with a message and a Ready button, whose only action is to dispose the window; a caller
 * can tell that Ready was pressed only by the window no longer showing.
 */
package imageviewer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Covers the next batch image until the user presses Ready. ImageViewer sizes and shows it.
 */
public class ReadyCheck extends JFrame implements ActionListener{

    public ReadyCheck(String title){
        super(title);
        getContentPane().add(new JLabel("Press Ready when you are ready for the next image.", JLabel.CENTER), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        buttons.add(ready);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // The frame is the button's listener, so any action event from Ready closes this window
        // and nothing else.
        ready.addActionListener(this);
    }

    public void actionPerformed(ActionEvent event){
        dispose();
    }

    private JButton ready = new JButton("Ready");
}
