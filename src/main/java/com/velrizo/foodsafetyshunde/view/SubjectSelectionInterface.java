/*
 * Exposes the screen's RecyclerView and a success callback that receives an Intent, which the
 * implementation then acts on.
 */
package com.velrizo.foodsafetyshunde.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.g.ViewInterface;

public interface SubjectSelectionInterface extends ViewInterface{


    RecyclerView getRvContent();
    void getSuccess(Intent intent);


}
