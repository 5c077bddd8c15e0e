package app.layout;

import app.solver.EquationSystem;

/** Stand-in for ConstraintLayout's ConstraintAnchor: a widget edge with its margin. */
public class Anchor {
    public int margin;
    public EquationSystem.Variable solverVariable;
}
