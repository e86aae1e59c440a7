package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class ZoomKeysTest{

    @Test
    void insertAndDeleteZoomAboutTheVisibleCentreWithinTheirRules() throws Exception{
        ImageViewer window = Driver.start();
        Driver.open(Driver.image("a.png", 4000, 1000));
        // At one eighth the image is half the 1000 px window wide, so Delete may not shrink it.
        Driver.key(KeyEvent.VK_DELETE);
        assertEquals(new Rectangle(200, 0, 500, 125), window.passImagePanel().getBounds());

        Driver.key(KeyEvent.VK_INSERT);
        assertEquals(new Rectangle(-50, -62, 1000, 250), window.passImagePanel().getBounds());
        Driver.key(KeyEvent.VK_DELETE);
        assertEquals(new Rectangle(212, 16, 500, 125), window.passImagePanel().getBounds());
        assertEquals(" ins_key zoom_in 2000.0 496.0 0.25", Driver.withoutDate(0));
        assertEquals(" del_key zoom_out 2100.0 624.0 0.125", Driver.withoutDate(1));

        // Full resolution is the largest scale: the fourth Insert is refused.
        for (int n = 0; n < 4; n++){
            Driver.key(KeyEvent.VK_INSERT);
        }
        assertEquals(4000, window.passImagePanel().getWidth());
        assertEquals(5, ImageViewer.passUserAction().size());
    }
}
