package app.chat;

import android.view.View;

import app.sob.android.network.models.AttributeValues;
import app.sob.android.network.models.ValueListFilter;
import app.sob.android.ui.activities.HomeActivity;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import titlebar.TitleBarListener;
import viewmodels.FilterViewModel;
import viewmodels.UpdateAttributesCoroutine;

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
                int filterState = FilterFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                filterFragment.tempFilter = new ValueListFilter();
                ValueListFilter appliedFilter = filterFragment.appliedFilter;
                filterFragment.tempFilter = appliedFilter != null ? appliedFilter.deepCopy() : null;
                ValueListFilter currentFilter = filterFragment.appliedFilter;
                ArrayList<AttributeValues> attributeList;
                if (currentFilter != null) {
                    attributeList = currentFilter.getAttributeList();
                } else {
                    attributeList = null;
                }
                Intrinsics.checkNotNull(attributeList);
                // With no attributes selected, start over from the default filter
                if (attributeList.isEmpty()) {
                    ValueListFilter defaultFilter = filterFragment.defaultFilter;
                    filterFragment.tempFilter = defaultFilter != null ? defaultFilter.deepCopy() : null;
                }
                FilterViewModel filterViewModel = (FilterViewModel) filterFragment.viewModel.getValue();
                ValueListFilter tempFilter = filterFragment.tempFilter;
                ArrayList<AttributeValues> selectedAttributes;
                if (tempFilter != null) {
                    selectedAttributes = tempFilter.getAttributeList();
                } else {
                    selectedAttributes = null;
                }
                Intrinsics.checkNotNull(selectedAttributes);
                a8.b_2.m(c2.k_2.j(filterViewModel), null, 0, new UpdateAttributesCoroutine(filterViewModel, selectedAttributes, null), 3);
                try {
                    ((HomeActivity) filterFragment.Z0()).closeFragment(filterFragment);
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
