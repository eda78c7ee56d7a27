/*
 * Carries one subject as Gson reads it. The JSON keys subject_id and subject_name fill the fields
 * id and name, while is_case, subject_no and pic_path keep their key names. Every field is a
 * string and stays null when its key is absent.
 */
package com.lanvedex.client.hcqq.learn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubjectBean implements Serializable {

    /**
     * Read from subject_id, so JSON for this class must use that key, not id.
     */
    @SerializedName("subject_id")
    String id;

    @SerializedName("is_case")
    String is_case;


    @SerializedName("subject_name")
    String name;

    @SerializedName("subject_no")
    String subject_no;

    @SerializedName("pic_path")
    String pic_path;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_case() {
        return is_case;
    }

    public void setIs_case(String is_case) {
        this.is_case = is_case;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject_no() {
        return subject_no;
    }

    public void setSubject_no(String subject_no) {
        this.subject_no = subject_no;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }
}
