/*
 * Shows one question from a note list, with its notes in a second recycler view, and lets the user
 * delete a note. getInstance, or onCreate on rebuild, fills questionBean, model and paperBean.
 * initData sets up the presenter and requests the notes for the entry's question id and note type.
 * The response listeners write into datas2 and mAdapter2, so initView has to have run before any
 * response is delivered. Tapping a note opens DelDialog. Its delete button sends a delete request
 * and shows a progress dialog, and a successful delete re-requests the notes through the same
 * listener, which replaces the list and hides the progress dialog.
 */
package com.lanvedex.client.hcqq.note.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.exam.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.exercise.model.NoteBean;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.note.model.NoteList;
import com.lanvedex.client.hcqq.note.request.api.NoteDelApi;
import com.lanvedex.client.hcqq.note.request.api.NoteDetailApi;
import com.lanvedex.client.hcqq.note.view.adapter.RecyclerNoteDetailAdapter;
import com.lanvedex.client.hcqq.note.view.widget.DelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记本查看
 */
public class NoteQuestionFragment extends BaseQuestionFragment implements View.OnClickListener {

    @Bind(R.id.recycler2)
    RecyclerView mRecyclerView2;

    /**
     * Filled in place by respNewsListener, which then calls notifyDataSetChanged on mAdapter2.
     */
    List<NoteList> datas2; //for recyclerview model
    RecyclerNoteDetailAdapter mAdapter2;//for recyclerview adapter
    /**
     * Created on the first item tap and reused for later taps.
     */
    DelDialog delDialog;

    /**
     * Note entry whose question id and note type select the notes to load and to reload after a
     * delete.
     */
    NoteList model;

    /**
     * Builds the fragment for one note entry. The question, note entry and paper are assigned
     * to fields and kept in the arguments bundle, which onCreate reads back when the system
     * rebuilds the fragment.
     */
    public static NoteQuestionFragment getInstance(QuestionBean model, NoteList questionListModel, PaperBean paperModel) {
        NoteQuestionFragment frag = new NoteQuestionFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("data", model);
        bdl.putSerializable("note", questionListModel);
        bdl.putSerializable("paper", paperModel);
        frag.setArguments(bdl);
        frag.questionBean = model;
        frag.model = questionListModel;
        frag.paperBean = paperModel;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through getInstance; a fragment built without arguments gets null from
        // getArguments and fails here.
        questionBean = (QuestionBean) getArguments().getSerializable("data");
        model = (NoteList) getArguments().getSerializable("note");
        paperBean = (PaperBean) getArguments().getSerializable("paper");
    }

    @Override
    public void initData() {

        super.initData();
        // Sets the shared presenter to the Issue button with analysis shown, and shows the reply
        // area, before the notes are loaded.
        mPresenter.setButton(QuestionContract.ShowBtn.Issue);
        mPresenter.setAnalysis(true);
        showReply(true);

        // First load of the notes; results go to respNewsListener, and failures to errorListener,
        // which only logs.
        RequestManager.getInstance().call(new NoteDetailApi(new NoteDetailApi.NoteDetailParams(model.getQuestion_id(), model.getNoteType()),
                respNewsListener, errorListener));

    }

    @Override
    public void initView() {
        super.initView();

        datas2 = new ArrayList<>();
        mAdapter2 = new RecyclerNoteDetailAdapter(getActivity(), datas2);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(manager);
        // The two spacings, 2dp and 0dp, are converted to pixels for the current screen density.
        mRecyclerView2.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 2f), SystemUtil.dip2px(getActivity(), 0f)));
        mRecyclerView2.setAdapter(mAdapter2);

        mAdapter2.setListener(new RecyclerBaseAdapter.OnItemClickListener<NoteBean>() {
            @Override
            public void onItemClick(View itemView, int position, final NoteBean data) {
                // Each tap sets the delete button's listener again, so the delete always uses the
                // note that was tapped last.
                if (null == delDialog) {
                    delDialog = new DelDialog(getActivity());
                }
                delDialog.show();
                //删除按钮
                delDialog.findViewById(R.id.tv_del)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除笔记请求
                                RequestManager.getInstance().call(new NoteDelApi(
                                        new NoteDelApi.NoteDelParams(data.getStu_id()), respDelListener, errorListener));

                                // The dialog closes at once, and the progress dialog stays up
                                // until the reload or an error dismisses it.
                                delDialog.cancel();
                                UtilMethod.showProgressDialog(getActivity());
                            }
                        });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_note;
    }


    Response.Listener<NoteList[]> respNewsListener = new Response.Listener<NoteList[]>() {
        @Override
        public void onResponse(NoteList[] res) {

            // requestSuccess takes no arguments and is not given the response; when it is false
            // the list keeps its old contents, but the progress dialog is still dismissed.
            if (HandleCode.requestSuccess()) {
                // A null array yields an empty list, so a successful null response clears all
                // shown notes.
                List<NoteList> temp = new ArrayList<NoteList>();
                if (res != null) {
                    for (int i = 0; i < res.length; i++) {
                        temp.add(res[i]);
                    }
                }
                //清理数据在添加  解决重复添加问题
                datas2.clear();
                if (null != temp) {
                    datas2.addAll(temp);
                }
                mAdapter2.notifyDataSetChanged();
            }

            UtilMethod.dismissProgressDialog(getActivity());
        }
    };

    Response.Listener<NullResult> respDelListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult res) {

            // After a successful delete the notes are reloaded and respNewsListener dismisses the
            // progress dialog; otherwise it is dismissed here and the list stays as it was.
            if (HandleCode.requestSuccess()) {
                // 刷新笔记
                RequestManager.getInstance().call(
                        new NoteDetailApi(new NoteDetailApi.NoteDetailParams(model.getQuestion_id(), model.getNoteType()),
                                respNewsListener, errorListener));
            } else {
                UtilMethod.dismissProgressDialog(getActivity());
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Errors from both the load and the delete land here: the message is logged, the
            // progress dialog is hidden, and the list is left unchanged.
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(getActivity());
        }
    };

}
