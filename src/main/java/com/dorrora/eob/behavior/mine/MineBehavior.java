/*
 * Holds back the app bar's stop-scroll handling during a fling. onNestedFling raises a flag,
 * onStopNestedScroll passes to the superclass only while the flag is down, and the first non-touch
 * pre-scroll lowers it.
 */
package com.dorrora.eob.behavior.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class MineBehavior extends AppBarLayout.Behavior {

    private boolean isFlinging = false;

    public MineBehavior(){
        super();
    }

    public MineBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if (!isFlinging){
            super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, the scroll a fling drives. Only a stop that arrives
        // between onNestedFling and the fling's first pre-scroll is swallowed; later stops reach
        // the superclass.
        if (type == 1){
            isFlinging = false;
        }
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY, consumed);
    }
}
