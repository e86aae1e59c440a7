/*
 * Checks that Insert zooms even after two Left presses have pushed the image panel to x -100 while
 * y stays 0.
 */
package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class ZoomAtOriginTest{

    @Test
    void insertZoomsWhenThePanelStandsLeftOfTheOriginAtYZero() throws Exception{
        ImageViewer window = Driver.start();
        Driver.open(Driver.image("tall.png", 2000, 10000));
        Driver.key(KeyEvent.VK_LEFT);
        Driver.key(KeyEvent.VK_LEFT);
        assertEquals(new Rectangle(-100, 0, 250, 1250), window.passImagePanel().getBounds());

        Driver.key(KeyEvent.VK_INSERT);
        // Size doubles from 250 by 1250 to 500 by 2500, and the origin moves to -275, -350.
        assertEquals(new Rectangle(-275, -350, 500, 2500), window.passImagePanel().getBounds());
        assertEquals(" ins_key zoom_in 1400.0 2800.0 0.25", Driver.withoutDate(2));
    }
}
