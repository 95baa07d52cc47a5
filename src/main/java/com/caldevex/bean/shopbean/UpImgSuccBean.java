/*
 * Result of an image upload, split into server base and file path. Joining the two gives a full
 * address.
 */
package com.caldevex.bean.shopbean;

/**
 * 图片上传结果：baseUrl 为文件服务器地址，filePath 为文件在服务器上的路径。
 */
public class UpImgSuccBean {
    private String baseUrl;
    private String filePath;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
