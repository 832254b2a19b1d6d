/*
 * Records an award for a student, class, teacher or group and sends it to the server through the
 * presenter. The form kind (1 to 4) and a permission code come in through the arguments, and the
 * last stored user and the current term are read when the data is set up. Award levels and award
 * categories are requested with their own request codes. Their results, and the result of the
 * submit, come back through onItemClick, which fills the two flex pickers or tells the commit
 * callback. The awardee is filled in for the user, chosen with a picker for classes, or taken from
 * the result of MemberActivity. initListener reads `user`, so it needs initData to have run first.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.utils.ErrorUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.NoticeFlexAdapter2;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.AddPlanRequest;
import com.albevik.growthcompass2.bean.request.LevelRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.request.PrizeAddedRequest;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.LevelBean;
import com.albevik.growthcompass2.bean.response.PrizeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ScoreView;
import com.albevik.growthcompass2.presenter.PrizeAddedPresenter;
import com.albevik.growthcompass2.ui.MemberActivity;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 获奖添加
 */
public class PrizeAddedFragment extends BaseFragment<ScoreView, PrizeAddedPresenter> implements ScoreView {

    //获奖人类型
    public int memberType;
    //权限编码
    String permissionCode;
    /**
     * The bean built by the latest submitPrize call; it is passed to commitCallback when request
     * 672 reports success.
     */
    PrizeBean prize;
    CommitCallback commitCallback;
    /**
     * Request code for MemberActivity; onActivityResult checks for it before it reads the chosen
     * person.
     */
    int memberRequestCode = 135;

    CircleImageView userHeadView;
    private TextView userNameView;
    private TextView typeView;
    private EditText nameEdit;
    private FlexLayout levelFlex;
    TextView flexTipView;
    private FlexLayout typeFlex;
    private EditText contentEdit;
    UpLoadRecyclerView uploadView;

    NoticeFlexAdapter2 levelAdapter;
    NoticeFlexAdapter2 typeAdapter;
    OptionsPickerView pickerView;

    /**
     * Position of the chosen level in `levels`. It starts at 0, the same as the flex default
     * selection, so an untouched picker submits the first level.
     */
    private int levelIndex;
    List<LevelBean> levels;
    private List<FamilyTypeBean> familyTypes;
    private UserBean user;
    TermBean term;
    /**
     * memberId and classId are set in one of three ways: preset to the user in initListener, taken
     * from the class picker, or taken from the MemberActivity result.
     */
    private String memberId;
    private String classId;
    private String typeCategoryId;

    /**
     * `type` is stored under the key "type" and read back in onCreate; setPrizeTypeText and
     * onViewClicked handle the values 1 to 4.
     */
    public static PrizeAddedFragment newInstance(int type, String permission) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("permissionCode", permission);
        PrizeAddedFragment fragment = new PrizeAddedFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, memberType stays 0 and permissionCode stays null. Then no label is
        // set, clicking the awardee does nothing, and loadData takes the activity-dimension path.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.memberType = arguments.getInt("type");
            this.permissionCode = arguments.getString("permissionCode");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prize_added;
    }

    @Override
    protected void initView() {
        userHeadView = (CircleImageView) findView(R.id.iv_prize_userhead);
        userNameView = (TextView) findView(R.id.tv_prize_userName);
        typeView = (TextView) findView(R.id.tv_prize_type);
        nameEdit = (EditText) findView(R.id.et_prize_name);
        levelFlex = (FlexLayout) findView(R.id.flex_level);
        levelFlex.setMulitType(273);
        // Both flex layouts preselect position 0; onItemClick matches this by defaulting
        // typeCategoryId to the first category.
        levelFlex.setDefauleSelect(0);
        flexTipView = (TextView) findView(R.id.tv_flex);
        typeFlex = (FlexLayout) findView(R.id.flex_type);
        typeFlex.setMulitType(273);
        typeFlex.setDefauleSelect(0);
        contentEdit = (EditText) findView(R.id.et_prize_content);
        uploadView = (UpLoadRecyclerView) findView(R.id.uploadview);
        uploadView.bindFragment(this);
        setPrizeTypeText();
    }

    /**
     * Any value outside 1 to 4 leaves the label text from the layout unchanged.
     */
    private void setPrizeTypeText() {
        switch (memberType) {
            case 1:
                typeView.setText("获奖学生");
                break;
            case 2:
                typeView.setText("获奖班级");
                break;
            case 3:
                typeView.setText("获奖教师");
                break;
            case 4:
                typeView.setText("获奖团体");
                break;
        }
    }

    @Override
    protected void initListener() {
        //等级选择
        levelFlex.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                levelIndex = position;
            }
        });
        //类型选择
        typeFlex.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                // Positions line up with familyTypes because the type adapter is built from that
                // same list in onItemClick.
                typeCategoryId = familyTypes.get(position).getId();
            }
        });

        //初始化默认选中
        if (user.getUserType() == 3 && 1 == memberType) {
            //学生选择自己
            memberId = user.getStudentId();
            classId = user.getClassId();
            ImageLoadUtils.loadHeadImage(activity,user.getStudentPhotoURL(),userHeadView);
            userNameView.setText(user.getStudentName());
        } else if (user.getUserType() == 1 && 3 == memberType &&
                !TextUtils.isEmpty(user.getPermissions()) && !TextUtils.isEmpty(permissionCode) && !user.getPermissions().contains(permissionCode)) {
            //教师选择自己
            memberId = user.getUserId();
            classId = user.getClassId();
            ImageLoadUtils.loadHeadImage(activity,user.getPhotoURL(),userHeadView);
            userNameView.setText(user.getTrueName());
        } else {
            setOnClick(userHeadView);
            setOnClick(userNameView);
        }
    }

    @Override
    protected void initData() {
        // findLast returns the most recently stored UserBean row.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        familyTypes = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Levels are always loaded. Teacher forms use the teacher-active categories (code 90) and
        // all other forms use activity dimensions (code 2), and one branch in onItemClick handles
        // both.
        loadLevels();
        if (memberType == 3) {
            loadTeacherActiveLevels();
        } else {
            loadActivityDimensions();
        }
    }

    private void loadTeacherActiveLevels() {
        LevelRequest request = new LevelRequest();
        request.setSchoolId(user.getOrganizationId());
        presenter.loadTeacherActive(request, 90);
    }

    private void loadLevels() {
        LevelRequest request = new LevelRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTitleMemberType(memberType);
        presenter.loadLevals(request, 506);
    }

    private void loadActivityDimensions() {
        AddPlanRequest request = new AddPlanRequest();
        // Asks for activity dimensions of type 1 within the current term.
        request.setActivityDimensionalityType(1);
        request.setTermId(term.getTermId());
        presenter.getActivityWeidu(request, 2);
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_prize_userhead:
            case R.id.tv_prize_userName:
                // Students, teachers and groups open MemberActivity with the selector codes 121,
                // 122 and 123; classes use the wheel picker instead.
                if (memberType == 1) {
                    openMemberSelect(121);
                } else if (memberType == 2) {
                    showPickerDialog();
                } else if (memberType == 3) {
                    openMemberSelect(122);
                } else if (memberType == 4) {
                    openMemberSelect(123);
                }
                break;
        }
    }

    /**
     * This parameter hides the field of the same name. It is the selector code sent to
     * MemberActivity, not the form kind, and the field is left unchanged.
     */
    private void openMemberSelect(int memberType) {
        Bundle bundle = new Bundle();
        bundle.putInt("memberType", memberType);
        bundle.putInt("studentType", -1);
        goActivityForResult(MemberActivity.class, bundle, memberRequestCode);
    }

    private void showPickerDialog() {
        // The picker is built once and reused. Its type is 1 when the user's permissions contain
        // permissionCode and 2 otherwise, and it is worked out only when the picker is first
        // built.
        if (pickerView == null) {
            String permissions = user.getPermissions();
            int pickerType = !TextUtils.isEmpty(permissions) && !TextUtils.isEmpty(permissionCode) && permissions.contains(permissionCode) ? 1 : 2;
            pickerView = PickerHelper.createPickerForLevel(activity, pickerType, new PickerHelper.OnOptionsSelectListener() {
                @Override
                public void onSelect(WheelBean wheel1, WheelBean wheel2, WheelBean wheel3) {
                    // The id from the third wheel fills both memberId and classId, and a fixed
                    // placeholder image replaces the head.
                    memberId = wheel3.getId();
                    classId = wheel3.getId();
                    userHeadView.setImageResource(R.drawable.icon_all_img);
                    userNameView.setText(wheel3.getName());
                }
            });
            // The status bar is dimmed when the picker opens and restored here when it closes.
            pickerView.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setDefaultStatusBar();
                }
            });
        }
        pickerView.show();
        setStatusBarWithAlpha();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Results for request 1001 are ignored here.
        if (resultCode == -1) {
            if (requestCode == 1001) {
                return;
            }
            if(requestCode==memberRequestCode){
                // Only the first person in the returned "person" list is used, so the list must
                // hold at least one entry when it is present.
                List<PersonBean> persons = (List<PersonBean>) data.getExtras().getSerializable("person");
                if (persons != null) {
                    PersonBean bean = persons.get(0);
                    memberId = bean.getStudentId();
                    // classId comes from the person's school organization id.
                    classId = bean.getSchoolOrganizationId();
                    ImageLoadUtils.loadHeadImage(activity,bean.getPhotograph(),userHeadView);
                    userNameView.setText(bean.getStudentName());
                }
            }
        }
    }

    /**
     * Public entry for submitting. If uploads are still pending, a warning dialog is shown and the
     * submit runs from its click handler; otherwise the submit runs at once.
     */
    public void onSubmit() {
        if (uploadView.hasPendingUploads()) {
            uploadView.showUploadWarning(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitPrize();
                }
            });
        } else {
            submitPrize();
        }
    }

    private void submitPrize() {
        // The fields are checked in order: name, then description, then awardee. Each failure
        // shows a toast and stops the submit.
        String name = nameEdit == null ? null : nameEdit.getText().toString();
        String content = contentEdit == null ? null : contentEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入获奖名称!");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入获奖描述!!");
            return;
        }
        // The user is read from the database again here rather than taken from the field.
        UserBean user = DataSupport.findLast(UserBean.class);
        PrizeAddedRequest request = new PrizeAddedRequest();
        // `prize` is replaced before the awardee check, so a failed check leaves a partly filled
        // bean in the field.
        prize = new PrizeBean();
        prize.setSchoolId(user.getOrganizationId());
        prize.setTermId(term.getTermId());
        prize.setUserType(user.getUserType());
        prize.setTitleName(name);
        prize.setDescription(content);
        // The level is set only once levels have arrived. levelIndex points into the same list the
        // level adapter was built from.
        if (levels != null && levels.size() > 0) {
            prize.setTitleLevel(levels.get(levelIndex).getId());
        }
        // This stays null if the categories never loaded or came back empty.
        prize.setTitleCategories(typeCategoryId);
        if (TextUtils.isEmpty(memberId)) {
            ToastUtils.showShort("未选择获奖人");
            return;
        }
        prize.setMemberId(memberId);
        prize.setMemberType(memberType);
        prize.setCreateUserId(user.getUserId());
        prize.setCreateUserName(user.getTrueName());
        // A class id is sent only for student (1) and class (2) awards.
        if (memberType == 2 || memberType == 1) {
            prize.setClassId(classId);
        }
        request.setStudentTitlesInfo(prize);
        if (uploadView.getAttachments() != null) {
            request.setAttachments(uploadView.getAttachments());
        }
        // The server's answer comes back through onItemClick with code 672.
        presenter.addedPrize(request, 672);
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
    public void onError(String errorStr) {
        ErrorUtils.handle(errorStr);
    }

    @Override
    public void onItemClick(Object item, int requestCode) {
        // Success is signalled by a null item; a non-null item does nothing here.
        if (requestCode == 672) {//提交获奖
            if (item == null) {
                if (commitCallback != null) {
                    commitCallback.onCommitSuccess(prize);
                }
            }
        } else if (requestCode == 506) {//获取获奖等级列表
            handleLevels((BaseBean<List<LevelBean>>) item);
        } else if (requestCode == 2 || requestCode == 90) {
            BaseBean<List<FamilyTypeBean>> bean = (BaseBean<List<FamilyTypeBean>>) item;
            // The category list is replaced by the server's list, and its first id becomes the
            // default so that it matches the flex default selection of 0.
            familyTypes = bean.getTarget();
            List<String> typeNames = new ArrayList<>();
            for (FamilyTypeBean type : familyTypes) {
                typeNames.add(type.getDimensionalityName());
            }
            if (typeNames != null && typeNames.size() > 0) {
                typeCategoryId = familyTypes.get(0).getId();
            }
            typeAdapter = new NoticeFlexAdapter2(typeNames);
            typeFlex.setAdapter(typeAdapter);
        }
    }

    private void handleLevels(BaseBean<List<LevelBean>> item) {
        // The target list is copied into `levels`. The names come from that copy, so adapter
        // positions match the indexes submitPrize uses.
        levels = new ArrayList(item.getTarget());
        List<String> names = new ArrayList<>();
        for (LevelBean level : levels) {
            names.add(level.getLevelName());
        }
        levelAdapter = new NoticeFlexAdapter2(names);
        levelFlex.setAdapter(levelAdapter);
    }

    /**
     * May be left unset; onItemClick checks for null before it calls the callback.
     */
    public void setOnCommitSuccessCallback(CommitCallback commitCallback) {
        this.commitCallback = commitCallback;
    }



    /**
     * Receives the PrizeBean that was just submitted, after the server reports success.
     */
    public interface CommitCallback {
        void onCommitSuccess(PrizeBean prize);
    }
}
