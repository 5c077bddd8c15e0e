/*
 * Holds app theme values derived from a server SettingsResponse, alongside unrelated static
 * helpers. applySettings stores the response, clears the cached header, bottom-menu and button
 * colors, then calls the color getters. Those getters read the stored response, build ColorValue
 * objects through createGradientFromAppData, createGradientBrush or createSolidColor, and feed the
 * results into AppStyle. All three builders write their specs into the static ColorValue.Defaults
 * fields before calling createGradient. The other helpers cover coroutine jobs, layout-node
 * semantics lookup, padding, accessor-to-property name conversion, bounded system properties, list
 * index checks and a remembered FAB elevation.
 */
package app.theme;

import androidx.compose.ui.node.LayoutNode;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.VectorConvertersKt;

import app.analytics.Provider;
import app.sob.android.R;
import app.sob.android.network.response.settingsResponse.AppData;
import app.sob.android.network.response.settingsResponse.Appearance;
import app.sob.android.network.response.settingsResponse.BaseStyle;
import app.sob.android.network.response.settingsResponse.BottomMenu;
import app.sob.android.network.response.settingsResponse.BottomMenuStyle;
import app.sob.android.network.response.settingsResponse.ButtonColorObject;
import app.sob.android.network.response.settingsResponse.Color;
import app.sob.android.network.response.settingsResponse.SettingsResponse;

import androidx.compose.runtime.collection.MutableVector;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.yb_2;

import config.StringResolver;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import app.tiles.ColorSpec;
import app.tiles.ColorValue;

import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

import layout.PaddingSpec;
import layout.PaddingValues;

import material.FabElevation;

import names.Name;

import androidx.compose.ui.node.SemanticsModifierNode;

import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

import androidx.compose.runtime.Composer;

import state.SharedState;
import state.SharedStore;

import style.AppStyle;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.LayoutDirection;

import unit.Dp;

/**
 * Every member other than get and resolve is static; the two instances INSTANCE and SHARED serve
 * only as StringResolver and Provider implementations.
 */
public final class ThemeSettings implements StringResolver, Provider {
    /**
     * Cached header secondary color; null means not yet computed, and applySettings resets it to
     * null so the next getter call rebuilds it from the new response.
     */
    public static ColorValue headerSecondaryColor;
    /**
     * Response stored by applySettings; every color and bottom-menu getter reads this field, and
     * while it is null they return the cached value or their fixed defaults.
     */
    public static SettingsResponse settingsResponse;
    public static ColorValue buttonColor;
    public static ColorValue buttonTextColor;
    public static float storedFloat;
    /**
     * Counter lowered by decrementPending, which leaves it unchanged once it reaches zero.
     */
    public static int pendingCount;
    public static volatile SharedState sharedState;
    public static volatile SharedStore sharedStore;
    /**
     * Cached header primary color, set only when the response supplies gradient app data; cleared
     * by applySettings.
     */
    public static ColorValue headerPrimaryColor;
    /**
     * Cached bottom menu background; unlike the header and button caches, it also stores solid and
     * default white results.
     */
    public static ColorValue bottomMenuBgColor;
    public static final ThemeSettings INSTANCE = new ThemeSettings();
    public static final ThemeSettings SHARED = new ThemeSettings();
    public static int statusBarHeight;

    /**
     * Reads the Job element of the context; a context without one raises IllegalStateException
     * naming the context, so use isActive or ensureActive when a missing Job is acceptable.
     */
    public static final Job getJob(CoroutineContext context) {
        Job job = context.get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
        }
        return job;
    }

    // Walks the node chain while nodes of kind 8 remain below the current one.
    public static final SemanticsModifierNode getOuterMergingSemantics(LayoutNode layoutNode) {
        // Starts at the head of the node's modifier chain and returns the first node that has bit
        // 8 in its own kind set, is a SemanticsModifierNode and asks to merge descendant
        // semantics. The head's aggregate child set is checked first, so a chain with the bit
        // nowhere is skipped without iterating; null means no match.
        Modifier.Node node = layoutNode.getNodes$ui_release().getHead$ui_release();
        if ((node.getAggregateChildKindSet$ui_release() & 8) != 0) {
            for (; node != null; node = node.getChild$ui_release()) {
                if ((node.getKindSet$ui_release() & 8) != 0 && node instanceof SemanticsModifierNode
                        && ((SemanticsModifierNode) node).getShouldMergeDescendantSemantics()) {
                    return (SemanticsModifierNode) node;
                }
                // The aggregate set of the current node covers it and every node below it; once
                // bit 8 is absent there, no later node can match, so the walk stops instead of
                // reaching the tail.
                if ((node.getAggregateChildKindSet$ui_release() & 8) == 0) {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as getOuterMergingSemantics without the merge requirement, so it returns the first
     * SemanticsModifierNode carrying bit 8 from the head downward, or null; collectSemanticsNodes
     * uses this to decide whether a child ends its search.
     */
    public static final SemanticsModifierNode getOuterSemantics(LayoutNode layoutNode) {
        Modifier.Node node = layoutNode.getNodes$ui_release().getHead$ui_release();
        if ((node.getAggregateChildKindSet$ui_release() & 8) != 0) {
            for (; node != null; node = node.getChild$ui_release()) {
                if ((node.getKindSet$ui_release() & 8) != 0 && node instanceof SemanticsModifierNode) {
                    return (SemanticsModifierNode) node;
                }
                if ((node.getAggregateChildKindSet$ui_release() & 8) == 0) {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Chooses the header color in order: gradient app data in header_primary_color_object, then
     * the plain header_primary_color string, then solid white. Only the gradient result is stored
     * in headerPrimaryColor; solid results are rebuilt on each call. An exception while reading is
     * printed, and the method falls through to the cached value or solid white.
     */
    public static ColorValue getHeaderPrimaryColor() {
        if (settingsResponse != null) {
            try {
                // A cached gradient short-circuits the whole lookup, so a new response takes
                // effect only after applySettings clears this field.
                if (headerPrimaryColor == null) {
                    Appearance appearance = settingsResponse.getAppearance();
                    String color = null;
                    // Each level of the nested path is null-checked before the gradient object is
                    // used, since any part of the appearance block may be absent.
                    if ((appearance != null ? appearance.getBase_style() : null) != null && settingsResponse.getAppearance().getBase_style().getHeader_primary_color_object() != null && settingsResponse.getAppearance().getBase_style().getHeader_primary_color_object().getApp_data() != null) {
                        headerPrimaryColor = createGradientFromAppData(settingsResponse.getAppearance().getBase_style().getHeader_primary_color_object().getApp_data());
                        return headerPrimaryColor;
                    }

                    appearance = settingsResponse.getAppearance();
                    if (appearance != null) {
                        BaseStyle baseStyle = appearance.getBase_style();
                        if (baseStyle != null) {
                            color = baseStyle.getHeader_primary_color();
                        }
                    }

                    if (color != null) {
                        // Example: a header_primary_color of "#abc" gives a solid, fully opaque
                        // color built from "#aabbcc".
                        return createSolidColor(settingsResponse.getAppearance().getBase_style().getHeader_primary_color(), "1");
                    }

                    return createSolidColor("#FFFFFF", "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return headerPrimaryColor == null ? createSolidColor("#FFFFFF", "1") : headerPrimaryColor;
    }

    /**
     * Mirrors getHeaderPrimaryColor with the secondary fields and a black default. Gradients are
     * built with createGradientBrush, which always sets color type 1 instead of choosing linear or
     * circle from the type string.
     */
    public static ColorValue getHeaderSecondaryColor() {
        if (settingsResponse != null) {
            try {
                if (headerSecondaryColor == null) {
                    Appearance appearance = settingsResponse.getAppearance();
                    String color = null;
                    AppData appData;
                    if (appearance == null) {
                        appData = null;
                    } else {
                        BaseStyle baseStyle = appearance.getBase_style();
                        if (baseStyle == null) {
                            appData = null;
                        } else {
                            ButtonColorObject colorObject = baseStyle.getHeader_secondary_color_object();
                            appData = colorObject == null ? null : colorObject.getApp_data();
                        }
                    }

                    if (appData != null) {
                        headerSecondaryColor = createGradientBrush(settingsResponse.getAppearance().getBase_style().getHeader_secondary_color_object().getApp_data());
                        return headerSecondaryColor;
                    }

                    appearance = settingsResponse.getAppearance();
                    if (appearance != null) {
                        BaseStyle baseStyle = appearance.getBase_style();
                        if (baseStyle != null) {
                            color = baseStyle.getHeader_secondary_color();
                        }
                    }

                    if (color != null) {
                        return createSolidColor(settingsResponse.getAppearance().getBase_style().getHeader_secondary_color(), "1");
                    }

                    return createSolidColor("#000000", "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when no response is stored, when the cache is already set, or after an
        // exception; Intrinsics.checkNotNull throws NullPointerException if the chosen value is
        // null.
        ColorValue color = headerSecondaryColor == null ? createSolidColor("#000000", "1") : headerSecondaryColor;
        Intrinsics.checkNotNull(color);
        return color;
    }

    /**
     * Unlike getJob, a context with no Job counts as inactive and returns false instead of
     * throwing.
     */
    public static final boolean isActive(CoroutineContext context) {
        Job job = context.get(Job.Key);
        if (job != null) {
            boolean active = job.isActive();
            if (active) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same value to all four sides by chaining one PaddingSpec after whatever the
     * modifier already holds.
     */
    public static final Modifier paddingAll(Modifier modifier, float all) {
        return modifier.then(new PaddingSpec(all, all, all, all));
    }

    /**
     * Appends one PaddingSpec holding the four side values in start, top, end, bottom order.
     */
    public static final Modifier padding(Modifier modifier, float start, float top, float end, float bottom) {
        return modifier.then(new PaddingSpec(start, top, end, bottom));
    }

    // Each set bit in defaultsMask replaces the matching side with 0.
    public static Modifier paddingWithDefaults(Modifier modifier, float start, float top, float end, float bottom, int defaultsMask) {
        // Example: defaultsMask 5 sets bits 1 and 4, so padding(modifier, 0, top, 0, bottom) is
        // applied whatever start and end were passed.
        return padding(modifier, (defaultsMask & 1) != 0 ? 0 : start, (defaultsMask & 2) != 0 ? 0 : top,
                (defaultsMask & 4) != 0 ? 0 : end, (defaultsMask & 8) != 0 ? 0 : bottom);
    }

    /**
     * Turns an accessor name into a property name. It returns null when the name is special, does
     * not start with prefix, equals prefix exactly, has a lowercase ASCII letter right after
     * prefix, or yields an invalid identifier. Bit 4 of defaultsMask enables stripping the prefix,
     * and bit 8 discards addPrefix. With addPrefix null and bit 4 clear, a matching name is
     * returned unchanged.
     */
    public static Name propertyNameFromAccessor(Name methodName, String prefix, String addPrefix, int defaultsMask) {
        boolean removePrefix = (defaultsMask & 4) != 0;
        if ((defaultsMask & 8) != 0) {
            addPrefix = null;
        }
        if (!methodName.special) {
            String identifier = methodName.getIdentifier();
            if (StringsKt.startsWith(identifier, prefix, false) && identifier.length() != prefix.length()) {
                char next = identifier.charAt(prefix.length());
                // '{' follows 'z', so this range is exactly a to z; an identifier such as "getter"
                // with prefix "get" is rejected because 't' is lowercase.
                if (!('a' <= next && next < '{')) {
                    if (addPrefix != null) {
                        // Example: identifier "getName", prefix "get" and addPrefix "set" give
                        // "setName"; the case of the remainder is left as is.
                        return Name.identifier(addPrefix.concat(StringsKt.removePrefix(identifier, prefix)));
                    }
                    if (!removePrefix) {
                        return methodName;
                    }
                    String name = StringsKt.removePrefix(identifier, prefix);
                    // Decapitalizes the remainder. A single leading capital is lowered, while a
                    // run of capitals is lowered up to the letter before the first non-capital,
                    // which starts the next word.
                    if (name.length() != 0 && Capitalization.isUpperCaseAt(0, name)) {
                        if (name.length() != 1 && Capitalization.isUpperCaseAt(1, name)) {
                            // Find the first index that is not upper case.
                            IntIterator iterator = new IntRange(0, name.length() - 1).iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (Capitalization.isUpperCaseAt(((Number) found).intValue(), name));
                            Integer firstLower = (Integer) found;
                            if (firstLower != null) {
                                // Example: name "URLValue" has its first non-capital at index 4,
                                // so end is 3, "URL" becomes "url" and the result is "urlValue".
                                // end is at least 1 because indices 0 and 1 were already found
                                // upper case.
                                int end = firstLower.intValue() - 1;
                                String head = name.substring(0, end);
                                String loweredHead = Capitalization.toLowerCaseAscii(head);
                                String rest = name.substring(end);
                                name = loweredHead.concat(rest);
                            } else {
                                // The whole remainder is capitals, as in "URL", so all of it is
                                // lowered to "url".
                                name = Capitalization.toLowerCaseAscii(name);
                            }
                        } else if (name.length() != 0) {
                            char first = name.charAt(0);
                            // '[' follows 'Z', so only ASCII capitals are lowered here; "Name"
                            // becomes "name".
                            if ('A' <= first && first < '[') {
                                char lowered = Character.toLowerCase(first);
                                String rest = name.substring(1);
                                name = lowered + rest;
                            }
                        }
                    }
                    // An empty remainder, or one that Name.isValidIdentifier rejects, falls
                    // through to the null result.
                    if (Name.isValidIdentifier(name)) {
                        return Name.identifier(name);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns defaultValue when the property is unset or unreadable. A set value must parse as a
     * long and lie within minValue..maxValue inclusive, or IllegalStateException is thrown; the
     * default itself is not range-checked. Example: with range 1..10, "5" gives 5, while "15" and
     * "abc" both throw.
     */
    public static final long systemProp(String propertyName, long defaultValue, long minValue, long maxValue) {
        String value = null;
        try {
            // A SecurityException is swallowed, so an environment that forbids reading properties
            // gets the default instead of a failure.
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {
            // property not readable; the default is used
        }
        if (value != null) {
            Long parsed = StringsKt.toLongOrNull(value);
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + value + "'")
                        .toString());
            }
            defaultValue = parsed;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue
                        + ", but is '" + defaultValue + "'").toString());
            }
        }
        return defaultValue;
    }

    /**
     * Bit 4 of defaultsMask replaces minValue with 1, and bit 8 replaces maxValue with
     * Integer.MAX_VALUE. Both bounds stay within int range, so a value that passed the range check
     * fits the narrowing cast.
     */
    public static int systemPropInt(String propertyName, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        return (int) systemProp(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue,
                (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    /**
     * Stores response, clears the five cached colors, then recomputes them and copies the results
     * into AppStyle with a fixed text size of 16 and the header font. The response must be stored
     * before the getters run, since each reads settingsResponse and returns its cache when set.
     * Everything sits in one try, so an exception from a step such as getButtonTextColor, which
     * has no handler of its own, skips every AppStyle assignment after it. A null response leaves
     * the field null and the caches cleared.
     */
    public static void applySettings(SettingsResponse response) {
        try {
            settingsResponse = response;
            String fontName = null;
            headerPrimaryColor = null;
            bottomMenuBgColor = null;
            headerSecondaryColor = null;
            buttonColor = null;
            buttonTextColor = null;
            Appearance appearance = response.getAppearance();
            // AppStyle.headerColor is updated only when the response has a base_style; otherwise
            // it keeps its earlier value.
            if ((appearance != null ? appearance.getBase_style() : null) != null) {
                AppStyle.headerColor = getHeaderPrimaryColor();
                getHeaderPrimaryColor();
            }
            // The return value is not kept; the call fills the bottomMenuBgColor cache in every
            // case except a bottom_menu_style with neither gradient nor plain background colour.
            getBottomMenuBgColor();
            AppStyle.headerSecondaryColor = getHeaderSecondaryColor();
            AppStyle.buttonTextColor = getButtonTextColor();
            AppStyle.buttonColor = getButtonColor();
            AppStyle.textSize = 16.0F;
            SettingsResponse current = settingsResponse;
            String headerFontName;
            if (current != null) {
                try {
                    Appearance currentAppearance = current.getAppearance();
                    if (currentAppearance != null) {
                        BaseStyle baseStyle = currentAppearance.getBase_style();
                        if (baseStyle != null) {
                            fontName = baseStyle.getHeader_font_name();
                        }
                    }
                    // Falls back to "Poppins-Regular" when the appearance, base_style or
                    // header_font_name is missing or reading them throws; AppStyle.fontRes gets
                    // the same resource whichever name is chosen.
                    if (fontName != null) {
                        headerFontName = current.getAppearance().getBase_style().getHeader_font_name();
                    } else {
                        headerFontName = "Poppins-Regular";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    headerFontName = "Poppins-Regular";
                }
            } else {
                headerFontName = "Poppins-Regular";
            }
            AppStyle.fontName = headerFontName;
            AppStyle.fontRes = R.font.poppinsregular;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the name held in call.w on target. When target.l accepts it, the value from
     * target.t must be a j_2, and its a result for scope and args is returned; any other value
     * raises IllegalArgumentException. A name target.l rejects is handled only when it is
     * "hasOwnProperty": b5_2.h is called with 1, the name and args, then the first argument,
     * passed through scope.b and g, is tested with target.l to choose between p_2.g_4 and p_2.h.
     * Any other name raises IllegalArgumentException.
     */
    public static p_2 callFunction(l_2 target, t_2 call, d4_2 scope, ArrayList args) {
        String functionName = call.w;
        if (target.l(functionName)) {
            p_2 value = target.t(functionName);
            if (!(value instanceof j_2)) {
                throw new IllegalArgumentException(String.format("%s is not a function", functionName));
            }
            return ((j_2) value).a(scope, args);
        }
        if (!"hasOwnProperty".equals(functionName)) {
            throw new IllegalArgumentException(String.format("Object has no function %s", functionName));
        }
        b5_2.h(1, "hasOwnProperty", args);
        if (target.l(scope.b((p_2) args.get(0)).g())) {
            return p_2.g_4;
        }
        return p_2.h;
    }

    /**
     * Creates a Float Animatable starting at initialValue with the library's Float vector
     * converter, 0.01 as its visibility threshold and "Animatable" as its label.
     */
    public static Animatable animatableOf(float initialValue) {
        return new Animatable<>(Float.valueOf(initialValue), VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE), Float.valueOf(0.01F), "Animatable");
    }

    /**
     * Creates a job with a null parent, so it is not attached to any existing job hierarchy.
     */
    public static CompletableJob newJob() {
        return new JobImpl(null);
    }

    /**
     * Accepts 0 through size-1; an empty list rejects every index, and the message reports both
     * the index and the size.
     */
    public static final void checkElementIndex(List list, int index) {
        int size = list.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.");
        }
    }

    /**
     * Checks run in order: ordering first, then the lower bound, then the upper bound. fromIndex
     * equal to toIndex is allowed as an empty range, and toIndex may equal the size. Example:
     * fromIndex 2 and toIndex 5 on a list of 4 pass the first two checks and fail the third.
     */
    public static final void checkRangeIndexes(int fromIndex, int toIndex, List list) {
        int size = list.size();
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("Indices are out of order. fromIndex (" + fromIndex
                    + ") is greater than toIndex (" + toIndex + ").");
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than 0.");
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")");
        }
    }

    /**
     * Start is the left edge for Ltr and the right edge otherwise; example: left 4 and right 12
     * give 4 for Ltr and 12 for Rtl.
     */
    public static final float startPadding(PaddingValues paddingValues, LayoutDirection layoutDirection) {
        return layoutDirection == LayoutDirection.Ltr ? paddingValues.calculateLeftPadding(layoutDirection)
                : paddingValues.calculateRightPadding(layoutDirection);
    }

    /**
     * Mirror of startPadding: the same left 4 and right 12 give 12 for Ltr and 4 for Rtl.
     */
    public static final float endPadding(PaddingValues paddingValues, LayoutDirection layoutDirection) {
        return layoutDirection == LayoutDirection.Ltr ? paddingValues.calculateRightPadding(layoutDirection)
                : paddingValues.calculateLeftPadding(layoutDirection);
    }

    /**
     * Returns a remembered FabElevation with default 6, pressed 12, hover 8 and focus 8,
     * rebuilding it only when composer.changed reports a changed key or nothing has been
     * remembered yet. The inner group wraps the remember step and is closed before the outer one;
     * each start call must stay paired with its end call.
     */
    public static FabElevation fabElevation(Composer composer) {
        composer.startReplaceableGroup(380403812);
        float elevation = 6;
        float pressedElevation = 12;
        float hoverElevation = 8;
        float focusElevation = 8;
        Object[] keys = new Object[4];
        Dp elevationKey = new Dp(elevation);
        int i = 0;
        keys[0] = elevationKey;
        keys[1] = new Dp(pressedElevation);
        keys[2] = new Dp(hoverElevation);
        keys[3] = new Dp(focusElevation);
        composer.startReplaceableGroup(-568225417);
        boolean changed = false;
        for (; i < 4; i++) {
            // Uses |= rather than a short-circuit, so composer.changed is called for all four keys
            // on every run and the sequence of calls is the same each time.
            changed |= composer.changed(keys[i]);
        }
        Object value = composer.rememberedValue();
        // Composer.Companion.getEmpty() marks a slot that has never held a value, so the first
        // composition always builds the object.
        if (changed || value == Composer.Companion.getEmpty()) {
            value = new FabElevation(elevation, pressedElevation, hoverElevation, focusElevation);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceableGroup();
        FabElevation result = (FabElevation) value;
        composer.endReplaceableGroup();
        return result;
    }

    /**
     * Lowers pendingCount by one, but leaves it unchanged when it is zero or below.
     */
    public static void decrementPending() {
        int count = pendingCount;
        if (count > 0) {
            count--;
            pendingCount = count;
        }
    }

    /**
     * A context without a Job passes silently, unlike getJob; a Job that is no longer active
     * throws its own CancellationException, so the caller stops at this point.
     */
    public static final void ensureActive(CoroutineContext context) {
        Job job = context.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * The search starts at the parent, so the node itself is never tested; it walks up until
     * selector returns true, or until the root's null parent ends the loop with null.
     */
    public static final LayoutNode findClosestParent(LayoutNode layoutNode, Function1 selector) {
        for (LayoutNode parent = layoutNode.getParent$ui_release(); parent != null; parent = parent.getParent$ui_release()) {
            if ((Boolean) selector.invoke(parent)) {
                return parent;
            }
        }
        return null;
    }

    /**
     * Appends, depth first and in child order, the outermost semantics node of each child. A child
     * that has one is added and its subtree is not searched further, while a child without one is
     * searched recursively. The list passed in is appended to, not cleared.
     */
    public static final void collectSemanticsNodes(LayoutNode layoutNode, List list) {
        MutableVector children = layoutNode.get_children$ui_release();
        int size = children.getSize();
        // The do-while body runs at least once, so this check keeps an empty child vector from
        // reading content[0].
        if (size > 0) {
            Object[] content = children.getContent();
            int i = 0;
            do {
                LayoutNode child = (LayoutNode) content[i];
                SemanticsModifierNode semantics = getOuterSemantics(child);
                if (semantics != null) {
                    list.add(semantics);
                } else {
                    collectSemanticsNodes(child, list);
                }
            } while (++i < size);
        }
    }

    /**
     * Prefers gradient app data in bottom_menu_bg_colour_object, then the plain
     * bottom_menu_bg_colour string, then solid white. Unlike the header and button getters, the
     * solid result is cached too. A missing response, a missing bottom_menu_style or an exception
     * also caches white, which later calls return until applySettings clears the field.
     */
    public static ColorValue getBottomMenuBgColor() {
        SettingsResponse response = settingsResponse;
        if (response != null) {
            try {
                if (bottomMenuBgColor == null) {
                    Appearance appearance = response.getAppearance();
                    BottomMenu bottomMenu;
                    BottomMenuStyle bottomMenuStyle;
                    if (appearance != null && (bottomMenu = appearance.getBottom_menu()) != null) {
                        bottomMenuStyle = bottomMenu.getBottom_menu_style();
                    } else {
                        bottomMenuStyle = null;
                    }
                    if (bottomMenuStyle != null) {
                        ButtonColorObject bgColourObject = response.getAppearance().getBottom_menu()
                                .getBottom_menu_style().getBottom_menu_bg_colour_object();
                        if ((bgColourObject != null ? bgColourObject.getApp_data() : null) != null) {
                            bottomMenuBgColor = createGradientFromAppData(response.getAppearance().getBottom_menu()
                                    .getBottom_menu_style().getBottom_menu_bg_colour_object().getApp_data());
                            return bottomMenuBgColor;
                        }
                        // This branch returns white without storing it, so the next call repeats
                        // the lookup.
                        if (response.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_bg_colour()
                                == null) {
                            return createSolidColor("#FFFFFF", "1");
                        }
                        bottomMenuBgColor = createSolidColor(response.getAppearance().getBottom_menu()
                                .getBottom_menu_style().getBottom_menu_bg_colour(), "1");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (bottomMenuBgColor == null) {
            bottomMenuBgColor = createSolidColor("#FFFFFF", "1");
        }

        ColorValue color = bottomMenuBgColor;
        Intrinsics.checkNotNull(color);
        return color;
    }

    /**
     * Returns the alpha of the first color in the border gradient app data, or 1.0 when anything
     * on that path is missing. An empty colors list makes get(0) throw IndexOutOfBoundsException,
     * which is caught and also yields 1.0.
     */
    public static float getBottomMenuBorderAlpha() {
        try {
            SettingsResponse response = settingsResponse;
            if (response != null) {
                Appearance appearance = response.getAppearance();
                BottomMenu bottomMenu;
                BottomMenuStyle bottomMenuStyle;
                if (appearance != null && (bottomMenu = appearance.getBottom_menu()) != null) {
                    bottomMenuStyle = bottomMenu.getBottom_menu_style();
                } else {
                    bottomMenuStyle = null;
                }

                if (bottomMenuStyle != null) {
                    ButtonColorObject borderColourObject = response.getAppearance().getBottom_menu()
                            .getBottom_menu_style().getBottom_menu_border_colour_object();
                    if ((borderColourObject != null ? borderColourObject.getApp_data() : null) != null) {
                        List<Color> colors = response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_border_colour_object().getApp_data().getColors();
                        if (colors != null) {
                            Color color = colors.get(0);
                            if (color != null) {
                                return color.getAlpha();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1.0F;
    }

    /**
     * Returns "-1" as a marker for no border color. When the border colour object has app data,
     * its first color's hex is used, and the plain bottom_menu_border_colour is not consulted even
     * if that hex is null.
     */
    public static String getBottomMenuBorderColor() {
        try {
            SettingsResponse response = settingsResponse;
            if (response != null) {
                Appearance appearance = response.getAppearance();
                String hex = null;
                BottomMenu bottomMenu;
                BottomMenuStyle bottomMenuStyle;
                if (appearance != null && (bottomMenu = appearance.getBottom_menu()) != null) {
                    bottomMenuStyle = bottomMenu.getBottom_menu_style();
                } else {
                    bottomMenuStyle = null;
                }

                if (bottomMenuStyle != null) {
                    ButtonColorObject borderColourObject = response.getAppearance().getBottom_menu()
                            .getBottom_menu_style().getBottom_menu_border_colour_object();
                    if ((borderColourObject != null ? borderColourObject.getApp_data() : null) != null) {
                        AppData appData = response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_border_colour_object().getApp_data();
                        if (appData != null) {
                            List<Color> colors = appData.getColors();
                            if (colors != null) {
                                Color color = colors.get(0);
                                if (color != null) {
                                    hex = color.getHex();
                                }
                            }
                        }
                        return hex != null ? hex : "-1";
                    }
                    if (response.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour()
                            != null) {
                        return response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_border_colour();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "-1";
    }

    /**
     * Prefers the first hex in the icon colour object's app data. It falls back to the shared
     * bottom_menu_icon_and_text_colour only when that object has no app data; app data without a
     * usable hex goes straight to the black default.
     */
    public static String getBottomMenuIconColor() {
        try {
            SettingsResponse response = settingsResponse;
            if (response != null) {
                Appearance appearance = response.getAppearance();
                BottomMenu bottomMenu;
                BottomMenuStyle bottomMenuStyle;
                if (appearance != null && (bottomMenu = appearance.getBottom_menu()) != null) {
                    bottomMenuStyle = bottomMenu.getBottom_menu_style();
                } else {
                    bottomMenuStyle = null;
                }

                if (bottomMenuStyle != null) {
                    ButtonColorObject iconColourObject = response.getAppearance().getBottom_menu()
                            .getBottom_menu_style().getBottom_menu_icon_colour_object();
                    if ((iconColourObject != null ? iconColourObject.getApp_data() : null) != null) {
                        List<Color> colors = response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_icon_colour_object().getApp_data().getColors();
                        if (colors != null) {
                            Color color = colors.get(0);
                            if (color != null) {
                                String hex = color.getHex();
                                if (hex != null) {
                                    return hex;
                                }
                            }
                        }
                    } else if (response.getAppearance().getBottom_menu().getBottom_menu_style()
                            .getBottom_menu_icon_and_text_colour() != null) {
                        return response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_icon_and_text_colour();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "#000000";
    }

    /**
     * Same lookup as getBottomMenuIconColor but reading the text colour object, with the same
     * shared icon-and-text fallback and black default.
     */
    public static String getBottomMenuTextColor() {
        try {
            SettingsResponse response = settingsResponse;
            if (response != null) {
                Appearance appearance = response.getAppearance();
                BottomMenu bottomMenu;
                BottomMenuStyle bottomMenuStyle;
                if (appearance != null && (bottomMenu = appearance.getBottom_menu()) != null) {
                    bottomMenuStyle = bottomMenu.getBottom_menu_style();
                } else {
                    bottomMenuStyle = null;
                }

                if (bottomMenuStyle != null) {
                    ButtonColorObject textColourObject = response.getAppearance().getBottom_menu()
                            .getBottom_menu_style().getBottom_menu_text_colour_object();
                    if ((textColourObject != null ? textColourObject.getApp_data() : null) != null) {
                        List<Color> colors = response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_text_colour_object().getApp_data().getColors();
                        if (colors != null) {
                            Color color = colors.get(0);
                            if (color != null) {
                                String hex = color.getHex();
                                if (hex != null) {
                                    return hex;
                                }
                            }
                        }
                    } else if (response.getAppearance().getBottom_menu().getBottom_menu_style()
                            .getBottom_menu_icon_and_text_colour() != null) {
                        return response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_icon_and_text_colour();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "#000000";
    }

    /**
     * Reads only the first hex of the selected icon colour object; there is no plain-string
     * fallback, so anything missing gives black.
     */
    public static String getBottomMenuSelectedIconColor() {
        try {
            SettingsResponse response = settingsResponse;
            if (response != null) {
                Appearance appearance = response.getAppearance();
                BottomMenu bottomMenu;
                BottomMenuStyle bottomMenuStyle;
                if (appearance != null && (bottomMenu = appearance.getBottom_menu()) != null) {
                    bottomMenuStyle = bottomMenu.getBottom_menu_style();
                } else {
                    bottomMenuStyle = null;
                }

                if (bottomMenuStyle != null) {
                    ButtonColorObject selectedIconColourObject = response.getAppearance().getBottom_menu()
                            .getBottom_menu_style().getBottom_menu_selected_icon_colour_object();
                    if ((selectedIconColourObject != null ? selectedIconColourObject.getApp_data() : null) != null) {
                        List<Color> colors = response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_selected_icon_colour_object().getApp_data().getColors();
                        if (colors != null) {
                            Color color = colors.get(0);
                            if (color != null) {
                                String hex = color.getHex();
                                if (hex != null) {
                                    return hex;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "#000000";
    }

    /**
     * Like getBottomMenuSelectedIconColor, but when the selected text colour object has no app
     * data it falls back to bottom_menu_selected_item_colour before the black default.
     */
    public static String getBottomMenuSelectedTextColor() {
        try {
            SettingsResponse response = settingsResponse;
            if (response != null) {
                Appearance appearance = response.getAppearance();
                BottomMenu bottomMenu;
                BottomMenuStyle bottomMenuStyle;
                if (appearance != null && (bottomMenu = appearance.getBottom_menu()) != null) {
                    bottomMenuStyle = bottomMenu.getBottom_menu_style();
                } else {
                    bottomMenuStyle = null;
                }

                if (bottomMenuStyle != null) {
                    ButtonColorObject selectedTextColourObject = response.getAppearance().getBottom_menu()
                            .getBottom_menu_style().getBottom_menu_selected_text_colour_object();
                    if ((selectedTextColourObject != null ? selectedTextColourObject.getApp_data() : null) != null) {
                        List<Color> colors = response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_selected_text_colour_object().getApp_data().getColors();
                        if (colors != null) {
                            Color color = colors.get(0);
                            if (color != null) {
                                String hex = color.getHex();
                                if (hex != null) {
                                    return hex;
                                }
                            }
                        }
                    } else if (response.getAppearance().getBottom_menu().getBottom_menu_style()
                            .getBottom_menu_selected_item_colour() != null) {
                        return response.getAppearance().getBottom_menu().getBottom_menu_style()
                                .getBottom_menu_selected_item_colour();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "#000000";
    }

    /**
     * Same order and caching as getHeaderPrimaryColor, using the button fields: gradient app data
     * is cached, the plain button_color string or white is rebuilt on each call, and errors are
     * printed before falling back.
     */
    public static ColorValue getButtonColor() {
        if (settingsResponse != null) {
            try {
                if (buttonColor == null) {
                    Appearance appearance = settingsResponse.getAppearance();
                    String color = null;
                    AppData appData;
                    if (appearance == null) {
                        appData = null;
                    } else {
                        BaseStyle baseStyle = appearance.getBase_style();
                        if (baseStyle == null) {
                            appData = null;
                        } else {
                            ButtonColorObject colorObject = baseStyle.getButton_color_object();
                            appData = null;
                            if (colorObject != null) {
                                appData = colorObject.getApp_data();
                            }
                        }
                    }

                    if (appData != null) {
                        buttonColor = createGradientFromAppData(settingsResponse.getAppearance().getBase_style().getButton_color_object().getApp_data());
                        return buttonColor;
                    }

                    appearance = settingsResponse.getAppearance();
                    if (appearance != null) {
                        BaseStyle baseStyle = appearance.getBase_style();
                        if (baseStyle != null) {
                            color = baseStyle.getButton_color();
                        }
                    }

                    if (color != null) {
                        return createSolidColor(settingsResponse.getAppearance().getBase_style().getButton_color(), "1");
                    }

                    return createSolidColor("#FFFFFF", "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ColorValue color = buttonColor == null ? createSolidColor("#FFFFFF", "1") : buttonColor;
        Intrinsics.checkNotNull(color);
        return color;
    }

    /**
     * Same order as the header and button getters with a black default, but it has no try block,
     * so a malformed response throws to the caller; applySettings calls it inside its own try. The
     * gradient path uses createGradientBrush and is cached, while solid results are not.
     */
    public static ColorValue getButtonTextColor() {
        SettingsResponse response = settingsResponse;
        if (response != null && buttonTextColor == null) {
            Appearance appearance = response.getAppearance();
            String color = null;
            AppData appData;
            if (appearance == null) {
                appData = null;
            } else {
                BaseStyle baseStyle = appearance.getBase_style();
                if (baseStyle == null) {
                    appData = null;
                } else {
                    ButtonColorObject colorObject = baseStyle.getButton_text_color_object();
                    appData = null;
                    if (colorObject != null) {
                        appData = colorObject.getApp_data();
                    }
                }
            }

            ColorValue result;
            if (appData != null) {
                result = createGradientBrush(response.getAppearance().getBase_style().getButton_text_color_object().getApp_data());
                buttonTextColor = result;
                Intrinsics.checkNotNull(result);
            } else {
                appearance = response.getAppearance();
                if (appearance != null) {
                    BaseStyle baseStyle = appearance.getBase_style();
                    if (baseStyle != null) {
                        color = baseStyle.getButton_text_color();
                    }
                }

                if (color != null) {
                    result = createSolidColor(response.getAppearance().getBase_style().getButton_text_color(), "1");
                } else {
                    result = createSolidColor("#000000", "1");
                }
            }
            return result;
        }

        ColorValue color = buttonTextColor == null ? createSolidColor("#000000", "1") : buttonTextColor;
        Intrinsics.checkNotNull(color);
        return color;
    }

    /**
     * Copies each color's hex and alpha, plus the matching locations entry when there is one, into
     * ColorSpec entries, then picks the gradient type. A null data or an empty colors list gives
     * solid white. A null colors list makes Intrinsics.checkNotNull throw NullPointerException,
     * which the getters above catch.
     */
    public static ColorValue createGradientFromAppData(AppData data) {
        if (data != null) {
            ArrayList<ColorSpec> colorSpecs = new ArrayList<>();
            List<Color> colors = data.getColors();
            List<String> locations = data.getLocations();
            float angle = data.getAngle();
            String type = data.getType();
            IntProgression indices;
            if (colors != null) {
                indices = CollectionsKt.getIndices(colors);
            } else {
                indices = null;
            }

            Intrinsics.checkNotNull(indices);
            int index = indices.getFirst();
            int last = indices.getLast();
            if (index <= last) {
                while (true) {
                    Color color = data.getColors().get(index);
                    ColorSpec spec = new ColorSpec();
                    spec.hex = color.getHex();
                    spec.alpha = color.getAlpha();
                    // A shorter locations list leaves loc unset for the trailing colors; example:
                    // three colors and two locations give the third spec no loc.
                    if (locations != null && locations.size() > index) {
                        spec.loc = locations.get(index);
                    }

                    colorSpecs.add(spec);
                    if (index == last) {
                        break;
                    }

                    index++;
                }
            }

            // 1: single color, 2: linear gradient, 3: circular gradient
            int gradientType = 1;
            // A single color keeps type 1 whatever the type string says, and several colors with a
            // type other than "linear" or "circle" also stay at 1.
            if (colorSpecs.size() > 1) {
                if (type != null) {
                    if (Intrinsics.areEqual(type, "linear")) {
                        gradientType = 2;
                    } else if (Intrinsics.areEqual(type, "circle")) {
                        gradientType = 3;
                    }
                }
            } else if (colorSpecs.size() == 0) {
                return createSolidColor("#FFFFFF", "1");
            }

            // The result is built through the static ColorValue.Defaults fields, so angle, type
            // and colors are all written just before createGradient; createSolidColor and
            // createGradientBrush write the same fields.
            ColorValue.Defaults.angle = angle;
            ColorValue.Defaults.colorType = gradientType;
            ColorValue.Defaults.colors = colorSpecs;
            return ColorValue.Defaults.createGradient();
        }
        return createSolidColor("#FFFFFF", "1");
    }

    /**
     * Any colorStr lacking a '#' is replaced by "#a1a1a1". alpha is parsed with Float.parseFloat,
     * so a non-numeric alpha throws NumberFormatException. The single spec is passed as type 1
     * with angle 0.
     */
    public static ColorValue createSolidColor(String colorStr, String alpha) {
        if (!StringsKt.contains(colorStr, "#", false)) {
            colorStr = "#a1a1a1";
        }

        // Example: "#abc" matches and becomes "#aabbcc"; a four-character string that does not
        // match the pattern, such as one holding a non-hex digit, is left unchanged.
        if (colorStr.length() == 4) {
            // Expand "#rgb" to "#rrggbb".
            Pattern pattern = Pattern.compile("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])");
            colorStr = pattern.matcher(colorStr).replaceAll("#$1$1$2$2$3$3");
        }

        ArrayList<ColorSpec> colorSpecs = new ArrayList<>();
        ColorSpec spec = new ColorSpec();
        spec.hex = colorStr;
        spec.alpha = Float.parseFloat(alpha);

        try {
            spec.loc = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        colorSpecs.add(spec);
        ColorValue.Defaults.angle = 0.0F;
        ColorValue.Defaults.colorType = 1;
        ColorValue.Defaults.colors = colorSpecs;
        return ColorValue.Defaults.createGradient();
    }

    /**
     * Builds a ColorSpec per color with hex, alpha and the matching location when present, but
     * always uses type 1 regardless of color count or the data's type. A null data returns null. A
     * non-null data with a null colors list leaves gradient null, and Intrinsics.checkNotNull then
     * throws NullPointerException. An empty colors list still reaches createGradient with no
     * specs.
     */
    public static ColorValue createGradientBrush(AppData data) {
        ColorValue gradient = null;
        if (data != null) {
            ArrayList<ColorSpec> colorSpecs = new ArrayList<>();
            if (data.getColors() != null) {
                List<Color> colors = data.getColors();
                List<String> locations = data.getLocations();
                float angle = data.getAngle();
                int size = colors.size();

                for (int i = 0; i < size; ++i) {
                    Color color = colors.get(i);
                    ColorSpec spec = new ColorSpec();
                    spec.hex = color.getHex();
                    spec.alpha = color.getAlpha();
                    if (locations != null) {
                        try {
                            if (locations.size() > i) {
                                spec.loc = locations.get(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    colorSpecs.add(spec);
                }

                ColorValue.Defaults.angle = angle;
                ColorValue.Defaults.colorType = 1;
                ColorValue.Defaults.colors = colorSpecs;
                gradient = ColorValue.Defaults.createGradient();
            }

            Intrinsics.checkNotNull(gradient);
        }

        return gradient;
    }

    /**
     * Returns the smaller of the span between indices 0 and 2 and the span between indices 1 and
     * 3; example: {10, 20, 110, 70} gives min(100, 50) = 50. An array with fewer than four
     * elements throws ArrayIndexOutOfBoundsException.
     */
    public static final int minSide(int[] bounds) {
        return Math.min(bounds[2] - bounds[0], bounds[3] - bounds[1]);
    }

    @Override
    public Object get() {
        return yb_2.x.a().b();
    }

    @Override
    public String resolve(String key, String defaultValue) {
        return null;
    }
}
