/*
 * CoordinatorLayout behaviour for the bottom navigation bar that pushes sibling views up by the
 * part of the bar still on screen. The dependency check also serves as the update hook. Each time
 * the coordinator asks whether the bar depends on a view, a snackbar or the content container has
 * its bottom margin set and a relayout requested.
 */
package com.velsazo.bottomnavigationlibrary.behaviour;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.velsazo.bottomnavigationlibrary.R;
import com.velsazo.bottomnavigationlibrary.view.CustomBottomNavigation;

public class BottomBarBehaviour extends CoordinatorLayout.Behavior<CustomBottomNavigation> {
    /**
     * -1 means no snackbar has been measured yet; after that, the first snackbar's height is kept.
     */
    private int snackbarHeight = -1;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CustomBottomNavigation child, View dependency) {
        // Returning true for snackbars and for any LinearLayout makes the coordinator treat them
        // as dependencies. The margins are adjusted as a side effect of this query.
        if (dependency instanceof Snackbar.SnackbarLayout) {
            updateSnackbar(child, dependency);
            return true;
        } else if (dependency instanceof LinearLayout) {
            updateHeight(child, dependency);
            return true;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    private void updateHeight(CustomBottomNavigation child, View dependency) {
        LinearLayout container = (LinearLayout) dependency;
        // Only the LinearLayout with the container id is adjusted, although every LinearLayout is
        // still reported as a dependency.
        if (container.getId() == R.id.container) {
            float translationY = child.getTranslationY();
            int height = child.getMeasuredHeight();
            // The margin is the visible part of the bar. A bar 56 px tall translated down by 20 px
            // gives a 36 px margin, and a bar translated fully off screen gives 0.
            int newMargin = (int) (height - translationY);


            if (container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p =
                        (ViewGroup.MarginLayoutParams) container.getLayoutParams();

                // keep the content above the visible part of the bottom bar
                p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, newMargin);
                container.requestLayout();
            }
        }
    }


    private void updateSnackbar(View child, View snackbarLayout) {
        if (snackbarLayout instanceof Snackbar.SnackbarLayout) {
            if (snackbarHeight == -1) {
                snackbarHeight = snackbarLayout.getHeight();
            }
            float translationY = child.getTranslationY();
            int height = child.getMeasuredHeight();
            int newMargin = (int) (height - translationY);

            // Views have no elevation before Lollipop, so the drawing order is changed instead to
            // keep the bar over the snackbar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                child.bringToFront();
            }

            if (snackbarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p =
                        (ViewGroup.MarginLayoutParams) snackbarLayout.getLayoutParams();

                // keep the snackbar above the visible part of the bottom bar
                p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, newMargin);

                snackbarLayout.requestLayout();
            }

        }
    }
}
