// Stand-in for sentry-android-fragment (not served by any registry): an integration that records no fragment breadcrumbs or spans.
package io.sentry.android.fragment;

import android.app.Application;

import java.io.Closeable;

import io.sentry.IHub;
import io.sentry.Integration;
import io.sentry.SentryOptions;

public class FragmentLifecycleIntegration implements Integration, Closeable {
    public FragmentLifecycleIntegration(Application application, boolean enableFragmentLifecycleBreadcrumbs,
                                        boolean enableAutoFragmentLifecycleTracing) {
    }

    @Override
    public void register(IHub hub, SentryOptions options) {
    }

    @Override
    public void close() {
    }
}
