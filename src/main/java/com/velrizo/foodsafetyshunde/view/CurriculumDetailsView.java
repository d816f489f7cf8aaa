/*
 * Exposes the screen's RecyclerView and its JzvdStd video player, so code holding this interface
 * can fill the list and reach the player.
 */
package com.velrizo.foodsafetyshunde.view;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.example.g.ViewInterface;

public interface CurriculumDetailsView extends ViewInterface{


    RecyclerView getRvContent();

    JzvdStd getVideoplayer();
}
