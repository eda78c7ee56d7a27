/*
 * Describes one exam as Gson reads it, accepting alternate JSON key names for id, name and grade.
 * It also lazily turns the comma-separated grade string into a list of JSON objects, one per grade
 * entry.
 */
package com.lanvedex.client.hcqq.learn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamBean implements Serializable {
    @SerializedName(value = "id", alternate = "examId")
    String id;

    @SerializedName(value = "name", alternate = {"examName", "exam_name"})
    String name;

    @SerializedName("exam_no")
    String exam_no;

    @SerializedName(value = "grade", alternate = "subjectName")
    String grade;

    /**
     * Cached result of getGrades, null until the first call; being transient, it is not serialized
     * and is rebuilt from grade.
     */
    transient List<JSONObject> grades;


    /**
     * Splits grade on commas, then each piece on colons, taking the id from the part before the
     * first colon and the name from the part after it. For example, "3:Math,4" yields
     * {id:3,name:Math,examname:...} and {id:4,examname:...}, because putOpt drops a null name. The
     * list is built once, so later calls return it unchanged even if grade changes; a null grade
     * throws NullPointerException.
     */
    public List<JSONObject> getGrades() {
        if (grades == null) {
            grades = new ArrayList<>();
            String[] ag = grade.split(",");
            try {
                for (int i = 0; i < ag.length; i++) {
                    JSONObject json = new JSONObject();
                    String[] aa = ag[i].split(":");
                    json.putOpt("id", aa[0]);
                    json.putOpt("name", aa.length > 1 ? aa[1] : null);
                    json.putOpt("examname", name);
                    grades.add(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return grades;
    }

    public String getExam_no() {
        return exam_no;
    }

    public void setExam_no(String exam_no) {
        this.exam_no = exam_no;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
