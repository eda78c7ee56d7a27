/*
 * Reuses the parent analysis fragment unchanged. Its click handler and addNote override pass
 * straight through to the parent, and it inflates the same fragment_question_analysis layout.
 */
package com.lanvedex.client.hcqq.exercise.view.fragment;

import android.view.View;

import butterknife.OnClick;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.exercise.model.NoteBean;

public class ExerciseQuestionAnalysisPrimaryFragment extends ExerciseQuestionAnalysisFragment {

    @Override
    @OnClick(R.id.btn_note_add)
    public void onClick(View v) {
        v.getId();
        super.onClick(v);
    }

    @Override
    void addNote(NoteBean bean) {
        super.addNote(bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_analysis;
    }
}
