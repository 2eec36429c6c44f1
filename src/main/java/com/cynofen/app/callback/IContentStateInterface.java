package com.cynofen.app.callback;

/**
 * The loading, empty and error views a screen shows in place of its content.
 */
public interface IContentStateInterface {

    void setEmptyMessage(String message);

    boolean isLoading();

    void showEmptyView();

    void showEmptyView(String message);

    void showErrorVew();

    void showLoadingView();

    void hideEmptyView();

    void hideErrorView();

    void hideLoadingView();

    void hideStateViews();
}
