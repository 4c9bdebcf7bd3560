package app.player.ui;

import com.google.android.exoplayer2.metadata.Metadata;
import com.master.exoplayer.ExoPlayerHelper;

import java.util.List;

import m5.o_2;

import p3.j1_2;
import p3.l1;
import p3.m1_2;
import p3.r0_2;
import p3.s0_2;
import p3.z1_2;

/**
 * Only F reacts to player changes; every other callback here is a no-op.
 */
public final class PlayerStateListener implements m1_2.c_2 {
    public final ExoPlayerHelper helper;
    public final ExoPlayerHelper.a_2 uiListener;

    public PlayerStateListener(ExoPlayerHelper helper, ExoPlayerHelper.a_2 uiListener) {
        this.helper = helper;
        this.uiListener = uiListener;
    }

    @Override
    public void F(boolean playWhenReady, int playbackState) {
        // helper.v is a one-shot flag: the first state 3 clears it and calls g() before the switch
        // runs.
        if (helper.v && playbackState == 3) {
            helper.v = false;
            uiListener.g();
        }
        // Every handled state reports loading; only 2 reports true. Unlisted values do nothing.
        switch (playbackState) {
            case 1:
                // ExoPlayerHelper.h runs before the listener calls, here and in the other
                // non-playing branches.
                ExoPlayerHelper.h(helper);
                uiListener.e(false);
                uiListener.a();
                break;
            case 2:
                uiListener.e(true);
                break;
            case 3:
                uiListener.e(false);
                if (playWhenReady) {
                    if (helper.t) {
                        Runnable pending = helper.y;
                        if (pending != null) {
                            // helper.y runs about 17 ms after this callback, while c() is called
                            // at once.
                            helper.x.postDelayed(pending, 17);
                        }
                    }
                    uiListener.c();
                } else {
                    // State 3 without playWhenReady is handled the same as state 4.
                    ExoPlayerHelper.h(helper);
                    uiListener.b();
                }
                break;
            case 4:
                uiListener.e(false);
                ExoPlayerHelper.h(helper);
                uiListener.b();
                break;
            default:
                break;
        }
    }

    @Override
    public void G(int i2) {}

    @Override
    public void I(m1_2.d_2 d_2Var, m1_2.d_2 d_2Var2, int i2) {}

    @Override
    public void M(int i2) {}

    @Override
    public void O(boolean z) {}

    @Override
    public void R(float f2) {}

    @Override
    public void W(r0_2 r0_2Var, int i2) {}

    @Override
    public void X(int i2) {}

    @Override
    public void Y(boolean z, int i2) {}

    @Override
    public void Z(m1_2.a_2 a_2Var) {}

    @Override
    public void a(o_2 o_2Var) {}

    @Override
    public void a0(s0_2 s0_2Var) {}

    @Override
    public void c0(m1_2.b_2 b_2Var) {}

    @Override
    public void e() {}

    @Override
    public void e0(boolean z) {}

    @Override
    public void f0(int i2, int i3) {}

    @Override
    public void i0(p3.o_2 o_2Var) {}

    @Override
    public void j() {}

    @Override
    public void k() {}

    @Override
    public void k0(l1 l1Var) {}

    @Override
    public void l(boolean z) {}

    @Override
    public void l0(j1_2 j1_2Var) {}

    @Override
    public void m0(z1_2 z1_2Var) {}

    @Override
    public void n(List cues) {}

    @Override
    public void n0(int i2, boolean z) {}

    @Override
    public void o(j1_2 j1_2Var) {}

    @Override
    public void o0(boolean z) {}

    @Override
    public void q() {}

    @Override
    public void v(y4.c_2 c_2Var) {}

    @Override
    public void x(Metadata metadata) {}

    @Override
    public void y(int playbackState) {}
}
