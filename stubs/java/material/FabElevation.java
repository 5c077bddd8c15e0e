package material;

/** Stand-in for Compose material's FloatingActionButtonElevation (elevations in dp). */
public final class FabElevation {
    /**
     * Fixed floats; Compose's version computes elevation from interaction state.
     */
    public final float elevation;
    public final float pressedElevation;
    public final float hoveredElevation;
    public final float focusedElevation;

    public FabElevation(float elevation, float pressedElevation, float hoveredElevation, float focusedElevation) {
        this.elevation = elevation;
        this.pressedElevation = pressedElevation;
        this.hoveredElevation = hoveredElevation;
        this.focusedElevation = focusedElevation;
    }
}
