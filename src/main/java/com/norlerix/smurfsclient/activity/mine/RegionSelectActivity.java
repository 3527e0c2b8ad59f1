/*
 * Walks the user down three region levels on one ListView, with a server call filling each level.
 * A tap stores the region's id and name for the current level in ids and picked. It then either
 * loads the next level or, at districts, finishes the screen. cityListener may also finish early
 * when a deeper level comes back empty. show is the only place that changes level, so the screen
 * switches level only once that level's list has arrived, and it wipes the choices from that level
 * down. Back reloads the level above through the same path.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.CityBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 选择地区: province, then city, then district, each level listed from account/getCityList (an
 * empty id and type for the provinces, type 1 with the province id for its cities, type 2 with
 * the city id for its districts). Picking the district (or a level that has nothing below it)
 * returns RESULT_CODE with shengId/shiId/quId and shengName/shiName/quName; back goes up a level.
 */
public class RegionSelectActivity extends BaseActivity {
    /**
     * Result code the caller must check for; done() sets this one and no other.
     */
    public static final int RESULT_CODE = 10001;

    /**
     * Indexed by level: TITLES[0] while provinces are listed, TITLES[2] while districts are
     * listed.
     */
    private static final String[] TITLES = {"选择省份", "选择市", "选择区/县"};

    private TextView titleText;
    private TextView tvRegion;
    private ArrayAdapter<String> adapter;
    /**
     * names and regions are filled together in show, so a list position indexes both; names is the
     * adapter's data.
     */
    private final List<String> names = new ArrayList<>();
    private final List<CityBean.CityModel> regions = new ArrayList<>();
    /** The level listed now: 0 provinces, 1 cities, 2 districts. */
    private int level = 0;
    /**
     * ids and picked hold the chosen id and name per level, index = level; show resets the entries
     * at and below the level it shows to "".
     */
    private final String[] ids = {"", "", ""};
    private final String[] picked = {"", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        setStateBar((LinearLayout) findViewById(R.id.status_bar_layout));
        ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText = (TextView) findViewById(R.id.title_text);
        tvRegion = (TextView) findViewById(R.id.tv_region);
        ListView listView = (ListView) findViewById(R.id.lv_region);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes regions, which holds the rows of the level shown now.
                ids[level] = regions.get(position).getId();
                picked[level] = regions.get(position).getName();
                if (level == 2) {
                    done();
                } else {
                    // level does not move here; it changes in show when the answer arrives, and
                    // until then the old list stays up.
                    load(level + 1);
                }
            }
        });
        load(0);
    }

    private void load(int newLevel) {
        RequestParams parame = getParame(FinalContent.getCityList);
        // Provinces are asked for with empty id and type; level n sends the id picked one level up
        // and type n, e.g. level 2 sends ids[1] and "2".
        parame.addBodyParameter("id", newLevel == 0 ? "" : ids[newLevel - 1]);
        parame.addBodyParameter("type", newLevel == 0 ? "" : String.valueOf(newLevel));
        // newLevel goes in as the last argument; cityListener reads what as the level the answer
        // belongs to.
        addRequest(parame, cityListener, CityBean.class, true, newLevel);
    }

    HttpListener<CityBean> cityListener = new HttpListener<CityBean>() {
        @Override
        public void onSucceed(CityBean bean, int what) {
            if (!bean.isOkCode()) {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(bean.getCode()));
                return;
            }
            // Only for what > 0: an empty province list is shown as an empty list rather than
            // ending the screen.
            if (what > 0 && (bean.getObj() == null || bean.getObj().isEmpty())) {
                // Nothing below the picked region: it is the last level.
                done();
                return;
            }
            show(what, bean.getObj());
        }
    };

    private void show(int newLevel, List<CityBean.CityModel> list) {
        level = newLevel;
        // Clears this level and deeper. For example, going back from districts to cities wipes
        // ids[1], ids[2] and their names, so a stale city never reaches done().
        for (int i = newLevel; i < 3; i++) {
            ids[i] = "";
            picked[i] = "";
        }
        regions.clear();
        names.clear();
        if (list != null) {
            regions.addAll(list);
            for (CityBean.CityModel m : list) {
                names.add(m.getName());
            }
        }
        adapter.notifyDataSetChanged();
        titleText.setText(TITLES[newLevel]);
        // The path so far: empty at provinces, the province at cities, province plus city at
        // districts.
        tvRegion.setText(picked[0] + picked[1]);
    }

    private void done() {
        Intent data = new Intent();
        data.putExtra("shengId", ids[0]);
        data.putExtra("shiId", ids[1]);
        data.putExtra("quId", ids[2]);
        data.putExtra("shengName", picked[0]);
        data.putExtra("shiName", picked[1]);
        data.putExtra("quName", picked[2]);
        setResult(RESULT_CODE, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // At provinces, back leaves with no result; otherwise the level above is fetched again and
        // shown through show.
        if (level == 0) {
            finish();
        } else {
            load(level - 1);
        }
    }
}
