/*
 * Holds a download url and a local file name; unlike the other requests here it does not extend
 * BaseRequest.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

public class PracticeDownloadRequest {
    public String fileName;
    public String downloadUrl;

    /**
     * Takes the url first and the file name second, the reverse of the field order.
     */
    public PracticeDownloadRequest(String downloadUrl, String fileName) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }
}
