/*
 * Decodes the search row passed as JSON in the "data" extra into a car object with Gson and shows
 * its code, car type name and owner name. The back icon finishes the screen. A tap on tv_tel dials
 * the trimmed text through SystemUtil.callPhone, but only when that text is not blank. The other
 * bound views are not filled here.
 */
package com.dratelix.rudez.npmarket.ui.search;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.mvp.model.CarListObj;
import com.dratelix.rudez.npmarket.util.SystemUtil;

/**
 * 车辆详情 of a search row (extra "data", the row as JSON); the phone number can be called.
 */
public class CarDetailsActivity extends BaseActivity {

    @BindView(R.id.rv_carInOut)
    RecyclerView rv_carInOut;
    @BindView(R.id.view_scroll)
    NestedScrollView view_scroll;
    @BindView(R.id.tv_carNum)
    TextView tv_carNum;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    @BindView(R.id.tv_carType)
    TextView tv_carType;
    @BindView(R.id.tv_carOwnerName)
    TextView tv_carOwnerName;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_merchantName)
    TextView tv_merchantName;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_booth)
    TextView tv_booth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_details;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Gson returns null when the extra is absent or empty, and the check below then leaves
        // every view with its layout text.
        CarListObj.CarObj car = new Gson().fromJson(getIntent().getStringExtra("data"), CarListObj.CarObj.class);
        if (car == null) {
            return;
        }
        tv_carNum.setText(car.code);
        tv_carType.setText(car.carTypeName);
        tv_carOwnerName.setText(car.name);
    }

    @OnClick({R.id.tv_tel, R.id.img_back})
    public void onClick(View view) {
        // Only two ids are bound to this method, so any view that is not img_back is taken to be
        // tv_tel.
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (!TextUtils.isEmpty(tv_tel.getText().toString().trim())) {
            SystemUtil.callPhone(thisActivity, tv_tel.getText().toString().trim());
        }
    }
}
