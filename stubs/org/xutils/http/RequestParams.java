// Stand-in for the outside library xUtils 3 (org.xutils), written for this project.
package org.xutils.http;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 请求参数: 地址, 请求头, 请求体或表单字段. */
public class RequestParams {

    /** 一个表单字段: 文本, 文件或输入流. */
    static class Part {
        final String name;
        final Object value; // String, File 或 InputStream
        final String contentType;
        final String fileName;

        Part(String name, Object value, String contentType, String fileName) {
            this.name = name;
            this.value = value;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    private String uri;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final List<Part> bodyParams = new ArrayList<Part>();
    private String bodyContent;

    public RequestParams() {
    }

    /** 后三个参数本项目不使用, 可传 null. */
    public RequestParams(String uri, Object paramsBuilder, String[] signs, String[] cacheKeys) {
        // Only the address is kept here, and the builder, signs and cache keys are dropped; xUtils
        // 3 stores them for building the request and its cache key.
        this.uri = uri;
    }

    String getUri() {
        return uri;
    }

    /** 设置请求头, 同名则覆盖. */
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBodyContent(String content) {
        this.bodyContent = content;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Part(name, value, null, null));
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Part(name, file, null, file.getName()));
    }

    public void addBodyParameter(String name, InputStream in, String contentType, String fileName) {
        bodyParams.add(new Part(name, in, contentType, fileName));
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    List<Part> getBodyParams() {
        return bodyParams;
    }

    String getBodyContent() {
        return bodyContent;
    }
}
