/*
 * Clicks the zoom buttons with a real mouse through Robot and checks that zooming in and back out
 * keeps the image centred, then presses a real arrow key to check that the window, not a clicked
 * button, still receives it.
 */
package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class ZoomButtonsTest{

    @Test
    void zoomButtonsKeepTheImagesCentreAndLeaveTheKeysToTheWindow() throws Exception{
        ImageViewer window = Driver.start();
        Driver.open(Driver.image("a.png", 4000, 1000));
        JButton zoomIn = Driver.all(window.getContentPane(), JButton.class).get(1);
        JButton zoomOut = Driver.all(window.getContentPane(), JButton.class).get(2);

        // Real clicks and a real key, so that a button taking the focus would keep the key.
        Robot robot = new Robot();
        click(robot, zoomIn);
        // Robot events arrive asynchronously, so the bounds are polled; zooming in doubles the 500
        // by 125 panel about its centre.
        Driver.waitFor(() -> window.passImagePanel().getBounds().equals(new Rectangle(-50, -62, 1000, 250)));
        click(robot, zoomOut);
        Driver.waitFor(() -> window.passImagePanel().getBounds().equals(new Rectangle(200, 0, 500, 125)));
        robot.keyPress(KeyEvent.VK_LEFT);
        robot.keyRelease(KeyEvent.VK_LEFT);
        // Left moves x from 200 to 50 only if the key reached the window.
        Driver.waitFor(() -> window.passImagePanel().getLocation().equals(new Point(50, 0)));
    }

    private static void click(Robot robot, JButton button){
        Point place = Driver.onEdt(button::getLocationOnScreen);
        robot.mouseMove(place.x + button.getWidth()/2, place.y + button.getHeight()/2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }
}
