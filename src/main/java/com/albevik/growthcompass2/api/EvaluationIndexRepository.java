/*
 * Wraps the evaluation and index endpoints of the inherited service object in callback-style
 * methods. Each public method calls onStarted on the caller's thread, then builds or forwards a
 * request, runs the call on the RxJava io scheduler and reports on the Android main thread,
 * through onSuccess followed by onEnd, or through onFailed alone. The three zip-based index
 * loaders fetch activity and teacher indexes together, tag each index with its source, group the
 * indexes under parent objects keyed by LSZB and sort those parents by order number. The class
 * declares no fields of its own; submitEvaluation also reads the last stored UserBean through
 * LitePal and the current term from TermManager.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.request.CustomIndexRequest;
import com.albevik.growthcompass2.bean.request.EvaluationRecordRequest;
import com.albevik.growthcompass2.bean.request.EvaluationRequest;
import com.albevik.growthcompass2.bean.request.EvaluationResultRequest;
import com.albevik.growthcompass2.bean.request.FirstIndexRequest;
import com.albevik.growthcompass2.bean.request.IndexRequest;
import com.albevik.growthcompass2.bean.request.MoralTopRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.EvaluationRecordBean;
import com.albevik.growthcompass2.bean.response.EvaluationRecordByClassBean;
import com.albevik.growthcompass2.bean.response.EvaluationRecordDetailBean;
import com.albevik.growthcompass2.bean.response.EvaluationResultDetailBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.MoralTopBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Every public method hands its payload to the callback through an unchecked cast to T, so a
 * caller must declare T as the type in that method's Observer (for example
 * BaseBean<List<IndexBean>>), or it gets a ClassCastException where it uses the value. Each
 * onSubscribe ignores its Disposable, so nothing here can cancel a request once it is sent.
 */
public class EvaluationIndexRepository extends BaseRepository {
    /**
     * Builds an EvaluationRequest from the arguments, the stored user's organization id and the
     * current term, then posts it through createEvaluationCall. On success the callback receives
     * the whole BaseBean<ActiveRoot>, not just the ActiveRoot inside it.
     */
    public <T> void submitEvaluation(String userId, int type, String courseId, String classId, final BaseResultCallback<T> callback) {


        // This runs synchronously, before any network work, so a UI that shows a loading state
        // here still sees onStarted even when the request-building lines below throw on the
        // caller's thread.
        callback.onStarted();

        EvaluationRequest evaluationRequest = new EvaluationRequest();
        evaluationRequest.setSchoolOrganizationId(classId);
        // Requires at least one UserBean to be saved in the LitePal database, since the result of
        // findLast is dereferenced at once; the school id always comes from the most recently
        // saved user row.
        evaluationRequest.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        evaluationRequest.setUserId(userId);
        // PEOType is always sent as 1 from this method; no argument changes it.
        evaluationRequest.setPEOType(1);
        evaluationRequest.setSchoolOrganizationId(classId);
        evaluationRequest.setActivityType(type);
        // If the current term cannot be read, the stack trace is printed and the request still
        // goes out without a term id, so the server, not this method, decides what happens then.
        try {
            evaluationRequest.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // createEvaluationCall may add the course id, so it must run before subscribing; the
        // request object is not touched after this point.
        createEvaluationCall(evaluationRequest, courseId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ActiveRoot>>() {

                    // By the RxJava contract onError and onComplete exclude each other, so after a
                    // failure the callback gets onFailed but never onEnd; cleanup placed only in
                    // onEnd is skipped on errors.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    // The Disposable is discarded, so a screen that goes away cannot stop the call
                    // and the callback can still fire afterwards.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<ActiveRoot> activeRootBaseBean) {
                        // A single network call emits once, so onSuccess fires once and is
                        // followed by onEnd.
                        callback.onSuccess((T) activeRootBaseBean);

                    }
                });
    }

    /**
     * Chooses the request body for submitEvaluation from the activity type already set on the
     * request, and it mutates the request passed in.
     */
    private Observable<BaseBean<ActiveRoot>> createEvaluationCall(EvaluationRequest evaluationRequest, String courseId) {
        // activity type 1 carries the course id
        if (evaluationRequest.getActivityType() == 1) {
            evaluationRequest.setCourseId(courseId);

        }
        // The returned Observable does nothing until subscribed; the scheduler settings are added
        // by the caller.
        return service.postEvaluation(evaluationRequest);

    }

    /**
     * Fetches only the indexes attached to an activity and object, with no grouping or source
     * tagging; compare loadMergedIndexes, which also fetches teacher indexes and restructures the
     * result.
     */
    public <T> void loadIndexesByActivity(String activityId, String objectId, final BaseResultCallback<T> callback) {
        callback.onStarted();
        IndexRequest indexRequest = new IndexRequest();
        indexRequest.setActivityId(activityId);
        indexRequest.setObjectId(objectId);
        service.fetchIndexes(indexRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<IndexBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<List<IndexBean>> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });


    }

    /**
     * Fetches the indexes owned by a teacher for one activity type; the raw BaseBean list goes to
     * the callback unsorted and ungrouped.
     */
    public <T> void loadTeacherIndexes(String teacherId, int activityType, final BaseResultCallback<T> callback) {
        callback.onStarted();
        IndexRequest indexRequest = new IndexRequest();
        indexRequest.setTeacherId(teacherId);
        indexRequest.setActivityType(activityType);
        service.fetchTeacherIndexes(indexRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<IndexBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<List<IndexBean>> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });


    }

    /**
     * Sends a caller-built IndexRequest unchanged to saveIndex; the callback receives
     * BaseBean<String>, with T declared to match.
     */
    public <T> void createIndex(IndexRequest indexRequest, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.saveIndex(indexRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        callback.onSuccess((T) stringBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);

                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });


    }

    /**
     * One IndexRequest carrying all four ids and parent code "0" is shared by both fetches below.
     * The zip waits until each call has emitted once, so either call failing fails the whole load
     * with one onFailed.
     */
    public <T> void loadMergedIndexes(String activityId, String objectId, String teacherId, int activityType, final BaseResultCallback<T> callback) {
        callback.onStarted();
        IndexRequest indexRequest = new IndexRequest();
        indexRequest.setActivityId(activityId);
        indexRequest.setObjectId(objectId);
        indexRequest.setTeacherId(teacherId);
        indexRequest.setActivityType(activityType);
        // Parent code "0" is set only in this loader; loadGradeIndexes and loadAttendIndexes leave
        // it unset.
        indexRequest.setParentCode("0");
        // The zipper runs once with both responses; an exception inside it or in the map below,
        // such as a null target list, is turned by RxJava into onError and so reaches
        // callback.onFailed.
        Observable.zip(

                service.fetchIndexes(indexRequest),
                service.fetchTeacherIndexes(indexRequest),
                new BiFunction<BaseBean<List<IndexBean>>,
                        BaseBean<List<IndexBean>>,
                        List<IndexBean>>() {
                    @Override
                    public List<IndexBean> apply(BaseBean<List<IndexBean>> activityIndexResponse,
                                             BaseBean<List<IndexBean>> teacherIndexResponse) {
                        // The server lists are mutated in place (their source type is set) and
                        // then copied into this new list, so both response objects see the tags.
                        List<IndexBean> indexBeen = new ArrayList<>();
                        List<IndexBean> activityIndexes = activityIndexResponse
                                .getTarget();
                        for (IndexBean indexBean : activityIndexes) {
                            // Source type 1 marks activity indexes and 2 marks teacher indexes;
                            // the parent comparator below uses this value to put activity entries
                            // first when order numbers tie.
                            indexBean.setIndexScourceType(1);
                        }
                        List<IndexBean> teacherIndexes = teacherIndexResponse.getTarget();
                        for (IndexBean indexBean : teacherIndexes) {
                            indexBean.setIndexScourceType(2);
                        }

                        indexBeen.addAll(activityIndexes);
                        indexBeen.addAll(teacherIndexes);
                        // Uses IndexBean's natural ordering, so the grouping pass below sees
                        // children in that order, and each parent's child list keeps it.
                        Collections.sort(indexBeen);
                        return indexBeen;
                    }
                })
                .map(new Function<List<IndexBean>, List<IndexBean>>() {
                    // Turns the flat child list into a list of parents, each carrying its
                    // children; only parents reach the callback. The first index seen for a given
                    // LSZB decides which parent object that LSZB maps to, and later indexes with
                    // the same LSZB are appended to that same object.
                    @Override
                    public List<IndexBean> apply(List<IndexBean> indexBeanList) {
                        LogUtils.log(Thread.currentThread().getName());
                        // group each index under its parent, keyed by LSZB
                        Map<String, IndexBean> indexBeanMap = new HashMap<>();
                        for (IndexBean indexBean : indexBeanList) {
                            IndexBean parent = null;
                            // Once an LSZB is in the map, later indexes ignore their own parent
                            // info; for example A (LSZB "x", parent P) then B (LSZB "x", parent Q)
                            // gives P with children [A, B], and Q is not used.
                            if (indexBeanMap.containsKey(indexBean.getLSZB())) {
                                parent = indexBeanMap.get(indexBean.getLSZB());
                            } else {
                                // Looked up only for the first index of each LSZB; when it is
                                // null, that index is skipped and the LSZB stays unmapped, so the
                                // next index with the same LSZB tries its own parent info.
                                parent = indexBean.getParentInfo();

                            }

                            // Indexes without a parent are dropped from the result entirely; an
                            // input with no parent info at all yields an empty list, not an error.
                            if (parent != null) {
                                List<IndexBean> childList = parent.getChildList();
                                // An existing child list on the parent is reused and appended to,
                                // so children already present in the parent info stay ahead of the
                                // ones added here.
                                if (childList == null) {
                                    childList = new ArrayList<>();
                                }
                                childList.add(indexBean);
                                parent.setChildList(childList);
                                // Putting the same parent under the same key again is harmless; it
                                // makes sure the first mapping for a new LSZB is recorded.
                                indexBeanMap.put(indexBean.getLSZB(), parent);
                            }


                        }

                        LogUtils.log(indexBeanMap.size());
                        List<IndexBean> indexBeans = new ArrayList<>();
                        // HashMap iteration order is unspecified, so the order here carries no
                        // meaning until the sort below.
                        for (Map.Entry<String, IndexBean> stringIndexBeanEntry : indexBeanMap.entrySet()) {
                            indexBeans.add(indexBeanMap.get(stringIndexBeanEntry.getKey()));
                        }
                        // Raw Comparator with casts, since the list holds only IndexBean parents;
                        // it reads the order number and source type on the parent objects
                        // themselves.
                        Collections.sort(indexBeans, new Comparator() {
                            @Override
                            public int compare(Object o, Object t1) {
                                return compareBeans((IndexBean) o, (IndexBean) t1);
                            }

                            // Orders by order number ascending, and on a tie by source type
                            // ascending; for example (2, type 2) vs (3, type 1) gives -1 because 2
                            // < 3, and (2, type 1) vs (2, type 2) gives -1 from the tie-break.
                            public int compareBeans(IndexBean a, IndexBean b) {
                                int result = 0;
                                if (a.getOrderNumber() == b.getOrderNumber()) {
                                    if (a.getIndexScourceType() == b.getIndexScourceType()) {
                                        result = 0;
                                    } else if (a.getIndexScourceType() < b.getIndexScourceType()) {
                                        result = -1;
                                    } else {
                                        result = 1;
                                    }
                                } else if (a.getOrderNumber() < b.getOrderNumber()) {
                                    result = -1;
                                } else {
                                    result = 1;
                                }
                                return result;
                            }
                        });
                        LogUtils.log(indexBeans.size());
                        return indexBeans;
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<IndexBean>>() {

                    // Runs on the main thread because of observeOn; without onEnd after a failure,
                    // the caller must stop any loading state here too.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(List<IndexBean> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });


    }

    /**
     * Same zip-and-group flow as loadMergedIndexes, but the request carries a grade id and no
     * parent code, each grouped child gets its score copied into its input score, and parents are
     * ordered by order number alone.
     */
    public <T> void loadGradeIndexes(String activityId, String objectId, String gradeId, int activityType, final BaseResultCallback<T> callback) {

        callback.onStarted();
        IndexRequest indexRequest = new IndexRequest();
        indexRequest.setActivityId(activityId);
        indexRequest.setObjectId(objectId);
        // The same request, with this grade id, goes to both the activity index and teacher index
        // calls.
        indexRequest.setGradeId(gradeId);
        indexRequest.setActivityType(activityType);

        // As in loadMergedIndexes, either call failing ends the whole load with onFailed and no
        // onSuccess.
        Observable.zip(

                service.fetchIndexes(indexRequest),
                service.fetchTeacherIndexes(indexRequest),
                new BiFunction<BaseBean<List<IndexBean>>,
                        BaseBean<List<IndexBean>>,
                        List<IndexBean>>() {
                    @Override
                    public List<IndexBean> apply(BaseBean<List<IndexBean>> activityIndexResponse,
                                             BaseBean<List<IndexBean>> teacherIndexResponse) {
                        List<IndexBean> indexBeen = new ArrayList<>();
                        List<IndexBean> activityIndexes = activityIndexResponse
                                .getTarget();
                        for (IndexBean indexBean : activityIndexes) {
                            indexBean.setIndexScourceType(1);
                        }
                        List<IndexBean> teacherIndexes = teacherIndexResponse.getTarget();
                        for (IndexBean indexBean : teacherIndexes) {
                            indexBean.setIndexScourceType(2);
                        }

                        indexBeen.addAll(activityIndexes);
                        indexBeen.addAll(teacherIndexes);
                        Collections.sort(indexBeen);
                        return indexBeen;
                    }
                })
                .map(new Function<List<IndexBean>, List<IndexBean>>() {
                    @Override
                    public List<IndexBean> apply(List<IndexBean> indexBeanList) {
                        LogUtils.log(Thread.currentThread().getName());
                        // group each index under its parent, keyed by LSZB
                        Map<String, IndexBean> indexBeanMap = new HashMap<>();
                        for (IndexBean indexBean : indexBeanList) {
                            IndexBean parent = null;
                            if (indexBeanMap.containsKey(indexBean.getLSZB())) {
                                parent = indexBeanMap.get(indexBean.getLSZB());
                            } else {
                                parent = indexBean.getParentInfo();

                            }

                            if (parent != null) {
                                List<IndexBean> childList = parent.getChildList();
                                if (childList == null) {
                                    childList = new ArrayList<>();
                                }
                                // Pre-fills the editable input score with the score from the
                                // server, so a form built on these children starts from the stored
                                // values; indexes dropped for lacking a parent are not touched.
                                indexBean.setInputScore(indexBean.getScore());
                                childList.add(indexBean);

                                parent.setChildList(childList);
                                indexBeanMap.put(indexBean.getLSZB(), parent);
                            }


                        }


                        List<IndexBean> indexBeans = new ArrayList<>();
                        for (Map.Entry<String, IndexBean> stringIndexBeanEntry : indexBeanMap.entrySet()) {
                            indexBeans.add(indexBeanMap.get(stringIndexBeanEntry.getKey()));
                        }
                        LogUtils.log(indexBeans.size());

                        // Ties in order number return 0, and Collections.sort is stable, so tied
                        // parents keep the unspecified HashMap order; unlike the merged loader,
                        // source type does not break ties.
                        Collections.sort(indexBeans, new Comparator() {
                            @Override
                            public int compare(Object o, Object t1) {
                                return compareBeans((IndexBean) o, (IndexBean) t1);
                            }

                            public int compareBeans(IndexBean a, IndexBean b) {
                                int result = 0;


                                // Compares with < and > and never subtracts, so large or negative
                                // order numbers cannot overflow into a wrong sign.
                                if (a.getOrderNumber() < b.getOrderNumber()) {
                                    result = -1;
                                } else if (a.getOrderNumber() > b.getOrderNumber()) {
                                    result = 1;
                                }
                                return result;
                            }
                        });
                        return indexBeans;
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<IndexBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(List<IndexBean> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });

    }

    /**
     * Like loadGradeIndexes, but the teacher indexes are narrowed to those whose attend id equals
     * attendId before merging; activity indexes are kept whatever their attend id.
     */
    public <T> void loadAttendIndexes(String activityId, String objectId, String attendId, int activityType, final BaseResultCallback<T> callback) {
        callback.onStarted();
        IndexRequest indexRequest = new IndexRequest();
        indexRequest.setActivityId(activityId);
        indexRequest.setObjectId(objectId);
        // The attend id is sent in the grade id field of the request, so the server sees it as a
        // grade id for both calls.
        indexRequest.setGradeId(attendId);
        indexRequest.setActivityType(activityType);

        Observable.zip(

                service.fetchIndexes(indexRequest),
                service.fetchTeacherIndexes(indexRequest),
                new BiFunction<BaseBean<List<IndexBean>>,
                        BaseBean<List<IndexBean>>,
                        List<IndexBean>>() {
                    @Override
                    public List<IndexBean> apply(BaseBean<List<IndexBean>> activityIndexResponse,
                                             BaseBean<List<IndexBean>> teacherIndexResponse) {
                        List<IndexBean> indexBeen = new ArrayList<>();
                        List<IndexBean> activityIndexes = activityIndexResponse
                                .getTarget();
                        for (IndexBean indexBean : activityIndexes) {
                            indexBean.setIndexScourceType(1);
                        }
                        List<IndexBean> teacherIndexes = teacherIndexResponse.getTarget();

                        for (IndexBean indexBean : teacherIndexes) {
                            indexBean.setIndexScourceType(2);
                        }


                        // Filtering runs after tagging, so the kept teacher indexes still carry
                        // source type 2; teacher indexes with an empty or different attend id
                        // never reach the grouping pass.
                        teacherIndexes = filterByAttendId(teacherIndexes, attendId);
                        indexBeen.addAll(activityIndexes);
                        indexBeen.addAll(teacherIndexes);
                        Collections.sort(indexBeen);
                        return indexBeen;
                    }
                })
                .map(new Function<List<IndexBean>, List<IndexBean>>() {
                    @Override
                    public List<IndexBean> apply(List<IndexBean> indexBeanList) {
                        LogUtils.log(Thread.currentThread().getName());
                        // group each index under its parent, keyed by LSZB
                        Map<String, IndexBean> indexBeanMap = new HashMap<>();
                        for (IndexBean indexBean : indexBeanList) {
                            IndexBean parent = null;
                            if (indexBeanMap.containsKey(indexBean.getLSZB())) {
                                parent = indexBeanMap.get(indexBean.getLSZB());
                            } else {
                                parent = indexBean.getParentInfo();

                            }

                            if (parent != null) {
                                List<IndexBean> childList = parent.getChildList();
                                if (childList == null) {
                                    childList = new ArrayList<>();
                                }
                                // As in loadGradeIndexes, only indexes that end up under a parent
                                // get their score copied into the input score.
                                indexBean.setInputScore(indexBean.getScore());
                                childList.add(indexBean);

                                parent.setChildList(childList);
                                indexBeanMap.put(indexBean.getLSZB(), parent);
                            }


                        }


                        List<IndexBean> indexBeans = new ArrayList<>();
                        for (Map.Entry<String, IndexBean> stringIndexBeanEntry : indexBeanMap.entrySet()) {
                            indexBeans.add(indexBeanMap.get(stringIndexBeanEntry.getKey()));
                        }
                        LogUtils.log(indexBeans.size());

                        // Same order-number-only ordering as loadGradeIndexes; equal order numbers
                        // keep HashMap order.
                        Collections.sort(indexBeans, new Comparator() {
                            @Override
                            public int compare(Object o, Object t1) {
                                return compareBeans((IndexBean) o, (IndexBean) t1);
                            }

                            public int compareBeans(IndexBean a, IndexBean b) {
                                int result = 0;


                                if (a.getOrderNumber() < b.getOrderNumber()) {
                                    result = -1;
                                } else if (a.getOrderNumber() > b.getOrderNumber()) {
                                    result = 1;
                                }
                                return result;
                            }
                        });
                        return indexBeans;
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<IndexBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(List<IndexBean> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });


    }


    /**
     * Returns a new list and leaves the input unchanged. The parameter named gradeId is matched
     * against each index's attend id; for example attend ids ["a", "", null, "b"] with gradeId "a"
     * keep only the first entry.
     */
    public List<IndexBean> filterByAttendId(List<IndexBean> indexes, String gradeId) {
        List<IndexBean> indexBeens = new ArrayList<>();
        for (IndexBean index : indexes) {
            String attendId = index.getAttendId();
            // Null and empty attend ids are skipped here, so equals is never called on null; those
            // indexes are always excluded.
            if (TextUtils.isEmpty(attendId)) {
                continue;
            }
            // The match is exact and case-sensitive; with a null gradeId, equals returns false for
            // all entries and the result is empty.
            if (attendId.equals(gradeId)) {
                indexBeens.add(index);
            }
        }
        // Never null; when nothing matches, an empty list is returned and the merge adds no
        // teacher indexes.
        return indexBeens;
    }

    /**
     * Posts a caller-built CreateEvaluationRequest unchanged; the callback receives
     * BaseBean<String> as T.
     */
    public <T> void createEvaluation(CreateEvaluationRequest evaluationRequest, final BaseResultCallback<T> callback) {

        callback.onStarted();
        service.postCreateEvaluation(evaluationRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        callback.onSuccess((T) stringBaseBean);

                    }
                });
    }

    /**
     * Posts a caller-built CustomIndexRequest; the server's reply is delivered as
     * BaseBean<IndexBean>, wrapper included.
     */
    public <T> void createCustomIndex(CustomIndexRequest indexRequest, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.postCustomIndex(indexRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<IndexBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<IndexBean> indexBeanBaseBean) {
                        callback.onSuccess((T) indexBeanBaseBean);

                    }
                });
    }


    /**
     * Picks the endpoint from the request's activity type: type 4 uses the by-class ranking call
     * and any other value uses the general one. Both return the same BaseBean<List<MoralTopBean>>
     * shape, so callers handle either alike.
     */
    private Observable<BaseBean<List<MoralTopBean>>> buildMoralTopCall(MoralTopRequest requestBean) {

        // Only the exact value 4 selects the class endpoint; the request is sent unchanged either
        // way.
        if (requestBean.getActivityType() == 4) {
            return service.fetchMoralTopByClass(requestBean);
        } else {
            return service.fetchMoralTop(requestBean);
        }


    }

    /**
     * Callback wrapper around buildMoralTopCall; the endpoint choice happens when this method
     * runs, before subscription.
     */
    public <T> void loadMoralTop(MoralTopRequest requestBean, final BaseResultCallback<T> callback) {

        callback.onStarted();
        buildMoralTopCall(requestBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MoralTopBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MoralTopBean>> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });


    }

    /**
     * Passes a FirstIndexRequest straight to fetchFirstIndexes and delivers the raw BaseBean list,
     * without the source tagging or grouping the zip-based loaders apply.
     */
    public <T> void loadFirstIndexes(FirstIndexRequest requestBean, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.fetchFirstIndexes(requestBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<IndexBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<IndexBean>> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });
    }

    /**
     * Fetches a list of evaluation records; the list is delivered inside its BaseBean wrapper,
     * unsorted and unfiltered.
     */
    public <T> void loadEvaluationRecords(EvaluationRecordRequest requestBean, final BaseResultCallback<T> callback) {

        callback.onStarted();
        service.fetchEvaluationRecords(requestBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationRecordBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationRecordBean>> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });
    }

    /**
     * Same request type as loadEvaluationRecords but a different endpoint and payload,
     * EvaluationRecordByClassBean, so T must be declared for this shape.
     */
    public <T> void loadEvaluationRecordsByClass(EvaluationRecordRequest requestBean, final BaseResultCallback<T> callback) {

        callback.onStarted();
        service.fetchEvaluationRecordsByClass(requestBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationRecordByClassBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationRecordByClassBean>> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });
    }

    /**
     * Shares EvaluationRecordRequest with the two record loaders above, but returns a single
     * EvaluationRecordDetailBean rather than a list.
     */
    public <T> void loadEvaluationRecordDetail(EvaluationRecordRequest requestBean, final BaseResultCallback<T> callback) {

        callback.onStarted();
        service.fetchEvaluationRecordDetail(requestBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluationRecordDetailBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<EvaluationRecordDetailBean> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });
    }

    /**
     * Fetches result details for an EvaluationResultRequest; as with the other wrappers, a failure
     * gives onFailed with no onEnd.
     */
    public <T> void loadEvaluationResults(EvaluationResultRequest requestBean, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.fetchEvaluationResults(requestBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationResultDetailBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationResultDetailBean>> baseBean) {
                        callback.onSuccess((T) baseBean);

                    }
                });
    }
}
