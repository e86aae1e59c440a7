/*
 * Runs a two-line batch through the window, with a blank line between the entries. Each image
 * waits behind the load message and the ready check. It is then shown at one eighth, with the
 * right panel centred on its batch location, and a Space pick with Confirm writes a log for that
 * image. The last Confirm leaves no image in the window.
 */
package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class BatchTest{

    @Test
    void batchShowsEachImageAfterLoadingAndReadyCheckAndLogsEachOnConfirm() throws Exception{
        // Old logs are removed first, so a file left by an earlier run cannot stand in for one
        // this run should write.
        new File("userAction1.txt").delete();
        new File("userAction2.txt").delete();
        ImageViewer window = Driver.start();
        File first = Driver.image("first.png", 1600, 1200);
        Driver.image("second.png", 800, 800);
        File batch = new File(first.getParentFile(), "batch.txt");
        Files.write(batch.toPath(), List.of("first.png 500 300", "", "second.png 700 100"));
        Driver.menu("Open batch file", batch);

        ready();
        // 1600 by 1200 at one eighth is 200 by 150, placed right of the 200-pixel left strip.
        assertEquals(new Rectangle(200, 0, 200, 150), window.passImagePanel().getBounds());
        Robot robot = new Robot();
        Driver.waitFor(() -> Driver.imageOnScreen(robot));
        // The right panel's middle is the full-resolution pixel 500, 300 given on the batch file's
        // first line.
        assertEquals(Driver.rgb(500, 300), Driver.centre(window.passRightPanel()));
        Driver.key(KeyEvent.VK_SPACE);
        Driver.click("Confirm");

        ready();
        // The second image, 800 by 800, is also shown at one eighth, so it is 100 by 100 at the
        // same place.
        assertEquals(new Rectangle(200, 0, 100, 100), window.passImagePanel().getBounds());
        assertEquals(Driver.rgb(700, 100), Driver.centre(window.passRightPanel()));
        // Insert zooms in before the pick. Counts of 2 and 3 lines show that each image's log
        // starts afresh: Space and Confirm for the first, then Insert, Space and Confirm for the
        // second.
        Driver.key(KeyEvent.VK_INSERT);
        Driver.key(KeyEvent.VK_SPACE);
        Driver.click("Confirm");

        // The last Confirm leaves the window empty; each image has its own log.
        assertNull(window.passImagePanel().getParent());
        assertEquals(2, Files.readAllLines(new File("userAction1.txt").toPath()).size());
        List<String> second = Files.readAllLines(new File("userAction2.txt").toPath());
        assertEquals(3, second.size());
        assertTrue(second.get(0).endsWith(" ins_key zoom_in 400.0 400.0 0.25"));
    }

    //the load message goes by itself; the ready check waits for Ready
    private static void ready(){
        Driver.waitFor(() -> Driver.find(ReadyCheck.class) != null && Driver.find(LoadMessage.class) == null);
        Driver.click("Ready");
    }
}
