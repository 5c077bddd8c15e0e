package app.layout;

/** Stand-in for ConstraintLayout's ConstraintWidgetContainer. */
public class WidgetContainer extends Widget {
    /**
     * Both getters return the stored size even for a gone widget, unlike ConstraintLayout's
     * ConstraintWidget, whose getWidth and getHeight give 0 when its visibility is GONE.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
