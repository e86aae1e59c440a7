/*
 * After a pan, Space opens UserChoice with its target panel centred on the pointer's pixel, and
 * Cancel closes it. A right click and Confirm then write the whole log to userAction0.txt, the
 * number used outside a batch.
 */
package imageviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PickTest{

    @Test
    void pickShowsTheAreaCancelLogsAndConfirmWritesTheLog() throws Exception{
        File log = new File("userAction0.txt");
        // A file left by an earlier run is removed, so the lines read must come from this run.
        log.delete();
        Driver.start();
        Driver.open(Driver.image("a.png", 1600, 1200));
        Driver.key(KeyEvent.VK_RIGHT);
        // After the move the pointer over panel pixel 101, 50 is full-resolution pixel 808, 400.
        Driver.moveTo(101, 50);
        Driver.key(KeyEvent.VK_SPACE);
        UserChoice choice = Driver.waitFor(() -> Driver.find(UserChoice.class));
        // This is the dialog's own target panel, not the one in the main window's left strip.
        assertEquals(Driver.rgb(808, 400), Driver.centre(Driver.all(choice, TargetPanel.class).get(0)));
        Driver.click("Cancel");
        assertNull(Driver.find(UserChoice.class));

        // A right click is sent as BUTTON3 with META_DOWN_MASK; it opens the dialog as Space did.
        Driver.mouse(MouseEvent.MOUSE_CLICKED, 101, 50, InputEvent.META_DOWN_MASK, MouseEvent.BUTTON3);
        Driver.click("Confirm");
        List<String> lines = Files.readAllLines(log.toPath()).stream()
            .map(line -> line.substring("yyyy-MM-dd HH:mm:ss".length())).collect(Collectors.toList());
        // Space logs its pixel as decimals and the right click as whole numbers, both with zoom
        // 0.125; the written log keeps the Cancel line as well.
        assertEquals(List.of(" right_key_pressed current_pan_center_moved_to 100 75 0.125",
                             " spacebar pick_target 808.0 400.0 0.125",
                             " cancel_target",
                             " but2 pick_target 808 400 0.125",
                             " confirm_target"), lines);
    }
}
