package com.velrizo.foodsafetyshunde.view;

import com.example.g.ViewInterface;

import java.util.Map;

public interface MyFragmentView extends ViewInterface {

    /**
     * All three parameters are Strings, so swapped arguments still compile. Keep the order
     * headUrl, name, phone.
     */
    void showUserInformation(String headUrl, String name, String phone);

    void getCourseType(Map<String,String> map);
}
