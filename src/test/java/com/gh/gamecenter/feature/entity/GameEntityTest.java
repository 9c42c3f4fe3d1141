/*
 * Parses a server game with Gson and checks its id, its first tag style and its reservable state.
 * It then checks that getApk follows use_mirror_info: with the flag on it returns the mirror's apk
 * list, and after setUseMirrorInfo(false) it returns the game's own list.
 */
package com.gh.gamecenter.feature.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameEntityTest {

    @Test
    public void serverJsonParsesAndAMirrorGameOffersTheMirrorsApks() {
        ARouter.init(RuntimeEnvironment.getApplication());
        String json = "{\"_id\":\"g1\",\"name\":\"Game\",\"icon\":\"http://img/icon.png\",\"reserve_status\":\"appointment\","
                + "\"tag_style\":[{\"_id\":\"t1\",\"name\":\"RPG\",\"color\":\"#fff\"}],"
                + "\"apk\":[{\"package\":\"com.game.one\",\"_id\":\"a1\",\"platform\":\"gf\",\"version\":\"1.0\",\"size\":\"10MB\"}],"
                + "\"use_mirror_info\":true,\"mirror_status\":\"on\","
                + "\"mirror_data\":{\"_id\":\"g1\",\"apk\":[{\"package\":\"com.game.mirror\",\"_id\":\"a2\"}]}}";

        GameEntity game = new Gson().fromJson(json, GameEntity.class);

        assertEquals("g1", game.getGameId());
        assertEquals("RPG", game.getTagStyle().get(0).getName());
        // A reserve_status of appointment is expected to make the game reservable.
        assertTrue(game.isReservable());
        // With use_mirror_info true and mirror_status on, the first apk is com.game.mirror from
        // mirror_data rather than the top-level com.game.one.
        assertEquals("com.game.mirror", game.getApk().get(0).getPackageName());
        // Changing the flag after parsing changes the result, so getApk decides on each call and
        // not when the JSON is parsed.
        game.setUseMirrorInfo(false);
        assertEquals("com.game.one", game.getApk().get(0).getPackageName());
    }
}
