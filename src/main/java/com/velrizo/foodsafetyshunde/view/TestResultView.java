/*
 * Declares a single callback that shows string key-value data on the screen.
 */
package com.velrizo.foodsafetyshunde.view;

import com.example.g.ViewInterface;

import java.util.Map;

public interface TestResultView extends ViewInterface{

    void showView(Map<String,String> map);
}
