/*
 * Opens a 1600 by 1200 image and checks that it sits in the content pane at one eighth, and that
 * the target panel shows the pixel under the pointer. Closing must then remove the image, left and
 * right panels.
 */
package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class OpenCloseTest{

    @Test
    void openShowsTheImageAtOneEighthWithThePointersAreaAndCloseRemovesIt() throws Exception{
        ImageViewer window = Driver.start();
        Driver.key(KeyEvent.VK_UP); //no image yet: the key is ignored, not thrown on
        Driver.open(Driver.image("a.png", 1600, 1200));
        ImagePanel imagePanel = window.passImagePanel();
        // 1600 and 1200 at 0.125 give 200 by 150, placed right of the 200-pixel left strip.
        assertEquals(new Rectangle(200, 0, 200, 150), imagePanel.getBounds());
        assertSame(window.getContentPane(), imagePanel.getParent());
        Robot robot = new Robot();
        // The robot reads real screen pixels, so this waits until the image has been painted.
        Driver.waitFor(() -> Driver.imageOnScreen(robot));

        // The pointer over panel pixel 101, 50 is full-resolution pixel 808, 400.
        Driver.moveTo(101, 50);
        assertEquals(Driver.rgb(808, 400), Driver.centre(Driver.find(TargetPanel.class)));

        Driver.menu("Close image file");
        // After closing, the panel has no parent, and no showing window holds a left or right
        // panel.
        assertNull(imagePanel.getParent());
        assertNull(Driver.find(LeftPanel.class));
        assertNull(Driver.find(RightPanel.class));
    }
}
