/*
 * Deferred provider whose get runs one of three static factory calls, chosen by kind, using the
 * two stored objects. Nothing runs until get is called, and each call repeats the factory call.
 */
package app.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

/**
 * Provider that runs one of several Firebase factory calls, chosen by kind.
 */
public final class LazyComponentProvider implements Provider {

    public final int kind;
    public final Object first;
    public final Object second;

    // kind 0: first=FirebaseApp, second=Context
    // kind 1: first=ComponentRuntime, second=Component
    public LazyComponentProvider(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // kind 2: heartbeat controller — first=String, second=Context
    public LazyComponentProvider(Context context, String packageName) {
        this.kind = 2;
        this.first = packageName;
        this.second = context;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return FirebaseApp.b((FirebaseApp) this.first, (Context) this.second);
            case 1:
                return ComponentRuntime.a((ComponentRuntime) this.first, (Component) this.second);
            // Every kind other than 0 or 1 lands here, passing second before first, the reverse of
            // the order the other branches use.
            default:
                return DefaultHeartBeatController.b((Context) this.second, (String) this.first);
        }
    }
}
