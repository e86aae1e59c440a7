/*
 * Steps the magnifier button from closed to a 256-pixel lens at factor 0.25, then to factor 1. It
 * checks that the lens is centred on the pointer, and that the menu items close the lens to width
 * 0 and open it again at 256.
 */
package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Rectangle;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class MagnifierTest{

    @Test
    void magnifierCyclesQuarterFullAndClosedAndItsMenuItemsJumpToOpenAndClosed() throws Exception{
        ImageViewer window = Driver.start();
        Driver.open(Driver.image("a.png", 1600, 1200));
        JButton bMag = Driver.all(window.getContentPane(), JButton.class).get(0);
        JButton zoomIn = Driver.all(window.getContentPane(), JButton.class).get(1);
        // The pointer over panel pixel 100, 75 is full-resolution pixel 800, 600.
        Driver.moveTo(100, 75);
        assertNull(Driver.find(Lens.class));

        Driver.edt(bMag::doClick);
        Driver.moveTo(100, 75);
        Lens lens = Driver.find(Lens.class);
        // Centred on the pointer in the image panel: 100 - 128 = -28 and 75 - 128 = -53.
        assertEquals(new Rectangle(-28, -53, 256, 256), lens.getBounds());
        // At factor 0.25, 16 lens pixels right of the centre stand 64 image pixels right of 800.
        assertEquals(864 % 256, red(lens), 4);
        // The zoom buttons rest while the lens is on.
        Driver.edt(zoomIn::doClick);
        // The width stays 200, one eighth of 1600, so the zoom click had no effect.
        assertEquals(200, window.passImagePanel().getWidth());

        Driver.edt(bMag::doClick);
        Driver.moveTo(100, 75);
        // At factor 1, the same 16 lens pixels stand 16 image pixels right of 800, giving 816.
        assertEquals(816 % 256, red(lens));

        Driver.menu("Close Mag lens");
        Driver.moveTo(100, 75);
        // The lens found earlier is resized in place, since the width is shared by every lens.
        assertEquals(0, lens.getWidth());

        Driver.menu("Open Mag lens");
        Driver.moveTo(100, 75);
        assertEquals(256, lens.getWidth());
    }

    private static int red(Lens lens){
        // 128 + 16 is 16 pixels right of the middle of a 256-wide lens, and shifting by 16 keeps
        // the red byte, which is x % 256.
        return Driver.pixel(lens, 128 + 16, 128) >> 16;
    }
}
