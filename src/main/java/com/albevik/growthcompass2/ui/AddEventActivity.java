package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.AddEventRequest;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.bean.response.DimensionBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.AddEventPresenter;
import com.albevik.growthcompass2.utils.AlbumPicker;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ItemSaveContract;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import top.zibin.luban.Luban;

/**
 * 新建活动：名称、维度、起止日期、图标；社团活动(type 1)另填负责人、是否审核、人数上限后提交，
 * 其他活动(type 2)带着请求去选择参与年级(ChoiceGradeActivity)
 */
public class AddEventActivity extends BaseActivity<ItemSaveContract.ItemSaveView, AddEventPresenter> implements ItemSaveContract.ItemSaveView {

    private static final int DIMENSIONS = 1;
    private static final int UPLOAD = 2;
    private static final int SAVE = 3;

    EditText nameEdit;
    EditText remarkEdit;
    EditText numberEdit;
    TextView dimensionText;
    TextView beginText;
    TextView endText;
    TextView leaderText;
    CheckBox auditCheck;
    CircleImageView uploadView;
    UserBean user;
    int type;
    String permissionCode;
    List<DimensionBean> dimensions = new ArrayList<>();
    DimensionBean dimension;
    String logo;
    String principals = "";
    OptionsPickerView dimensionPicker;
    TimePickerView timePicker;
    boolean pickingBegin;

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        Bundle extras = intent.getExtras();
        type = extras.getInt("type");
        permissionCode = extras.getString("permissionCode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_event;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(type == 1 ? "新建社团活动" : "新建活动");
        user = DataSupport.findLast(UserBean.class);
        nameEdit = findView(R.id.et_name);
        remarkEdit = findView(R.id.et_remark);
        numberEdit = findView(R.id.et_number);
        dimensionText = findView(R.id.tv_dimension);
        beginText = findView(R.id.tv_begin);
        endText = findView(R.id.tv_end);
        leaderText = findView(R.id.tv_leader);
        auditCheck = findView(R.id.cb_audit);
        uploadView = findView(R.id.uploadview);
        findView(R.id.ll_club).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ((Button) findView(R.id.btn_next)).setText(type == 1 ? "提交" : "下一步");
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
                (pickingBegin ? beginText : endText).setText(day);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
    }

    @Override
    protected void loadData() {
        AddEventRequest request = new AddEventRequest();
        request.setToken(user.getToken());
        request.setSchoolId(user.getOrganizationId());
        presenter.getActivityWeidu(request, DIMENSIONS);
    }

    @Override
    protected void initListeners() {
        setOnClick(findView(R.id.rl_dimension));
        setOnClick(beginText);
        setOnClick(endText);
        setOnClick(findView(R.id.ll_upload));
        setOnClick(leaderText);
        setOnClick(findView(R.id.btn_next));
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dimension:
                if (dimensionPicker != null) dimensionPicker.show();
                break;
            case R.id.tv_begin:
            case R.id.tv_end:
                pickingBegin = v.getId() == R.id.tv_begin;
                timePicker.show();
                break;
            case R.id.ll_upload:
                pickLogo();
                break;
            case R.id.tv_leader:
                Bundle bundle = new Bundle();
                bundle.putString("selectId", principals);
                openActivityForResult(SelectTeachActivity.class, bundle, 1001);
                break;
            case R.id.btn_next:
                submit();
                break;
        }
    }

    private void pickLogo() {
        AlbumPicker.pickImages(this, 1, new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                String path = result.get(0).getPath();
                try {
                    File file = Luban.with(AddEventActivity.this).load(new File(path)).get();
                    UploadBean upload = new UploadBean();
                    upload.setClassId(user.getClassId());
                    upload.setFileStatus(5);
                    upload.setFileExten(path.substring(path.lastIndexOf(".")));
                    upload.setFileBaseString(encodeFileToBase64(file));
                    presenter.upload(upload, UPLOAD);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String begin = beginText.getText().toString();
        String end = endText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入活动名称");
        } else if (dimension == null) {
            ToastUtils.showShort("请选择活动维度");
        } else if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
            ToastUtils.showShort("请选择活动时间");
        } else if (TextUtils.isEmpty(logo)) {
            ToastUtils.showShort("请上传活动图标");
        } else if (type == 1) {
            if (TextUtils.isEmpty(principals)) {
                ToastUtils.showShort("请选择负责人");
                return;
            }
            AddEventRequest request = new AddEventRequest();
            request.setToken(user.getToken());
            request.setActivityName(name);
            request.setIndexId(dimension.getId());
            request.setBeginDate(begin);
            request.setEndDate(end);
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
            request.setLogo(logo);
            request.setCreateUserId(user.getUserId());
            request.setCreateUserName(user.getTrueName());
            request.setPrincipalStr(principals);
            request.setIsAudit(auditCheck.isChecked() ? 1 : 0);
            String number = numberEdit.getText().toString();
            request.setPeopleNumber(TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number));
            request.setRemark(remarkEdit.getText().toString());
            presenter.addCludActivity(request, SAVE);
        } else {
            NonClubRequest request = new NonClubRequest();
            request.setToken(user.getToken());
            request.setActivityName(name);
            request.setIndexId(dimension.getId());
            request.setBeginDate(begin);
            request.setEndDate(end);
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
            request.setLogo(logo);
            request.setCreateUserId(user.getUserId());
            request.setCreateUserName(user.getTrueName());
            request.setRemark(remarkEdit.getText().toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", request);
            bundle.putString("permissionCode", permissionCode);
            openActivity(ChoiceGradeActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            principals = data.getStringExtra("selectObject");
            leaderText.setText("已选" + data.getIntExtra("selectSum", 0) + "人");
        }
    }

    @Override
    public void onItemAction(Object object, int position) {
        BaseBean bean = (BaseBean) object;
        if (position == DIMENSIONS) {
            if (bean.getTarget() == null) return;
            dimensions = (List<DimensionBean>) bean.getTarget();
            dimensionPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    dimension = dimensions.get(options1);
                    dimensionText.setText(dimension.getName());
                }
            }).setTitleText("选择维度").setContentTextSize(20).build();
            dimensionPicker.setPicker(dimensions);
        } else if (position == UPLOAD) {
            logo = (String) bean.getTarget();
            ImageLoadUtils.loadWebImage(this, logo, uploadView);
        } else if (bean.getCode() == 0) {
            ToastUtils.showShort("创建成功");
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showShort(bean.getMessage());
        }
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing())
            loadingDialog.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {

    }

    private String encodeFileToBase64(File file) {
        byte[] data = new byte[0];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            data = new byte[(int) file.length()];
            inputStream.read(data);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
