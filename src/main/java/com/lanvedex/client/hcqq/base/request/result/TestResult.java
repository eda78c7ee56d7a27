/*
 * Gson-mapped record of four string fields, with getters, setters and a one-line toString summary.
 */
package com.lanvedex.client.hcqq.base.request.result;

import com.google.gson.annotations.SerializedName;

public class TestResult {

    @SerializedName("id")
    String id;
    String is_case;
    /**
     * This JSON key is the uppercase "NAME". is_case and subject_no carry no annotation, so Gson
     * matches them by their field names.
     */
    @SerializedName("NAME")
    String name;
    String subject_no;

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

    @Override
    public String toString() {
        // Prints all four fields, and any field that is unset shows as "null".
        return "id:"+id+"  name:"+name+"  subject_no:"+subject_no+"  is_case:"+is_case;
    }
}
