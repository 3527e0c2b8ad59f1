/*
 * Collects a repair request for an industry chosen earlier and passes every field to
 * RepairNoAdd2Activity as intent extras. onCreate binds the views, then init sets up the photo
 * grid and reads the industry id, name and type from the launching intent. The industry id decides
 * how the fault type is entered: either from a server list shown in a ListDialog when the label is
 * tapped, or by free text. The grid is backed by img_uri, where a trailing null entry is the
 * add-photo cell, and single_photos mirrors the picked paths for the preview screen. Tapping next
 * checks that fault type and description are filled in before forwarding.
 */
package com.norlerix.smurfsclient.activity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.ProjectsBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.imagepicker.DbTOPxUtil;
import com.norlerix.smurfsclient.imagepicker.UploadGoodsBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.ListDialog;
import com.norlerix.smurfsclient.view.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zzti.fengongge.imagepicker.PhotoPreviewActivity;
import com.zzti.fengongge.imagepicker.PhotoSelectorActivity;
import com.zzti.fengongge.imagepicker.model.PhotoModel;
import com.zzti.fengongge.imagepicker.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * Description:无品牌报修故障类型
 */

public class RepairNoAdd1Activity extends BaseActivity {
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.et_fenlei)
    EditText etFenlei;
    @BindView(R.id.et_pinpai)
    EditText etPinpai;
    @BindView(R.id.et_xinghao)
    EditText etXinghao;
    @BindView(R.id.et_device_sn)
    EditText et_device_sn;
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangmu;
    @BindView(R.id.ll_xiangmu_input)
    LinearLayout ll_xiangmu_input;
    @BindView(R.id.et_xiangmu)
    EditText etXiangmu;
    @BindView(R.id.et_miaoshu)
    EditText etMiaoshu;
    @BindView(R.id.repair_mygridview)
    MyGridView repairMygridview;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private String industryName;
    private String industryId;
    /**
     * "-1" when the fault type is typed by hand; otherwise the id of the entry last picked from
     * the server list. It stays null in list mode until a pick is made.
     */
    private String errorTypeId;
    private Dialog myDialog;
    private String type;
    /**
     * Receives the fault-type lookup started in onTvXiangmuClicked and either opens the picker or
     * falls back to manual input.
     */
    HttpListener<ProjectsBean> httpListener = new HttpListener<ProjectsBean>() {

        @Override
        public void onSucceed(ProjectsBean response, int requestCode) {
            String code = response.getCode();
            if (response.isSuccess()) {
                final List<ProjectsBean.ProjectsModel> models = response.getObj();
                // A missing or empty list switches to manual input the same way an "other"
                // industry does in initData, so gotoRepairFitActivity later forwards "-1" as the
                // id.
                if (models==null|| models.size()==0) {
                    //行业下无故障类型，显示输入，隐藏选择
                    ToastUtlis.show(mContext, "未查询到故障类型，请输入!");
                    LogUtil.e("-------------------------------RepairAdd1:未查询到故障类型,显示故障类型选择，隐藏显示输入");
                    tvXiangmu.setVisibility(View.GONE);
                    ll_xiangmu_input.setVisibility(View.VISIBLE);
                    errorTypeId = "-1";
                    return;
                }
                // Names are copied in server order, so a dialog position indexes the same entry in
                // models.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {
                    list.add(models.get(i).getName());
                }
                new ListDialog(mContext)
                        .setTitle("选择故障类型")
                        .setListData(list)
                        .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                            @Override
                            public void onClick(AdapterView<?> parent, View view, int position, long id) {
                                // The name also goes into etXiangmu, which stays hidden in list
                                // mode; its text is what onTvNextClicked validates and what is
                                // forwarded as serverItemName.
                                errorTypeId = models.get(position).getId();
                                tvXiangmu.setText(models.get(position).getName());
                                etXiangmu.setText(models.get(position).getName());
                            }
                        })
                        .show();
                return;
            } else {
                // On failure the response code is mapped to a message for the toast.
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_no_1);
        // Binding must happen before anything below touches the view fields.
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("提交报修单");
        init();
    }
    private void init() {
        initImage();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // An id of "-1" means the user chose an industry with no fault-type list, which selects
        // manual input below.
        industryId = intent.getStringExtra("id");
        industryName = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        LogUtil.e("-------------------------------RepairAdd1:name:" + industryName + ",id:" + industryId);
        //初始化行业名称
        tvHangye.setText(industryName);
        //判断行业id值：-1选择其他行业；大于0选择已有行业，故障类型为选择的类型
        if ("-1".equals(industryId)) {
            LogUtil.e("-------------------------------RepairAdd1:选择其他行业,隐藏故障类型选择，显示输入");
            tvXiangmu.setVisibility(View.GONE);
            ll_xiangmu_input.setVisibility(View.VISIBLE);
            // Presetting "-1" makes the forwarded serverItemId mark the fault type as free text.
            errorTypeId = "-1";
        } else {
            LogUtil.e("-------------------------------RepairAdd1:选择已有行业,显示故障类型选择，隐藏显示输入");
            tvXiangmu.setVisibility(View.VISIBLE);
            ll_xiangmu_input.setVisibility(View.GONE);
        }

    }

    private String img_list;
    private String hintStr;

    //进入下一个界面
    private void gotoRepairFitActivity() {
        // These device fields are optional; only the fault type and description are checked before
        // this runs.
        String fenlei = EaseUtils.getViewValue(etFenlei);
        String pinpai = EaseUtils.getViewValue(etPinpai);
        String xinghao = EaseUtils.getViewValue(etXinghao);
        String deviceSN = EaseUtils.getViewValue(et_device_sn);
        String miaoshu = EaseUtils.getViewValue(etMiaoshu);
        Intent intent = new Intent();
        intent.setClass(this, RepairNoAdd2Activity.class);
        intent.putExtra("industryName", industryName);
        intent.putExtra("industryId", industryId);
        intent.putExtra("type", type);
        // Both branches forward etXiangmu's trimmed text as the name; only the id differs, and in
        // list mode it is whichever id was picked last.
        if ("-1".equals(errorTypeId)) {
            intent.putExtra("serverItemId", "-1");
            intent.putExtra("serverItemName", etXiangmu.getText().toString().trim());
        } else {
            intent.putExtra("serverItemId", errorTypeId);
            intent.putExtra("serverItemName", etXiangmu.getText().toString().trim());
        }
        intent.putExtra("info", miaoshu);
        // img_uri is sent as-is, including its trailing null add cell when fewer than three photos
        // are picked.
        intent.putExtra("img_uri", img_uri);
        intent.putExtra("deviceItem", fenlei);
        intent.putExtra("brand", pinpai);
        intent.putExtra("deviceType", xinghao);
        intent.putExtra("deviceSN", deviceSN);
        startActivity(intent);
    }

    private void initImage() {
        myDialog = DialogUtils.CreateDialog(RepairNoAdd1Activity.this);

        // Images are cached in memory and on disk, and this configuration is applied to the
        // process-wide ImageLoader instance.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .build();

        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options).build();

        ImageLoader.getInstance().init(configuration);
        // Cell width is the screen width minus two 45dp margins and three 10dp gaps, split over
        // four columns. Example: on a 1080px screen where 45dp is 135px and 10dp is 30px, (1080 -
        // 270 - 90) / 4 = 180px.
        screen_widthOffset = (getWindowManager().getDefaultDisplay().getWidth()-DbTOPxUtil.dip2px(RepairNoAdd1Activity.this, 45)*2-DbTOPxUtil.dip2px(RepairNoAdd1Activity.this, 10)*3)/4;

        // A single null entry starts the grid with only the add-photo cell.
        img_uri.add(null);
        gridImgsAdapter = new GridImgAdapter();
        repairMygridview.setAdapter(gridImgsAdapter);
        gridImgsAdapter.notifyDataSetChanged();
    }

    /**
     * Set to img_uri's size after each pick or delete.
     */
    private int photoNum = 0;
    /**
     * Reassigned on every getView call, so it refers to the most recently inflated cell.
     */
    private ImageView add_IB;
    private int screen_widthOffset;
    /**
     * Grid contents: picked photo paths in order, followed by a null add cell while fewer than
     * three photos are picked.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<>();
    /**
     * Rebuilt after each pick from img_uri's photo entries and handed to the preview screen, so
     * its indexes follow img_uri's.
     */
    private List<PhotoModel> single_photos = new ArrayList<>();
    GridImgAdapter gridImgsAdapter;

    /**
     * Renders one cell per img_uri entry: a null entry becomes the add button, and any other entry
     * a thumbnail with delete and preview actions.
     */
    private class GridImgAdapter extends BaseAdapter implements ListAdapter {

        @Override
        public int getCount() {
            return img_uri.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated for every position and convertView is ignored, so each
            // cell's listeners capture the position it is drawn at.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_equip_image_item, null);
            add_IB = (ImageView) convertView.findViewById(R.id.add_IB);
            ImageView delete_IV = (ImageView) convertView.findViewById(R.id.delete_IV);

            // Cells are square apart from being 20px shorter than they are wide.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(screen_widthOffset, screen_widthOffset - 20);
            convertView.setLayoutParams(param);
            if (img_uri.get(position) == null) {
                delete_IV.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.image_add, add_IB);
                add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The picker limit is three minus the photos already present, since the
                        // size includes the null cell. Example: [p1, null] gives 3 - (2 - 1) = 2.
                        intent.putExtra("limit", 3 - (img_uri.size() - 1));
                        // Request code 0 is the one onActivityResult handles.
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                ImageLoader.getInstance().displayImage("file://" + img_uri.get(position).getUrl(), add_IB);
                delete_IV.setOnClickListener(new View.OnClickListener() {
                    private boolean is_addNull;

                    @Override
                    public void onClick(View v) {
                        is_addNull = true;
                        // After removing the tapped photo, a null add cell is appended only if
                        // none remains, which happens when all three slots were filled.
                        img_uri.remove(position).getUrl();
                        for (int i = 0; i < img_uri.size(); i++) {
                            if (img_uri.get(i) == null) {
                                is_addNull = false;
                            }
                        }
                        // photoNum takes the size after removal, before any add cell is appended.
                        photoNum = img_uri.size();
                        if (is_addNull) {
                            img_uri.add(null);
                        }
                        if (single_photos != null && single_photos.size() > 0) {
                            // The same position is removed from single_photos to keep it in step
                            // with img_uri.
                            single_photos.remove(position);
                        }
                        gridImgsAdapter.notifyDataSetChanged();
                    }
                });
                add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The preview gets the whole photo list plus the tapped index so it can
                        // open on that photo.
                        bundle.putSerializable("pics", (Serializable) single_photos);
                        bundle.putInt("position", position);
                        bundle.putString("save", "save");
                        CommonUtils.launchActivity(mContext, PhotoPreviewActivity.class, bundle);
                    }
                });
            }
            return convertView;
        }
    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * For an existing industry, requests its fault types by id; httpListener handles the reply. An
     * "other" industry returns early because manual input is already shown.
     */
    @OnClick(R.id.tv_xiangmu)
    public void onTvXiangmuClicked() {
        //获取行业下的故障列表
        if ("-1".equals(industryId)) {//-1说明选择了其他行业，跳输入框
            return;
        }
        RequestParams parame = getParame(FinalContent.findProjectsByIndustryId);
        //id string false ID编号
        parame.addBodyParameter("id", industryId);
        addRequest(parame, httpListener, ProjectsBean.class, true);
    }

    @OnClick(R.id.tv_next)
    public void onTvNextClicked() {
        //1.获取故障类型信息
        if (etXiangmu.getText().toString().trim().length() == 0) {
            ToastUtlis.show(mContext, "故障类型不能为空");
            return;
        }
        //2.获取故障描述
        if (etMiaoshu.getText().toString().trim().length() == 0) {
            ToastUtlis.show(mContext, "请填写故障描述");
            return;
        }
        gotoRepairFitActivity();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is processed; resultCode is not checked.
        if (requestCode == 0 && data != null) {
            if (repairMygridview.getVisibility()!=View.VISIBLE) {
                repairMygridview.setVisibility(View.VISIBLE);
            }
            // The picker returns its selection as a list of file paths under "photos".
            List<String> mList = (List<String>) data.getExtras().getSerializable("photos");
            if (img_uri.size() > 0) {
                // Drops the trailing null add cell before appending; the picker is launched only
                // from that cell, so the last entry is the null one.
                img_uri.remove(img_uri.size() - 1);
            }
            for (int i = 0; i < mList.size(); i++) {
                String path = mList.get(i);
                // Empty paths are skipped.
                if (!StringUtils.isEmpty(path)) {
                    img_uri.add(new
                            UploadGoodsBean(path, false));
                }
            }

            PhotoModel photoModel;
            // single_photos is rebuilt from scratch so its indexes match img_uri's.
            if (single_photos != null) single_photos.clear();
            for (int i = 0; i < img_uri.size(); i++) {
                photoModel = new PhotoModel();
                photoModel.setOriginalPath(img_uri.get(i).getUrl());
                photoModel.setChecked(true);
                single_photos.add(photoModel);
            }

            photoNum = img_uri.size();
            // Example: [p1, null] plus two picks becomes [p1] after removal, then [p1, p2, p3];
            // with size 3 no add cell is appended.
            if (img_uri.size() < 3) {
                img_uri.add(null);
            }

            gridImgsAdapter.notifyDataSetChanged();
        }
    }

    private int finishNum = 0;
    private StringBuffer topicImage;
    /**
     * Runs on the thread that creates the activity. Message 3 shows hintStr when it is non-empty,
     * 5 sends the user to login and closes this screen, and 1 or any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 3:
                    if (!StringUtils.isEmpty(hintStr)) {
                        ToastUtlis.show(mContext, hintStr);
                    }
                    break;
                case 5:
                    ToastUtlis.show(mContext, "token失效，请重新登录!");
                    new ExitAppToLogin(mContext).ToLogin();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
