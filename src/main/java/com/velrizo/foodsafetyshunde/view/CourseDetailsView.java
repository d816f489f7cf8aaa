/*
 * Declares a single callback through which the screen receives string key-value data to display.
 */
package com.velrizo.foodsafetyshunde.view;

import com.example.g.ViewInterface;

import java.util.Map;

public interface CourseDetailsView extends ViewInterface{

    void getRetData(Map<String,String> map);
}
