package app.di;

import android.app.Activity;

import app.factory.ViewModelFactories;
import app.provide.FlagMap;

import com.google.common.collect.ImmutableMap;

/**
 * Per-activity graph; holds its parent components so child factories can reach them.
 */
public final class ActivityComponent extends BaseBindings {

    public final ActivityComponent self = this;
    public final AppComponent appComponent;
    public final ApplicationComponent applicationComponent;
    public final Activity activity;

    public ActivityComponent(ApplicationComponent applicationComponent, AppComponent appComponent, Activity activity) {
        this.applicationComponent = applicationComponent;
        this.appComponent = appComponent;
        this.activity = activity;
    }

    /**
     * Every key maps to true; the expected size of 14 must track the entry count to avoid
     * resizing. The flags are paired with a second factory set built from the parent components.
     */
    public final ViewModelFactories createFeatureMap() {
        return new ViewModelFactories(
            new FlagMap(ImmutableMap.<String, Boolean>builderWithExpectedSize(14)
                .put("x6.i", true)
                .put("c7.j", true)
                .put("e7.m", true)
                .put("x7.g", true)
                .put("j7.m", true)
                .put("a8.k", true)
                .put("w7.m", true)
                .put("h8.g", true)
                .put("g8.p", true)
                .put("b8.i", true)
                .put("n7.b0", true)
                .put("v7.n", true)
                .put("q8.e", true)
                .put("l8.i", true)
                .build()), new ViewModelFactories(applicationComponent, appComponent));
    }
}
