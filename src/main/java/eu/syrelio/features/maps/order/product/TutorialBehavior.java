/*
 * CoordinatorLayout behavior that places its child centred horizontally just above the peek edge
 * of a sibling using LockableBottomSheetBehavior. layoutDependsOn accepts such a sibling and keeps
 * it in a field, so onLayoutChild can place the child without being given a dependency.
 * onDependentViewChanged re-runs the placement whenever CoordinatorLayout reports a change in that
 * sibling.
 */
package eu.syrelio.features.maps.order.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialBehavior extends CoordinatorLayout.Behavior {
    /**
     * Last sibling accepted as a dependency. It is null until one is found and again after it is
     * removed.
     */
    private View dependency;

    public TutorialBehavior(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final LockableBottomSheetBehavior findBottomSheetBehavior(View view) {
        CoordinatorLayout.Behavior behavior;
        // A null view, params that are not CoordinatorLayout params, or any other behavior all
        // yield null.
        ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;
        CoordinatorLayout.LayoutParams layoutParams2 = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
        if (layoutParams2 != null) {
            behavior = layoutParams2.getBehavior();
        } else {
            behavior = null;
        }
        if (behavior instanceof LockableBottomSheetBehavior) {
            return (LockableBottomSheetBehavior) behavior;
        }
        return null;
    }

    private final boolean layoutAboveBottomSheet(View view, View view2, CoordinatorLayout coordinatorLayout) {
        ViewGroup.MarginLayoutParams layoutParams;
        int i = 0;
        if (view == null) {
            // With no dependency, returning false lets CoordinatorLayout lay the child out in its
            // default way.
            return false;
        }
        LockableBottomSheetBehavior findBottomSheetBehavior = findBottomSheetBehavior(view);
        if (findBottomSheetBehavior == null) {
            // The child is hidden with GONE when the view has no lockable bottom sheet behavior.
            view2.setVisibility(View.GONE);
            return false;
        }
        // The child's bottom edge is the parent height minus the peek height, then minus the
        // child's bottom margin. For example, a parent of 1000, a peek of 200 and a margin of 16
        // put the bottom at 784.
        int height = (coordinatorLayout.getHeight() - findBottomSheetBehavior.getPeekHeight()) - 0;
        ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            i = layoutParams.bottomMargin;
        }
        int i2 = height - i;
        // Centres the child within the parent's horizontal padding. For example, a width of 1080
        // with 24 padding on each side and a child width of 300 gives (1032 - 300) / 2 = 366, so
        // left = 24 + 366 = 390.
        int paddingLeft = (((coordinatorLayout.getWidth() - coordinatorLayout.getPaddingLeft()) - coordinatorLayout.getPaddingRight()) - view2.getMeasuredWidth()) / 2;
        int paddingLeft2 = coordinatorLayout.getPaddingLeft() + paddingLeft;
        // Uses the child's measured width and height, so the child must be measured before this
        // runs.
        view2.layout(paddingLeft2, i2 - view2.getMeasuredHeight(), paddingLeft2 + view2.getMeasuredWidth(), i2);
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // Only a sibling with a lockable bottom sheet behavior is a dependency, and the field keeps it.
        if (findBottomSheetBehavior(dependency) == null) {
            return false;
        }
        // Stored so onLayoutChild can place the child without a dependency argument.
        this.dependency = dependency;
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        return layoutAboveBottomSheet(dependency, child, parent);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // Clearing it makes later onLayoutChild calls return false until a new dependency is
        // accepted.
        this.dependency = null;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        return layoutAboveBottomSheet(this.dependency, child, parent);
    }
}
