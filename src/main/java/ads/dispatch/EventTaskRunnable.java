/*
 * Carries up to three objects and a flag to one of two static calls, and the constructor overload
 * fixes which one. The fields are typed Object so both argument shapes fit in one class, and run
 * casts them back to the types that overload accepted.
 */
package ads.dispatch;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.inmobi.media.k8;
import com.inmobi.media.m8_2;
import com.inmobi.media.v8_2;

public final class EventTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    /**
     * This overload sets kind to 0, so run calls k8.a with the arguments in this same order:
     * first, flag, second, third.
     */
    public EventTaskRunnable(final m8_2 first, final boolean flag, final k8 second, final v8_2 third) {
        this.kind = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    /**
     * This overload sets kind to 1, so run takes the default branch; flag comes last here,
     * matching the order SessionReportingCoordinator.a receives it.
     */
    public EventTaskRunnable(final SessionReportingCoordinator first, final CrashlyticsReport.Session.Event second,
            final EventMetadata third, final boolean flag) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: k8.a((m8_2)first, flag, (k8)second, (v8_2)third); return;
            default: SessionReportingCoordinator.a((SessionReportingCoordinator)first,
                    (CrashlyticsReport.Session.Event)second, (EventMetadata)third, flag);
        }
    }
}
