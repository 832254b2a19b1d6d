/*
 * Lets the user find a school, either near a location passed in the intent or by a typed keyword
 * or a region chosen in a province/city/area picker, and then commit one school's API address as
 * the app's network base URL. Results arrive through the presenter in onData, which replaces the
 * list for page one and appends for later pages. The fields page and searchKeyword are shared by
 * every load trigger, so refresh, pull-up, search and picker selection all go through the same
 * presenter call. The commit menu item stays hidden until a row is tapped and selectedSchool is
 * set.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SchoolListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.ProvinceBean;
import com.albevik.growthcompass2.bean.response.SchoolBean;
import com.albevik.growthcompass2.view.FormContract;
import com.albevik.growthcompass2.presenter.SchoolPickPresenter;
import com.albevik.growthcompass2.utils.AssetReader;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolPickAcitvity extends BaseActivity<FormContract.FormView, SchoolPickPresenter> implements FormContract.FormView {

    TextView emptyText;
    EditText searchEdit;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    SchoolListAdapter adapter;
    String username;
    String password;
    /**
     * Set only from the intent; when false, longitude and latitude keep their default of 0 and are
     * still sent to the location query.
     */
    boolean hasLocation;
    double longitude;
    double latitude;
    ArrayList<String> cities;
    ArrayList<List<String>> cityAreaLists;
    /**
     * Page numbers start at 1, and onData compares page with this value to decide between
     * replacing and appending.
     */
    private int defaultPage = 1;
    int page = defaultPage;
    OptionsPickerView pickerView;
    ArrayList<String> areas;
    /**
     * These three parallel lists feed the picker: provinces[i], cityLists[i][j] and
     * provinceAreas[i][j][k] describe the same province, city and area, so their indexes must stay
     * aligned.
     */
    ArrayList<ProvinceBean> provinces = new ArrayList<>();
    ArrayList<List<String>> cityLists = new ArrayList<>();
    ArrayList<List<List<String>>> provinceAreas = new ArrayList<>();
    private String searchKeyword;
    private List<SchoolBean> schools;
    private SchoolBean selectedSchool;
    private MenuItem commitItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_pick_acitvity;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            username = bundle.getString("username");
            password = bundle.getString("password");
            hasLocation = bundle.getBoolean("hasLocation", false);
            if (hasLocation) {
                longitude = bundle.getDouble("longitude");
                latitude = bundle.getDouble("latitude");
            }
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle(" 选择学校");
        emptyText = (TextView) findView(R.id.text_not_fount);
        searchEdit = (EditText) findView(R.id.edit_school);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        setSwipeRefreshColors(refreshLayout);
        // BOTH enables the pull-down refresh and the pull-up load-more listeners registered in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        // The picker is built and filled from the asset here, so it is ready before the
        // empty-result text can open it.
        initPicker();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh restarts at page one with the current keyword, so onData
                // replaces the list instead of appending.
                page = defaultPage;
                presenter.loadSchoolList(searchKeyword, page);
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Pull-up requests the next page; for example, after page 1 has loaded, page
                // becomes 2 and onData appends the results.
                page++;
                presenter.loadSchoolList(searchKeyword, page);
            }
        });
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no school matches, tapping the empty text opens the region picker so a
                // region can be used as the keyword.
                showPicker();
            }
        });
        // The adapter is created in initData, so this registration needs initData to have run
        // first.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectedPosition(position);
                selectedSchool = adapter.getItem(position);
                // commitItem comes from onCreateOptionsMenu, and the commit action stays hidden
                // until a school is chosen here.
                commitItem.setVisible(true);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = defaultPage;
                    KeyboardUtils.hideSoftInput(SchoolPickAcitvity.this);
                    searchKeyword = v.getText().toString();
                    presenter.loadSchoolList(searchKeyword, page);
                    result = true;
                }
                return result;
            }
        });
    }

    @Override
    protected void initData() {
        schools = new ArrayList<>();
        adapter = new SchoolListAdapter(schools);
        recyclerView.setAdapter(adapter);
        // The first load uses the coordinates from the intent instead of a keyword.
        presenter.loadSchoolByLocation(latitude, longitude);
    }

    private void initPicker() {
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                LogUtils.d(options1 + "-" + option2 + "-" + options3);
                String region;
                String province = provinces.get(options1).getPickerViewText();
                // For these six names the label skips the city level, because the province name
                // already identifies the area.
                if (("北京市".equals(province)) || ("上海市".equals(province)) || ("天津市".equals(province)) || ("重庆市".equals(province)) || ("澳门".equals(province)) || ("香港".equals(province))) {
                    // Example: options (0, 0, 2) on a listed municipality gives "<province> <area
                    // 2 of city 0>", while other provinces give "<province> <city> <area>".
                    region = provinces.get(options1).getPickerViewText()
                            + " " + provinceAreas.get(options1).get(option2).get(options3);
                } else {
                    region = provinces.get(options1).getPickerViewText()
                            + " " + cityLists.get(options1).get(option2)
                            + " " + provinceAreas.get(options1).get(option2).get(options3);
                }
                searchKeyword = region;
                // The chosen region is written into the search box and becomes the keyword for
                // later refresh and pull-up loads.
                searchEdit.setText(searchKeyword);
                page = defaultPage;
                presenter.loadSchoolList(searchKeyword, page);
            }
        }).setTitleText("选择区域").setCancelText("取消").setSubmitText("确定").setSubmitColor(0xFF0000FF).setCancelColor(0xFF000000).setContentTextSize(20).isDialog(true).build();
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Undoes the status-bar change that showPicker makes before opening the dialog.
                setStatusBarColor();
            }
        });
        String json = AssetReader.readAsset(this, "province.json");
        parseProvinces(json);
        pickerView.setPicker(provinces, cityLists, provinceAreas);
        // Preselects the first province, city and area each time the picker opens.
        pickerView.setSelectOptions(0, 0, 0);
    }

    /**
     * Expects a JSON array of objects, each shaped as {name, city: [{name, area: [strings]}]}, and
     * appends one entry per province to the three picker lists. On a JSONException, parsing stops
     * and the entries already added stay in place.
     */
    public void parseProvinces(String json) {
        try {
            JSONArray provinceArray = new JSONArray(json);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.optJSONObject(i);
                String text = provinceObject.getString("name");
                provinces.add(new ProvinceBean(text));
                JSONArray cityArray = provinceObject.optJSONArray("city");
                // New lists are created for each province so that each province keeps its own city
                // and area lists instead of sharing one instance.
                cities = new ArrayList<String>();
                cityAreaLists = new ArrayList<List<String>>();

                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.optJSONObject(j);
                    String cityStr = cityObject.optString("name");
                    cities.add(cityStr);

                    areas = new ArrayList<String>();
                    JSONArray area = cityObject.optJSONArray("area");
                    for (int k = 0; k < area.length(); k++) {
                        String areaStr = area.getString(k);
                        areas.add(areaStr);
                    }
                    cityAreaLists.add(areas);
                }
                // Areas and cities are appended at the same step as the province, which keeps
                // index i consistent across all three lists.
                provinceAreas.add(cityAreaLists);
                cityLists.add(cities);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard closed when the screen returns to the front.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        commitItem = menu.findItem(R.id.menu_commit);
        commitItem.setTitle("确定");
        commitItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With nothing selected, the tap is consumed with a prompt and the screen stays open.
        if (selectedSchool == null) {
            ToastUtils.showShort("请选择一个学校!");
            return false;
        } else {
            // The address is persisted under "baseUrl" in the "url" preferences and also applied
            // at once to RetrofitManager, so later requests use the chosen school's server.
            SPUtils.getInstance("url").put("baseUrl", selectedSchool.getApiAddress());
            RetrofitManager.setBaseUrl(selectedSchool.getApiAddress());
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showPicker() {
        KeyboardUtils.hideSoftInput(this);
        setStatusBarColorAlpha();
        pickerView.show();
    }

    @Override
    public void showLoading() {
        // During a swipe refresh or load-more the layout's own spinner is already visible, so the
        // popup is shown only for other loads.
        if (!refreshLayout.isRefreshing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void onData(Object data) {
        // The response target is cast to a list of schools with no type check.
        schools = (List) ((BaseBean) data).getTarget();
        // Page one replaces the adapter data and later pages append, so a new search or picker
        // choice always starts from a clean list.
        if (page == defaultPage) adapter.setNewData(schools); else adapter.addData(schools);
    }

    @Override
    public void onError(String responseText) {

    }

    @Override
    public void hideLoading() {
        // Clears every indicator, whichever one the load used, so both refresh states end after
        // each request.
        loadingPopup.dismiss();
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
    }
}
