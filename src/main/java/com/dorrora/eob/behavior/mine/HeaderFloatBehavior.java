/*
 * Moves and narrows a floating child as a dependency view slides up, by interpolating between
 * dimension resources for the expanded and collapsed states.
 */
package com.dorrora.eob.behavior.mine;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.dorrora.eob.R;

import java.lang.ref.WeakReference;

public class HeaderFloatBehavior extends CoordinatorLayout.Behavior<View> {

    private WeakReference<View> dependentView;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public HeaderFloatBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Resources res = getDependentView().getResources();
        // Fraction of travel still remaining: it is 1 at translationY 0, and 0 once the view has
        // moved up by its height minus collapsed_header_height. For example, height 600, collapsed
        // height 200 and translationY -200 give 1 - 200/400 = 0.5.
        float percentage = 1f - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - res.getDimension(R.dimen.collapsed_header_height)));
        float initOffset = res.getDimension(R.dimen.collapsed_float_offset_y);
        child.setTranslationY(initOffset + (res.getDimension(R.dimen.init_float_offset_y) - initOffset)*percentage);

        float initMargin = res.getDimension(R.dimen.collapsed_float_margin);
        // The side margin uses the same interpolation and is truncated to whole pixels. It is
        // applied to the left and right only.
        int margin = (int) (initMargin + (res.getDimension(R.dimen.init_float_margin)-initMargin)*percentage);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)child.getLayoutParams();
        lp.setMargins(margin, 0, margin, 0);
        // Setting the params again makes the child lay out with the new margins, and returning
        // true tells the parent that the child changed.
        child.setLayoutParams(lp);
        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }

}
