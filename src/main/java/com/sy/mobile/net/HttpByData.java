/*
 * Holds the outcome of one HTTP request: the caller's request number, the HTTP status code, the
 * raw body text and the parsed result. It has no logic of its own, and every field starts at 0 or
 * null until its setter is called.
 */
package com.sy.mobile.net;

/**
 * HttpSolution 的一个返回：请求代码、HTTP 状态码、原文和解析结果
 */
public class HttpByData {
    private int no;
    private int responseCode;
    private String stringData;
    private Object content;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * 返回原文，非 200 或出错时为 null
     */
    public String getStringData() {
        return stringData;
    }

    public void setStringData(String stringData) {
        this.stringData = stringData;
    }

    /**
     * 解析结果：Map（parseMap）或映射类的实例，失败为 null
     */
    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
