package com.velrizo.foodsafetyshunde.view;

import com.example.g.ViewInterface;

import java.util.Map;

public interface MyFragmentView extends ViewInterface {

    /**
     * All three parameters are Strings, so swapped arguments still compile. Keep the order
     * headUrl, sex, nickname.
     */
    void showUserInformation(String headUrl, String sex, String nickname);

    void getCourseType(Map<String,String> map);
}
