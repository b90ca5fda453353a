/*
 * Shows the splash layout, runs Mobile Ads SDK initialization with SplashCallbackListener as the
 * completion listener, and then, two seconds later, posts OpenMainRunnable to move on to the main
 * screen. The ad setup and the delayed hand-off do not wait for each other.
 */
package com.norrenia.weekly.money.saving.challenge;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import d.b.b.a.a.w.b.g1;
import d.b.b.a.h.a.at;
import d.b.b.a.h.a.bt;
import d.b.b.a.h.a.eu;
import d.b.b.a.h.a.ke0;
import d.b.b.a.h.a.kq;
import d.b.b.a.h.a.mu;
import d.b.b.a.h.a.r40;
import d.b.b.a.h.a.w40;
import d.b.b.a.h.a.ys;
import d.b.b.a.h.a.zs;
import app.cyvorix.OpenMainRunnable;
import app.cyvorix.SplashCallbackListener;

public class SplashActivity extends AppCompatActivity{
    public static final int INITIAL = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Mobile Ads SDK initialization
        bt settings = bt.a();
        // Under this lock there are three cases: the listener is queued on a_3, called at once
        // with settings.c(), or the flag d_4 is set and full setup runs.
        synchronized (settings.b) {
            if (settings.d_4) {
                bt.a().a_3.add(SplashCallbackListener.INSTANCE);
            } else if (settings.e) {
                SplashCallbackListener.INSTANCE.onInitializationComplete(settings.c());
            } else {
                // The flag is set before setup starts, so another entry during setup only queues
                // the listener.
                settings.d_4 = true;
                bt.a().a_3.add(SplashCallbackListener.INSTANCE);
                try {
                    if (r40.b == null) {
                        r40.b = new r40();
                    }
                    r40.b.a(this, null);
                    settings.d(this);
                    settings.c.u0(new at(settings));
                    settings.c.O0(new w40());
                    settings.c.b();
                    settings.c.T1(null, new d.b.b.a.f.b_2<>(null));
                    mu.a(this);
                    eu<Boolean> flag = mu.i3;
                    if (!kq.d.c.a(flag).booleanValue() && !settings.b().endsWith("0")) {
                        g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settings.g = new zs(settings);
                        ke0.b.post(new ys(settings, SplashCallbackListener.INSTANCE));
                    }
                } catch (RemoteException e) {
                    g1.j("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // OpenMainRunnable runs there after 2000 ms whether or not ad setup has finished.
        new Handler().postDelayed(new OpenMainRunnable(this),2000);
    }
}
