/*
 * Base type holding a protected string id that subclasses share.
 */
package com.zennovex.peng.model.bean;

//基础的有提示词的bean
public class BaseHintBean {
    protected String id;
}
