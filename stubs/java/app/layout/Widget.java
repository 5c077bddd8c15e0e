package app.layout;

/**
 * Stand-in for ConstraintLayout's ConstraintWidget. dimensionBehaviours holds the horizontal and
 * vertical behaviour: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent.
 */
public class Widget {
    public int horizontalState;
    public int verticalState;
    public int[] dimensionBehaviours = {1, 1};
    public final Anchor leftAnchor = new Anchor();
    public final Anchor topAnchor = new Anchor();
    public final Anchor rightAnchor = new Anchor();
    public final Anchor bottomAnchor = new Anchor();
    public final Anchor baselineAnchor = new Anchor();
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;
}
