/*
 * Gson data holder for a JSON object with two maps of string-keyed string maps and a list of
 * PackageBean entries, read and written through plain getters and setters.
 */
package com.zenvetia.meiyu.modules.im.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ZipBean {
    private Map<String, Map<String, String>> file_path;
    private Map<String, Map<String, String>> file_name;
    /**
     * Java reserves package as a keyword, so the field is named packageX and mapped to the JSON
     * key "package".
     */
    @SerializedName("package")
    private List<PackageBean> packageX;

    public Map<String, Map<String, String>> getFile_path() {
        return file_path;
    }

    public void setFile_path(Map<String, Map<String, String>> file_path) {
        this.file_path = file_path;
    }

    public Map<String, Map<String, String>> getFile_name() {
        return file_name;
    }

    public void setFile_name(Map<String, Map<String, String>> file_name) {
        this.file_name = file_name;
    }

    public List<PackageBean> getPackageX() {
        return packageX;
    }

    public void setPackageX(List<PackageBean> packageX) {
        this.packageX = packageX;
    }
}
