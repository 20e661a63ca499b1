package com.galtetor.vpnapp.activity;

import w4.h_2;

/**
 * Both results are ignored; the loaded ad is cast and dropped.
 */
public final class AppOpenLoadCallback extends y4.a_2.a_3 {
    @Override
    public void g(Object o) {
        y4.a_2 ad = (y4.a_2) o;
    }

    @Override
    public void f(h_2 error) {
    }

}
