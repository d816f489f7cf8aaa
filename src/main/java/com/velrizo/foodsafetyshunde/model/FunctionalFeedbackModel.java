/*
 * Holds only a constructor that passes TAG and context to ModelBase. It sends no requests of its
 * own.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;

public class FunctionalFeedbackModel extends ModelBase {
    public FunctionalFeedbackModel(String TAG, Context context) {
        super(TAG, context);
    }
}
