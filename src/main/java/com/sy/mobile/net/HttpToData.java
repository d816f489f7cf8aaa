/*
 * Describes one HTTP request: identification, route, parameters, request method, an optional
 * Dialog, an optional mapped class and a caller-chosen number. Fields are package-private, so
 * classes in this package can read them directly. Only dialog and isDialogClose can change after
 * construction.
 */
package com.sy.mobile.net;

import android.app.Dialog;

import java.util.Map;

/**
 * HttpSolution 的一个请求：标识、路由、参数、请求方式、Dialog、映射类、请求代码
 */
public class HttpToData {
    String identification;
    String route;
    Map<String, String> parameter;
    /** HttpSolution.MPOST 或 HttpSolution.MGET */
    int getOrPost;
    Dialog dialog;
    /** null 时返回 parseMap 的 Map */
    Class<?> aClass;
    int no;
    /**
     * Neither the constructor nor any getter touches this flag, so it stays false unless
     * setDialogClose is called.
     */
    boolean isDialogClose;

    /**
     * Stores each argument as given, with no null or range checks; isDialogClose keeps its default
     * false.
     */
    public HttpToData(String identification, String route, Map<String, String> parameter, int getOrPost,
                      Dialog dialog, Class<?> aClass, int no) {
        this.identification = identification;
        this.route = route;
        this.parameter = parameter;
        this.getOrPost = getOrPost;
        this.dialog = dialog;
        this.aClass = aClass;
        this.no = no;
    }

    public String getIdentification() {
        return identification;
    }

    public String getRoute() {
        return route;
    }

    public Map<String, String> getParameter() {
        return parameter;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public Class<?> getaClass() {
        return aClass;
    }

    public int getNo() {
        return no;
    }

    public void setDialogClose(boolean dialogClose) {
        isDialogClose = dialogClose;
    }
}
