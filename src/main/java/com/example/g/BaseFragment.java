/*
 * Lazy-loading fragment base: onCreateView inflates the subclass layout and calls initView and
 * then initData each time a view is created. Both onViewCreated and setUserVisibleHint go through
 * prepareFetchData, which calls fetchData only once the fragment is both visible and has a view.
 * This class never resets isDataInitiated, so a recreated view does not fetch again; later visible
 * hints call soVisual instead.
 */
package com.example.g;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment：布局由 getLayoutId 给出，每次创建视图都调用 initView、initData；
 * 第一次可见且视图已创建时调用一次 fetchData，之后 isDataInitiated 为 true，再次可见时调用 soVisual。
 * 在 ViewPager 中靠 setUserVisibleHint 判断可见，直接添加时 getUserVisibleHint 默认为 true。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * True only between onViewCreated and onDestroyView, so fetchData never runs while no view
     * exists.
     */
    private boolean isViewInitiated;
    protected boolean isDataInitiated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // soVisual is checked before prepareFetchData, so the first visible hint does not reach
        // it: isDataInitiated is still false then, and only fetchData runs.
        if (isVisibleToUser && isDataInitiated) {
            soVisual();
        }
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so a hint that arrives before the next onViewCreated
        // cannot fetch data without a view.
        isViewInitiated = false;
        super.onDestroyView();
    }

    private void prepareFetchData() {
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            fetchData();
            // Set only after fetchData returns; if fetchData throws, the flag stays false and the
            // next hint or view creation tries again.
            isDataInitiated = true;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * 第一次可见时加载数据
     */
    public abstract void fetchData();

    /**
     * 再次可见
     */
    public void soVisual() {
    }
}
