/*
 * Lets the user pick a region, either from a city list or from the current location, and then
 * opens SubjectListActivity with that region's id. initView loads the cached city dictionary,
 * builds a full-list adapter and a search adapter, wires up the letter bar, and starts AMap
 * location once permissions are held. initData forwards at once when a region id was saved
 * earlier, and otherwise fetches cities when none are cached. Each pick saves "regionid", starts
 * SubjectListActivity and finishes this screen.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.model.CityBean;
import com.lanvedex.client.hcqq.base.model.DicList;
import com.lanvedex.client.hcqq.base.request.api.CityListApi;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerCityAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerCitySearchAdapter;
import com.lanvedex.client.hcqq.base.view.widget.SideLetterBar;
import com.lanvedex.client.hcqq.base.view.widget.decoration.DividerItemDecoration;
import com.lanvedex.client.hcqq.learn.view.activity.SubjectListActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能: 城市列表
 */

public class AddressListActivity extends BaseActivity implements TextWatcher,EasyPermissions.PermissionCallbacks {

    /**
     * datas backs mAdapter and dicList, and searchDatas backs mSearchAdapter and is refilled each
     * time the keyword changes.
     */
    List<CityBean> datas,searchDatas;
    @Bind(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;
    @Bind(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    RecyclerCityAdapter mAdapter;
    RecyclerCitySearchAdapter mSearchAdapter;
    @Bind(R.id.input_edittext)
    AutoCompleteTextView mKeywordText;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    private final static int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x01;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Called again and again because once-location is off. A fix is kept only when its error code
     * is 0 and its adcode is non-empty; the address and adcode are then saved and shown.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    String address = StringUtils.getAddress(amapLocation);
                    String code = amapLocation.getAdCode();
                    if(StringUtils.isNotEmpty(code)) {
                        SPUtil.putString("address", address);
                        SPUtil.putString("adcode", code);
                        tvLocation.setText(address);
                    }
                }
            }
        }
    };
    /**
     * Cached city dictionary: loaded in initView, used for search filtering, and saved after a
     * successful fetch.
     */
    DicList dicList;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes input of only spaces count as empty, which brings back the full list.
        String newText = s.toString().trim();
        showResult(newText);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * An empty keyword shows the full list with the letter bar. Any other keyword hides the letter
     * bar and shows dicList's matches. searchDatas is cleared and refilled in place because
     * mSearchAdapter was built on that same list.
     */
    void showResult(String keyword){
        if(TextUtils.isEmpty(keyword)){
            sideLetterBar.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(mAdapter);
        }else {
            sideLetterBar.setVisibility(View.GONE);
            mRecyclerView.setAdapter(mSearchAdapter);
            searchDatas.clear();
            if(StringUtils.isNotEmpty(keyword)) {
                searchDatas.addAll(dicList.filter(keyword));
            }else{
                searchDatas.addAll(datas);
            }
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // 没有科目时返回登录页，有科目时正常返回
        if (!UniApplication.getInstance().hasSubject()) {
             // finish removes this screen, so pressing back on the login page does not return
             // here.
             ActivityUtils.startActivity(this, LoginPrimaryActivity.class);
             finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        // A saved region id means a choice was already made, so the screen goes straight to
        // SubjectListActivity and closes without loading any cities.
        String ding = SPUtil.getString("regionid");
        if(StringUtils.isNotEmpty(ding)){
            Bundle bundle = new Bundle();
            bundle.putString("regionid",ding);
            ActivityUtils.startActivity(this,SubjectListActivity.class,bundle);
            finish();
        }else {
            // Fetches only when the list is empty, so a city list loaded from DicList is used as
            // it is.
            if (null == datas || datas.size() == 0) {
                RequestManager.getInstance().call(new CityListApi(new CityListApi.CityListParams(),
                        respAddressListener, errorListener));
            }
        }
    }

    /**
     * Needs datas, dicList and mAdapter from initView. On success the list is cleared and refilled
     * rather than reassigned, which keeps the object that was passed to mAdapter and dicList, and
     * dicList.save() then persists it. A null response leaves the list empty and skips the save,
     * but the adapter still refreshes.
     */
    Response.Listener<CityBean[]> respAddressListener = new Response.Listener<CityBean[]>() {
        @Override
        public void onResponse(CityBean[] response) {
            if (HandleCode.requestSuccess()) {
                datas.clear();
                if(response != null) {
                    for (int i = 0; i < response.length; i++) {
                        datas.add(response[i]);
                    }
                    dicList.save();
                }
               mAdapter.syncData();
               mAdapter.notifyDataSetChanged();
           }
        }
    };

    /**
     * Failures are only logged: the list stays as it was and the user sees no message.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public void initView() {
        initToolbar().setTitle("返回");
        setStatusColor();
        // Three cases: a cache that holds cities reuses its list, while a cache with no list and a
        // brand-new DicList both get a fresh empty list attached through setDatas.
        dicList = DicList.load();
        if(dicList != null){
            datas = dicList.getDatas();
        }else{
            dicList = new DicList();
        }
        if(datas == null){
            datas = new ArrayList<CityBean>();
            dicList.setDatas(datas);
        }
        searchDatas = new ArrayList<CityBean>();
        mSearchAdapter = new RecyclerCitySearchAdapter(this,searchDatas);
        mAdapter = new RecyclerCityAdapter(this, datas);
        sideLetterBar.setOverlay(tvLetterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Scrolls the list to the position mAdapter reports for the touched letter.
                int position = mAdapter.getLetterPosition(letter);
                mRecyclerView.scrollToPosition(position);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<CityBean>() {
            @Override
            public void onItemClick(View view, int position, CityBean data) {
                // Saving regionid makes the next initData go straight to SubjectListActivity. A
                // pick from the search results follows the same steps.
                SPUtil.putString("regionid",data.getId());
                Bundle bundle = new Bundle();
                bundle.putString("regionid",data.getId());
                ActivityUtils.startActivity(AddressListActivity.this,SubjectListActivity.class,bundle);
                AddressListActivity.this.finish();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<CityBean>() {
            @Override
            public void onItemClick(View view, int position, CityBean data) {
                SPUtil.putString("regionid",data.getId());
                Bundle bundle = new Bundle();
                bundle.putString("regionid",data.getId());
                ActivityUtils.startActivity(AddressListActivity.this,SubjectListActivity.class,bundle);
                AddressListActivity.this.finish();
            }
        });

        // The activity itself is the watcher, so each edit runs showResult.
        mKeywordText.addTextChangedListener(this);

        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption =new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒
        if(StringUtils.isNotEmpty(SPUtil.getString("address"))){
            // Once an address has been saved, fixes come every 60 s. On a first run with nothing
            // saved they come every 3 s, so the location row fills quickly.
            mLocationOption.setInterval(60000);
        }else{
            mLocationOption.setInterval(3000);
        }
        //设置需要返回地址信息
        mLocationOption.setNeedAddress(true);
        // The options are applied before choiceDWWrapper because it may start location straight
        // away.
        mLocationClient.setLocationOption(mLocationOption);

        choiceDWWrapper();

        // The saved address is shown only when an adcode was also saved, since a tap on the row
        // uses that adcode; otherwise the row shows the placeholder text.
        if(StringUtils.isNotEmpty(SPUtil.getString("adcode"))) {
            tvLocation.setText(SPUtil.getString("address"));
        }else{
            tvLocation.setText("自动定位");
        }
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This literal must match the placeholder set above. Any other text means an
                // adcode was stored, and that adcode becomes the region id.
                if(!"自动定位".equals(tvLocation.getText())){
                    String ding = SPUtil.getString("adcode");
                    SPUtil.putString("regionid",ding);
                    Bundle bundle = new Bundle();
                    bundle.putString("regionid",ding);
                    ActivityUtils.startActivity(AddressListActivity.this,SubjectListActivity.class,bundle);
                    AddressListActivity.this.finish();
                }else {
                    // While the placeholder is shown, a tap only reports that the location is
                    // still being found.
                    ActivityUtils.toast("正在获取位置...");
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qz_city;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if(mLocationClient != null) {
            // Unregisters the listener before stopping, because the listener writes to tvLocation,
            // and then releases the client.
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 检查定位所需权限，已授权则启动定位，否则申请权限
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choiceDWWrapper() {
        // Location starts only when all seven permissions are held, so denying any one of them
        // leaves the client idle.
        String[] perms0 = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms0)) {
            mLocationClient.startLocation();//启动定位
        } else {
            // Once all of them are granted, EasyPermissions runs this method again through the
            // annotation, and that second run starts location.
            EasyPermissions.requestPermissions(this, "定位选择需要以下权限:\n\n1.显示信息" , REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将结果转发给EasyPermissions实现回调。
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only shows a hint; starting location is left to the annotated method.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER){
            Toast.makeText(this, "打开GPS定位更准确", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            // Denial only shows a toast, so the location row keeps its placeholder unless an
            // address was saved earlier.
            Toast.makeText(this, "您拒绝了「显示信息」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
