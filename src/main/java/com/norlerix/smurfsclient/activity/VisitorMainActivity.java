/*
 * Visitor home screen shown before login. It fills a rotating image banner and a single promo
 * image from two requests to the same banner endpoint, builds a fixed eight-entry category grid
 * locally, and sends almost every tap to the login screen. onCreate binds the views, then initView
 * wires the grid adapter and the promo click, then initData issues the requests and fills the grid
 * list. The banner listeners fill bannerModel, topEntitylist and bannerModel2 when their responses
 * succeed, and the click handlers read those fields later. Until a stored "agreement" value of
 * "yes" exists, an agreement dialog is shown: declining finishes the activity, and accepting
 * stores the flag so the dialog is skipped on later launches.
 */
package com.norlerix.smurfsclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.WebViewActivity;
import com.norlerix.smurfsclient.activity.home.RepairYesAdd1Activity;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.norlerix.smurfsclient.activity.login.ProtocolActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.BannerBean;
import com.norlerix.smurfsclient.bean.IndustrysBean;
import com.norlerix.smurfsclient.dialog.AgreementDialog;
import com.norlerix.smurfsclient.dialog.StaticDialog;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.AppManager;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.MyGridView;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类描述：首页
 */

public class VisitorMainActivity extends BaseActivity {

    @BindView(R.id.guide_banner)
    ConvenientBanner guide_banner;
    @BindView(R.id.gv_list)
    MyGridView gv_list;
    @BindView(R.id.rl_guide_mdsb)
    LinearLayout rl_guide_mdsb;
    @BindView(R.id.rl_guide_mddd)
    LinearLayout rl_guide_mddd;
    @BindView(R.id.rl_guide_ddjd)
    LinearLayout rl_guide_ddjd;
    @BindView(R.id.rl_guide_mdzc)
    LinearLayout rl_guide_mdzc;
    @BindView(R.id.ll_guide_quick_fix)
    LinearLayout ll_guide_quick_fix;
    @BindView(R.id.ll_guide_login)
    LinearLayout ll_guide_login;
    @BindView(R.id.rl_guanggao)
    ImageView rl_guanggao;

    /**
     * Result of the first banner request (banner "4"); its top list drives the rotating banner.
     */
    private BannerBean.BannerModel bannerModel;
    /**
     * Pages shown by guide_banner. The response list replaces it rather than being copied into it,
     * and the banner click listener reads it by position, so it must stay the same list that was
     * passed to setPages.
     */
    private List<BannerBean.BannerModel.TopEntity> topEntitylist = new ArrayList<BannerBean.BannerModel.TopEntity>();
    /**
     * Category entries for gv_list, filled by getDeviceTypes and read by the adapter through
     * list.size() and list.get(position).
     */
    private List<IndustrysBean.IndustrysModel> list = new ArrayList<>();
    /**
     * Result of the second banner request (banner "8"). Only its first top entry is used, for the
     * rl_guanggao image and its click target, and the field stays null until that request
     * succeeds.
     */
    private BannerBean.BannerModel bannerModel2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_main);
        ButterKnife.bind(this);

        // initView attaches the adapter first, so the notifyDataSetChanged at the end of
        // getDeviceTypes refreshes a grid that is already bound to it.
        initView();
        initData();

        // A null value (never stored) and any value other than "yes" both lead to the dialog, so
        // only an explicit accept suppresses it.
        String agreement = SPUtil.getInstance().getData("agreement");
        if (agreement == null || !agreement.equals("yes")) {
            promptDialog = new AgreementDialog(this, R.style.MyDialogStyle, new AgreementDialog.DialogListener() {
                @Override
                public void onclick(View view) {

                    switch (view.getId()) {
                        // Declining closes the dialog and finishes this activity, so the home
                        // screen cannot be used without agreeing.
                        case R.id.default_cannel:
                            promptDialog.dismiss();
                            finish();
                            break;
                        // Accepting persists the flag before dismissing, and the activity keeps
                        // running.
                        case R.id.default_sure:
                            ToastUtlis.show(VisitorMainActivity.this, "已同意用户协议和隐私政策");
                            SPUtil.getInstance().putData("agreement", "yes");
                            promptDialog.dismiss();

                            break;
                        // Both links open ProtocolActivity with different type codes and do not
                        // dismiss the dialog, so it is still there when the user comes back.
                        case R.id.tv_xieyi:
                            gotoProtocol("5");
                            break;
                        case R.id.tv_yinsi:
                            gotoProtocol("7");
                            break;
                    }
                }
            });
            new StaticDialog().init_dialog(promptDialog);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("--------------VisitorMainActivity,Destory");
    }

    /**
     * Opens ProtocolActivity with the given type string under the "type" extra; the agreement
     * dialog passes "5" and "7".
     */
    private void gotoProtocol(String type) {
        Intent intent = new Intent();
        intent.setClass(this, ProtocolActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Every grid cell leads to the login screen whatever its position, and the chosen category is
     * not passed on.
     */
    private void initView() {

        gv_list.setAdapter(adapter);
        gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                gotoLoginActivity();
            }
        });

        rl_guanggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // bannerModel2 is null until the second banner request succeeds, and its top list
                // may be empty. The catch turns either case into a toast instead of a crash.
                try {
                    String url = bannerModel2.getTop().get(0).getUrl();
                    startWeb(url, "详情");
                } catch (Exception e) {
                    ToastUtlis.show(VisitorMainActivity.this, "详情为空");
                }
            }
        });

    }

    /**
     * Banner data comes from the server, while the grid is filled locally with fixed entries.
     */
    private void initData() {
        initBanner();
        getDeviceTypes();
    }

    /**
     * Bound to the six guide views: only the quick-fix entry goes to the repair screen, and all
     * others go to login.
     */
    @OnClick({R.id.rl_guide_mdsb, R.id.rl_guide_mddd, R.id.rl_guide_ddjd, R.id.rl_guide_mdzc, R.id.ll_guide_quick_fix, R.id.ll_guide_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_guide_mdsb:
                gotoLoginActivity();
                break;
            case R.id.rl_guide_mddd:
                gotoLoginActivity();
                break;
            case R.id.rl_guide_ddjd:
                gotoLoginActivity();
                break;
            case R.id.rl_guide_mdzc:
                gotoLoginActivity();
                break;
            case R.id.ll_guide_quick_fix:
                gotoRepairActivity();
                break;
            case R.id.ll_guide_login:
                gotoLoginActivity();
                break;
        }
    }

    private void gotoRepairActivity() {
        Intent intent = new Intent();
        intent.setClass(this, RepairYesAdd1Activity.class);
        // repairType is passed as a String extra, not an int, so the receiving screen has to read
        // it as a string.
        intent.putExtra("repairType", "0");//快速报修
        startActivity(intent);
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);

    }

    /**
     * Cancels any pending toast and calls AppManager's AppExit instead of super.onBackPressed, so
     * the default finish never runs here.
     */
    @Override
    public void onBackPressed() {
        LogUtil.e("--------------------onBackPressed");
        ToastUtlis.cannel();
        AppManager.getAppManager().AppExit(this);
    }

    /**
     * Two posts to the same banner endpoint that differ only in the banner parameter ("4" and
     * "8"). Each response goes to its own listener, so the two results fill separate fields.
     */
    private void initBanner() {
        RequestParams parame = getParame(FinalContent.finalUrl + "/Smurfs/app/account/banner");
        parame.addBodyParameter("client", "1");
        parame.addBodyParameter("banner", "4");
        addRequest(parame, httpListenerBanner, BannerBean.class, false);

        RequestParams parame1 = getParame(FinalContent.finalUrl + "/Smurfs/app/account/banner");
        parame1.addBodyParameter("client", "1");
        parame1.addBodyParameter("banner", "8");
        addRequest(parame1, httpListenerBanner2, BannerBean.class, false);

    }


    /**
     * Fills the rotating banner only when the response succeeds with code "900000" and the top
     * list is non-empty; otherwise the banner is left as laid out.
     */
    HttpListener<BannerBean> httpListenerBanner = new HttpListener<BannerBean>() {
        @Override
        public void onSucceed(BannerBean data, int what) {
            String code = data.getCode();

            if (data.isSuccess() && "900000".equals(code)) {
                bannerModel = data.getObj();
                topEntitylist = bannerModel.getTop();
                if (topEntitylist.size() > 0) {
                    guide_banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Holder<BannerBean.BannerModel.TopEntity> createHolder() {
                            return new ImageHolder();
                        }
                    }, topEntitylist)
                            .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                    // The isTurning check keeps auto-scroll from being restarted when it is
                    // already running; once started, pages advance every 4000 ms.
                    if (!guide_banner.isTurning()) {
                        guide_banner.startTurning(4000);
                    }
                    guide_banner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // position indexes the same topEntitylist that was handed to setPages,
                            // so it maps the clicked page to its link URL.
                            String url = topEntitylist.get(position).getUrl();
                            startWeb(url, "详情");
                        }
                    });

                }

            }


        }
    };

    /**
     * View for one banner page: the banner library calls createView to build the ImageView, then
     * UpdateUI to fill it for each item.
     */
    public class ImageHolder implements Holder<BannerBean.BannerModel.TopEntity> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return iv;
        }

        @Override
        public void UpdateUI(Context context, final int position, final BannerBean.BannerModel.TopEntity item) {

            // Keeps only the part of faceImage from the first "static" onward and appends it to
            // FinalContent.finalUrlImage. For example, "/x/static/a.png" becomes finalUrlImage +
            // "static/a.png". Without "static", photoInfo stays empty and only the base URL is
            // requested, with R.mipmap.vistor_main_banner passed as the default.
            String photoInfo = "";
            if (item.getFaceImage().contains("static")) {
                int index = item.getFaceImage().indexOf("static");
                photoInfo = item.getFaceImage().substring(index, item.getFaceImage().length());
            }

            xUtilsImageUtils.displayDef(iv, FinalContent.finalUrlImage + photoInfo, R.mipmap.vistor_main_banner);
        }
    }


    /**
     * Loads the promo image from the first entry of the second banner response into rl_guanggao; a
     * code other than "900000" is only logged.
     */
    HttpListener<BannerBean> httpListenerBanner2 = new HttpListener<BannerBean>() {
        @Override
        public void onSucceed(BannerBean data, int what) {
            String code = data.getCode();

            if (data.isSuccess()) {
                if ("900000".equals(code)) {
                    bannerModel2 = data.getObj();

                    if (!bannerModel2.getTop().isEmpty()) {
                        LogUtil.e("----------------banner,url:" + bannerModel2.getTop().get(0).getUrl());
                        LogUtil.e("----------------banner,url:" + bannerModel2.getTop().get(0).getUrl());
                        LogUtil.e("----------------banner,top.size:" + bannerModel2.getTop().get(0).getFaceImage());
                    }


                    // Disk caching is off, so the image is fetched again each time rather than
                    // served from Glide's disk cache; it is also center-cropped and loaded at high
                    // priority.
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    try {
                        // Unlike the banner holder, the faceImage string is used as the load
                        // source directly, without the finalUrlImage prefix.
                        String face_image = bannerModel2.getTop().get(0).getFaceImage();
                        Glide.with(VisitorMainActivity.this).asBitmap().apply(options)
                                .load(face_image)
                                .into(new BitmapImageViewTarget(rl_guanggao) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        // setResource is overridden so the bitmap is wrapped in a
                                        // RoundedBitmapDrawable before display; no corner radius
                                        // is set here.
                                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                        rl_guanggao.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                    } catch (Exception e) {

                    }

                } else {
                    LogUtil.e("----------------banner,code:" + code);
                }
            }


        }
    };

    /**
     * Opens WebViewActivity with the given URL and title; both banner clicks use it with the same
     * title.
     */
    public void startWeb(String url, String tv_title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_KEY, url);
        intent.putExtra(WebViewActivity.TITLE, tv_title);
        startActivity(intent);
    }

    /**
     * 获取设备类型
     */
    private void getDeviceTypes() {
        // Clearing first means repeated calls rebuild the same eight entries instead of appending
        // duplicates. Each entry carries a label, an icon resource and a background resource.
        LogUtil.e("--------getDeviceTypes");
        list.clear();

        IndustrysBean.IndustrysModel o1 = new IndustrysBean.IndustrysModel();
        o1.setName("商业冷柜");
        o1.setImgId(R.mipmap.ic_sylg);
        o1.setBgId(R.mipmap.bg_sylg);
        list.add(o1);

        IndustrysBean.IndustrysModel o2 = new IndustrysBean.IndustrysModel();
        o2.setName("冷库维修");
        o2.setImgId(R.mipmap.ic_lkwx);
        o2.setBgId(R.mipmap.bg_lkwx);
        list.add(o2);

        IndustrysBean.IndustrysModel o3 = new IndustrysBean.IndustrysModel();
        o3.setName("商业空调");
        o3.setImgId(R.mipmap.ic_sykt);
        o3.setBgId(R.mipmap.bg_sykt);
        list.add(o3);

        IndustrysBean.IndustrysModel o4 = new IndustrysBean.IndustrysModel();
        o4.setName("厨房设备");
        o4.setImgId(R.mipmap.ic_cfsb);
        o4.setBgId(R.mipmap.bg_cfsb);
        list.add(o4);

        IndustrysBean.IndustrysModel o5 = new IndustrysBean.IndustrysModel();
        o5.setName("商业灯具");
        o5.setImgId(R.mipmap.ic_sydj);
        o5.setBgId(R.mipmap.bg_sydj);
        list.add(o5);

        IndustrysBean.IndustrysModel o6 = new IndustrysBean.IndustrysModel();
        o6.setName("商业货架");
        o6.setImgId(R.mipmap.ic_syhj);
        o6.setBgId(R.mipmap.bg_syhj);
        list.add(o6);

        IndustrysBean.IndustrysModel o7 = new IndustrysBean.IndustrysModel();
        o7.setName("超市商品");
        o7.setImgId(R.mipmap.ic_cssp);
        o7.setBgId(R.mipmap.bg_cssp);
        list.add(o7);

        IndustrysBean.IndustrysModel o8 = new IndustrysBean.IndustrysModel();
        o8.setName("更多");
        o8.setImgId(R.mipmap.ic_more);
        o8.setBgId(R.mipmap.bg_gd);
        list.add(o8);

        // Tells the grid to query getCount and getView again now that list holds the entries.
        adapter.notifyDataSetChanged();
    }


    /**
     * Adapter over list. getItem returns null and getItemId returns 0, so click handling cannot
     * use them; the grid listener ignores both.
     */
    BaseAdapter adapter = new BaseAdapter() {
        public boolean needShowMore = false;
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A fresh cell is inflated on every call and convertView is not reused.
            View jpush = View.inflate(mContext, R.layout.itme_fenlai, null);
            if(list.size() == 0){
                return jpush;
            }
            LogUtil.e("--------position:" +position);


            ImageView imageView = (ImageView) jpush.findViewById(R.id.iv_image);
            TextView tv = (TextView) jpush.findViewById(R.id.iv_title);

            // The icon is loaded through Glide by resource id, while the background is set
            // directly, so each cell uses the entry's two separate resource ids.
            Glide.with(mContext).load(list.get(position).getImgId()).into(imageView);
            imageView.setBackgroundResource(list.get(position).getBgId());
            tv.setText(list.get(position).getName());
            return jpush;
        }

        public boolean isNeedShowMore() {
            return needShowMore;
        }
    };


    /**
     * Created only while the agreement is not yet accepted; otherwise it stays null.
     */
    private AgreementDialog promptDialog;

    /**
     * Posts the type to the getPicDoc endpoint and, on code "900000", shows the obj.detail string
     * as a toast. Parse failures, errors and cancellations give no feedback.
     */
    public void getProtocol(String type) {
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/getPicDoc");
        params.addBodyParameter("type", type);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if (code.equals("900000")) {
                        JSONObject obj = (JSONObject) jsonObject.get("obj");
                        String detail = obj.getString("detail");
                        ToastUtlis.show(VisitorMainActivity.this, detail);

                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
}
