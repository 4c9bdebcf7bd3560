package com.zalsator.android;

import android.content.Context;
import android.text.TextUtils;

import com.sexting.apps.near.me.free.R;

import app.di.BaseApplication;

import app.imagecrop.FirebaseStorageRequestHandler;

import java.util.ArrayList;
import java.util.Objects;

public final class DarkRedApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs right after super.onCreate, before any of the setup below.
        g8.d_2.f(this);
        Context context = this.getApplicationContext();
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        } else {
            // Every component below is built from the application context rather than from this
            // object.
            Context context1 = context.getApplicationContext();
            FirebaseStorageRequestHandler requestHandler = new FirebaseStorageRequestHandler();
            ArrayList requestHandlers = new ArrayList<>();
            if (requestHandlers.contains(requestHandler)) {
                throw new IllegalStateException("RequestHandler already registered.");
            } else {
                requestHandlers.add(requestHandler);
                ic.s_2 downloader = new ic.s_2(context1);
                ic.o_2 cache = new ic.o_2(context1);
                ic.v_2 executorService = new ic.v_2();
                ic.t_2.e_2 transformer = ic.t_2.e_2.a;
                // stats wraps the same cache instance that the dispatcher and the loader receive.
                ic.a0_2 stats = new ic.a0_2(cache);
                ic.i_2 dispatcher = new ic.i_2(context1, executorService, ic.t_2.n, downloader, cache, stats);
                ic.t_2 loader = new ic.t_2(context1, dispatcher, cache, transformer, requestHandlers, stats);
                // The singleton can be installed once per process; a second install throws instead
                // of replacing it.
                synchronized (ic.t_2.class) {
                    if (ic.t_2.o != null) {
                        throw new IllegalStateException("Singleton instance already exists.");
                    }
                    ic.t_2.o = loader;
                }

                // Lazily create the tracker instance under its lock
                if (kb.b_2.k == null) {
                    // Checked again under the lock so that concurrent callers create only one
                    // instance.
                    synchronized (kb.b_2.j) {
                        if (kb.b_2.k == null) {
                            kb.b_2.k = new kb.b_2();
                        }
                    }
                }
                kb.b_2 tracker = kb.b_2.k;
                Context trackerContext = this.getApplicationContext();
                String appGuid = this.getString(R.string.kochava_app_id);
                Objects.requireNonNull(tracker);
                // The start call holds the same lock j used for creation. When b0.a_2.n(appGuid)
                // is true, the GUID is only logged as invalid and tracker.a is skipped.
                synchronized (kb.b_2.j) {
                    xa.c_2 logger = kb.b_2.i;
                    wb.a_2.c(logger, "Host called API: Start With App GUID " + appGuid);
                    if (b0.a_2.n(appGuid)) {
                        logger.b("startWithAppGuid failed, invalid app guid");
                    } else {
                        tracker.a(trackerContext, appGuid);
                    }
                }

                // Runs only after both singletons above are set.
                registerFlurryPerformanceMetrics();
            }
        }
    }

    /**
     * Does nothing unless i.c_2.d() is true. Throws on an empty flurry_app_key and returns early
     * when z2.b_2.y is already true.
     */
    private void registerFlurryPerformanceMetrics() {

        ArrayList callbackList = new ArrayList<>();

        final int FLURRY_VERSION = y.d_2.k0;

        final String flurryKey = this.getString(R.string.flurry_app_key);
        if (i.c_2.d()) {

            if (TextUtils.isEmpty(flurryKey)) {
                throw new IllegalArgumentException("API key not specified");
            }

            y1.o_2.q = this.getApplicationContext();

            v1.a_2.a().q = flurryKey;

            z2.b_2 agent = z2.b_2.k();

            if (z2.b_2.y.get()) {
                kd.s_2.b(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
                return;
            }

            kd.s_2.b(2, "FlurryAgentImpl", "Initializing Flurry SDK");

            if (z2.b_2.y.get()) {
                kd.s_2.b(2, "FlurryAgentImpl", "Overridden call to register. Flurry is already initialized");
            }

            // The same list is handed to the agent and to the callback below.
            agent.x = callbackList;

            z2.p2_2.a();

            agent.e(new z2.b_2.c(this, callbackList));

            z2.u4_2 config;

            synchronized(z2.u4_2.class) {
                if (z2.u4_2.p == null) {
                    z2.u4_2.p = new z2.u4_2();
                }
                config = z2.u4_2.p;
            }

            z2.k6_2 modules = bootstrapRegistry();

            // Copies fifteen config fields into the registry modules; skipped when the registry is
            // null.
            if (modules != null) {
                modules.a.l(config.g);
                modules.b.l(config.h);
                modules.c.l(config.e);
                modules.d.l(config.f);
                modules.e.l(config.k);
                modules.f.l(config.c);
                modules.g.l(config.d);
                modules.h.l(config.j);
                modules.i.l(config.a);
                modules.j.l(config.i);
                modules.k.l(config.b);
                modules.l.l(config.l);
                modules.n.l(config.m);
                modules.o.l(config.n);
                modules.p.l(config.o);
            }

            v1.a_2 apiKeys = v1.a_2.a();
            // Falls back to apiKeys.q, which was set to flurryKey above; for example, an empty p
            // becomes the resource key.
            if (TextUtils.isEmpty((String)apiKeys.p)) {
                apiKeys.p = (String)apiKeys.q;
            }

            z2.k6_2.a().i.i();
            z2.k6_2.a().f.z = true;

            kd.s_2.S = true;
            kd.s_2.T = 2;

            agent.e(new z2.b_2.a());
            agent.e(new z2.b_2.f(true));
            agent.e(new z2.b_2.d(FLURRY_VERSION, this));
            agent.e(new z2.b_2.e(false));

            // Set last, so an exception earlier leaves the flag false and a later call runs the
            // whole setup again.
            z2.b_2.y.set(true);
        }
    }

    private z2.k6_2 bootstrapRegistry() {

        return z2.k6_2.a();
    }
}
