/*
 * Hosts the course list: it sets the title and places a CurriculumFragment, flagged with
 * setInit(true), into the fl_content container.
 */
package com.velrizo.foodsafetyshunde;

import com.velrizo.foodsafetyshunde.fragment.CurriculumFragment;

public class CourseSelection extends MyBaseActivity {
    @Override
    protected void setView() {
        setContentViewBase(R.layout.course_selection);
    }

    @Override
    protected void init() {
        setTitle("选课");
        CurriculumFragment curriculumFragment = new CurriculumFragment();
        curriculumFragment.setInit(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, curriculumFragment).commit();
    }
}
