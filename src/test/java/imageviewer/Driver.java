/*
 * Drives the window on the event thread: onEdt runs a callable through invokeAndWait and returns
 * its result, edt is the void form, and waitFor polls onEdt until a probe gives a value. find and
 * all search the component trees of showing windows, and click, fill and the tests reach buttons,
 * fields and panels through them. pixel paints a component into an offscreen image so that its
 * colours can be compared with rgb. start must set the shared window before menu, key, mouse or
 * item are used.
 */
package imageviewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives Main's window as a user would: menu items, keys, mouse and dialogs, each on the event
 * thread. The window is set to 1000x700, so the places that the tests expect do not hang on the
 * screen's size.
 */
class Driver{

    static ImageViewer window;

    static ImageViewer start() throws Exception{
        // Building the window through invokeAndWait means Main.window is set before it is read on
        // the next line.
        SwingUtilities.invokeAndWait(() -> Main.main(new String[0]));
        window = Main.window;
        edt(() -> window.setSize(1000, 700));
        return window;
    }

    //an image whose pixel (x, y) has red x % 256 and green y % 256, written to a new folder
    static File image(String name, int width, int height) throws Exception{
        // TYPE_INT_RGB has no alpha, so each pixel reads back as exactly the value rgb gave it.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++){
            for (int x = 0; x < width; x++){
                image.setRGB(x, y, rgb(x, y));
            }
        }
        File file = new File(folder, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    static int rgb(int x, int y){
        // Worked: rgb(808, 400) has red 808 % 256 = 40 and green 400 % 256 = 144, that is
        // 0x289000; blue is always 0.
        return (x % 256) << 16 | (y % 256) << 8;
    }

    static void menu(String label){
        // The event carries the real menu item as source and its label as command, and goes
        // straight to the window's actionPerformed, as a choice from the menu would.
        edt(() -> window.actionPerformed(new ActionEvent(item(label), ActionEvent.ACTION_PERFORMED, label)));
    }

    //a menu item whose file chooser the user answers with the file
    static void menu(String label, File file){
        // invokeLater rather than edt: showOpenDialog is modal and does not return until the
        // dialog closes, so waiting on it here would block the test; the chooser is instead found
        // by polling while it shows.
        SwingUtilities.invokeLater(() -> window.actionPerformed(new ActionEvent(item(label), ActionEvent.ACTION_PERFORMED, label)));
        JFileChooser chooser = waitFor(() -> find(JFileChooser.class));
        edt(() -> {
            // Approving the chosen file closes the dialog the way its Open button would, and the
            // menu action goes on with that file.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    static void open(File file){
        menu("Open image file", file);
        // The image is opened after the chooser closes, on the event thread, so the test polls
        // until the image panel exists and is showing.
        waitFor(() -> window.passImagePanel() != null && window.passImagePanel().isShowing());
    }

    //whether the screen shows the image panel at its middle, rather than the window's background
    static boolean imageOnScreen(Robot robot){
        Point origin = window.getContentPane().getLocationOnScreen();
        ImagePanel panel = window.passImagePanel();
        // The second point, 300, 300 in the content pane, lies outside a 200 by 150 panel at 200,
        // 0; while both colours match, the image has not yet reached the screen.
        return !robot.getPixelColor(origin.x + panel.getX() + panel.getWidth()/2, origin.y + panel.getY() + panel.getHeight()/2)
            .equals(robot.getPixelColor(origin.x + 300, origin.y + 300));
    }

    static void key(int keyCode){
        // The press goes to the window itself with no modifiers and no character, so only the key
        // code can matter to the handler.
        edt(() -> window.dispatchEvent(new KeyEvent(window, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
    }

    static void mouse(int id, int x, int y, int modifiers, int button){
        edt(() -> {
            ImagePanel panel = window.passImagePanel();
            // x and y are in the image panel's own coordinates, and modifiers and button pass as
            // given, so a right click can be sent as META_DOWN_MASK with BUTTON3.
            panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button));
        });
    }

    static void moveTo(int x, int y){
        mouse(MouseEvent.MOUSE_MOVED, x, y, 0, MouseEvent.NOBUTTON);
    }

    static void click(String text){
        // Polling allows for a button whose window is not yet showing; doClick then fires its
        // listeners as a press would.
        JButton button = waitFor(() -> find(JButton.class, b -> text.equals(b.getText())));
        edt(button::doClick);
    }

    //the text fields of a showing window of the type, in order, then OK
    static void fill(Class<? extends Window> type, String... texts){
        Window window = waitFor(() -> find(type));
        edt(() -> {
            // Fields are matched to texts by their order in the component tree; fields past the
            // last text keep what they held.
            List<JTextField> fields = all(window, JTextField.class);
            for (int n = 0; n < texts.length; n++){
                fields.get(n).setText(texts[n]);
            }
        });
        // OK is looked up in every showing window, not only the one just filled.
        click("OK");
    }

    //a line of the live log, without its date
    static String withoutDate(int line){
        // Cutting as many characters as the pattern yyyy-MM-dd HH:mm:ss has, 19, leaves the line
        // from the space after the date, as the expected strings show.
        return ((String)ImageViewer.passUserAction().get(line)).substring("yyyy-MM-dd HH:mm:ss".length());
    }

    //the colour at the middle of what the component paints
    static int centre(JComponent component){
        return pixel(component, component.getWidth()/2, component.getHeight()/2);
    }

    static int pixel(JComponent component, int x, int y){
        return onEdt(() -> {
            // Painting offscreen checks what the component draws, whatever covers it on screen;
            // the mask drops the top byte, so results compare with rgb.
            BufferedImage shot = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
            component.paint(shot.getGraphics());
            return shot.getRGB(x, y) & 0xffffff;
        });
    }

    static <T> T find(Class<T> type){
        return find(type, t -> true);
    }

    static <T> T find(Class<T> type, java.util.function.Predicate<T> test){
        for (Window shown : Window.getWindows()){
            // Only showing windows are searched, so a disposed window is not found; tests use a
            // null result to check that a window has closed.
            if (shown.isShowing()){
                for (T t : all(shown, type)){
                    if (test.test(t)){
                        return t;
                    }
                }
            }
        }
        return null;
    }

    static <T> List<T> all(Component root, Class<T> type){
        List<T> found = new ArrayList<>();
        // The root counts first, then its children depth first, so the list follows the component
        // tree; tests take buttons from it by index.
        if (type.isInstance(root)){
            found.add(type.cast(root));
        }
        if (root instanceof Container){
            for (Component child : ((Container)root).getComponents()){
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    //polls on the event thread until the probe gives something other than null or false
    static <T> T waitFor(Callable<T> probe){
        for (int n = 0; n < 200; n++){
            T t = onEdt(probe);
            // Null and FALSE both mean not yet, and any other value, TRUE included, ends the wait;
            // 200 tries 50 ms apart give about ten seconds.
            if (t != null && !Boolean.FALSE.equals(t)){
                return t;
            }
            sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    static void sleep(long millis){
        try{
            Thread.sleep(millis);
        }catch (InterruptedException e){
            throw new AssertionError(e);
        }
    }

    static void edt(Runnable action){
        onEdt(() -> {
            action.run();
            return null;
        });
    }

    static <T> T onEdt(Callable<T> call){
        AtomicReference<T> result = new AtomicReference<>();
        try{
            // Anything the callable throws, wrapped by invokeAndWait, ends as an AssertionError
            // that fails the test. onEdt must not itself run on the event thread, where
            // invokeAndWait throws an Error.
            SwingUtilities.invokeAndWait(() -> {
                try{
                    result.set(call.call());
                }catch (Exception e){
                    throw new RuntimeException(e);
                }
            });
        }catch (Exception e){
            throw new AssertionError(e);
        }
        return result.get();
    }

    private static MenuItem item(String label){
        // Every menu of the window's AWT menu bar is searched, and the first item with the label
        // is taken.
        MenuBar bar = window.getMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++){
            for (int n = 0; n < bar.getMenu(m).getItemCount(); n++){
                if (label.equals(bar.getMenu(m).getItem(n).getLabel())){
                    return bar.getMenu(m).getItem(n);
                }
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    private static File folder;

    static{
        try{
            // The folder is made once, when the class loads, so all images of one run go there; if
            // it cannot be made, Driver cannot be used at all.
            folder = Files.createTempDirectory("imageviewer").toFile();
        }catch (Exception e){
            throw new ExceptionInInitializerError(e);
        }
    }
}
