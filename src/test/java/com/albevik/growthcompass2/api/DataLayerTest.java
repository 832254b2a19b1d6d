package com.albevik.growthcompass2.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.LoginRequest;
import com.albevik.growthcompass2.bean.request.VertifyRequest;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.service.ApiService;
import com.albevik.growthcompass2.utils.TermManager;
import com.alnora.baselibrary.network.ApiException;
import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.SPUtils;
import com.google.gson.JsonParseException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import server.StandInServer;

/** Repositories against the stand-in backend: answers, error paths and what login stores. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Assigned at the start of every test, before any request is made.
     */
    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** Records what a repository hands back. */
    static class Outcome<T> extends BaseResultCallback<T> {
        /**
         * Stays null when the request fails, so waiting on it also means waiting for success.
         */
        T data;
        /**
         * Holds the raw Throwable, so the tests can check its exact type.
         */
        Throwable error;
        /**
         * Set in _onEnd; the tests treat it as the sign that the request has finished, whether it
         * succeeded or failed.
         */
        boolean ended;

        @Override
        protected void _onStarted() {
        }

        @Override
        protected void _onEnd() {
            ended = true;
        }

        @Override
        protected void _onFailed(Throwable e) {
            error = e;
        }

        @Override
        protected void _onSuccess(T data) {
            this.data = data;
        }
    }

    /**
     * Sends the user-name check through VerificationService and blocks until the callback ends.
     * The name picks which canned answer the "errors" data gives back.
     */
    private Outcome<BaseBean<VertifyRequest>> verify(String name) {
        Outcome<BaseBean<VertifyRequest>> outcome = new Outcome<>();
        new VerificationService().getUserNameVertify(name, outcome);
        StandIn.await(() -> outcome.ended);
        return outcome;
    }

    @Test
    public void resultCallbackTellsErrorsApart() {
        server = StandIn.start("errors");
        // The "server-error" answer surfaces as Retrofit's HttpException, and the callback toasts
        // its network-error message.
        assertTrue(verify("server-error").error instanceof HttpException);
        assertEquals("网络错误!", ShadowToast.getTextOfLatestToast());

        // The "refused" answer surfaces as ApiException, and the toast shows a different text than
        // for the HTTP error.
        assertTrue(verify("refused").error instanceof ApiException);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());

        // A body that cannot be parsed surfaces as Gson's JsonParseException, with a third toast
        // of its own.
        assertTrue(verify("garbled").error instanceof JsonParseException);
        assertEquals("数据解析错误!", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network cleared, the call ends in an HttpException with code 504, even
        // though the server is still running.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(504, ((HttpException) verify("t1").error).code());
    }

    @Test
    public void errorHandlerToastsAndReportsTheError() {
        server = StandIn.start("errors");
        String[] reported = new String[1];
        VertifyRequest request = new VertifyRequest();
        request.setUserNameOrPhoneNumber("refused");
        // Calls the API service directly, without a repository, so only HttpErrorHandler's own
        // handling is under test. The request runs on the io scheduler and is delivered on the
        // main thread, as in the app.
        RetrofitManager.createService(ApiService.class).getUserNameVertify(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorHandler<BaseBean<VertifyRequest>>() {
                    @Override
                    public void onError(String msg) {
                        reported[0] = msg;
                    }

                    @Override
                    public void onNext(BaseBean<VertifyRequest> bean) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // A failed stream ends in an error and never reaches onComplete, so the wait is on the
        // handler's report.
        StandIn.await(() -> reported[0] != null);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        // The reported message names the exception class; the toast shows the text meant for the
        // user.
        assertTrue(reported[0].contains("ServerException"));
    }

    @Test
    public void loginStoresUserTermsAndWeeks() {
        server = StandIn.start("login");
        Outcome<BaseBean<UserBean>> outcome = new Outcome<>();
        new LoginModel().login(new LoginRequest("t1", "secret", 3), outcome);
        // The wait covers the stored terms as well as the callback's data, one row of type 1 and
        // two of type 2. The assertions therefore do not depend on whether storing finishes before
        // or after the callback.
        StandIn.await(() -> outcome.data != null
                && DataSupport.where("type = ?", "1").find(TermBean.class).size() == 1
                && DataSupport.where("type = ?", "2").find(TermBean.class).size() == 2);

        UserBean user = DataSupport.findLast(UserBean.class);
        assertEquals("u1", user.getUserId());
        assertEquals("tok-1", SPUtils.getInstance("token").getString("token"));
        assertEquals("evaluate,notice", SPUtils.getInstance("permission").getString("permissions"));
        assertEquals("u1", DataSupport.findLast(FunctionMenu.class).getUserId());
        // requests() holds what the server received, in order. The first request is the login, and
        // its JSON body carries the account under the key UserName.
        assertTrue(server.requests().get(0).body.contains("\"UserName\":\"t1\""));

        TermManager terms = TermManager.getInstance();
        // TermManager builds its state from the stored terms: term-b is current, it has three
        // weeks, and w2 is the current week. After clear() no current term remains.
        assertEquals("term-b", terms.getCurrentTerm().getTermId());
        assertEquals(3, terms.getWeeks().size());
        assertEquals("w2", terms.getCurrentWeek().getWeekId());
        terms.clear();
        assertNull(terms.getCurrentTerm());
    }

    @Test
    public void loginAgainUpdatesTheStoredOrganizationWithoutASchoolType() {
        server = StandIn.start("login");
        Organization earlier = new Organization(); // as an earlier login stored it
        earlier.setUserId("u1");
        earlier.setIsAll(1);
        earlier.setChildResult(new ArrayList<>());
        earlier.save();
        new LoginModel().login(new LoginRequest("t1", "secret", 3), new Outcome<>());
        // The wait ends once no stored all-scope organization of u1 still has an empty child list,
        // which means the earlier row has been rewritten. The size check then pins how many
        // all-scope organizations the user has afterwards.
        StandIn.await(() -> DataSupport.where("isAll = ? and userId = ?", "1", "u1").find(Organization.class)
                .stream().noneMatch(o -> "[]".equals(o.getChildResult())));
        assertEquals(2, Organization.getOranizations().size());
    }
}
