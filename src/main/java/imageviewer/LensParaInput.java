package imageviewer;

/**
 * The window of ParaInput for the lens: its width in pixels and its magnification factor, which
 * the open lens takes at the pointer's next move.
 */
public class LensParaInput extends ParaInput{

    public LensParaInput(String title){
        super(title, "Lens width", "Magnification factor");
    }

    void setValues(double width, double factor){
        Lens.setLensPara((int)width, factor);
    }
}
