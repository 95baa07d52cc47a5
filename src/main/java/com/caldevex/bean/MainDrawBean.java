package com.caldevex.bean;

/*
* 首页抽屉
* */
public class MainDrawBean {
}
