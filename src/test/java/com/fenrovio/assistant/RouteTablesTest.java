/*
 * Checks that after route registration and router init, the build-config provider can be looked up
 * by its route path.
 */
package com.fenrovio.assistant;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gh.gamecenter.core.provider.IBuildConfigProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void providerIsFoundByItsRoutePath() {
        // as HaloApp.initRouter does it
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());

        // navigation() on a provider path returns an instance, which is cast here to the provider
        // interface.
        IBuildConfigProvider provider = (IBuildConfigProvider) ARouter.getInstance().build("/services/buildConfig").navigation();

        assertEquals("gamehub", provider.getFlavor());
    }
}
