/*
 * Empty abstract base that DynamicContentPresenter extends; it holds no state.
 */
package com.velsazo.mystart.presenters.base;

public abstract class BasePresenter {



    public BasePresenter() { }
}
