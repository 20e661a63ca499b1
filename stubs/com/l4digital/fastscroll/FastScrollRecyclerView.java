/*
 * Unlike the library's list, it reads no scroller attributes from attrs, so every layout gets the
 * same bubble and handle.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the fast-scroll library's list: a RecyclerView that puts its FastScroller over
 * itself in its parent and tells it of every scroll.
 */
public class FastScrollRecyclerView extends RecyclerView {
    public final FastScroller fastScroller;

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fastScroller = new FastScroller(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    fastScroller.onScrolled(recyclerView);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fastScroller.getParent() == null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).addView(fastScroller, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
