package com.velrizo.foodsafetyshunde.view;

import androidx.recyclerview.widget.RecyclerView;

import com.example.g.ViewInterface;

public interface MyCoueseView extends ViewInterface{

    RecyclerView getRvContent();

    /**
     * The caller supplies the flag. Its effect is left to the implementer.
     */
    void  typeShow( boolean showPage);
}
