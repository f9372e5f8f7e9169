/*
 * Holds the attached view between attachView and detachView. view is null before attach and after
 * detach, so callbacks that outlive the screen must check it before use.
 */
package com.taldanix.yjj.ntv.ui.base;

/**
 * Presenter base: BaseActivity attaches its view and calls init after onCreate's base setup, and
 * detaches the view in onDestroy.
 */
public abstract class BasePresenter<V extends IBaseView> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Called once right after attachView.
     */
    public void init() {
    }
}
