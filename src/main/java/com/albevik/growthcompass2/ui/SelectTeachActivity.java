/*
 * Lets the user pick teachers from a three-column grid and returns the choice to the calling
 * screen as a result intent. initData asks the presenter for the teachers of the current user's
 * organization. The presenter answers through onTeachers, which marks teachers already named in
 * the incoming "selectId" JSON and gives the list to the adapter. Tapping a cell flips that
 * teacher's select flag, and the search field narrows the grid by name substring. The confirm item
 * runs collectSelected over the full list and puts its JSON, id string, count and selected beans
 * into the result before closing.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SelectTeacherAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.TeacherRequest;
import com.albevik.growthcompass2.bean.response.TeacherBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.TeacherContract;
import com.albevik.growthcompass2.presenter.SelectTeachPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.crud.DataSupport;

public class SelectTeachActivity extends BaseActivity<TeacherContract.TeacherView, SelectTeachPresenter> implements TeacherContract.TeacherView {

    private RecyclerView recyclerView;
    /**
     * Created in initData and replaced with data in onTeachers; the item listener and both search
     * paths read and write through it.
     */
    SelectTeacherAdapter adapter;
    /**
     * Full list from the last successful response; filtering always starts from this list, so
     * clearing the query restores every teacher.
     */
    private List<TeacherBean> teachers;
    private List<TeacherBean> selectedTeachers;
    private LinearLayout searchLayout;
    private EditText searchEditText;
    UserBean user;
    private MenuItem updateMenuItem;
    private MenuItem deleteMenuItem;
    private boolean loaded = false;
    /**
     * Holds the JSON of the incoming selection until the confirm item overwrites it with the JSON
     * of the new selection.
     */
    private String selectId;
    /**
     * Count and comma-joined ids are only added to by collectSelected, starting from 0 and "".
     */
    private int selectSum = 0;
    private String selectedIds = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_people;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // When the caller passes no "selectId" the empty default leaves onTeachers with nothing to
        // pre-select.
        selectId = intent.getExtras().getString("selectId", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        user = DataSupport.findLast(UserBean.class);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        searchLayout = (LinearLayout) findViewById(R.id.ll_seach);
        searchEditText = (EditText) findViewById(R.id.et_seach);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        updateMenuItem = menu.findItem(R.id.menu_added);
        // menu_save is kept under this name and relabelled with R.string.sure; it is the item that
        // confirms the selection.
        deleteMenuItem = menu.findItem(R.id.menu_save);
        updateMenuItem.setVisible(false);
        deleteMenuItem.setTitle(R.string.sure);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_save:

                selectId = collectSelected();
                // collectSelected leaves a trailing comma after each id, so "3,8," becomes "3,8";
                // with nothing selected the string stays empty and no cut is made.
                if (!TextUtils.isEmpty(selectedIds)) {
                    selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                }
                Intent intent = getIntent();
                intent.putExtra("selectObject", selectId);
                intent.putExtra("selectSum", selectSum);
                intent.putExtra("ids", selectedIds);
                // A TeacherBean serves only as the carrier for the selected list, sent under the
                // "sendData" extra.
                TeacherBean teacherBeanS = new TeacherBean();
                teacherBeanS.setSendData(selectedTeachers);
                intent.putExtra("sendData", teacherBeanS);
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
        }
        // Other items, such as the hidden menu_added, fall through to the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item comes from whatever list the adapter currently shows. filterTeachers
                // reuses the same TeacherBean objects, so a flag set on a filtered view is still
                // seen when collectSelected walks the full list.
                TeacherBean teachBean = adapter.getItem(position);
                if (teachBean.isSelect()) {
                    teachBean.setSelect(false);
                } else {
                    teachBean.setSelect(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        setOnClick(searchLayout);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query shows the full list again instead of filtering by "", which would
                // match every name anyway.
                if (TextUtils.isEmpty(s)) {
                    adapter.setData(teachers);
                } else {
                    adapter.setData(filterTeachers(teachers, s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_seach:
                // Tapping the search area applies the current text the same way the text watcher
                // does.
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    adapter.setData(filterTeachers(teachers, searchEditText.getText().toString()));
                } else {
                    adapter.setData(teachers);
                }
                break;
        }
    }

    // 汇总选中的教师，返回 JSON 字符串，同时累计 id 与数量
    private String collectSelected() {
        selectedTeachers = new ArrayList<>();
        JsonArray jsonArray = new JsonArray();
        // Walks the full list rather than the filtered view, so teachers hidden by a search but
        // selected earlier are still returned. Each selected teacher becomes {"Id":..,"Name":..},
        // the same shape onTeachers parses back out of selectId.
        for (int i = 0; i < teachers.size(); i++) {
            if (teachers.get(i).isSelect()) {
                selectedTeachers.add(teachers.get(i));
                selectedIds = selectedIds + teachers.get(i).getId() + ",";
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("Id", teachers.get(i).getId());
                jsonObject.addProperty("Name", teachers.get(i).getXM());
                jsonArray.add(jsonObject);
                selectSum++;
            }
        }
        return jsonArray.toString();
    }

    @Override
    protected void initData() {
        teachers = new ArrayList<>();
        selectedTeachers = new ArrayList<>();
        // The adapter starts on an empty list until onTeachers supplies data.
        adapter = new SelectTeacherAdapter(teachers);
        recyclerView.setAdapter(adapter);
        TeacherRequest teacherRequest = new TeacherRequest();
        teacherRequest.setSchoolId(user.getOrganizationId());
        teacherRequest.setSearchName("");
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        // Page 1 with size 9999 asks for up to 9999 teachers in one page; the search only filters
        // what this page returns.
        pagerInfo.setPageSize(9999);
        teacherRequest.setPagerInfo(pagerInfo);
        presenter.getTeachList(teacherRequest);
    }

    private List<TeacherBean> filterTeachers(List<TeacherBean> list, String name) {
        List<TeacherBean> teams = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getXM().contains(name)) {
                teams.add(list.get(i));
            }
        }
        return teams;
    }

    @Override
    public void showLoading() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onTeachers(BaseBean<List<TeacherBean>> listBaseBean) {
        if (listBaseBean.getCode() == 0) {
            // The field is replaced by the response list, so the adapter must be given it again
            // below.
            teachers = listBaseBean.getTarget();


            // Each teacher is compared with every entry of the incoming array. With selectId
            // [{"Id":"5","Name":"..."}], only the teacher whose id equals "5" starts selected.
            if (!TextUtils.isEmpty(selectId)) {

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(selectId);

                    for (int i = 0; i < teachers.size(); i++) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            if (teachers.get(i).getId().equals(jsonArray.optJSONObject(j).getString("Id"))) {
                                teachers.get(i).setSelect(true);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            adapter.setData(teachers);
        }
    }

    @Override
    public void onError(String error) {

    }
}
