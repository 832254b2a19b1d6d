package com.albevik.growthcompass2.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.api.MoralReportModel;
import com.albevik.growthcompass2.bean.request.MoralEvaluationReportRequest;
import com.albevik.growthcompass2.bean.response.MoralReportBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.GenericContract;
import com.albevik.growthcompass2.view.RefreshContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Rules the presenters and models hold of their own, before and after a request. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {

    private StandInServer server;
    /**
     * JUnit makes a new test instance for each method, so every test starts with an empty list.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void start() {
        server = StandIn.start("rules");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A view that writes down what the presenter shows. */
    class Screen implements GenericContract.GenericView<Object>, RefreshContract.RefreshView {
        @Override
        public Context getContext() {
            // There is no activity here, so the application serves as the context.
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showItemError(int type, String msg) {
            shown.add(msg);
        }

        @Override
        public void showResult(Object result) {
        }

        @Override
        public void showLoading() {
            shown.add("loading");
        }

        @Override
        public void hideLoading() {
            shown.add("done");
        }

        @Override
        public void onRefresh() {
            shown.add("refresh");
        }
    }

    @Test
    public void loginNeedsAccountAndPassword() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new Screen());
        presenter.login("", "secret");
        presenter.login("t1", "");
        // Each rejected input shows its message and then "done", with no "loading" before it, so
        // the check runs before any loading starts. The server records no request at all.
        assertEquals(List.of("账号不能为空!", "done", "密码不能为空!", "done"), shown);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void scanLoginTellsBadParametersFromExpiredCode() {
        ScanLoginPresenter presenter = new ScanLoginPresenter();
        presenter.attachView(new Screen());
        presenter.signInWeb("bad-params", "tok-1");
        // "done" marks the end of a call, so shown is cleared between the two calls to give the
        // second wait a fresh signal.
        StandIn.await(() -> shown.contains("done"));
        assertEquals("参数不正确!", ShadowToast.getTextOfLatestToast());
        shown.clear();
        presenter.signInWeb("expired", "tok-1");
        StandIn.await(() -> shown.contains("done"));
        assertEquals("二维码已过期,刷新重试!", ShadowToast.getTextOfLatestToast());
        // Neither failure calls onRefresh on the view.
        assertFalse(shown.contains("refresh"));
    }

    @Test
    public void moralReportIsFlattenedHeadersFirst() {
        List<List<MoralReportBean>> result = new ArrayList<>();
        // Only _onSuccess keeps anything, so a failed request leaves result empty.
        new MoralReportModel().fetchMoralReport(new MoralEvaluationReportRequest(),
                new BaseResultCallback<List<MoralReportBean>>() {
                    @Override
                    protected void _onStarted() {
                    }

                    @Override
                    protected void _onEnd() {
                    }

                    @Override
                    protected void _onFailed(Throwable e) {
                    }

                    @Override
                    protected void _onSuccess(List<MoralReportBean> data) {
                        result.add(data);
                    }
                });
        StandIn.await(() -> !result.isEmpty());
        List<String> order = new ArrayList<>();
        for (MoralReportBean bean : result.get(0)) {
            // Id and type are joined per row so the whole order fits in one assertion.
            order.add(bean.getId() + ":" + bean.getType());
        }
        // Each header of type 1 comes right before its own rows of type 2: A, then a1 and a2, then
        // B, then b1.
        assertEquals(List.of("A:1", "a1:2", "a2:2", "B:1", "b1:2"), order);
    }
}
