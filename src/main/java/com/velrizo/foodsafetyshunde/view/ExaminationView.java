/*
 * Declares a single callback that delivers string key-value data to the screen.
 */
package com.velrizo.foodsafetyshunde.view;

import com.example.g.ViewInterface;

import java.util.Map;

public interface ExaminationView extends ViewInterface{

    void getData(Map<String,String> map);
}
