/*
 * Checks the lens-property window. With an empty width field, OK changes nothing: the window stays
 * open and the lens keeps width 256. With 100 and 1 the window closes, and the open lens takes
 * width 100 at the next pointer move.
 */
package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class LensPropertyTest{

    @Test
    void setLensPropertyChangesTheOpenLensAndAnEmptyFieldChangesNothing() throws Exception{
        ImageViewer window = Driver.start();
        Driver.open(Driver.image("a.png", 1600, 1200));
        // The first button in the content pane turns the lens on, as in MagnifierTest.
        Driver.edt(Driver.all(window.getContentPane(), JButton.class).get(0)::doClick);

        Driver.menu("Set lens property");
        // The empty field fails to parse, so the same window is still there for the next fill.
        Driver.fill(LensParaInput.class, "", "1");
        Driver.moveTo(100, 75);
        assertEquals(256, Driver.find(Lens.class).getWidth());

        Driver.fill(LensParaInput.class, "100", "1");
        assertNull(Driver.find(LensParaInput.class));
        Driver.moveTo(100, 75);
        assertEquals(100, Driver.find(Lens.class).getWidth());
        // At factor 1 the lens's middle is the pixel under the pointer, 800, 600.
        assertEquals(Driver.rgb(800, 600), Driver.centre(Driver.find(Lens.class)));
    }
}
