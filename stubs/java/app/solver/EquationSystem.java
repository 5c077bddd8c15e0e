package app.solver;

/** Stand-in for ConstraintLayout's LinearSystem: each variable is fixed to a value by addEquality. */
public class EquationSystem {
    public static final class Variable {
        public final Object owner;
        public int value;

        Variable(Object owner) {
            this.owner = owner;
        }
    }

    public Variable createVariable(Object owner) {
        return new Variable(owner);
    }

    public void addEquality(Variable variable, int value) {
        variable.value = value;
    }
}
