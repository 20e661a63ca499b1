package ba;

/**
 * Stand-in for Google Mobile Ads' full-screen content callback: b() the ad failed to show, c() it
 * was dismissed, d() it showed.
 */
public abstract class g_2 {
    public abstract void b();

    public abstract void c();

    public abstract void d();
}
