/*
 * Lets the user pick an exam and then a grade under it, and saves that pick together with the
 * region id passed in through the intent. initView sets up two lists backed by datas and grades
 * and then requests the exam list; the response fills datas, marks the first exam as checked and
 * copies its grades into the lower grid. Tapping an exam swaps the grades, and tapping a grade
 * stores it in bean and sends a save request. Only a successful save writes the choice to the user
 * info, broadcasts the change and opens the main screen. Pressing back with no saved subject
 * returns to region selection.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.GlideCatchUtil;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.activity.AddressListActivity;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.DividerItemDecoration;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.learn.model.ExamBean;
import com.lanvedex.client.hcqq.learn.request.api.ExamApi;
import com.lanvedex.client.hcqq.learn.request.api.SaveSubjectRegionApi;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerChoiceSubjectAdapter;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerSubSubjectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 科目选择（地区选择跳转）
 **/

public class SubjectListActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.recycler2)
    RecyclerView mRecyclerViewsub;

    @Bind(R.id.tv_exam)
    TextView mTvExam;

    /**
     * The exams are filled in place with clear and add rather than by replacing the list, and the
     * adapter is then notified.
     */
    List<ExamBean> datas;
    /**
     * These are the grades of the selected exam, shown in the two-column grid and likewise
     * refilled in place.
     */
    List<JSONObject> grades;

    RecyclerChoiceSubjectAdapter subjectAdapter;
    RecyclerSubSubjectAdapter subsubjectAdapter;
    /**
     * This is the grade last tapped, and respSaveListener reads its "id", "examname" and "name"
     * keys when the save succeeds.
     */
    JSONObject bean;
    String regionid;

    //获取学生科目列表
    Response.Listener<ExamBean[]> respNewsListener = new Response.Listener<ExamBean[]>() {
        @Override
        public void onResponse(ExamBean[] response) {
            // On a failed status both lists keep their earlier contents.
            if (!HandleCode.requestSuccess()) {//请求成功判断
                return;
            }
            if (response == null) {
                return;
            }
            datas.clear();
            for (int i = 0; i < response.length; i++) {
                datas.add(response[i]);
            }
            // The first row is marked as selected so that it matches the grades loaded below for
            // the first exam.
            subjectAdapter.setItemChecked(0,true);
            subjectAdapter.notifyDataSetChanged();
            // An empty response leaves the header text and the grade grid as they were, so only a
            // non-empty list moves them to the first exam.
            if(datas != null && datas.size() > 0){
                mTvExam.setText(datas.get(0).getName());
                grades.clear();
                grades.addAll(datas.get(0).getGrades());
                subsubjectAdapter.notifyDataSetChanged();
            }
        }
    };

    Response.Listener<NullResult> respSaveListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            // The dialog opened by the grade click is closed before the status check, so a failed
            // save still closes it.
            UtilMethod.dismissProgressDialog(SubjectListActivity.this);
            if (!HandleCode.requestSuccess()) {
                return;
            }
            // The subject id, exam name and grade name are copied from the tapped grade's JSON and
            // then saved.
            UniApplication.getInstance().getUserInfo().setSubject(bean.optString("id"));
            UniApplication.getInstance().getUserInfo().setSubjectName(bean.optString("examname"));
            UniApplication.getInstance().getUserInfo().setGrade(bean.optString("name"));
            UniApplication.getInstance().getUserInfo().save();
            sendBroadcast(new Intent("com.ectc.client.hcqq.subject.change"));
            ActivityUtils.startActivity(SubjectListActivity.this, HostPrimaryActivity.class);
            GlideCatchUtil.getInstance().cleanCatchDisk();
            // Finishing after starting the main screen takes this screen off the back stack.
            finish();
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The dialog is closed and the error logged, and the user sees no message.
            UtilMethod.dismissProgressDialog(SubjectListActivity.this);
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public void initParams() {
        // The region id can be null if the extra is absent, and it is passed to the save request
        // unchanged.
        regionid = getIntent().getStringExtra("regionid");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_subject;
    }


    @Override
    public void initView() {
        initToolbar(R.string.host_nav_myexam_title);
        datas = new ArrayList<>();
        grades= new ArrayList<>();

        subjectAdapter = new RecyclerChoiceSubjectAdapter(this, datas);
        subsubjectAdapter = new RecyclerSubSubjectAdapter(this, grades);

        // Grades are laid out two per row with 10dp and 4dp spacing.
        mRecyclerViewsub.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerViewsub.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 10), SystemUtil.dip2px(this, 4)));
        mRecyclerViewsub.setAdapter(subsubjectAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setAdapter(subjectAdapter);


        // A tap on an exam replaces the grades with that exam's grades, the same way the first
        // exam is shown after loading.
        subjectAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<ExamBean>() {
            @Override
            public void onItemClick(View view, int position, ExamBean data) {
                mTvExam.setText(data.getName());
                grades.clear();
                grades.addAll(data.getGrades());
                subsubjectAdapter.notifyDataSetChanged();
            }
        });

        subsubjectAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<JSONObject>() {
            @Override
            public void onItemClick(View view, int position, JSONObject data) {
                // The dialog stays up until respSaveListener or errorListener runs.
                UtilMethod.showProgressDialog(SubjectListActivity.this);
                bean = data;
                RequestManager.getInstance().call(new SaveSubjectRegionApi(new SaveSubjectRegionApi.SaveSubjectRegionParams(bean.optString("id"), regionid),
                        respSaveListener, errorListener));
            }
        });

        // The exam list is requested only after both adapters exist, because its listener uses
        // them.
        RequestManager.getInstance().call(new ExamApi(new ExamApi.ExamParams(), respNewsListener, errorListener));
    }

    @Override
    public void onBackPressed() {
        // Without a saved subject, the stored region id is cleared and the region list is opened
        // instead of going back normally.
        if(!UniApplication.getInstance().hasSubject()){
            SPUtil.putString("regionid",""); // 清除之前存储的地区id
            ActivityUtils.startActivity(this, AddressListActivity.class);
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
