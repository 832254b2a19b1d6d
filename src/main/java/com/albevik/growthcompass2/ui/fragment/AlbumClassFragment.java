/*
 * Shows one user's class albums in a two-column grid and reports the tapped class to a listener.
 * The user id arrives in the arguments, and loadData asks the presenter for that user's class
 * albums. onTreeSelect receives the response and replaces the adapter's data. A tap reads the
 * adapter's item at that position and forwards its class id and name to the registered
 * OnClassSelectListener. Taps are ignored when no listener is set.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SizeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AlbumClassAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AlbumRequest;
import com.albevik.growthcompass2.bean.response.ClassAlbumBean;
import com.albevik.growthcompass2.view.TreeContract;
import com.albevik.growthcompass2.presenter.AlbumPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级的选择列表
 */

public class AlbumClassFragment extends BaseFragment<TreeContract, AlbumPresenter> implements TreeContract {
    RecyclerView recyclerView;
    AlbumClassAdapter adapter;
    List<ClassAlbumBean> albumList;

    /**
     * Set by the hosting fragment through setOnItemClickListener.
     */
    OnClassSelectListener listener;
    String userId;

    public static AlbumClassFragment newInstance(String userId) {
        AlbumClassFragment fragment = new AlbumClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives the class id and class name of the tapped album.
     */
    public interface OnClassSelectListener {
        void onClassSelected(String classId, String className);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            userId = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_class;
    }


    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Pads the list by 5dp on every side, converted to pixels for the current screen.
        int padding = SizeUtils.dp2px(5.0F);
        recyclerView.setPadding(padding, padding, padding, padding);
        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(2, 1)
                .build();
    }

    @Override
    protected void initListener() {
        // Relies on the adapter created in initData, so initData must have run before this.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ClassAlbumBean bean = adapter.getItem(position);
                if (listener != null){
                    listener.onClassSelected(bean.getClassId(),bean.getClassName());
                }
            }
        });
    }

    @Override
    protected void initData() {
        albumList = new ArrayList<>();
        adapter = new AlbumClassAdapter(albumList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestAlbum();
    }

    @Override
    protected void onClick(View v) {

    }

    private void requestAlbum() {
        AlbumRequest request = new AlbumRequest();
        request.setUserId(userId);
        presenter.loadClassAlbum(request,0);
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void onTreeSelect(int pos, Object object) {
        // Assumes the presenter delivers a BaseBean wrapping a list of ClassAlbumBean; the list
        // reference is replaced, not merged.
        BaseBean<List<ClassAlbumBean>> baseBean = (BaseBean<List<ClassAlbumBean>>) object;
        albumList = baseBean.getTarget();
        adapter.setData(albumList);
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Registers the class-selection callback used by the item click handler.
     */
    public void setOnItemClickListener(OnClassSelectListener listener) {
        this.listener = listener;
    }
}
