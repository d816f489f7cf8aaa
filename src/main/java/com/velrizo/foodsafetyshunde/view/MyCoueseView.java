package com.velrizo.foodsafetyshunde.view;

import androidx.recyclerview.widget.RecyclerView;

import com.example.g.ViewInterface;

public interface MyCoueseView extends ViewInterface{

    RecyclerView getRvContent();

    /**
     * isEmpty is true when there is no course to list.
     */
    void  typeShow( boolean isEmpty);
}
