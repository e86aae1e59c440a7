/*
 * Runs a screen-sized image viewer whose menus, three tool buttons, keys and mouse all drive one
 * set of panels built over the same Image: opening an image, or showing a batch entry, creates a
 * LeftPanel, RightPanel, TargetPanel, Lens and ImagePanel and adds them to a content pane with no
 * layout manager. The zoom factor times and the image panel's stored position newX/newY are static
 * fields that the handlers change and the pass* accessors expose. Arrow keys pan by 150 pixels,
 * Insert and Delete double or halve times around the center of the visible part of the image
 * panel, and a magnifier button cycles a lens through two strengths and off. Target picks, pans
 * and key zooms are appended as timestamped strings to the static userAction vector, which
 * checkVector may swap for the longer list held by a shared UserChoice, and flush clears panels
 * and state between batch images.
 */
package imageviewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * One object serves as the listener for menu items, buttons, keys and mouse events, so each
 * handler must tell its sources apart; actionPerformed does so by comparing event.getSource() with
 * the stored components. Most state is held in static fields, so every ImageViewer instance in the
 * JVM reads and writes the same zoom, position, panels and action log.
 */
public class ImageViewer extends JFrame implements ActionListener, MouseListener, MouseMotionListener, KeyListener, AdjustmentListener{

    /**
     * Creates a frame with no title, menu, buttons or listeners. The static state it sees is the
     * same state a fully built viewer uses, so its pass* accessors return whatever the working
     * window last stored.
     */
    public ImageViewer(){
    }

    /**
     * Builds the working window: menus, the three tool buttons, screen-sized bounds and listener
     * wiring. No image exists yet, so imagePanel, the side panels and the lens stay null until
     * Open or displayBatchImage runs.
     */
    public ImageViewer(String sTitle){
        super(sTitle);
        // Closing the window ends the whole JVM at once rather than only disposing of this frame.
        addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
		System.exit(0);
            }
        });

        // add a menu bar
        setMenuBar(menuBar);
	// File comes before Tool on the bar; within each menu, items appear in the order they are
	// added below, and the separators group Open/Close, batch and Exit.
	menuBar.add(fileMenu);
        menuBar.add(toolMenu);

        //add menuItems to menu
        fileMenu.add(open);
        fileMenu.add(close);
        fileMenu.addSeparator();
        fileMenu.add(batch);
        fileMenu.addSeparator();
        fileMenu.add(exit);

        toolMenu.add(cDirection);
        toolMenu.add(glass);
        toolMenu.add(xGlass);
        toolMenu.add(setGlass);
        toolMenu.add(setTarget);

        // The panels are placed by their own bounds. The buttons stand in the left strip under the
        // TargetPanel and take no focus, so the keys still reach the window.
        getContentPane().setLayout(null);
        // With a null layout each button needs explicit bounds: 64 pixels wide with a 4-pixel gap,
        // so x runs 0, 68 and 136, and the strip spans 0 to 200 at y 360 to 404.
        bMag.setBounds(0, 360, 64, 44);
        zoomIn.setBounds(68, 360, 64, 44);
        zoomOut.setBounds(136, 360, 64, 44);
        // The same two steps apply to all three buttons, and adding them here puts them in the
        // content pane before any image panel.
        for (JButton button : new JButton[]{bMag, zoomIn, zoomOut}){
            button.setFocusable(false);
            getContentPane().add(button);
        }

        //display window
        setSize(new Dimension((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth(),
                              (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight()-60));
        // The frame takes the whole screen width and the screen height minus 60 pixels; on a 1920
        // by 1200 screen that is 1920 by 1140. It is shown before the mouse and key listeners
        // below are attached.
        setVisible(true);
        addMouseListener(this);
        addKeyListener(this);
        // A fixed frame size keeps the width and height that keyPressed and the zoom limits
        // compare against stable for the life of the window.
        setResizable(false);

        // All twelve sources funnel into actionPerformed; a source without its own branch there
        // falls through to the final enableZoom test and does nothing.
        open.addActionListener(this);
        close.addActionListener(this);
        batch.addActionListener(this);
        exit.addActionListener(this);
        glass.addActionListener(this);
        xGlass.addActionListener(this);
        setGlass.addActionListener(this);
        setTarget.addActionListener(this);
        bMag.addActionListener(this);
        zoomIn.addActionListener(this);
        zoomOut.addActionListener(this);
        cDirection.addActionListener(this);
    }
    
    /**
     * Tests Exit, Open, Close, batch and cursor reversal first, then the lens controls, and
     * finally the zoom buttons. The zoom buttons act only while enableZoom is true, which the two
     * lens-opening branches switch off. Those lens-opening branches and the zoom buttons call
     * imagePanel, so they need an opened image.
     */
    public void actionPerformed(ActionEvent event){
        if (event.getSource().equals(exit)){
                System.exit(0);
        }else if (event.getSource().equals(open)){
            // OpenFile is asked for the image once, and that one Image object is handed to every
            // panel, lens and target built below, so they all describe one picture.
            OpenFile openFile = new OpenFile("Open");
            image = openFile.passImageFile(); //get image data
            
            // Each Open adds new panels to the content pane; earlier ones leave it only through
            // Close or flush. The blue 2-pixel border marks the side panels.
            leftPanel = new LeftPanel(image);
            leftPanel.setBorder(BorderFactory.createLineBorder(Color.blue,2));
            getContentPane().add(leftPanel);
            this.setVisible(true);
            leftPanel.setVisible(true);

            rightPanel = new RightPanel(image);
            rightPanel.setBorder(BorderFactory.createLineBorder(Color.blue,2));
            getContentPane().add(rightPanel);
            this.setVisible(true);
            rightPanel.setVisible(true);

            //get focused area
            lens = new Lens(image);
    
            //get target
            targetPanel = new TargetPanel(image);
            getContentPane().add(targetPanel);
            
            // The image panel is added last and is the only component given this frame's mouse
            // motion listener. So mouseMoved coordinates are in image-panel space, and by the time
            // those events arrive leftPanel, rightPanel, targetPanel and lens are already set.
            imagePanel = new ImagePanel(image);
            imagePanel.setLayout(null);
            getContentPane().add(imagePanel);
            this.setVisible(true);
            imagePanel.setVisible(true);
            imagePanel.addMouseListener(this);
            imagePanel.addMouseMotionListener(this);
            repaint(); //paint the panels just added
        }else if (event.getSource().equals(close)){
            //clear and refresh frame
            this.remove(imagePanel);
            // Close dereferences imagePanel, leftPanel and rightPanel, so it needs an image opened
            // first. Each panel is taken off the frame and emptied of children, with a repaint
            // after each step.
            imagePanel.removeAll();
            repaint();
            this.remove(leftPanel);
            leftPanel.removeAll();
            repaint();
            this.remove(rightPanel);
            rightPanel.removeAll();
            repaint();
            this.remove(lens);
            rightPanel.removeAll();
            repaint();
        }else if (event.getSource().equals(batch)){
            // Only constructs the batch dialog with a title; nothing is loaded or shown in this
            // branch.
            new OpenBatchFile("Open");
        }else if (event.getSource().equals(cDirection)){
            // Flips between 1 and -1. The arrow keys multiply their 150-pixel step by it, so after
            // one reversal Up adds 150 to newY instead of subtracting it.
            cursorDirection = -cursorDirection;
        }else{
            // bMag steps through three states held in magButtonClick: at 0 it opens a 256-pixel
            // lens at factor 0.25 and turns dark gray, at 1 it keeps the width, sets factor 1.0
            // and turns red, and at 2 it closes the lens and goes back to light gray. The Open Mag
            // lens item always enters state 1 and Close Mag lens always returns to 0, whatever
            // state bMag was in.
            if ((event.getSource().equals(glass))||((event.getSource().equals(bMag))&&(magButtonClick==0))){
                lensWidth = 256;
                lensMFactor = 0.25;
                //reset lens property
                Lens l = new Lens();
                l.resetLensPara();

                // lensOpen makes mouseMoved move the lens with the pointer, and enableZoom false
                // blocks the zoom buttons while the lens is in use; the Insert and Delete keys do
                // not test enableZoom.
                lensOpen = true;
                enableZoom = false;
                imagePanel.repaint();

                // Storing 1 here means the next bMag click takes the second branch.
                magButtonClick = 1;
                bMag.setBackground(Color.darkGray);
                bMag.repaint();
            }else if ((event.getSource().equals(bMag)) && (magButtonClick==1)){
                lensWidth = 256;
                // Second stage: the width stays 256 and only the factor rises from 0.25 to 1.0.
                lensMFactor = 1.0;
                //reset lens property
                Lens l = new Lens();
                l.resetLensPara();

                lensOpen = true;
                enableZoom = false;
                imagePanel.repaint();

                magButtonClick = 2;
                bMag.setBackground(Color.red);
                bMag.repaint();
            //close lens
            }else if ((event.getSource().equals(xGlass))||((event.getSource().equals(bMag)) && (magButtonClick==2))){
                // Closing sets the width reported by passLensWidth to 0 and the factor back to
                // 1.0, and enableZoom true lets the zoom buttons work again.
                lensWidth = 0; 
                lensMFactor = 1.0;
                //reset lens property
                Lens l = new Lens();
                l.resetLensPara();

                enableZoom = true;
                magButtonClick = 0;

                bMag.setBackground(Color.lightGray);
                bMag.repaint();
            }else if (event.getSource().equals(setGlass)){
                //adjust lens property
                LensParaInput lInput = new LensParaInput("Set lens property");
                // The dialog is sized at 300 by 150 and placed at 200,200 on screen; what it
                // changes is up to LensParaInput.
                lInput.setSize(300,150);
                lInput.setLocation(200, 200);
                lInput.setVisible(true);

            }else if (event.getSource().equals(setTarget)){
                //set target property
                ParaInput input = new ParaInput("Set target");
                // Same pattern for the target settings dialog, 500 by 200 at 200,200.
                input.setSize(500, 200);
                input.setLocation(200,200);
                input.setVisible(true);
            }else if (enableZoom){
                //zoom out
                frameWidth = this.getWidth();
                // Zoom out is allowed only while the frame is less than twice as wide as the shown
                // image. With a 1920-pixel frame and a 4000-pixel image: at times 0.125 the image
                // is 500 wide, the ratio is 3.84 and the click is ignored; at 0.5 it is 2000 wide,
                // the ratio is 0.96, and times drops to 0.25.
                if ((event.getSource().equals(zoomOut)) && ((frameWidth/(image.getWidth(this)*times)) < 2)){
                        // times is halved before resetSize, so the panel is resized for the new
                        // factor, and the shift below is read from the resized panel.
                        times = times/2;
                        imagePanel.resetSize();
                        this.repaint();
                        
                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        // Moving the panel right and down by half its new size keeps the old
                        // center in place: a panel 2000 wide at x 0 has its center at 1000; if
                        // passImageWidth then reports 1000, the panel moves to x 500 and its
                        // center is still at 1000.
                        newX  = panelX + (int)(imagePanel.passImageWidth()*0.5);
                        newY  = panelY + (int)(imagePanel.passImageHeight()*0.5);
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                //zoom in
                }else if (event.getSource().equals(zoomIn)){
                        // Zoom in doubles times and keeps the result only below 1.5. Since times
                        // starts at 0.125 and moves by factors of two, it stops at 1: from 1, the
                        // doubled 2 fails the test and is halved back.
                        times = times*2;
                        if (times<1.5){
                            imagePanel.resetSize();
                            this.repaint();

                            panelX = imagePanel.getX();
                            panelY = imagePanel.getY();
                            // Shifting left and up by a quarter of the new size keeps the old
                            // center fixed: a panel 500 wide at x 1000, center 1250, becomes 1000
                            // wide at x 750, and its center is still 1250.
                            newX  = panelX - (int)(imagePanel.passImageWidth()*0.25);
                            newY  = panelY - (int)(imagePanel.passImageHeight()*0.25);
                            imagePanel.setLocation(newX, newY);
                            this.repaint();
                        }else{
                            // Undoes the doubling so times stays where it was; unlike the Insert
                            // key, no beep is sounded.
                            times = times/2;
                        }
                }
            }
        }
    }
    
    //mouse listener
    public void mousePressed(MouseEvent e){
        // Records the press point in the coordinates of whichever component reported it, the frame
        // or the image panel. keyPressed overwrites both fields with a computed view center, so
        // they hold whichever happened last.
        mousePressedX = e.getX();
        mousePressedY = e.getY();
    }
    
    public void mouseClicked(MouseEvent e){
        // getModifiers() must equal exactly CTRL_MASK plus BUTTON2_MASK, which shares its value
        // with ALT_MASK. That means a Ctrl+middle click, and any further modifier breaks the
        // equality. isMetaDown also accepts a right click, since AWT reports the right button as
        // META_MASK.
        if (e.getModifiers()==(InputEvent.CTRL_MASK|InputEvent.BUTTON2_MASK)||e.isMetaDown()){
            // Shows the picked-target dialog before the pick is logged.
            UserChoice uc = new UserChoice("The target you've chosen");
            uc.setSize(300,300);
            uc.setLocation(300, 300);
            uc.setVisible(true);
            // checkVector runs before the append, so the entry lands in whichever list is longer
            // at that moment.
            checkVector();
            // The entry is the timestamp, the tag but2 pick_target, the pointer position divided
            // by times and cast to int, and times. With the pointer at 100,40 over the image panel
            // and times 0.125 it logs 800 320 0.125, the position in full-size image pixels. The
            // position comes from the last mouseMoved, not from this click.
            String currentAction = getDate() + " but2 pick_target " + (int)(mouseMovedX/times) + " " + (int)(mouseMovedY/times) + " " + times;
            userAction.addElement(currentAction);
        }
    }
    
    //pass value to other class
    public double passTimesValue(){
        // Current display scale: 1.0 shows the image at full size, 0.125 at one eighth.
        return times;
    }
    
    public double passNewX(){
        // Reads the live x of the image panel, whereas passImagePanelX returns the stored newX;
        // needs an opened image.
        return imagePanel.getX();
    }
    
    public double passNewY(){
        return imagePanel.getY();
    }
    
    /**
     * The image from the last Open or displayBatchImage, null before either.
     */
    public Image passImage(){
        return image;
    }
    public void mouseEntered(MouseEvent e){
    }
    
    public void mouseExited(MouseEvent e){
    }
    
    public void mouseReleased(MouseEvent e){
    }
    
    public void mouseDragged(MouseEvent e){
     }
    
    public void mouseMoved(MouseEvent e){
        // Stored in image-panel coordinates, since only imagePanel carries this motion listener;
        // the pick actions later divide them by times.
        mouseMovedX = e.getX();
        mouseMovedY = e.getY();
        
        // Every move repaints the side panels, the target panel and the three buttons, so each can
        // redraw from the new pointer position.
        leftPanel.repaint();
        rightPanel.repaint();
        targetPanel.repaint();

        bMag.repaint();
        zoomIn.repaint();
        zoomOut.repaint();
       
        // The lens follows the pointer only while lensOpen is set.
        if (lensOpen){
            lens.resetLocation();
        }
    }
    
    //passing values to other class
    
    public int passMousePressedX(){
        return mousePressedX;
    }
    public int passMousePressedY(){
        return mousePressedY;
    }
    
    //mouse x and y values
    public int passMouseX(){
        // Last pointer position over the image panel, in panel pixels at the current scale.
        return mouseMovedX;
    }
    
    public int passMouseY(){
        return mouseMovedY;
    }
    
    public int passMouseDraggedX(){
        // Drag offset from the last press: stored drag point minus press point.
        return mouseDraggedX-mousePressedX;
    }
    
    public int passMouseDraggedY(){
        return mouseDraggedY-mousePressedY;
    }
    
    public int passImagePanelX(){
        // The target position last stored by a key pan or zoom and passed to setLocation, as
        // opposed to the live position from passNewX.
        return newX;
    }
    
    public int passImagePanelY(){
        return newY;
    }
 
    public RightPanel passRightPanel(){
        return rightPanel;
    }
    
    public double passFrameWidth(){
        // Cached width from the last zoom-button press or key press, 0 before either;
        // passFrameHeight below reads the live height instead.
        return frameWidth;
    }
    
    public double passFrameHeight(){
        return this.getSize().getHeight();
    }
    public ImagePanel passImagePanel(){
        return imagePanel;
    }
    
        /**
         * Keys do nothing until an image is open. Each press first caches the frame size, then
         * finds the center of the part of the image panel lying within 0 to frameWidth and 0 to
         * frameHeight, in panel coordinates, and stores it in mousePressedX/Y. Arrow keys then pan
         * by 150 pixels, Space or F1 picks a target, and Insert or Delete zoom around that center;
         * each of these appends a timestamped entry to userAction.
         */
        public void keyPressed(KeyEvent e){
        if (imagePanel == null){
            return; //no image opened yet
        }
        int keyCode = e.getKeyCode();
        //current frame size
        frameWidth = this.getSize().getWidth();
        frameHeight = this.getSize().getHeight();

        // Size and position are read before anything moves, so every center below describes the
        // view as it was when the key went down.
        int imagePanelWidth = (int)imagePanel.getSize().getWidth();
        int imagePanelHeight = (int)imagePanel.getSize().getHeight();
        int imagePanelX = imagePanel.getX();
        int imagePanelY = imagePanel.getY();
        
        // Four tests, x below 0, y below 0, right edge past frameWidth and bottom edge past
        // frameHeight, give 16 combinations, and each has a branch, so mousePressedX/Y are always
        // set. Per axis: a panel wholly inside uses half its size; one cut only at the far edge
        // uses half of frame minus panel start; one starting left of or above 0 adds the hidden
        // length abs(x) to half the visible part.
        if ((imagePanelX >= 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
            // Whole panel visible: for a 500 by 300 panel the center is 250,150.
            mousePressedX = imagePanelWidth/2;
            mousePressedY = imagePanelHeight/2;
        }else if ((imagePanelX >= 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
            // Right edge cut off: the visible width is frameWidth minus x, so with x 200 and
            // frameWidth 1920 the center x is 860.
            mousePressedX = (int)((frameWidth-imagePanelX)/2);
            mousePressedY = imagePanelHeight/2;
        }else if ((imagePanelX >= 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
            // Bottom edge cut off: the visible height is frameHeight minus y, and the center lies
            // half of that below the panel top.
            mousePressedX = imagePanelWidth/2;
            mousePressedY = (int)((frameHeight-imagePanelY)/2);
        }else if ((imagePanelX >= 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
            // Both far edges cut off: half the visible width and half the visible height.
            mousePressedX = (int)((frameWidth-imagePanelX)/2);
            mousePressedY = (int)((frameHeight-imagePanelY)/2);
        }else if ((imagePanelX < 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
            // Left and top parts hidden, far edges inside: with x -300 and width 1000, 700 pixels
            // show, so the center x is 350 plus 300, or 650 in panel coordinates.
            mousePressedX = (imagePanelX+imagePanelWidth)/2 + Math.abs(imagePanelX);
            mousePressedY = (imagePanelY+imagePanelHeight)/2 + Math.abs(imagePanelY);
        }else if ((imagePanelX < 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
            // Hidden on the left and past the right edge: the whole frame width is visible, so the
            // center x is frameWidth/2 plus the hidden length abs(x).
            mousePressedX = (int)(frameWidth/2) + Math.abs(imagePanelX);
            mousePressedY = (imagePanelY+imagePanelHeight)/2 + Math.abs(imagePanelY);
        }else if ((imagePanelX < 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
            // Horizontal as in the left-hidden case above; vertically the whole frame height
            // shows, so the center y is frameHeight/2 plus abs(y).
            mousePressedX = (imagePanelX+imagePanelWidth)/2 + Math.abs(imagePanelX);
            mousePressedY = (int)(frameHeight/2) + Math.abs(imagePanelY);
        }else if ((imagePanelX < 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
            // The panel overflows the frame on all four sides, so the center is the frame center
            // shifted by the hidden lengths abs(x) and abs(y).
            mousePressedX = (int)(frameWidth/2) + Math.abs(imagePanelX);
            mousePressedY = (int)(frameHeight/2) + Math.abs(imagePanelY);
        }else if ((imagePanelX < 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
            // Only the left part is hidden: half of the visible width x plus width, plus abs(x);
            // vertically the whole panel shows.
            mousePressedX = (imagePanelX+imagePanelWidth)/2 + Math.abs(imagePanelX);
            mousePressedY = imagePanelHeight/2;
        }else if ((imagePanelX < 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
            // Left hidden and right edge past the frame, with the full height showing.
            mousePressedX = (int)(frameWidth/2) + Math.abs(imagePanelX);
            mousePressedY = imagePanelHeight/2;
        }else if ((imagePanelX < 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
            // Left hidden and bottom cut off: the vertical center is half of frameHeight minus y.
            mousePressedX = (imagePanelX+imagePanelWidth)/2 + Math.abs(imagePanelX);
            mousePressedY = (int)((frameHeight-imagePanelY)/2);
        }else if ((imagePanelX < 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
            // Left hidden, right and bottom past the frame.
            mousePressedX = (int)(frameWidth/2) + Math.abs(imagePanelX);
            mousePressedY = (int)((frameHeight-imagePanelY)/2);
        }else if ((imagePanelX >= 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
            // Only the top part is hidden: horizontally the whole panel shows, vertically half the
            // visible part plus abs(y).
            mousePressedX = imagePanelWidth/2;
            mousePressedY = (imagePanelY+imagePanelHeight)/2 + Math.abs(imagePanelY);
        }else if ((imagePanelX >= 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
            // Top hidden and right edge cut off.
            mousePressedX = (int)((frameWidth-imagePanelX)/2);
            mousePressedY = (imagePanelY+imagePanelHeight)/2 + Math.abs(imagePanelY);
        }else if ((imagePanelX >= 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
            // Top hidden and bottom past the frame: the center y is frameHeight/2 plus abs(y).
            mousePressedX = imagePanelWidth/2;
            mousePressedY = (int)(frameHeight/2) + Math.abs(imagePanelY);
        }else if ((imagePanelX >= 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
            // Top hidden, right and bottom past the frame.
            mousePressedX = (int)((frameWidth-imagePanelX)/2);
            mousePressedY = (int)(frameHeight/2) + Math.abs(imagePanelY);
        }
        
        //up key pressed
        if (keyCode==e.VK_UP){
            newY -= 150 * cursorDirection;
            // resetSize runs before setLocation, and the position comes from the stored newX/newY
            // rather than the live panel, so each pan starts from the last stored location.
            imagePanel.resetSize();
            imagePanel.setLocation(newX,newY);
            this.repaint();
            leftPanel.repaint();
            rightPanel.repaint();
            // lens is built together with imagePanel, so it is non-null here; its location is
            // refreshed on every pan whether or not the lens is open.
            lens.resetLocation();
            checkVector();
            // The logged center is the one computed before this move, in panel pixels at the
            // current scale, followed by times.
            String currentAction = getDate() + " up_key_pressed current_pan_center_moved_to " + mousePressedX + " " + mousePressedY + " " + times;
            userAction.addElement(currentAction);
        }else if (keyCode==e.VK_DOWN){
            // Down mirrors Up: plus 150 times cursorDirection on the stored y.
            newY += 150 * cursorDirection;
            imagePanel.resetSize();
            imagePanel.setLocation(newX,newY);
            this.repaint();
            leftPanel.repaint();
            rightPanel.repaint();
            lens.resetLocation();
            checkVector();
            String currentAction = getDate() + " down_key_pressed current_pan_center_moved_to " + mousePressedX + " " + mousePressedY + " " + times;
            userAction.addElement(currentAction);
        }else if (keyCode==e.VK_LEFT){
            // Left subtracts 150 times cursorDirection from the stored x.
            newX -= 150 * cursorDirection;
            imagePanel.resetSize();
            imagePanel.setLocation(newX,newY);
            this.repaint();
            leftPanel.repaint();
            rightPanel.repaint();
            lens.resetLocation();
            checkVector();
            String currentAction = getDate() + " left_key_pressed current_pan_center_moved_to " + mousePressedX + " " + mousePressedY + " " + times;
            userAction.addElement(currentAction);
        }else if (keyCode==e.VK_RIGHT){
            // Right adds 150 times cursorDirection to the stored x.
            newX += 150 * cursorDirection;
            imagePanel.resetSize();
            imagePanel.setLocation(newX,newY);
            this.repaint();
            leftPanel.repaint();
            rightPanel.repaint();
            lens.resetLocation();
            checkVector();
            String currentAction = getDate() + " right_key_pressed current_pan_center_moved_to " + mousePressedX + " " + mousePressedY + " " + times;
            userAction.addElement(currentAction);
        //space bar or F1, display target value
        }else if ((keyCode==e.VK_SPACE)||(keyCode==e.VK_F1)){
            // Same dialog as the Ctrl+middle or right click in mouseClicked.
            UserChoice uc = new UserChoice("The target you've chosen");
            uc.setSize(300,300);
            uc.setLocation(300, 300);
            uc.setVisible(true);
            checkVector();
            // Unlike the mouse pick, the division is not cast, so the position is logged as a
            // decimal: pointer 100,40 at times 0.125 gives 800.0 320.0.
            String currentAction = getDate() + " spacebar pick_target " + mouseMovedX/times + " " + mouseMovedY/times + " " + times;
            userAction.addElement(currentAction);
        }

        //non-up/down/left/right key 
        else {
            // Any other key reaches this chain, which recomputes the same 16-case center, now
            // inside each branch, before testing for Insert or Delete; other keys change nothing
            // but mousePressedX/Y and the cached frame size.
            if ((imagePanelX >= 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
                mousePressedX = imagePanelWidth/2;
                mousePressedY = imagePanelHeight/2;
                // Insert doubles times around the view center. A result of 1.5 or more is undone
                // with a beep, and a result between 1 and 1.5 is capped at 1, so this key never
                // takes times above 1.
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times<1.5){
                        if (times>1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();
            
                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        // Doubling the scale doubles the center's panel coordinate c, so moving
                        // the panel back by c keeps that point still on screen: at panel x 200
                        // with c 400 the point is at 600; after doubling it sits at 800 in the
                        // panel and newX becomes -200, so it is still at 600.
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        // Logs the center in full-image pixels at the old scale, because dividing
                        // by the new times and multiplying by 2 divides by the old factor: c 400
                        // after going from 0.125 to 0.25 gives 400 / 0.25 * 2 = 3200.0.
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        // Undoes the doubling and beeps; the panel is neither resized nor moved.
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    // Halving the scale moves the center's panel coordinate from c to c/2, so
                    // shifting the panel right by c/2 keeps it still: c 400 at panel x 200 sits at
                    // 600, and after halving it is at 200 in the panel with newX 400, still 600.
                    // The division is on ints, so an odd c loses the half pixel.
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    // Logs the center divided by the old factor, which is twice the new times: c
                    // 400 going from 0.25 to 0.125 gives 400 / 0.125 / 2 = 1600.0.
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX >= 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
                // Right edge cut off: with x 200 and frameWidth 1920 the center x is 860, then the
                // same Insert and Delete handling follows.
                mousePressedX = (int)((frameWidth-imagePanelX)/2);
                mousePressedY = imagePanelHeight/2;
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times<1.5){
                        if (times>1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();
            
                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX >= 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
                // Bottom edge cut off: center y is half of frameHeight minus y, then the same zoom
                // handling.
                mousePressedX = imagePanelWidth/2;
                mousePressedY = (int)((frameHeight-imagePanelY)/2);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times<1.5){
                        if (times>1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX >= 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
                // Both far edges cut off, then the same zoom handling around half the visible
                // area.
                mousePressedX = (int)((frameWidth-imagePanelX)/2);
                mousePressedY = (int)((frameHeight-imagePanelY)/2);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX < 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
                // Left and top hidden with both far edges inside; the center adds the hidden
                // lengths to half the visible spans before zooming.
                mousePressedX = (imagePanelX+imagePanelWidth)/2 + Math.abs(imagePanelX);
                mousePressedY = (imagePanelY+imagePanelHeight)/2 + Math.abs(imagePanelY);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX < 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
                // Left and top hidden, right edge past the frame: center x is frameWidth/2 plus
                // abs(x).
                mousePressedX = (int)(frameWidth/2) + Math.abs(imagePanelX);
                mousePressedY = (imagePanelY+imagePanelHeight)/2 + Math.abs(imagePanelY);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();
            
                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX < 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
                // Left and top hidden, bottom past the frame: center y is frameHeight/2 plus
                // abs(y).
                mousePressedX = (imagePanelX+imagePanelWidth)/2 + Math.abs(imagePanelX);
                mousePressedY = (int)(frameHeight/2) + Math.abs(imagePanelY);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX < 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
                // Overflow on all four sides: the zoom pivots on the frame center expressed in
                // panel coordinates.
                mousePressedX = (int)(frameWidth/2) + Math.abs(imagePanelX);
                mousePressedY = (int)(frameHeight/2) + Math.abs(imagePanelY);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX < 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
                // Only the left part hidden, both far edges inside.
                mousePressedX = (imagePanelX+imagePanelWidth)/2 + Math.abs(imagePanelX);
                mousePressedY = imagePanelHeight/2;
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX < 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
                // Left hidden and right edge past the frame, full height visible.
                mousePressedX = (int)(frameWidth/2) + Math.abs(imagePanelX);
                mousePressedY = imagePanelHeight/2;
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX < 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
                // Left hidden and bottom cut off.
                mousePressedX = (imagePanelX+imagePanelWidth)/2 + Math.abs(imagePanelX);
                mousePressedY = (int)((frameHeight-imagePanelY)/2);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX < 0)&&(imagePanelY >= 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
                // Left hidden, right and bottom past the frame.
                mousePressedX = (int)(frameWidth/2) + Math.abs(imagePanelX);
                mousePressedY = (int)((frameHeight-imagePanelY)/2);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX >= 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
                // Only the top part hidden, both far edges inside.
                mousePressedX = imagePanelWidth/2;
                mousePressedY = (imagePanelY+imagePanelHeight)/2 + Math.abs(imagePanelY);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX >= 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight <= frameHeight)){
                // Top hidden and right edge cut off.
                mousePressedX = (int)((frameWidth-imagePanelX)/2);
                mousePressedY = (imagePanelY+imagePanelHeight)/2 + Math.abs(imagePanelY);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX >= 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth <= frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
                // Top hidden and bottom past the frame.
                mousePressedX = imagePanelWidth/2;
                mousePressedY = (int)(frameHeight/2) + Math.abs(imagePanelY);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }else if ((imagePanelX >= 0)&&(imagePanelY < 0)&&(imagePanelX + imagePanelWidth > frameWidth)&&(imagePanelY+imagePanelHeight > frameHeight)){
                // Top hidden, right and bottom past the frame; the last of the 16 cases.
                mousePressedX = (int)((frameWidth-imagePanelX)/2);
                mousePressedY = (int)(frameHeight/2) + Math.abs(imagePanelY);
                if (keyCode == e.VK_INSERT){
                    times = times*2;
                    if (times < 1.5){
                        if (times > 1){
                            times = 1;
                        }
                        imagePanel.resetSize();
                        this.repaint();

                        panelX = imagePanel.getX();
                        panelY = imagePanel.getY();
                        newX  = panelX - mousePressedX;
                        newY  = panelY - mousePressedY;
                        imagePanel.setLocation(newX, newY);
                        this.repaint();
                        checkVector();
                        String currentAction = getDate() + " ins_key zoom_in " + mousePressedX/times*2 + " " + mousePressedY/times*2 + " " + times;
                        userAction.addElement(currentAction);
                    }else{
                        times = times/2;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }else if ((keyCode == e.VK_DELETE)&&((frameWidth/(image.getWidth(this)*times)) < 2)){
                    times = times/2;
                    imagePanel.resetSize();
                    this.repaint();

                    panelX = imagePanel.getX();
                    panelY = imagePanel.getY();
                    newX  = panelX + mousePressedX/2;
                    newY  = panelY + mousePressedY/2;
                    imagePanel.setLocation(newX, newY);
                    this.repaint();
                    checkVector();
                    String currentAction = getDate() + " del_key zoom_out " + mousePressedX/times/2 + " " + mousePressedY/times/2 + " " + times;
                    userAction.addElement(currentAction);
                }
            }
        }
    }
    
    public void keyReleased(KeyEvent e){
    }
    
    public void keyTyped(KeyEvent e){
    }
    
    //store the current zoom and position in the buffer
    public static void bufferStep(){
        // Saves the current times, newX and newY into the next free slot of the two-slot buffers;
        // once both slots are full, further calls only beep until flush clears them and resets
        // bufferCount. Being static, it can be called without a viewer instance.
        if (bufferCount<2){
            timesBuffer[bufferCount] = times;
            newXBuffer[bufferCount] = newX;
            newYBuffer[bufferCount] = newY;
            bufferCount += 1;
        }else{
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    public void adjustmentValueChanged(AdjustmentEvent ae){
        // Any adjustment event just repaints the image panel, which must already exist.
        imagePanel.repaint();
    }
    
    public boolean passRubberBandState(){
        return rubberBandActive;
    }
    
    public int passLensWidth(){
        // 256 at startup, while a lens is open and after flush; 0 after the lens is closed.
        return lensWidth;
    }
    
    /**
     * Shows the batch image at index currentImageNumber with its recorded location, then advances
     * currentImageNumber. Panels from the previous image stay in the content pane until flush
     * removes them. xLoc and yLoc are replaced by the arrays from OpenBatchFile, so
     * currentImageNumber must stay below their length.
     */
    public void displayBatchImage(){
        // A new OpenBatchFile is created on each call, and the path and location arrays it returns
        // replace the static ones, so the indices below refer to its current batch.
        OpenBatchFile obf = new OpenBatchFile();
            
        filePath = obf.passFilePath(); //get file path from OpenBatchFile class
        xLoc = obf.passXLoc(); //get xLoc value
        yLoc = obf.passYLoc(); //get yLoc value

            // currentImageNumber selects both the image and its xLoc/yLoc entry below, which keeps
            // the three in step.
            image = obf.passImageFile(currentImageNumber); //get image data
            
            leftPanel = new LeftPanel(image);
            leftPanel.setBorder(BorderFactory.createLineBorder(Color.blue,2));
            getContentPane().add(leftPanel);
            this.setVisible(true);
            leftPanel.setVisible(true);

            // Only RightPanel receives the recorded location for this image; the other panels get
            // the image alone.
            rightPanel = new RightPanel(image,xLoc[currentImageNumber],yLoc[currentImageNumber]);
            rightPanel.setBorder(BorderFactory.createLineBorder(Color.blue,2));
            getContentPane().add(rightPanel);
            this.setVisible(true);
            rightPanel.setVisible(true);

            // Lens, target and image panel are rebuilt for the new image as the Open menu item
            // does, with the image panel added last and given the mouse listeners.
            lens = new Lens(image);
            targetPanel = new TargetPanel(image);      
            getContentPane().add(targetPanel);
            
            imagePanel = new ImagePanel(image);
            imagePanel.setLayout(null);
            getContentPane().add(imagePanel);
            this.setVisible(true);
            imagePanel.setVisible(true);
            imagePanel.addMouseListener(this);
            imagePanel.addMouseMotionListener(this);
            repaint(); //paint the panels just added

            //refresh the buttons
            bMag.repaint();
            zoomIn.repaint();
            zoomOut.repaint();

            // currentImageNumber is advanced only after the image and locations are read, so
            // passCurrentImageNumber reports how many batch images have been shown. flush does not
            // reset it.
            currentImageNumber++;
            
            //display ready check panel
            ReadyCheck rc = new ReadyCheck("ReadyCheck");
            // The ready-check window has the same size as the main frame: screen width by screen
            // height minus 60.
            rc.setSize(new Dimension((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth(),
                                  (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight()-60));
            rc.setVisible(true);
  
            // The loading message window, with the same size, is made visible after the ready
            // check.
            LoadMessage lm = new LoadMessage("Image Loading");
            lm.setSize(new Dimension((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth(),
                                  (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight()-60));
            lm.setVisible(true);
    }

    /**
     * Removes the current panels and the lens, and restores the zoom, lens, buffer and position
     * state to the field defaults. An image must have been shown first, because every panel is
     * dereferenced. currentImageNumber, cursorDirection, image and the cached frame size are left
     * unchanged, so a cursor reversal carries into the next image.
     */
    public void flush(){
         //delete and repaint the screen
                this.remove(imagePanel);
                // Removal follows the same order as the Close menu item and then also takes out
                // targetPanel.
                imagePanel.removeAll();
                repaint();
                this.remove(leftPanel);
                leftPanel.removeAll();
                repaint();
                this.remove(rightPanel);
                rightPanel.removeAll();
                repaint();
                this.remove(lens);
                rightPanel.removeAll();
                repaint();
                this.remove(targetPanel);
                targetPanel.removeAll();
                repaint();
                
                // Every pointer field goes back to 0, so the next image starts without stale
                // press, drag or move positions.
                mousePressedX = 0;
                mousePressedY = 0;
                mouseDraggedX = 0;
                mouseDraggedY = 0;
                mouseMovedX = 0;
                mouseMovedY = 0;
                mouseReleased = false;
                mouseReleasedX = 0;
                mouseReleasedY = 0;
                mouseDraggedDistanceX = 0;
                mouseDraggedDistanceY = 0;
                panelX = 0;
                panelY = 0;
                // 0.125 matches the field initializer, so each new image opens at one-eighth
                // scale.
                times = 0.125;
                zoomPanelX = 0;
                zoomPanelY = 0;
                // Lens off, zoom buttons enabled and bMag back at state 0, matching the startup
                // defaults; lensWidth returns to 256.
                lensOpen = false;
                enableZoom = true;
                count = 0;
                rubberBandActive = false;
                magButtonClick = 0;
                lensWidth = 256;
                lensMFactor = 1.0;
                locationTimes = 0;

                //clear the values in the array
                for (int n=0;n<2;n++){
                    newXBuffer[n]=0;
                    newYBuffer[n]=0;
                    timesBuffer[n]=0;
                }
                bufferCount = 0;
                // newX 200 and newY 0 match the field initializers and give the next pan its
                // starting point.
                newX = 200;
                newY = 0;

                // Called after the static position and zoom defaults are restored.
                imagePanel.setStartValue();

                //clear userAction's value for next round
                userAction.clear();
    }
    
    public int passCurrentImageNumber(){
        return currentImageNumber;
    }
    
    public double passLensMFactor(){
        return lensMFactor;
    }
    
    //get current date
    public static String getDate(){
        // Formats the current time in the default time zone as year-month-day hour:minute:second,
        // 19 characters. A new SimpleDateFormat per call avoids sharing that non-thread-safe class
        // between callers.
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                       
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(cal.getTime());
    }

    //pass userAction vector
    public static Vector passUserAction(){
        // Returns the field itself, so callers see and can change the live log; after checkVector
        // swaps vectors, references taken earlier still point to the old one.
        return userAction;
    }
    
    //update userAction's value
    public void checkVector(){
        // Adopts uc's list when it holds more entries than the current one, so the longer log
        // wins; with equal or fewer entries nothing changes. Callers run this just before
        // appending, so new entries go into the adopted list.
        if (userAction.size()<uc.passUserAction().size()){
            userAction = uc.passUserAction();
        }
    }
    /**
     * AWT menus, installed through setMenuBar rather than a Swing menu bar.
     */
    private Menu fileMenu = new Menu("File");
    private Menu toolMenu = new Menu("Tool");
    /**
     * Open and Exit carry menu shortcuts on O and X, used with the platform's menu shortcut
     * modifier.
     */
    private MenuItem open = new MenuItem("Open image file",new MenuShortcut(KeyEvent.VK_O));
    private MenuItem close = new MenuItem("Close image file");
    private MenuItem batch = new MenuItem("Open batch file");
    private MenuItem exit = new MenuItem("Exit",new MenuShortcut(KeyEvent.VK_X));
    private MenuItem glass = new MenuItem("Open Mag lens");
    private MenuItem xGlass = new MenuItem("Close Mag lens");
    private MenuItem setGlass = new MenuItem("Set lens property");
    private MenuItem setTarget = new MenuItem("Set target");
    private MenuItem cDirection = new MenuItem("Reverse Cursor direction");
    private MenuBar menuBar = new MenuBar();
    
    //global variables
    private static Image image; //image data
    /**
     * Static and shared by every ImageViewer instance; null until an image is opened, which
     * keyPressed checks before doing anything.
     */
    private static ImagePanel imagePanel; //the main image displaying panel
    private LeftPanel leftPanel; //left panel display the pixel information
    private static RightPanel rightPanel; //right side panel display magnified image for focused area
    /**
     * Cached rather than live; passFrameWidth returns this value.
     */
    private static double frameWidth; //the window size
    private static double frameHeight; //the window size
    
    //mouse variables
    private static int mousePressedX;
    private static int mousePressedY;
    private static int mouseDraggedX;
    private static int mouseDraggedY;
    private static int mouseMovedX;
    private static int mouseMovedY;
    private static boolean mouseReleased = false;
    private static int mouseReleasedX;
    private static int mouseReleasedY;
    private static int mouseDraggedDistanceX;
    private static int mouseDraggedDistanceY;
    /**
     * Copies of the panel position read just before a zoom shift.
     */
    private int panelX = 0; //basic location of panel x
    private int panelY = 0; //basic location of panel y
    /**
     * Changes only by doubling and halving from 0.125, apart from the cap at 1 on Insert; both
     * zoom-in paths keep it at most 1.
     */
    private static double times = 0.125; //basic zooming times, if 1920*1200 the image then display in 240*150
    private static double zoomPanelX = 0; //x location value for zoomed image
    private static double zoomPanelY = 0; //y location value for zoomed image
    private static Lens lens; //lens to show the zoomed image
    private static boolean lensOpen = false; //state of the lens
    private static boolean enableZoom = true; 
    private static JScrollPane scrollPane = new JScrollPane();
    /**
     * Stored target position for the image panel: pans change it by 150 and zooms recompute it,
     * and both then pass it to setLocation.
     */
    private static int newX = 200;
    private static int newY = 0;
    private static int count = 0;
    private static JPanel jPanel;
    private static boolean rubberBandActive = false;
    /**
     * 0, 1 or 2; chooses which bMag branch runs on the next click.
     */
    private static int magButtonClick = 0; //button status
    /**
     * The icons are loaded by relative file name, so they resolve against the process working
     * directory.
     */
    ImageIcon magButtonIcon = new ImageIcon("mag.gif");
    ImageIcon zoomInIcon = new ImageIcon("ZoomIn.gif");
    ImageIcon zoomOutIcon = new ImageIcon("ZoomOut.gif");
    private JButton bMag = new JButton(magButtonIcon);
    private JButton zoomIn = new JButton(zoomInIcon);
    private JButton zoomOut = new JButton(zoomOutIcon);
    /**
     * Starts at 256, the width both lens-opening branches set.
     */
    private static int lensWidth = 256;
    private static double lensMFactor = 1.0; //initial magnify status

    private static TargetPanel targetPanel;
    private static double locationTimes;
    /**
     * Two slots, filled by bufferStep in bufferCount order.
     */
    private static int[] newXBuffer = new int[2];
    private static int[] newYBuffer = new int[2];
    private static double[] timesBuffer = new double[2];
    /**
     * Number of filled buffer slots, 0 to 2.
     */
    private static int bufferCount = 0;
    /**
     * Index of the next batch image to show; displayBatchImage advances it and flush leaves it
     * unchanged.
     */
    private static int currentImageNumber = 0;

    //file path put into an array;
    private static String[] filePath = new String[500];
    /**
     * Initial 500-entry arrays; displayBatchImage replaces them with those from OpenBatchFile.
     */
    private static int[] xLoc = new int[500];
    private static int[] yLoc = new int[500];
    /**
     * 1 or -1, flipped by Reverse Cursor direction.
     */
    private static int cursorDirection = 1;
    
    //user choice
    private static Vector userAction = new Vector();
    /**
     * Created once when the class loads, with the no-argument constructor; checkVector compares
     * the log against its list.
     */
    private static UserChoice uc = new UserChoice();
}
