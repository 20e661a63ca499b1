package com.l4digital.fastscroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scrollbar.HideScrollbarTask;

/**
 * Stand-in for the fast-scroll library's scroller (not served by a public registry): s is the
 * scrollbar (the section bubble and the handle), shown at the list's scroll position while the
 * list scrolls and hidden HIDE_DELAY ms later by HideScrollbarTask; t is the running hide.
 */
public class FastScroller extends FrameLayout {
    public static final long HIDE_DELAY = 1000L;

    /** An adapter that names the section of a position. */
    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }

    public final LinearLayout s;
    public final TextView bubble;
    public ViewPropertyAnimator t;
    final Runnable hide = new HideScrollbarTask(this);

    public FastScroller(Context context) {
        super(context);
        s = new LinearLayout(context);
        s.setGravity(Gravity.CENTER_VERTICAL);
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setPadding(16, 8, 16, 8);
        View handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        s.addView(bubble);
        s.addView(handle, new LinearLayout.LayoutParams(12, 96));
        s.setVisibility(GONE);
        addView(s, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    /** Cancels a running hide. */
    public void g() {
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    /** Shows the scrollbar for the list's position and section, and schedules its hide. */
    public void onScrolled(RecyclerView list) {
        g();
        removeCallbacks(hide);
        s.setVisibility(VISIBLE);
        s.setAlpha(1f);
        s.setTranslationX(0f);
        int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
        float fraction = range <= 0 ? 0f : list.computeVerticalScrollOffset() / (float) range;
        s.setTranslationY(fraction * Math.max(0, getHeight() - s.getHeight()));
        if (list.getAdapter() instanceof SectionIndexer && list.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION) {
                bubble.setText(((SectionIndexer) list.getAdapter()).getSectionText(first));
            }
        }
        postDelayed(hide, HIDE_DELAY);
    }
}
