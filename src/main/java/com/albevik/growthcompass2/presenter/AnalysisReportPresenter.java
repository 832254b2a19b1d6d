/*
 * Loads analysis reports for a SearchContract view through AnalysisReportRepository. These cover
 * evaluation summaries and details, reports by class, personal statements and their details,
 * research groups, and class evaluation analyses. Each method posts one request through a new
 * repository, shows and hides loading around it, sends failure messages to onError and passes the
 * whole BaseBean to onSearchItemClick. Five of the seven methods report with the fixed index -1.
 * Only getTeachGroup and classEvaluationAnalysis echo a caller-supplied type.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.AnalysisReportRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AnalysisReportRequest;
import com.albevik.growthcompass2.bean.request.TanyaPersonalRequest;
import com.albevik.growthcompass2.bean.response.AnalysisEvaluationDetailBean;
import com.albevik.growthcompass2.bean.response.AnalysisEvaluationRoot;
import com.albevik.growthcompass2.bean.response.AnalysisReportByClassBean;
import com.albevik.growthcompass2.bean.response.AnalysisReportTanyaBean;
import com.albevik.growthcompass2.bean.response.ClassEvaluationAnalysisBean;
import com.albevik.growthcompass2.bean.response.ResearchGroupBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.SearchContract;

import java.util.List;

public class AnalysisReportPresenter extends BasePresenter<SearchContract> {

    /**
     * Loads a single AnalysisEvaluationRoot rather than a list. Its success reaches the view with
     * -1.
     */
    public void analysisEvaluation(AnalysisReportRequest request) {
      new AnalysisReportRepository().loadEvaluationReport(request, new BaseResultCallback<BaseBean<AnalysisEvaluationRoot>>() {
          @Override
          public void _onStarted() {
              if (mView != null) {
                  mView.showLoading();
              }
          }

          @Override
          public void _onFailed(Throwable e1) {
              if (mView != null) {
                  // The view gets only the exception message; hiding the loading indicator is left
                  // to the end hook.
                  mView.onError(e1.getMessage());
              }
          }

          @Override
          public void _onSuccess(BaseBean<AnalysisEvaluationRoot> bean) {
              if (mView != null) {
                  mView.onSearchItemClick(bean, -1);
              }
          }

          @Override
          public void _onEnd() {

              if (mView != null) {
                  mView.hideLoading();
              }
          }
         });
    }

  /**
   * Takes the same AnalysisReportRequest as analysisEvaluation but loads an
   * AnalysisEvaluationDetailBean list. Both report -1, so only the payload type differs between
   * the two replies.
   */
  public void analysisEvaluationDetail(AnalysisReportRequest request) {
          new AnalysisReportRepository().loadEvaluationDetails(request, new BaseResultCallback<BaseBean<List<AnalysisEvaluationDetailBean>>>() {
              @Override
              public void _onStarted() {
                  if (mView != null) {
                      mView.showLoading();
                  }
              }

              @Override
              public void _onFailed(Throwable e1) {
                  if (mView != null) {
                      mView.onError(e1.getMessage());
                  }
              }

              @Override
              public void _onSuccess(BaseBean<List<AnalysisEvaluationDetailBean>> bean) {
                  if (mView != null) {
                      mView.onSearchItemClick(bean, -1);
                  }
              }

              @Override
              public void _onEnd() {
                  if (mView != null) {
                      mView.hideLoading();
                  }
              }
          });
  }

  /**
   * Loads per-class report rows from the same request type. Like the two methods above, it reports
   * with -1, and its payload is an AnalysisReportByClassBean list.
   */
  public void analysisReportByClass(AnalysisReportRequest request) {
      new AnalysisReportRepository().loadReportByClass(request, new BaseResultCallback<BaseBean<List<AnalysisReportByClassBean>>>() {
          @Override
          public void _onStarted() {
              if (mView != null) {
                  mView.showLoading();
              }
          }

          @Override
          public void _onFailed(Throwable e1) {
              if (mView != null) {
                  mView.onError(e1.getMessage());
              }
          }

          @Override
          public void _onSuccess(BaseBean<List<AnalysisReportByClassBean>> bean) {
              if (mView != null) {
                  mView.onSearchItemClick(bean, -1);
              }
          }

          @Override
          public void _onEnd() {
              if (mView != null) {
                  mView.hideLoading();
              }
          }
      });
  }

    /**
     * Loads personal statement rows through loadTanyaReport. The detail method below uses the same
     * request type, the same AnalysisReportTanyaBean list payload and the same -1, so the callback
     * arguments alone cannot tell these two replies apart.
     */
    public void tanyaPersonalStatement(TanyaPersonalRequest request) {
        new AnalysisReportRepository().loadTanyaReport(request, new BaseResultCallback<BaseBean<List<AnalysisReportTanyaBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e1) {
                if (mView != null) {
                    mView.onError(e1.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<AnalysisReportTanyaBean>> bean) {
                if (mView != null) {
                    mView.onSearchItemClick(bean, -1);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    //明细
    public void tanyaPersonalStatementDetail(TanyaPersonalRequest request) {
        // Differs from tanyaPersonalStatement only in the repository method it calls,
        // loadTanyaDetails.
        new AnalysisReportRepository().loadTanyaDetails(request, new BaseResultCallback<BaseBean<List<AnalysisReportTanyaBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e1) {
                if (mView != null) {
                    mView.onError(e1.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<AnalysisReportTanyaBean>> bean) {
                if (mView != null) {
                    mView.onSearchItemClick(bean, -1);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Builds its own TanyaPersonalRequest with only the school id set, so callers pass a bare id
     * rather than a request object. Any other fields stay at their defaults.
     */
    public void getTeachGroup(String schoolId, int type) {
        TanyaPersonalRequest request=new TanyaPersonalRequest();
        request.setAreaProvinceSchoolId(schoolId);
     new AnalysisReportRepository().loadResearchGroups(request, new BaseResultCallback<BaseBean<List<ResearchGroupBean>>>() {
         @Override
         public void _onStarted() {
             if (mView != null) {
                 mView.showLoading();
             }
         }

         @Override
         public void _onFailed(Throwable e1) {
             if (mView != null) {
                 mView.onError(e1.getMessage());
             }
         }

         @Override
         public void _onSuccess(BaseBean<List<ResearchGroupBean>> bean) {
             if (mView != null) {
                 // Echoes the caller's type so that this research-group reply can be told apart
                 // from the -1 replies sharing onSearchItemClick.
                 mView.onSearchItemClick(bean, type);
             }
         }

         @Override
         public void _onEnd() {
             if (mView != null) {
                 mView.hideLoading();
             }
         }
     });
    }

    /**
     * Takes a ready-made TanyaPersonalRequest and returns class evaluation rows tagged with the
     * caller's type. This is the second of only two methods here that pass a type through.
     */
    public void classEvaluationAnalysis(TanyaPersonalRequest request, int type) {
     new AnalysisReportRepository().loadClassEvaluations(request, new BaseResultCallback<BaseBean<List<ClassEvaluationAnalysisBean>>>() {
         @Override
         public void _onStarted() {
             if (mView != null) {
                 mView.showLoading();
             }
         }

         @Override
         public void _onFailed(Throwable e1) {
             if (mView != null) {
                 mView.onError(e1.getMessage());
             }
         }

         @Override
         public void _onSuccess(BaseBean<List<ClassEvaluationAnalysisBean>> bean) {
             if (mView != null) {
                 mView.onSearchItemClick(bean, type);
             }
         }

         @Override
         public void _onEnd() {
             if (mView != null) {
                 mView.hideLoading();
             }
         }
     });
    }
}
