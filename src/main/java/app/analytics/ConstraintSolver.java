/*
 * Holds a shared singleton whose get returns a value read through the oa_2.x chain, a bitmask
 * test, and resolveDimensions, which pins a widget's edges to fixed solver values.
 * resolveDimensions handles the horizontal and vertical axes separately. It acts on an axis only
 * when the container's behaviour on that axis is not 2 and the widget's is 4, and it writes both
 * the solver equalities and the widget's own position and size.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.oa_2;

import java.util.List;

import app.layout.Anchor;
import app.layout.Widget;
import app.layout.WidgetContainer;
import app.solver.EquationSystem;

public final class ConstraintSolver implements Provider
{
    public static final ConstraintSolver INSTANCE = new ConstraintSolver();

    public static final boolean[] flags = new boolean[3];

    /**
     * True only when every bit of flag is also set in value: value 6 with flag 2 gives true, with
     * flag 5 gives false, and a flag of 0 always gives true.
     */
    public static final boolean hasFlag(int value, int flag)
    {
        return (value & flag) == flag;
    }

    @Override
    public Object get()
    {
        List allFlags = Constants.items;
        return oa_2.x.a().i();
    }

    // Fixes the widget's edges directly to the container's size minus the margins
    public static void resolveDimensions(WidgetContainer container, EquationSystem system, Widget widget)
    {
        // Both states are reset to -1 first, so an axis skipped below does not keep an older
        // state; 2 marks an axis handled here.
        widget.horizontalState = -1;
        widget.verticalState = -1;
        int behaviour = container.dimensionBehaviours[0];
        int[] behaviours = widget.dimensionBehaviours;
        if (behaviour != 2 && behaviours[0] == 4)
        {
            Anchor left = widget.leftAnchor;
            int start = left.margin;
            int width = container.getWidth();
            Anchor right = widget.rightAnchor;
            int end = width - right.margin;
            left.solverVariable = system.createVariable(left);
            right.solverVariable = system.createVariable(right);
            system.addEquality(left.solverVariable, start);
            system.addEquality(right.solverVariable, end);
            widget.horizontalState = 2;
            widget.x = start;
            // Example: container width 300 with margins 10 and 20 gives start 10, end 280 and
            // width 270. The min width can only raise the stored width; the equalities still use
            // end.
            int size = widget.width = end - start;
            int minWidth = widget.minWidth;
            if (size < minWidth)
            {
                widget.width = minWidth;
            }
        }

        if (container.dimensionBehaviours[1] != 2 && behaviours[1] == 4)
        {
            Anchor top = widget.topAnchor;
            int start = top.margin;
            int height = container.getHeight();
            Anchor bottom = widget.bottomAnchor;
            int end = height - bottom.margin;
            top.solverVariable = system.createVariable(top);
            bottom.solverVariable = system.createVariable(bottom);
            system.addEquality(top.solverVariable, start);
            system.addEquality(bottom.solverVariable, end);
            // The baseline is pinned at start plus baselineDistance.
            if (widget.baselineDistance > 0 || widget.visibility == 8)
            {
                Anchor baseline = widget.baselineAnchor;
                baseline.solverVariable = system.createVariable(baseline);
                system.addEquality(baseline.solverVariable, widget.baselineDistance + start);
            }
            widget.verticalState = 2;
            widget.y = start;
            int size = widget.height = end - start;
            int minHeight = widget.minHeight;
            if (size < minHeight)
            {
                widget.height = minHeight;
            }
        }
    }
}
