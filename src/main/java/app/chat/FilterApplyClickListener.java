/*
 * Handles two buttons chosen by action code. Code 0 applies the filter being edited in a filter
 * fragment and closes it, and any other code forwards a close press from a title bar's left
 * button. Applying copies the working filter into the saved one and falls back to a copy of the
 * original filter when no attributes are selected. It then hands the saved attribute list to a
 * view-model coroutine before removing the fragment.
 */
package app.chat;

import android.view.View;

import app.sob.android.network.models.AttributeValues;
import app.sob.android.network.models.ValueListFilter;
import app.sob.android.ui.activities.HomeActivity;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import com.appmysite.baselibrary.titlebar.TitleBarListener;
import app.viewmodel.FilterViewModel;
import app.viewmodel.FilterAttributesListCoroutineKt;

public final class FilterApplyClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FilterApplyClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                FilterFragment filterFragment = (FilterFragment) target;
                int filterState = FilterFragment.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                // This fresh filter is overwritten on the next line, so the saved filter ends up
                // null whenever the working filter is null.
                filterFragment.savedFilter = new ValueListFilter();
                ValueListFilter workingFilter = filterFragment.workingFilter;
                filterFragment.savedFilter = workingFilter != null ? workingFilter.deepCopy() : null;
                ValueListFilter currentFilter = filterFragment.workingFilter;
                ArrayList<AttributeValues> attributeList;
                if (currentFilter != null) {
                    attributeList = currentFilter.getAttributeList();
                } else {
                    attributeList = null;
                }
                // A null working filter makes this check throw, so the fragment must hold a
                // working filter before apply is clicked.
                Intrinsics.checkNotNull(attributeList);
                // With no attributes selected, start over from the default filter
                if (attributeList.isEmpty()) {
                    ValueListFilter originalFilter = filterFragment.originalFilter;
                    filterFragment.savedFilter = originalFilter != null ? originalFilter.deepCopy() : null;
                }
                FilterViewModel filterViewModel = filterFragment.getFilterViewModel();
                ValueListFilter savedFilter = filterFragment.savedFilter;
                ArrayList<AttributeValues> selectedAttributes;
                if (savedFilter != null) {
                    selectedAttributes = savedFilter.getAttributeList();
                } else {
                    selectedAttributes = null;
                }
                // The same rule holds for the saved filter: if the original filter was null in the
                // empty case, this check throws and nothing is submitted.
                Intrinsics.checkNotNull(selectedAttributes);
                FilterAttributesListCoroutineKt.filterAttributesListCoroutine(filterViewModel, selectedAttributes);
                // Removal failures, such as a host that is not the home activity, are printed and
                // swallowed after the filter has already been submitted.
                try {
                    ((HomeActivity) filterFragment.requireActivity()).removeFragment(filterFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                AMSTitleBar titleBar = (AMSTitleBar) target;
                int titleBarState = AMSTitleBar.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                try {
                    TitleBarListener listener = titleBar.titleBarListener;
                    if (listener != null) {
                        listener.onLeftButtonClick(AMSTitleBar.LeftButton.CLOSE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
