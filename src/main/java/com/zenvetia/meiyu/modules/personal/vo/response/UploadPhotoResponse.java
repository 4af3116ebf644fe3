/*
 * Holds an uploaded photo's image path and, unlike its siblings, extends no base response.
 */
package com.zenvetia.meiyu.modules.personal.vo.response;

public class UploadPhotoResponse {
    public UploadPhotoResponse(String img_path) {
        this.img_path = img_path;
    }

    public UploadPhotoResponse() {
    }

    public String img_path;
}
