/*
 * Hands callers the screen's RecyclerView so its list content can be set from outside.
 */
package com.velrizo.foodsafetyshunde.view;

import androidx.recyclerview.widget.RecyclerView;

import com.example.g.ViewInterface;

public interface DoRecoed extends ViewInterface {

    RecyclerView getRvContent();
}
