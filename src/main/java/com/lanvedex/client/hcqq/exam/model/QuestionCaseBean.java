/*
 * Gson-mapped model of one case: its flag, its material text, a picture path and the questions
 * under it. It is Serializable, so it can be passed as an Intent extra. Each field keeps its JSON
 * key name except card, which reads the "material" key and is reached through getCard and setCard.
 */
package com.lanvedex.client.hcqq.exam.model;

import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionCaseBean implements Serializable {

	@SerializedName("is_case")
	String is_case;

	@SerializedName("material")
	String card;

	@SerializedName("card_pic_path")
	String card_pic_path;

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	@SerializedName(value = "questions")
	List<QuestionBean> questionBeanList;

	public List<QuestionBean> getQuestionBeanList() {
		return questionBeanList;
	}

	public void setQuestionBeanList(List<QuestionBean> questionBeanList) {
		this.questionBeanList = questionBeanList;
	}

	public String getCard_pic_path() {
		return card_pic_path;
	}

	public void setCard_pic_path(String card_pic_path) {
		this.card_pic_path = card_pic_path;
	}

	public String getIs_case() {
		return is_case;
	}

	public void setIs_case(String is_case) {
		this.is_case = is_case;
	}
}
