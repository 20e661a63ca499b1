/*
 * Runnable that calls the scroller's g(), then slides s by the padding-end dimension while fading
 * it out over 300 ms. It keeps the animator in t.
 */
package app.scrollbar;

import com.l4digital.fastscroll.FastScroller;

public final class HideScrollbarTask implements Runnable {
  public final FastScroller fastScroller;

  @Override
  public final void run() {
    fastScroller.g();
    float xOffset = fastScroller.getResources()
        .getDimensionPixelSize(DimenIds
        .fastscroll_scrollbar_padding_end);
    // HideAnimatorListener then sets s to GONE and clears t, whether the animation ends or is
    // cancelled.
    fastScroller.t = fastScroller.s
        .animate()
        .translationX(xOffset)
        .alpha(0.0f)
        .setDuration(300L)
        .setListener(new HideAnimatorListener(fastScroller));
  }

  public HideScrollbarTask(FastScroller fastScroller) {
    this.fastScroller = fastScroller;
  }
}
