/*
 * Signs user u1 into the session, then parses a community article by that same user whose only
 * video is pending. It checks that toSolmeRoEntity still carries the video's id v1. The session is
 * cleared in finally so that later tests start signed out.
 */
package com.gh.gamecenter.feature.entity;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gh.gamecenter.login.entity.LoginTokenEntity;
import com.gh.gamecenter.login.entity.TokenEntity;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.google.gson.Gson;

import app.user.AccountManager;
import app.user.UserRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleEntityTest {

    @Test
    public void theAuthorsPostKeepsItsVideoUnderReview() {
        ARouter.init(RuntimeEnvironment.getApplication());
        TokenEntity token = new TokenEntity();
        token.setValue("at1");
        LoginTokenEntity login = new LoginTokenEntity();
        login.setAccessToken(token);
        UserInfoEntity user = new UserInfoEntity();
        user.setUserId("u1");
        user.setName("林间小鹿");
        // The signed-in id u1 is the same as the article's user id, which makes the article the
        // signed-in user's own post.
        UserRepository.getInstance().syncSession(login, user);
        try {
            ArticleEntity article = new Gson().fromJson("{\"_id\":\"a1\",\"type\":\"community_article\",\"title\":\"开荒心得\","
                    + "\"user\":{\"_id\":\"u1\",\"name\":\"林间小鹿\"},\"videos\":[{\"id\":\"v1\",\"status\":\"pending\"}]}", ArticleEntity.class);

            // The only video is pending, and its id must still come through.
            assertEquals("v1", article.toSolmeRoEntity().getId());
        } finally {
            AccountManager.getInstance().clear();
        }
    }
}
