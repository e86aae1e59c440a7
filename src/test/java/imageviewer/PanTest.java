/*
 * Checks that the right arrow moves the image panel 150 pixels right, and that after the direction
 * is reversed, right and down move it left and up. Each of the three presses adds one log line.
 */
package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class PanTest{

    @Test
    void arrowsMoveTheImage150PixelsAndReverseCursorDirectionTurnsThem() throws Exception{
        ImageViewer window = Driver.start();
        Driver.open(Driver.image("a.png", 1600, 1200));
        Driver.key(KeyEvent.VK_RIGHT);
        // 200 + 150 = 350.
        assertEquals(new Point(350, 0), window.passImagePanel().getLocation());

        Driver.menu("Reverse Cursor direction");
        Driver.key(KeyEvent.VK_RIGHT);
        Driver.key(KeyEvent.VK_DOWN);
        // Reversed: 350 - 150 = 200 across, and 0 - 150 = -150 down.
        assertEquals(new Point(200, -150), window.passImagePanel().getLocation());

        // Each line holds the centre of the visible part of the image before the move.
        assertEquals(3, ImageViewer.passUserAction().size());
        assertEquals(" right_key_pressed current_pan_center_moved_to 100 75 0.125", Driver.withoutDate(0));
        assertEquals(" down_key_pressed current_pan_center_moved_to 100 75 0.125", Driver.withoutDate(2));
    }
}
