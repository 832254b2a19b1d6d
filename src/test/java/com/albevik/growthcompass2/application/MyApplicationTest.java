/*
 * Checks what the manifest's application sets up at start and what it reads on a later start. The
 * first test relies on Robolectric having run onCreate before the test method. The second saves a
 * base url and a user's file host, then calls onCreate again so that both Retrofit clients are
 * built from those values. The third registers two activities with BaseApplication's static
 * registry and finishes them first by class, then all together.
 */
package com.albevik.growthcompass2.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.GlideImageLoader;
import com.alnora.baselibrary.app.BaseApplication;
import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.SPUtils;
import com.yanzhenjie.album.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the manifest's MyApplication, its modules, its server clients and its screen registry. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesAlbumDatabaseAndClients() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(Album.getAlbumConfig().getAlbumLoader() instanceof GlideImageLoader);
        assertNotNull(RetrofitManager.retrofit);
        UserBean user = new UserBean();
        user.setUserId("u1");
        // A successful save and the row being read back show the database was opened during the
        // application's start.
        assertTrue(user.save());
        assertEquals("u1", DataSupport.findLast(UserBean.class).getUserId());
    }

    @Test
    public void nextStartUsesSavedBaseUrlAndUsersFileHost() {
        SPUtils.getInstance("url").put("baseUrl", "http://127.0.0.1:18080/");
        UserBean user = new UserBean();
        user.setWebFilePath("http://127.0.0.1:18081/");
        user.save();

        // A second onCreate stands for a later start. The saved url and the user must be stored
        // before it, because it reads them.
        RuntimeEnvironment.getApplication().onCreate();

        // The main client takes the saved url, while the dev client takes the last stored user's
        // webFilePath.
        assertEquals("http://127.0.0.1:18080/", RetrofitManager.retrofit.baseUrl().toString());
        assertEquals("http://127.0.0.1:18081/", RetrofitManager.getDevRetrofit().baseUrl().toString());
    }

    @Test
    public void registryFinishesOpenScreensOfOneClass() {
        Activity plain = Robolectric.buildActivity(Activity.class).create().get();
        Activity list = Robolectric.buildActivity(ListActivity.class).create().get();
        BaseApplication.addActivity(plain);
        BaseApplication.addActivity(list);

        // Only the ListActivity is finished; the plain Activity stays open until
        // finishAllActivities.
        BaseApplication.finishActivitiesOf(ListActivity.class);

        assertTrue(list.isFinishing());
        assertFalse(plain.isFinishing());
        BaseApplication.finishAllActivities();
        assertTrue(plain.isFinishing());
    }
}
