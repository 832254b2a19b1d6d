/*
 * Runs the login sequence and stores what it returns in the LitePal database and through SPUtils.
 * login drives one RxJava chain: the login response is stored on the main thread, permissions and
 * then the function menu are fetched after a switch to io, and the callback finally receives the
 * login BaseBean<UserBean>. The stored user also starts four separate requests, for term weeks,
 * terms and two organization sets, each saved in its own subscription outside the chain, so they
 * can finish after the callback reports success. The fields userBean and userId carry values
 * between the stages of the latest login call.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SPUtils;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.FunctionRequest;
import com.albevik.growthcompass2.bean.request.LoginRequest;
import com.albevik.growthcompass2.bean.request.OrganizationRequest;
import com.albevik.growthcompass2.bean.request.TermRequest;
import com.albevik.growthcompass2.bean.request.UserPermissionRequest;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import org.litepal.crud.DataSupport;

public class LoginModel extends BaseRepository{

    /**
     * Login response kept by the flatMap stages; it is what onSuccess hands to the callback.
     */
    BaseBean<UserBean>  userBean;
    /**
     * User id taken from the login response in doOnNext and used later as the key for the saved
     * function menu.
     */
    String userId;

    // Logs in, stores the user with terms and organizations, then loads permissions and the function menu
    public void login(LoginRequest request, final ResultCallback callback) {

        callback.onStarted();
        service.login(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseBean<UserBean>>() {
                    @Override
                    public void accept(BaseBean<UserBean> userBeanBaseBean) throws Exception {
                        LogUtils.log(Thread.currentThread().getName());
                        // Read before the code check, so userId is set even when the code is not
                        // 0; a null target throws here, and doOnNext routes that to onError.
                        userId = userBeanBaseBean.getTarget().getUserId();
                        // Only code 0 replaces the stored user: all UserBean rows are deleted
                        // first, so findLast calls see just this user, and the token is written
                        // under the "token" SPUtils instance.
                        if (userBeanBaseBean.getCode()==0){
                            DataSupport.deleteAll(UserBean.class);
                            UserBean bean = userBeanBaseBean.getTarget();
                            bean.save();
                            SPUtils.getInstance("token").put("token",bean.getToken());

                        }
                        // Terms are cleared for every response, and the calls below refill them
                        // asynchronously; each subscribes on its own, so this block returns before
                        // any of them completes.
                        DataSupport.deleteAll(TermBean.class);

                        // Type 1 fetches term weeks and type 2 fetches terms; organizations are
                        // fetched twice, with isAll 1 keyed by the organization id and isAll 2
                        // keyed by the user id.
                        saveTermWeeks(userBeanBaseBean.getTarget(),1);
                        saveTerms(userBeanBaseBean.getTarget(),2);

                        saveOrganizations(userBeanBaseBean.getTarget(),1);
                        saveOrganizations(userBeanBaseBean.getTarget(),2);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseBean<UserBean>, ObservableSource<BaseBean<List<String>>>>() {
                    @Override
                    public ObservableSource<BaseBean<List<String>>> apply(BaseBean<UserBean> userBeanBaseBean) throws Exception {
                        // Runs after observeOn(io), so the permission request is subscribed on an
                        // io thread, not the main thread.
                        userBean = userBeanBaseBean;
                        return fetchPermissions(userBeanBaseBean.getTarget().getUserId());
                    }
                }, new BiFunction<BaseBean<UserBean>, BaseBean<List<String>>, BaseBean<UserBean>>() {
                    @Override
                    public BaseBean<UserBean> apply(BaseBean<UserBean> bean, BaseBean<List<String>> listBaseBean) throws Exception {
                        // The result selector pairs each permission response with the login
                        // response that produced it; savePermissions runs here, off the main
                        // thread, and the login response passes through unchanged.
                        savePermissions(listBaseBean);
                        return bean;
                    }
                })
                .flatMap(new Function<BaseBean<UserBean>, ObservableSource<BaseBean<FunctionBean>>>() {
                    @Override
                    public ObservableSource<BaseBean<FunctionBean>> apply(BaseBean<UserBean> userBeanBaseBean) throws Exception {
                        // Assigned again with the same login response after the permission step
                        // has passed it through.
                        userBean = userBeanBaseBean;
                        return fetchFunctions(userBeanBaseBean.getTarget());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FunctionBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<FunctionBean> functionBean) {
                        FunctionBean bean = functionBean.getTarget();
                        // Saves the function menu as JSON, updating the row whose userId matches
                        // or inserting one; the flag only feeds the log below.
                        boolean result = new FunctionMenu(userId,new Gson().toJson(bean)).saveOrUpdate("userId = ?",userId);
                        // The callback gets the login response held in the field, not the function
                        // menu, which reaches other code only through the saved FunctionMenu row.
                        callback.onSuccess(userBean);
                        Log.e(TAG, "onNext(LoginModel.java:130)"+result );
                        Log.e(TAG, "onNext(LoginModel.java:132)"+new Gson().toJson(bean) );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the login call, the storage in doOnNext, the permission
                        // request or the function request all end here, and onEnd is then not
                        // called.
                        LogUtils.log(e);
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                })
        ;
    }

    /**
     * isAll sets both the params type and the params object: 1 sends the organization id, any
     * other value sends the user id; for example isAll 2 for user u7 sends paramsType 2 and
     * paramsObject u7.
     */
    private OrganizationRequest buildOrganizationRequest(UserBean userBean, int isAll) {
        OrganizationRequest request = new OrganizationRequest();
        request.setParamsType(isAll);
        request.setParamsObject(isAll == 1 ? userBean.getOrganizationId() : userBean.getUserId());
        request.setUserType(userBean.getUserType());
        return request;
    }

    /**
     * Fetches terms of the given type for the user's organization and saves each one on the main
     * thread; userType 1 sends no userId, while every other user type narrows the request to that
     * user.
     */
    public  void saveTerms(final UserBean userBean, final int type) {
        TermRequest request = new TermRequest();
        request.setAreaSchoolId(userBean.getOrganizationId());

        request.setType(type);
        if (userBean.getUserType() != 1) {
            request.setUserId(userBean.getUserId());
        }
        service.getTerms(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<TermBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<TermBean>> listBaseBean) {
                        for (TermBean object : listBaseBean.getTarget()) {
                            object.setType(type);
                            object.setUserId(userBean.getUserId());
                            // Each term is matched on type, user and termId, so terms with
                            // different ids get separate rows and a repeated termId updates its
                            // own row.
                            boolean isSuccess = object.saveOrUpdate("type = ? and userId = ? and termId = ?", String.valueOf(type), userBean.getUserId(), object.getTermId());
                            LogUtils.logInfo((type == 1 ? "学期周次保存" : "学期保存") + "-----------" + isSuccess + "\n" + object.toString());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches term weeks of the given type for the user's organization, always sending the userId,
     * and saves the results on the main thread.
     */
    public void saveTermWeeks(final UserBean userBean, final int type) {
        TermRequest request = new TermRequest();
        request.setAreaSchoolId(userBean.getOrganizationId());
        request.setUserId(userBean.getUserId());
        request.setType(type);
        service.getTermWeeks(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<TermBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<TermBean>> listBaseBean) {
                        for (TermBean object : listBaseBean.getTarget()) {
                            object.setType(type);
                            object.setUserId(userBean.getUserId());
                            // With type 1, stored WeekBean rows are deleted before each returned
                            // item is saved.
                            if (type == 1) {
                                DataSupport.deleteAll(WeekBean.class);
                            }
                            // Matched only on type and user, so the first item is inserted and
                            // each later item in the same list updates that row; three returned
                            // items leave one row holding the third.
                            boolean isSuccess = object.saveOrUpdate("type = ? and userId = ?", String.valueOf(type), userBean.getUserId());
                            LogUtils.logInfo((type == 1 ? "学期周次保存" : "学期保存") + "-----------" + isSuccess + "\n" + object.toString());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches organizations for the scope chosen by isAll and saves each one for the user, tagged
     * with isAll so the two sets saved at login stay in separate rows.
     */
    public void saveOrganizations( final UserBean userBean, final int isAll) {
        final OrganizationRequest request = buildOrganizationRequest(userBean, isAll);
        service.getOrganizations(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<Organization>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<Organization>> listBaseBean) {
                        for (Organization object : listBaseBean.getTarget()) {
                            object.setChildResult(object.getGradeList());
                            object.setUserId(userBean.getUserId());
                            object.setIsAll(isAll);
                            // A null MultiSchoolTypeName is matched with "is null", so such rows
                            // still match one another.
                            boolean result = object.getMultiSchoolTypeName() == null
                                    ? object.saveOrUpdate("isAll = ? and MultiSchoolTypeName is null and userId = ?", String.valueOf(isAll), userBean.getUserId())
                                    : object.saveOrUpdate("isAll = ? and MultiSchoolTypeName = ? and userId = ?", String.valueOf(isAll), String.valueOf(object.getMultiSchoolTypeName()), userBean.getUserId());
                            LogUtils.logInfo((isAll == 1 ? "全部年级班级" : "自己相关年级班级") + "-----------" + result + "\n" + object.toString());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //获取功能权限
    public  Observable<BaseBean<List<String>>> fetchPermissions(String userId) {

        // Returns the request without any scheduler, so the subscriber decides the thread; inside
        // login it is subscribed on an io thread.
        UserPermissionRequest request = new UserPermissionRequest();
        request.setUserId(userId);
        return service.getUserPermissions(request);
    }

    /** Stores fetched permissions, as login and the token renewal do. */
    public void savePermissions(BaseBean<List<String>> listBaseBean) {
        LogUtils.log(listBaseBean);
        // Permissions are joined with commas, so a target of [a, b] is stored as "a,b".
        String permissions = TextUtils.join(",", listBaseBean.getTarget());
        // Only the most recently saved user is updated; with no stored user the database step is
        // skipped, yet the SPUtils "permission" value is still written.
        UserBean userBean=  DataSupport.findLast(UserBean.class);
        if (userBean!=null){
            userBean.setPermissions(permissions);
            boolean isSuccess = userBean.saveOrUpdate("userId = ?",userBean.getUserId());
            LogUtils.logInfo("获取用户权限 更新用户信息-----------"+isSuccess+"\n"+userBean.toString());
        }
        SPUtils.getInstance("permission").put("permissions",permissions);
    }
    /**
     * Builds the function-menu request from the given user and, like fetchPermissions, leaves
     * scheduling to the subscriber.
     */
    private Observable<BaseBean<FunctionBean>> fetchFunctions(UserBean userBean) {

        FunctionRequest request = new FunctionRequest();
        request.setUserId(userBean.getUserId());
        request.setAreaProvinceSchoolId(userBean.getOrganizationId());
        // Function type is 1 for userType 4 and 2 for every other user type.
        request.setType(userBean.getUserType()==4?1:2);
        request.setUserType(userBean.getUserType());
        request.setMultiSchoolType(userBean.getMultiSchoolType());
        return service.getFunctions(request);
    }
    private static final String TAG = "LoginModel";

}
