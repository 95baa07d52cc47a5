package com.caldevex.bean;

import com.caldevex.bean.backBean.ErrorBean;

/**
 * Error detail of a reply (ErrCode, ErrMsg), as used by LoginBean and CQDBackBean. It is the same
 * entity as ErrorBean.MessageEntity.ErrorMessageEntity, made visible in this package.
 */
public class ErrorMessageEntity extends ErrorBean.MessageEntity.ErrorMessageEntity {
}
