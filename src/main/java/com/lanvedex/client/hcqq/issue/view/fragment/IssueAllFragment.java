/*
 * Lists all issues with a search box, reusing IssueMineFragment's list, paging and presenter
 * wiring but with an empty uid. Typing resets to the first page and asks the presenter to reload
 * with the trimmed text as the query. The cancel control clears the box and hides the keyboard.
 * Each load reported through notifyWithStart is also copied into allDatas, so notifyWithSearch can
 * filter or restore the list locally without another request.
 */
package com.lanvedex.client.hcqq.issue.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.issue.model.IssueBean;
import com.lanvedex.client.hcqq.issue.model.IssueList;
import com.lanvedex.client.hcqq.issue.view.mvp.IssuePresenter;

import java.util.ArrayList;
import java.util.List;

// 所有问题-fragment
public class IssueAllFragment extends IssueMineFragment implements TextWatcher ,View.OnClickListener{

    List<IssueBean> allDatas;//备用的全部数据。用于搜索

    public IssueAllFragment() {
        if(presenter == null){
            new IssuePresenter(this);
        }
    }

    public static IssueAllFragment getInstance(){

        IssueAllFragment fragment = new IssueAllFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        // The presenter is assigned explicitly here; the default constructor builds one only while
        // the field is still null.
        fragment.presenter = new IssuePresenter(fragment);
        return fragment;
    }



    @Override
    @OnClick({R.id.tv_canel})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_canel:
                mKeywordText.setText("");
                SystemUtil.hideSystemKeyboad(getActivity());
                break;
        }
    }
    @Bind(R.id.input_edittext)
    AutoCompleteTextView mKeywordText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        content = newText;
        // All three being zero means nothing changed, as when an already empty box is cleared, so
        // no reload is made.
        if (start != 0 || before != 0 || count != 0) {
            page = 0;
            presenter.start(uid,page,content);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void notifyWithSearch(String text){
        datas.clear();
        if(StringUtils.isNotEmpty(text)){
            // Filters the full backup, so both narrowing and widening a query start from the same
            // source.
            datas.addAll(new IssueList(allDatas).filter(text));
        }else{
            datas.addAll(allDatas);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyWithStart(List<IssueBean> datas ,int page) {
        super.notifyWithStart(datas,page);
        // Replaces the backup rather than appending to it, and a null list leaves it empty.
        // initView must already have created allDatas.
        allDatas.clear();
        if(datas != null){
            allDatas.addAll(datas);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_all;
    }

    @Override
    public void initView() {
        super.initView();
        uid = "";
        allDatas = new ArrayList<>();
        mKeywordText.addTextChangedListener(this);

    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible){
        uid = "";
        if(isVisible){
            // Loads only while the list is empty, so returning to this tab keeps what was already
            // loaded.
            if(datas == null || datas.size() == 0){
                page = 0;
                presenter.start(uid,page,content);
            }
        }

    }
}
