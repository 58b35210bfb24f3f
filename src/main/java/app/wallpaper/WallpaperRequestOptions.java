package app.wallpaper;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import n1.d_2;

/**
 * Each override casts its result back so chained calls keep the WallpaperRequestOptions type.
 * Every cast depends on super returning this class.
 */
public final class WallpaperRequestOptions extends f2.e_2 {
    public WallpaperRequestOptions applyOptions(f2.a_2 options) {
        return (WallpaperRequestOptions) super.a(options);
    }

    @Override
    public f2.a_2 a(f2.a_2 other) {
        return (WallpaperRequestOptions) super.a(other);
    }

    @Override
    public f2.a_2 b() {
        return (WallpaperRequestOptions) super.b();
    }

    @Override
    public Object clone() {
        // clone goes through d_3, the same way the d_3 override does, instead of Object.clone.
        return (WallpaperRequestOptions) super.d_3();
    }

    @Override
    public f2.a_2 d_3() {
        return (WallpaperRequestOptions) super.d_3();
    }

    @Override
    public f2.a_2 h(int error) {
        return (WallpaperRequestOptions) super.h(error);
    }

    @Override
    public f2.a_2 o(int overrideWidth, int overrideHeight) {
        return (WallpaperRequestOptions) super.o(overrideWidth, overrideHeight);
    }

    @Override
    public f2.a_2 q(Priority priority) {
        return (WallpaperRequestOptions) super.q(priority);
    }

    @Override
    public f2.a_2 s(n1.g_2 option, Object value) {
        return (WallpaperRequestOptions) super.s(option, value);
    }

    @Override
    public f2.a_2 t(d_2 diskCacheStrategy) {
        return (WallpaperRequestOptions) super.t(diskCacheStrategy);
    }

    @Override
    public f2.a_2 u(boolean isCacheable) {
        return (WallpaperRequestOptions) super.u(isCacheable);
    }

    @Override
    public f2.a_2 e(Class resourceClass) {
        return (WallpaperRequestOptions) super.e(resourceClass);
    }

    @Override
    public f2.a_2 z(boolean v) {
        return (WallpaperRequestOptions) super.z(v);
    }

    @Override
    public f2.a_2 c() {
        return (WallpaperRequestOptions) super.c();
    }

    @Override
    public f2.a_2 p(Drawable image) {
        return (WallpaperRequestOptions) super.p(image);
    }

    @Override
    public f2.a_2 w(n1.k_2 transformation) {
        // Calls x with true instead of delegating to super.w.
        return (WallpaperRequestOptions) x(transformation, true);
    }

    @Override
    public f2.a_2 f(p1.u_2 compressionStrategy) {
        return (WallpaperRequestOptions) super.f(compressionStrategy);
    }

    @Override
    public f2.a_2 m() {
        return (WallpaperRequestOptions) super.m();
    }

    @Override
    public f2.a_2 j() {
        // Sets y directly and returns this without calling super.
        y = true;
        return this;
    }

    @Override
    public f2.a_2 k() {
        return (WallpaperRequestOptions) super.k();
    }

    @Override
    public f2.a_2 l() {
        return (WallpaperRequestOptions) super.l();
    }

    @Override
    public f2.a_2 g(w1.p_2 strategy) {
        return (WallpaperRequestOptions) super.g(strategy);
    }
}
