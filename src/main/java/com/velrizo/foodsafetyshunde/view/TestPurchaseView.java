/*
 * Declares callbacks that deliver string key-value data and signal that a submission succeeded.
 */
package com.velrizo.foodsafetyshunde.view;

import com.example.g.ViewInterface;

import java.util.Map;

public interface TestPurchaseView extends ViewInterface{

    void getData(Map<String,String> map);

    void subSuccess();

}
