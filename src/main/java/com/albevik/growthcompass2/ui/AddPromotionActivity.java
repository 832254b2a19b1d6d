/*
 * Builds the promotion levels of a school activity before moving on to prizes. Two four-column
 * grids hold class levels and personal levels. Each list starts with one placeholder entry, and
 * clicking it opens a dialog. The dialog uploads an icon through the presenter, waits for onData
 * to store its URL, then inserts a new level at the front of the matching list. Clicking a real
 * level asks whether to delete it. The next button strips the placeholders, writes the remaining
 * levels into the request received in the intent and forwards it with the permission code to
 * AddPrizeActivity; the skip menu item forwards the request as received.
 */
package com.albevik.growthcompass2.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AddPromotionAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.VoteContract;
import com.albevik.growthcompass2.presenter.AddPromotionPresenter;
import com.albevik.growthcompass2.utils.AlbumPicker;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.TermManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import top.zibin.luban.Luban;

/**
 * 增加晋级
 */
public class AddPromotionActivity extends BaseActivity<VoteContract.VoteView, AddPromotionPresenter> implements VoteContract.VoteView {

    private RecyclerView classRecycler;
    private RecyclerView personRecycler;
    /**
     * Both adapters are created in initData over classLevels and personLevels, and setListeners
     * dereferences them to attach click handlers, so they must exist by then.
     */
    private AddPromotionAdapter classAdapter;
    private AddPromotionAdapter personAdapter;
    private MenuItem addedMenuItem;
    private MenuItem saveMenuItem;
    /**
     * Last stored user; its class id goes into every icon upload.
     */
    UserBean user;
    TermBean term;
    /**
     * Request received under the "data" extra; its activity name titles the screen, and it is
     * passed on to AddPrizeActivity, with its level list set only by the next button.
     */
    NonClubRequest request;
    /**
     * Dialog and uploadView are replaced on every showAddLevelDialog call, and onData loads the
     * uploaded icon into whichever uploadView is current.
     */
    private  Dialog dialog;
    private  CircleImageView uploadView;
    /**
     * Must be non-empty before the dialog's confirm button accepts a level.
     */
    private String logoUrl;
    /**
     * Each list keeps its placeholder entry last: new levels are inserted at index 0, and the
     * placeholder cannot be deleted because clicking it opens the add dialog instead.
     */
    List<NonClubRequest.SchoolActivitiesLevel> classLevels;
    List<NonClubRequest.SchoolActivitiesLevel> personLevels;
    /**
     * Passed through unchanged to AddPrizeActivity by both the skip item and the next button.
     */
    private String permissionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_promotion;
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        Bundle bundle = intent.getExtras();
        // The intent must carry extras holding a NonClubRequest under "data", because initViews
        // reads its activity name right away.
        request = (NonClubRequest) bundle.getSerializable("data");
        permissionCode = bundle.getString("permissionCode");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        // Appending "" turns a null activity name into the text "null" instead of passing null to
        // setTitle.
        setTitle(request.getActivityName() + "");
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        classRecycler = findViewById(R.id.rv_class);
        personRecycler = findViewById(R.id.rv_persion);
        classRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        personRecycler.setLayoutManager(new GridLayoutManager(this, 4));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // The save item is relabelled as the skip action and the added item is hidden, so the only
        // menu action left goes on to prizes without setting levels.
        saveMenuItem.setTitle("跳过");
        addedMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                //晋级奖项
                Bundle bundle = new Bundle();
                // Unlike the next button, this path leaves the request's level list as it was
                // received.
                bundle.putSerializable("data",request);
                bundle.putString("permissionCode", permissionCode);
                openActivity(AddPrizeActivity.class,bundle);
                break;
            default:
                break;
        }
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

        classAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A placeholder click opens the add dialog with 2, which showAddLevelDialog maps
                // to class levels; a real level opens the delete prompt with 1, which
                // showDeleteDialog maps to the class adapter. The codes mean different things in
                // the two methods, and the person grid below uses the opposite pair.
                if (classLevels.get(position).getLevelName().equals("添加班级晋级")){
                    showAddLevelDialog(2);
                }else {
                    showDeleteDialog(position, 1);
                }
            }
        });
        personAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (personLevels.get(position).getLevelName().equals("添加个人晋级")){
                    showAddLevelDialog(1);
                }else {
                    showDeleteDialog(position, 2);
                }
            }
        });
        // Clicks on btn_next arrive in onViewClick.
        setOnClick(findView(R.id.btn_next));


    }

    /**
     * type 1 removes from classAdapter and any other value removes from personAdapter; position is
     * the clicked index captured when the dialog is built.
     */
    private void showDeleteDialog(int position, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除?");
        // 设置一个PositiveButton
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type == 1){
                    classAdapter.remove(position);
                }else {
                    personAdapter.remove(position);
                }
            }
        });
        // 设置一个NegativeButton
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void initData() {
        // Each list starts with one placeholder whose name is the sentinel that setListeners and
        // filterLevels compare against, so changing that text means changing it in all three
        // places.
        classLevels = new ArrayList<>();
        NonClubRequest.SchoolActivitiesLevel classSchoolActivitiesLevel = new NonClubRequest.SchoolActivitiesLevel();
        classSchoolActivitiesLevel.setLevelName("添加班级晋级");
        classLevels.add(classSchoolActivitiesLevel);
        classAdapter = new AddPromotionAdapter(classLevels);
        classRecycler.setAdapter(classAdapter);

        personLevels = new ArrayList<>();
        NonClubRequest.SchoolActivitiesLevel personSchoolActivitiesLevel = new NonClubRequest.SchoolActivitiesLevel();
        personSchoolActivitiesLevel.setLevelName("添加个人晋级");
        personLevels.add(personSchoolActivitiesLevel);
        personAdapter = new AddPromotionAdapter(personLevels);
        personRecycler.setAdapter(personAdapter);
    }

    @Override
    protected void onViewClick(View v) {
        Log.e("jdoe","结果"+(filterLevels(classLevels, 1) != null && filterLevels(classLevels, 1).size() != 0)+
                (filterLevels(personLevels, 2) != null && filterLevels(personLevels, 2).size() != 0));
        // Continues if either grid has at least one real level. Example: two class levels plus the
        // placeholder, with only the person placeholder, gives 2 + 0 = 2, so the request gets
        // those two class levels, with class entries placed before personal ones.
        if ((filterLevels(classLevels, 1) != null && filterLevels(classLevels, 1).size() != 0) ||
                (filterLevels(personLevels, 2) != null && filterLevels(personLevels, 2).size() != 0)){
            List<NonClubRequest.SchoolActivitiesLevel> list = new ArrayList<>();
            list.addAll(filterLevels(classLevels, 1));
            list.addAll(filterLevels(personLevels,2));
            request.setSchoolActivitiesLevelSetStr(list);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",request);
            bundle.putString("permissionCode", permissionCode);
            openActivity(AddPrizeActivity.class,bundle);
        }else {
            ToastUtils.showLong("请添加晋级");
        }
    }

    @Override
    public void showLoading() {
        // Shows the popup only when it is not already visible, so repeated calls do not show it
        // twice.
        if (loadingPopup.isShowing()==false)
            loadingPopup.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onError(String message) {

    }

    /**
     * Copies every entry except the placeholder of the given grid: type 1 drops the class
     * placeholder name and any other type drops the personal one. The input list is not modified,
     * and each entry's level name must be non-null because equals is called on it.
     */
    private List<NonClubRequest.SchoolActivitiesLevel> filterLevels(
            List<NonClubRequest.SchoolActivitiesLevel> list, int type){
        List<NonClubRequest.SchoolActivitiesLevel> levels;
        levels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (type == 1){
                if (!list.get(i).getLevelName().equals("添加班级晋级")){
                    levels.add(list.get(i));
                }
            }else {
                if (!list.get(i).getLevelName().equals("添加个人晋级")){
                    levels.add(list.get(i));
                }
            }
        }
        return levels;
    }

    @Override
    public void onData(Object data) {
        // Handles the upload result as a BaseBean whose target is the icon URL. logoUrl is
        // cleared when a new dialog opens, so an earlier level's icon is not reused.
        logoUrl = (String) ((BaseBean)data).getTarget();
        ImageLoadUtils.loadWebImage(this,logoUrl, uploadView);

    }

    /**
     * flag 1 adds a personal level with levelType 1; any other value adds a class level with
     * levelType 2.
     */
    public void showAddLevelDialog(int flag){
        dialog = new Dialog(this, R.style.ScoreDialog);
        logoUrl = null;
        dialog.show();
        // The content view is set after show(); the width is the full screen width and the height
        // wraps the content.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_add_promotion);
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setWindowAnimations(R.style.mystyle);
        window.setLayout(ScreenUtils.getScreenWidth(),  ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout upload = window.findViewById(R.id.ll_upload);
        uploadView = window.findViewById(R.id.uploadview);
        TextView tv_cancle = window.findViewById(R.id.tv_cancle);
        TextView tv_sure = window.findViewById(R.id.tv_sure);
        EditText et_name = window.findViewById(R.id.et_name);
        EditText et_start = window.findViewById(R.id.et_start);

        upload.setOnClickListener(view -> {
            // Picks images under request code 1002; only the first returned file is used.
            AlbumPicker.pickImages(this, 1002,
                    new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(@NonNull ArrayList<AlbumFile> result) {
                            String path = result.get(0).getPath();
                            String file_abs_path = path;
                            File file = new File(file_abs_path);
                            try {
                                // Luban's get() returns the compressed file directly, and that
                                // file is what gets encoded, while the extension still comes from
                                // the original path. An IOException is only printed, and nothing
                                // is uploaded.
                                File compressedImageFile = Luban.with(AddPromotionActivity.this)
                                        .load(file)
                                        .get();
                                //上传服务器
                                UploadBean uploadBean=new UploadBean();
                                uploadBean.setClassId(user.getClassId());
                                uploadBean.setFileStatus(5);
                                // The extension runs from the last dot, dot included, so
                                // "/a/b.jpg" gives ".jpg"; a path with no dot makes lastIndexOf
                                // return -1, and substring(-1) throws
                                // StringIndexOutOfBoundsException, which the catch below does not
                                // handle.
                                uploadBean.setFileExten(file_abs_path.substring(file_abs_path.lastIndexOf(".")));
                                uploadBean.setFileBaseString(encodeFileToBase64(compressedImageFile));
                                // The reply arrives in onData, which sets logoUrl and shows the
                                // icon.
                                presenter.upload(uploadBean);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        });

        tv_cancle.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            dialog.dismiss();
        });

        // Checks the icon, then the name, then the star count, and shows a toast for the first one
        // missing; the dialog closes only when all three are present. parseInt throws on text that
        // is not an integer, such as "3.5".
        tv_sure.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            if (!TextUtils.isEmpty(logoUrl)){
                if (!TextUtils.isEmpty(et_name.getText().toString())){
                    if (!TextUtils.isEmpty(et_start.getText().toString())){
                        List<NonClubRequest.SchoolActivitiesLevel> list = new ArrayList<>();
                        NonClubRequest.SchoolActivitiesLevel level = new NonClubRequest.SchoolActivitiesLevel();
                        level.setLevelName(et_name.getText().toString());
                        level.setLowStarCount(Integer.parseInt(et_start.getText().toString()));
                        level.setLogo(logoUrl);
                        if (flag == 1){
                            level.setLevelType(1);
                            list.add(level);
                            // Inserting at index 0 keeps the placeholder at the end; setData then
                            // hands the same list back to the adapter.
                            personLevels.addAll(0,list);
                            personAdapter.setData(personLevels);
                        }else {
                            level.setLevelType(2);
                            list.add(level);
                            classLevels.addAll(0,list);
                            classAdapter.setData(classLevels);
                        }
                        dialog.dismiss();
                    }else {
                        ToastUtils.showLong("请输入评价星数");
                    }
                }else {
                    ToastUtils.showLong("请添加晋级名称");
                }

            }else {
                ToastUtils.showLong("请上传图标");
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }



    // Function to encode file into Base64 String
    private String encodeFileToBase64(File file) {
        // Starts as an empty array, so the method still returns an encoding when opening the file
        // fails.
        byte[] buffer = new byte[0];
        try {
            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized from file.length() cast to int, so the whole file is held in
            // memory, and a single read call is made into it.
            buffer = new byte[(int) file.length()];
            fis.read(buffer);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts line breaks roughly every 76 output characters and ends with a
        // newline.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}
