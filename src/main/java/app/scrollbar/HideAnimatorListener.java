package app.scrollbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import com.l4digital.fastscroll.FastScroller;

/**
 * Both callbacks hide s as GONE and clear t, so an interrupted hide still leaves the view
 * hidden.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {
  public final FastScroller fastScroller;

  @Override
  public final void onAnimationCancel(Animator animator) {
    super.onAnimationCancel(animator);
    fastScroller.s.setVisibility(View.GONE);
    fastScroller.t = null;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    fastScroller.s.setVisibility(View.GONE);
    fastScroller.t = null;
  }

  public HideAnimatorListener(FastScroller fastScroller) {
    super();
    this.fastScroller = fastScroller;
  }
}
