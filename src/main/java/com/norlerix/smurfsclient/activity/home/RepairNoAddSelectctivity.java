/*
 * Shows a grid of industries loaded from the server plus one extra cell for a custom name, then
 * opens RepairNoAdd1Activity with the chosen name, type and id and finishes itself. onCreate reads
 * the state extra, derives type from it, sets the title, queues the request and attaches the
 * adapter. The request's listener replaces the shared list and notifies the adapter. The adapter
 * always reports list.size() + 1 items, so the trailing cell is present even before data arrives.
 * Item clicks use the same list to tell a server entry from the custom cell.
 */
package com.norlerix.smurfsclient.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.IndustrysBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.TextViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class RepairNoAddSelectctivity extends BaseActivity {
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
    @BindView(R.id.gv_list)
    GridView gvList;

    /**
     * Backing data shared by the adapter and the item click listener; only the success branch of
     * httpListener replaces it.
     */
    private List<IndustrysBean.IndustrysModel> list = new ArrayList<>();
    String state;
    /**
     * Forwarded to the next screen unchanged. It is "3" for one specific state value and empty for
     * every other value.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_no_select);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        state = getIntent().getStringExtra("state");
        // Compares against a fixed literal; any other state value leaves type empty.
        if (state.equals("安装服务")) {
            type = "3";
        }else {
            type = "";
        }
        titleText.setText(state);
        // The request is only queued here. Its result reaches the grid through httpListener, which
        // updates the same adapter that initView attaches.
        init();
    }

    private void init() {

        initData();

        initView();
    }

    private void initData() {
        // The response is parsed as IndustrysBean and delivered to httpListener; the path comes
        // from FinalContent.getIndustrys.
        addRequest(getParame(FinalContent.getIndustrys), httpListener, IndustrysBean.class, false, true, false);
    }

    private void initView() {

        gvList.setAdapter(adapter);
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra last cell lets the user enter a custom industry name
                if (position == list.size()) {
                    // The typed name is sent with id "-1" instead of a server id. The picker
                    // finishes only after the user confirms the dialog, so cancelling it leaves
                    // the grid open.
                    new TextViewDialog(mContext).setOnClick(new TextViewDialog.OnClickListen() {
                        @Override
                        public void onClick(String msg) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, RepairNoAdd1Activity.class);
                            intent.putExtra("name",msg);
                            intent.putExtra("type",type);
                            intent.putExtra("id","-1");
                            startActivity(intent);
                            // Finishing removes the picker, so going back from the next screen
                            // skips it.
                            finish();
                        }
                    }).show();
                }else {
                    // Here position is below list.size(), so get stays in range. For example, with
                    // 4 industries, positions 0–3 map to entries and position 4 is the custom
                    // cell.
                    IndustrysBean.IndustrysModel industrysModel = list.get(position);
                    String name = industrysModel.getName();
                    String industryId = industrysModel.getId();
                    Intent intent = new Intent();
                    intent.setClass(mContext, RepairNoAdd1Activity.class);
                    intent.putExtra("name",name);
                    intent.putExtra("type",type);
                    intent.putExtra("id",industryId);
                    startActivity(intent);
                    finish();
                }

            }
        });

    }

    HttpListener<IndustrysBean> httpListener = new HttpListener<IndustrysBean>() {
        @Override
        public void onSucceed(IndustrysBean industrysBean, int what) {
            // code is used only by the failure branch, where FinalContent.getErrorStr turns it
            // into the toast text.
            String code = industrysBean.getCode();
            if (industrysBean.isSuccess()) {
                List<IndustrysBean.IndustrysModel> obj = industrysBean.getObj();
                // clear then addAll replaces the contents in place, so the adapter keeps reading
                // the same list object. An empty obj leaves only the custom cell.
                list.clear();
                list.addAll(obj);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }

    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // One more than the data size for the custom-entry cell; with an empty list the grid
            // still shows that single cell.
            return list.size() + 1;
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh cell is inflated on every call and the passed-in view is not reused, so no
            // image or title carries over between positions.
            View inflate = View.inflate(mContext, R.layout.itme_fenlai, null);
            ImageView ivImage = inflate.findViewById(R.id.iv_image);
            TextView ivTitle = inflate.findViewById(R.id.iv_title);
            // The last position shows the fixed mipmap and leaves the title blank.
            if (i == list.size()) {
                ivImage.setImageResource(R.mipmap.qitatianxie);
            } else {


                IndustrysBean.IndustrysModel model = list.get(i);

                ivTitle.setText(model.getName());
                // Disk caching is turned off, so images are not kept on disk between loads.
                RequestOptions options = new RequestOptions()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                // Keeps the path from the first "static" onward, so "/a/static/x.png" becomes
                // "static/x.png" before it is appended to FinalContent.finalUrlImage. A path
                // without "static" leaves img empty, and the load uses the base URL alone.
                String img = "";
                if (model.getImg().contains("static")) {
                    img = model.getImg().substring(model.getImg().indexOf("static"), model.getImg().length());
                }
                LogUtil.e("---------行业图片：" + model.getImg());
                RequestOptions requestOptions = options.centerCrop();
                // Loading as a bitmap lets setResource wrap the center-cropped image in a circular
                // RoundedBitmapDrawable before it is shown.
                Glide.with(RepairNoAddSelectctivity.this)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(FinalContent.finalUrlImage + img)
                        .into(new BitmapImageViewTarget(ivImage) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ivImage.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
            return inflate;
        }
    };
}
