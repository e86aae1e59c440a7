/*
 * Checks that the Set target dialog, given pixel coordinates, centres the right panel on that
 * pixel's colour, and that non-numeric input leaves the view unchanged.
 */
package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SetTargetTest{

    @Test
    void setTargetCentresTheRightStripOnItAndANonNumberChangesNothing() throws Exception{
        ImageViewer window = Driver.start();
        Driver.open(Driver.image("a.png", 1600, 1200));
        Driver.menu("Set target");
        Driver.fill(ParaInput.class, "500", "300");
        assertNull(Driver.find(ParaInput.class));
        assertEquals(Driver.rgb(500, 300), Driver.centre(window.passRightPanel()));

        Driver.menu("Set target");
        Driver.fill(ParaInput.class, "x", "7");
        // Same colour as before: the rejected x must not move the panel.
        assertEquals(Driver.rgb(500, 300), Driver.centre(window.passRightPanel()));
    }
}
