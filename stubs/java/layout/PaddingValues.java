package layout;

import androidx.compose.ui.unit.LayoutDirection;

/** Stand-in for Compose's PaddingValues (in dp), whose side getters Java can't call by name. */
public interface PaddingValues {
    float calculateLeftPadding(LayoutDirection layoutDirection);

    float calculateRightPadding(LayoutDirection layoutDirection);
}
