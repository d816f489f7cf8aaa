package com.example.g;

/**
 * MVP 视图标记接口，PresenterBase 的 V 以它为界
 */
public interface ViewInterface {
}
